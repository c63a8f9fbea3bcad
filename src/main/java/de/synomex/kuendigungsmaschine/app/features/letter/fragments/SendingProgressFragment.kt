/*
 * Shows the progress of buying and sending a fax as one screen with a step wizard, a status icon,
 * a title, a message and some buttons. The view is built in onViewCreated, which also starts an
 * endlessly flipping animation on the status icon. The owning activity then drives the screen by
 * calling setFaxSendingStatus with one state at a time. Each call first resets the shared parts
 * and then draws the chosen state. The flip animator is the only state kept between calls, and it
 * is started and stopped as states change.
 */
package de.synomex.kuendigungsmaschine.app.features.letter.fragments

import android.animation.AnimatorInflater
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.fragment.app.Fragment

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontButton
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView
import de.synomex.kuendigungsmaschine.common.LoadingIdlingResource

class SendingProgressFragment : Fragment() {
    /**
     * Set in onViewCreated and used by stopAnimator and startAnimator; both are no-ops while it is
     * null.
     */
    private var animator: ObjectAnimator? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_sending_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Loads the flip animation and points it at the status icon; the cast assumes the animator
        // resource describes a single ObjectAnimator.
        animator = AnimatorInflater.loadAnimator(context, R.animator.flipping) as ObjectAnimator
        animator?.target = requireView().findViewById<ImageView>(R.id.abo_sending_progress_icon)
        // With 1000 ms per run, infinite repeats and REVERSE mode, each cycle flips forward for 1
        // s and back for 1 s, so a full round trip takes 2 s.
        animator?.duration = 1000
        animator?.repeatCount = ObjectAnimator.INFINITE
        animator?.repeatMode = ObjectAnimator.REVERSE
        animator?.start()

