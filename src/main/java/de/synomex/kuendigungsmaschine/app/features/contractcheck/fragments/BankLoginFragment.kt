/*
 * Shows a bank login form whose text fields come from the credentials the host reports for the
 * chosen bank, with two consent checkboxes and clickable terms and data protection links. The host
 * activity must implement the listener, which is set in onAttach and cleared in onDetach. setup
 * runs from onViewCreated and calls onBankRequested at that point, so the host must already know
 * the bank. Submit checks both boxes and all fields, then hands the entered credentials to the
 * host, either directly when logged in or before swapping in the login/register screen.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import de.synomex.kuendigungsmaschine.app.features.shared.dialogs.InformationDialog
import de.synomex.kuendigungsmaschine.app.features.shared.embeddedLogin.EmbeddedLoginRegisterFragment
import de.synomex.kuendigungsmaschine.app.features.shared.utils.ClickSpan
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontButton
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView
import de.synomex.kuendigungsmaschine.common.hideKeyboard
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import de.synomex.kuendigungsmaschine.data.models.Bank
import de.synomex.kuendigungsmaschine.data.models.Credential

class BankLoginFragment : BaseFragment() {

    /**
     * Read from the arguments in onCreate and set as the submit button's label in setup.
     */
    private var buttonText: String? = null
    private var title: String? = null
    private var listener: OnBankLoginFragmentInteractionListener? = null

    /**
     * Rebuilt from the field container on every access, one Credential per child in view order,
     * using the field's hint as label and its text as value; fields labelled "Login" and "PIN"
     * give two Credentials in that order. Each child is cast to EditText.
     */
    private val credentials: List<Credential>
        get() {
            val size = view.findViewById<LinearLayout>(R.id.abo_bank_login_credentials).childCount
            val credentials = ArrayList<Credential>(size)

            for (i in 0 until size) {
                val editText = (view.findViewById(R.id.abo_bank_login_credentials) as LinearLayout).getChildAt(i) as EditText
                credentials.add(Credential(editText.hint.toString(), editText.text.toString()))
            }

            return credentials
        }

    /**
     * Appends the fields on every call, so running it twice on one view would show each field
     * twice.
     */
    fun setup() {
        // One field per credential the chosen bank asks for; its label is the hint.
        listener?.onBankRequested()?.credentials?.forEach {
            view.findViewById<LinearLayout>(R.id.abo_bank_login_credentials).addView(EditText(context).apply {
                hint = it.label
                // Masked credentials get the password variation; unmasked ones OR in 0 and stay
                // plain text.
                inputType = InputType.TYPE_CLASS_TEXT or if (it.isMasked) InputType.TYPE_TEXT_VARIATION_PASSWORD else 0
            })
        }
        view.findViewById<CustomFontButton>(R.id.abo_bank_login_submit).setText(buttonText)
        // The listener is picked once, from the login state at setup time; logging in later does
        // not change it until the view is created again.
        view.findViewById<CustomFontButton>(R.id.abo_bank_login_submit).setOnClickListener(
                if (UserSettings.isLoggedIn()) UserLoggedInStartAccountSyncingOnClickListener()
                else UserNotLoggedInShowLoginRegisterFormOnClickListener())

        // Each clickify call makes the given text clickable; the keyboard is hidden before the
        // host opens the terms.
        view.findViewById<CustomFontTextView>(R.id.accept_agbs_datenschutz).clickify("AGB", object : ClickSpan.OnClickListener {
            override fun onClick() {
                this@BankLoginFragment.hideKeyboard()
                if (listener != null) listener!!.onShowTerms()
            }
        })
        view.findViewById<CustomFontTextView>(R.id.accept_agbs_datenschutz).clickify(getString(R.string.dataprotection2), object : ClickSpan.OnClickListener {
            override fun onClick() {
                this@BankLoginFragment.hideKeyboard()
                if (listener != null) listener!!.onShowDataProtection()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, so the title is set again when returning to this screen.
        activity?.setTitle(title)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            buttonText = arguments!!.getString(ARG_BUTTON_TEXT)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_bank_login, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup()
    }

    /**
     * Stops at the first empty field and returns false; a container with no children returns true,
     * so a bank with no credentials passes.
     */
    private fun credentialsAreFilled(): Boolean {
        val editTexts = view.findViewById<LinearLayout>(R.id.abo_bank_login_credentials)
        for (i in 0 until editTexts.childCount) {
            //URGENT could throw class cast exception if other views then edit texts are in the list
            val editText = (view.findViewById(R.id.abo_bank_login_credentials) as LinearLayout).getChildAt(i) as EditText

            if (editText.text == null || TextUtils.isEmpty(editText.text.toString())) {
                return false
            }
        }
        return true
    }

    /**
     * Throws if the host does not implement the listener, so a wrong host fails at once and not on
     * first click.
     */
    override fun onAttach(context: Context?) {
        super.onAttach(context)
        if (context is OnBankLoginFragmentInteractionListener) {
            listener = context
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnBankLoginFragmentInteractionListener")
        }
    }

    override fun onDetach() {
        super.onDetach()
        // After detach the null checks turn every callback into a no-op.
        listener = null
    }

    interface OnBankLoginFragmentInteractionListener {
        fun onCredentialsSubmitted(credentials: List<Credential>)
        fun onCredentialsEntered(credentials: List<Credential>)
        fun onShowTerms()
        fun onShowPersonenbezogeneDaten()
        fun onShowDataProtection()
        fun onBankRequested(): Bank
    }

    /**
     * Used when logged out: valid input goes to onCredentialsEntered, and then the login/register
     * form replaces this fragment.
     */
    private inner class UserNotLoggedInShowLoginRegisterFormOnClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            if ((view.findViewById(R.id.abo_bank_login_data_protection) as CheckBox).isChecked && (view.findViewById<View>(R.id.abo_bank_login_personenbezogene_daten) as CheckBox).isChecked && credentialsAreFilled()) {

                if (listener != null) {
                    listener!!.onCredentialsEntered(credentials)
                }
                this@BankLoginFragment.hideKeyboard()

                // Added to the back stack under the same tag, so Back returns to this form with
                // the fields still filled.
                val loginRegisterFragment = EmbeddedLoginRegisterFragment.newInstance(EmbeddedLoginRegisterFragment.LoginRegisterType.CONTRACT_CHECK, null)
                (activity as? AppCompatActivity)?.apply {
                    supportFragmentManager?.beginTransaction()?.replace(R.id.fragment_container, loginRegisterFragment, "EmbLoginRegisterFrag")?.addToBackStack("EmbLoginRegisterFrag")?.commit()
                }

            } else if (credentialsAreFilled()) {
                // Reached when every field is filled but at least one checkbox is unchecked.
                val dialog = InformationDialog.newInstance("Etwas vergessen?", "Bitte akzeptiere die Vertragscheck-Datenschutzbestimmungen, um fortzufahren.", null)
                dialog.show(activity!!.supportFragmentManager, "InformationDialog")
            } else {
                // Reached when any field is empty, whatever the checkboxes show.
                val dialog = InformationDialog.newInstance("Hoppla!", "Bitte fülle alle Felder aus.", null)
                dialog.show(activity!!.supportFragmentManager, "InformationDialog")
            }
        }
    }

    /**
     * Used when logged in: valid input goes straight to onCredentialsSubmitted, and invalid input
     * shows the same two dialogs as the logged-out path.
     */
    private inner class UserLoggedInStartAccountSyncingOnClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            if ((view!!.findViewById(R.id.abo_bank_login_data_protection) as CheckBox).isChecked && (view!!.findViewById<View>(R.id.abo_bank_login_personenbezogene_daten) as CheckBox).isChecked && credentialsAreFilled()) {
                if (listener != null) listener!!.onCredentialsSubmitted(credentials)
            } else if (credentialsAreFilled()) {
                val dialog = InformationDialog.newInstance("Etwas vergessen?", "Bitte akzeptiere die Vertragscheck-Datenschutzbestimmungen, um fortzufahren.", null)
                dialog.show(activity!!.supportFragmentManager, "InformationDialog")
            } else {
                val dialog = InformationDialog.newInstance("Hoppla!", "Bitte fülle alle Felder aus.", null)
                dialog.show(activity!!.supportFragmentManager, "InformationDialog")
            }

        }
    }

    companion object {

        const val TAG = "BankLoginFragment"
        private const val ARG_BUTTON_TEXT = "ARG_BUTTON_TEXT"
        private const val ARG_WIZARD_SESSION_KEY = "WIZARD_SESSION_KEY"
        private const val ARG_TRANSACTION = "TRANSACTION"

        /**
         * Stores the values in the arguments Bundle so they survive the fragment being recreated.
         */
        fun newInstance(buttonText: String, wizardSessionKey: String, transaction: String): BankLoginFragment {
            val fragment = BankLoginFragment()
            val args = Bundle()
            args.putString(ARG_BUTTON_TEXT, buttonText)
            args.putString(ARG_WIZARD_SESSION_KEY, wizardSessionKey)
            args.putString(ARG_TRANSACTION, transaction)
            fragment.arguments = args
            return fragment
        }
    }
}
