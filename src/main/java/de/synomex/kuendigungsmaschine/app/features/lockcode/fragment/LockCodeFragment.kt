/*
 * Shows the lock-code screen inside LockCodeActivity and adapts its prompts and validation to the
 * activity's lockCodeType. onAttach stores the host activity, and onViewCreated then calls setup,
 * which attaches a text watcher and a key listener to the code field and sets the intro and button
 * labels. Input counts only once its trimmed length exceeds three characters, and in QUERY mode it
 * must also equal the code stored in UserSettings. The fragment only enables or disables the
 * button, while the Enter key forwards to the activity's lockCodeButtonPressed.
 */
package de.synomex.kuendigungsmaschine.app.features.lockcode.fragment

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.lockcode.LockCodeActivity
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import de.synomex.kuendigungsmaschine.app.interfaces.SelfHandlingBackStack
import de.synomex.kuendigungsmaschine.common.showKeyboard
import de.synomex.kuendigungsmaschine.common.showToast
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings

import javax.inject.Inject

/**
 * Lets the user set up, retype, enter or delete the lock code, depending on the
 * [LockCodeType] of the hosting [LockCodeActivity].
 */
class LockCodeFragment @Inject constructor() : BaseFragment(), SelfHandlingBackStack {


    // Fields
    //===========

    private lateinit var lockCodeActivity: LockCodeActivity
    /**
     * Read only by setup, so it must be set before the view is created to get the fingerprint
     * intro text in QUERY mode.
     */
    var fingerPrintAvailable: Boolean = false

    /**
     * Returns the untrimmed field text, and throws if the fragment currently has no view.
     */
    val enteredLockCodeText: String
        get() {
            return view!!.findViewById<EditText>(R.id.lock_code_edit_text).text.toString()
        }


    // Lifecycle
    //===========

    override fun onAttach(context: Context?) {

        super.onAttach(context)

        // If the host is not a LockCodeActivity, lockCodeActivity stays uninitialized and the
        // fragment pops itself off the back stack, because setup reads that property and would
        // otherwise throw.
        if (context != null && context is LockCodeActivity) {

            this.lockCodeActivity = context
        } else {

            this.activity?.supportFragmentManager?.popBackStack()
            context?.showToast(getString(R.string.default_error_message))
            Log.e("error", "Context of LockCodeFragment was null or not LockCodeActivity!")
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_lock_code, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        // This runs here rather than in onCreateView because setup looks up every widget through
        // view!!, which is non-null only after inflation.
        this.setup()
    }


    // Setup
    //===========

    enum class LockCodeType {

        /**
         * ENTRY and RETYPE show the setup prompts, and QUERY and DELETE share the prompt text, but
         * only QUERY checks the stored code and reports true from handlingBackStack.
         */
        ENTRY,
        RETYPE,
        QUERY,
        DELETE,
    }

    fun setup() {

        // The button starts disabled and only the watcher below enables it, so an empty or short
        // code can't be submitted through it.
        view!!.findViewById<Button>(R.id.lock_code_button).isEnabled = false
        view!!.findViewById<EditText>(R.id.lock_code_edit_text)
                .addTextChangedListener(object : TextWatcher {

                    override fun afterTextChanged(s: Editable) {

                        // A code needs at least four characters after trimming: "12 3" gives 4 and
                        // passes, while " 123 " trims to "123" and fails.
                        var isOk = s.toString().trim().length > 3
                        if (lockCodeActivity.lockCodeType == LockCodeType.QUERY) {

                            val storedCode = UserSettings.getLockCode()
                            val enteredCode = view!!.findViewById<EditText>(R.id.lock_code_edit_text).text.toString()
                            // The match uses the untrimmed text, so with "1234" stored, typing
                            // "1234 " passes the length check but keeps the button disabled.
                            isOk = isOk && storedCode == enteredCode
                        }

                        view!!.findViewById<Button>(R.id.lock_code_button).isEnabled = isOk
                    }

                    override fun beforeTextChanged(s: CharSequence, start: Int,
                                                   count: Int, after: Int) {
                    }

                    override fun onTextChanged(s: CharSequence, start: Int,
                                               before: Int, count: Int) {
                    }
                })

        view!!.findViewById<EditText>(R.id.lock_code_edit_text).setOnKeyListener { v, keyCode, event ->

            if (event.action == KeyEvent.ACTION_DOWN) {

                // Only a key-down of Enter or D-pad centre is handled, and every other key falls
                // through to the EditText's normal handling.
                if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER || keyCode == KeyEvent.KEYCODE_ENTER) {

                    // A wrong code swallows the key press without submitting
                    if (lockCodeActivity.lockCodeType == LockCodeType.QUERY) {

                        val storedCode = UserSettings.getLockCode()
                        val enteredCode = view!!.findViewById<EditText>(R.id.lock_code_edit_text).text.toString()
                        if (storedCode != enteredCode) return@setOnKeyListener true
                    }

                    // This uses the same length rule as the watcher, so Enter submits exactly when
                    // the button would be enabled.
                    if (view!!.findViewById<EditText>(R.id.lock_code_edit_text).text.toString().trim().length > 3) {

                        lockCodeActivity.lockCodeButtonPressed(null)
                        return@setOnKeyListener true
                    }
                }
            }

            // A code that is too short on Enter lands here, so the key is not consumed.
            false
        }

        // Clearing the field fires the watcher with empty text, which keeps the button disabled
        // whenever setup runs again.
        view!!.findViewById<EditText>(R.id.lock_code_edit_text).setText("")
        when(lockCodeActivity.lockCodeType) {

            LockCodeType.ENTRY -> {

                view!!.findViewById<TextView>(R.id.intro_text_view).text = getString(R.string.setup_lock_code)
                view!!.findViewById<Button>(R.id.lock_code_button).text = getString(R.string.button_setup_lock_code)
            }

            LockCodeType.RETYPE -> {

                view!!.findViewById<TextView>(R.id.intro_text_view).text = getString(R.string.retype_lock_code)
                view!!.findViewById<Button>(R.id.lock_code_button).text = getString(R.string.button_retype_lock_code)
            }

            LockCodeType.QUERY -> {

                // fingerPrintAvailable changes only the intro text, and the button label matches
                // DELETE.
                view!!.findViewById<TextView>(R.id.intro_text_view).text = if (fingerPrintAvailable)
                    getString(R.string.lockcode_entry_text_with_fingerprint) else
                    getString(R.string.prompt_lock_code)
                view!!.findViewById<Button>(R.id.lock_code_button).text = getString(R.string.button_prompt_lock_code)
            }

            LockCodeType.DELETE -> {

                view!!.findViewById<TextView>(R.id.intro_text_view).text = getString(R.string.prompt_lock_code)
                view!!.findViewById<Button>(R.id.lock_code_button).text = getString(R.string.button_prompt_lock_code)
            }
        }

        view!!.findViewById<EditText>(R.id.lock_code_edit_text).showKeyboard()
    }

    override fun onResume() {
        super.onResume()

        // On first display setup has already requested the keyboard, so it is requested twice,
        // while on later resumes this is the only call.
        view!!.findViewById<EditText>(R.id.lock_code_edit_text).showKeyboard()
    }

    // Self Handling BackStack
    //=============

    override fun handlingBackStack(): Boolean {
        // Reports true only in QUERY mode and false in ENTRY, RETYPE and DELETE.
        return lockCodeActivity.lockCodeType == LockCodeType.QUERY
    }
}