        // The host must be a LetterActivity, or this cast throws; when the presenter reports a
        // free fax, the third wizard step is removed from the layout.
        if ((activity as LetterActivity).letterPresenter.faxIsFree())
            requireView().findViewById<LinearLayout>(R.id.wizard_step_3).visibility = View.GONE

    }

    /**
     * The states the screen can show: the DURING_ states mean work is in progress, and the others
     * are outcomes or the payment choice.
     */
    enum class FaxSendingStatus {
        START_PURCHASE,
        DURING_PURCHASE,
        PURCHASE_FAILED,
        PURCHASE_SUCCEEDED,
        DURING_SENDING,
        SENT_SUCCEEDED,
        SENT_FAILED,
    }

    /**
     * Must be called only while the view exists, because requireView throws otherwise. Every call
     * hides the action button row and all payment buttons, shows the icon and marks wizard step 2
     * as active, so each branch below only re-enables what its state needs. The Google Play button
     * stays hidden in every state.
     */
    fun setFaxSendingStatus(faxSendingStatus: FaxSendingStatus) {
        requireView().findViewById<LinearLayout>(R.id.abo_sending_progress_button_layout).visibility =
            View.GONE
        //activate the second circle in the wizard
        requireView().findViewById<TextView>(R.id.circle_step_2).background =
            resources.getDrawable(R.drawable.round_phone_button)

        requireView().findViewById<TextView>(R.id.circle_step_2).setTextColor(
            resources.getColor(
                R.color.zs_color_white
            )
        )

        requireView().findViewById<ImageView>(R.id.abo_sending_progress_icon).visibility =
            View.VISIBLE
        requireView().findViewById<ImageButton>(R.id.pay_with_paypal_button).visibility =
            View.GONE
        requireView().findViewById<ImageButton>(R.id.pay_with_invoice_button).visibility =
            View.GONE
        requireView().findViewById<CustomFontButton>(R.id.pay_with_googleplay_button).visibility =
            View.GONE


        when (faxSendingStatus) {
            // Asks the user to pick a payment method: the spinner stops, the PayPal and invoice
            // buttons appear, and wizard step 3 is also marked active.
            FaxSendingStatus.START_PURCHASE -> {
                // States that end or pause work decrement the loading counter, and the DURING_
                // states increment it, so the count stays balanced only if each in-progress state
                // is followed by exactly one such state.
                LoadingIdlingResource.decrement()
                stopAnimator()

                requireView().findViewById<ImageView>(R.id.abo_sending_progress_icon)
                    .setImageResource(R.drawable.ic_cart)
                requireView().findViewById<CustomFontTextView>(R.id.abo_sending_progress_title)
                    .setText(R.string.select_payment_method)
                requireView().findViewById<CustomFontTextView>(R.id.abo_sending_progress_message)
                    .text = ""


                requireView().findViewById<ImageButton>(R.id.pay_with_paypal_button).visibility =
                    View.VISIBLE
                requireView().findViewById<ImageButton>(R.id.pay_with_invoice_button).visibility =
                    View.VISIBLE

                //activate the third circle in the wizard
                requireView().findViewById<TextView>(R.id.circle_step_3).background =
                    resources.getDrawable(R.drawable.round_phone_button)

                requireView().findViewById<TextView>(R.id.circle_step_3).setTextColor(
                    resources.getColor(
                        R.color.zs_color_white
                    )
                )
            }
            FaxSendingStatus.DURING_PURCHASE -> {
                LoadingIdlingResource.increment()
                // Restarts the flip from its beginning while the purchase runs.
                startAnimator()

                requireView().findViewById<ImageView>(R.id.abo_sending_progress_icon)
                    .setImageResource(R.drawable.ic_cart)
                requireView().findViewById<CustomFontTextView>(R.id.abo_sending_progress_title)
                    .setText(R.string.before_purchase_title)
                requireView().findViewById<CustomFontTextView>(R.id.abo_sending_progress_message)
                    .setText(R.string.before_purchase_message)
            }
            FaxSendingStatus.PURCHASE_FAILED -> {
                LoadingIdlingResource.decrement()
                stopAnimator()

                requireView().findViewById<ImageView>(R.id.abo_sending_progress_icon)
                    .setImageResource(R.drawable.ic_error)
                requireView().findViewById<CustomFontTextView>(R.id.abo_sending_progress_title)
                    .setText(R.string.abo_sending_progress_purchase_failed_title)
                requireView().findViewById<CustomFontTextView>(R.id.abo_sending_progress_message)
                    .text = ""
                requireView().findViewById<CustomFontTextView>(R.id.abo_sending_progress_message)
                    .setText(R.string.abo_sending_progress_purchase_failed_message)
                requireView().findViewById<LinearLayout>(R.id.abo_sending_progress_button_layout).visibility =
                    View.VISIBLE
                // After a failed purchase, the shared action button is relabelled to offer paying
                // in the app instead.
                requireView().findViewById<CustomFontButton>(R.id.abo_sending_progress_goto_overview_button)
                    .setText(R.string.now_pay_with_iap)
            }
            FaxSendingStatus.PURCHASE_SUCCEEDED -> {
                LoadingIdlingResource.decrement()
                stopAnimator()

                requireView().findViewById<ImageView>(R.id.abo_sending_progress_icon)
                    .setImageResource(R.drawable.ic_big_check)
                requireView().findViewById<CustomFontTextView>(R.id.abo_sending_progress_title)
                    .setText(R.string.abo_sending_progress_purchase_succeeded_title)
                requireView().findViewById<CustomFontTextView>(R.id.abo_sending_progress_message)
                    .setText(R.string.abo_sending_progress_purchase_succeeded_message)
                requireView().findViewById<LinearLayout>(R.id.abo_sending_progress_button_layout).visibility =
                    View.VISIBLE
                // The same action button is reused in each outcome state, and only its label
                // changes per state.
                requireView().findViewById<CustomFontButton>(R.id.abo_sending_progress_goto_overview_button)
                    .setText(R.string.goto_contract_check)
            }
            FaxSendingStatus.DURING_SENDING -> {
                // Raises the loading counter but leaves the animator as it is, so the icon keeps
                // whatever animation state it already had.
                LoadingIdlingResource.increment()
                requireView().findViewById<ImageView>(R.id.abo_sending_progress_icon)
                    .setImageResource(R.drawable.ic_cart)
                requireView().findViewById<CustomFontTextView>(R.id.abo_sending_progress_title)
                    .setText(R.string.fax_progress_during_fax_sending_title)
                requireView().findViewById<CustomFontTextView>(R.id.abo_sending_progress_message)
                    .setText(R.string.fax_progress_during_fax_sending_message)
            }
            // In the sent states the animator is stopped and the icon changes to a check mark or
            // an error sign.
            FaxSendingStatus.SENT_SUCCEEDED -> {
                LoadingIdlingResource.decrement()
                stopAnimator()

                requireView().findViewById<ImageView>(R.id.abo_sending_progress_icon)
                    .setImageResource(R.drawable.ic_big_check)
                requireView().findViewById<CustomFontTextView>(R.id.abo_sending_progress_title)
                    .setText(R.string.congratulations)
                requireView().findViewById<CustomFontTextView>(R.id.abo_sending_progress_message)
                    .setText(R.string.your_cancellation_is_on_its_way)
                requireView().findViewById<LinearLayout>(R.id.abo_sending_progress_button_layout).visibility =
                    View.VISIBLE
                requireView().findViewById<CustomFontButton>(R.id.abo_sending_progress_goto_overview_button)
                    .setText(R.string.continue_to_payment)
            }
            FaxSendingStatus.SENT_FAILED -> {
                LoadingIdlingResource.decrement()
                stopAnimator()

                requireView().findViewById<ImageView>(R.id.abo_sending_progress_icon)
                    .setImageResource(R.drawable.ic_error)
                requireView().findViewById<CustomFontTextView>(R.id.abo_sending_progress_title)
                    .setText(R.string.abo_sending_progress_sent_failed_title)
                requireView().findViewById<CustomFontTextView>(R.id.abo_sending_progress_message)
                    .setText(R.string.abo_sending_progress_sent_failed_message)
            }
        }
    }

    /**
     * end() first sets the icon to the animation's final value, so it does not freeze halfway
     * through a flip; the cancel() that follows then has nothing left to stop.
     */
    private fun stopAnimator() {
        animator?.end()
        animator?.cancel()
    }

    /**
     * Stopping first resets a running animation, so start() always begins from the first frame.
     */
    private fun startAnimator() {
        stopAnimator()
        animator?.start()
    }
}
