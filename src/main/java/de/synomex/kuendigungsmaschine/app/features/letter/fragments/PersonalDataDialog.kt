/*
 * Dialog for editing the user's name, street and city, prefilled from UserSettings. Confirming by
 * button or by the keyboard's Done action on the last field stores all three values in
 * UserSettings, forwards them to a hosting LetterActivity, then dismisses the dialog and hides the
 * keyboard. Cancel closes the dialog without saving. The keyboard is raised on open by focusing
 * the name field and by setting the window's soft-input state.
 */
package de.synomex.kuendigungsmaschine.app.features.letter.fragments

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity
import de.synomex.kuendigungsmaschine.common.hideKeyboard
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import kotlinx.android.synthetic.main.fragment_personal_data_dialog.*
import kotlinx.android.synthetic.main.fragment_personal_data_dialog.view.*

class PersonalDataDialog : DialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_personal_data_dialog, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        abo_personal_data_name_text.setText(UserSettings.name)
        abo_personal_data_address_text.setText(UserSettings.street)
        abo_personal_data_location_text.setText(UserSettings.city)

        // Puts the cursor after the prefilled name, so typing appends rather than inserting at the
        // start.
        abo_personal_data_name_text.setSelection(abo_personal_data_name_text.text.length)

        abo_personal_data_location_text.setOnEditorActionListener(object : TextView.OnEditorActionListener {
            override fun onEditorAction(textView: TextView, id: Int, keyEvent: KeyEvent?): Boolean {
                // Only IME_ACTION_DONE is handled; returning false for other actions lets the
                // editor's default behaviour run.
                return when (id) {
                    EditorInfo.IME_ACTION_DONE -> {
                        confirmButtonClicked(
                                abo_personal_data_name_text.text.toString(),
                                abo_personal_data_address_text.text.toString(),
                                abo_personal_data_location_text.text.toString())
                        return true
                    }
                    else -> false
                }
            }

        })

        abo_personal_data_button_confirm.setOnClickListener {
            confirmButtonClicked(
                    abo_personal_data_name_text.text.toString(),
                    abo_personal_data_address_text.text.toString(),
                    abo_personal_data_location_text.text.toString())
        }

        view.abo_personal_data_button_cancel.setOnClickListener {
            dialog!!.cancel()
        }

        abo_personal_data_name_text.requestFocus()
        // SHOW_IMPLICIT is only a request the system may ignore; onActivityCreated also sets
        // SOFT_INPUT_STATE_VISIBLE on the window.
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(abo_personal_data_name_text, InputMethodManager.SHOW_IMPLICIT)

    }

    // Settings are written before the activity is notified, so they are stored even when the host
    // is not a LetterActivity and the notification is skipped.
    private fun confirmButtonClicked(name: String, address: String, location: String) {
        val letterActivity = activity as? LetterActivity
        UserSettings.name = name
        UserSettings.street = address
        UserSettings.city = location

        letterActivity?.changePersonalData(name, address, location)

        // Dismiss rather than cancel, so cancel listeners fire only from the cancel button.
        dialog!!.dismiss()
        hideKeyboard()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        dialog!!.window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
    }

    // Removes the title bar; requestFeature must run before the dialog's content is set, which is
    // why it happens here while the dialog is being created.
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.requestFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

}
