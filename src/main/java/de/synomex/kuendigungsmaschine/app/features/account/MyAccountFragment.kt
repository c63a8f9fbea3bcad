/*
 * Shows and edits the signed-in user's account, filling its fields from UserSettings and hiding
 * every password control for Facebook logins. A password change is validated locally: the device
 * must be connected, the password needs at least six characters and both fields must match. The
 * accepted password is then written to the host MyAccountActivity's newPassword and sent to the
 * presenter. The lock code button starts LockCodeActivity in entry or delete mode, depending on
 * whether a lock code is stored. Tapping the intro text ten times copies the Firebase instance id
 * to the clipboard.
 */
package de.synomex.kuendigungsmaschine.app.features.account

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.AccessToken
import com.google.firebase.iid.FirebaseInstanceId
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.lockcode.LockCodeActivity
import de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseFragment
import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontButton
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontEditText
import de.synomex.kuendigungsmaschine.app.features.shared.views.fonts.CustomFontTextView
import de.synomex.kuendigungsmaschine.common.connected
import de.synomex.kuendigungsmaschine.common.showToast
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import de.synomex.kuendigungsmaschine.data.models.User
import javax.inject.Inject

class MyAccountFragment : BaseFragment()
{
  @Inject lateinit var presenter: MyAccountPresenterContract.Presenter

  /**
   * Counts taps on the intro text. It is reset in onResume, so the copy can happen again after the
   * fragment resumes.
   */
  private var firebaseIdTaps = 0
  /**
   * Each access reads the live EditText. requireView throws if this is read before onCreateView or
   * after the view is destroyed.
   */
  private val password: String
    get() = requireView().findViewById<CustomFontEditText>(R.id.my_account_password_edittext).text.toString()

  private val passwordRepeat: String
    get() = requireView().findViewById<CustomFontEditText>(R.id.my_account_password_repeat_edittext)
        .text.toString()

  override fun onResume()
  {
    super.onResume()
    firebaseIdTaps = 0
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                            savedInstanceState: Bundle?): View? =
  // Inflate the layout for this fragment
  inflater.inflate(R.layout.fragment_my_account, container, false)

  override fun onViewCreated(view: View, savedInstanceState: Bundle?)
  {
    super.onViewCreated(view, savedInstanceState)
    val loggedInWithFacebook = AccessToken.getCurrentAccessToken() != null

    requireView().findViewById<CustomFontTextView>(R.id.account_intro_text_view).setOnClickListener {
      firebaseIdTaps++

      if (firebaseIdTaps == 10) {
        // The as? cast and the ?. calls make the copy a no-op when the fragment has no context.
        val clipboard = context?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
        val clip = ClipData.newPlainText("firebaseId", FirebaseInstanceId.getInstance().id)
        clipboard?.setPrimaryClip(clip)

        context?.let {
          it.showToast("Copied your firebase instance id!")
        }
      }
    }
    requireView().findViewById<CustomFontTextView>(R.id.account_intro_text_view).setText(
      if (loggedInWithFacebook) R.string.my_account_intro_text_facebook else R.string.my_account_intro_text
    )

    // The same emptiness test on lockCode in setupLockCodeFromMyAccount chooses between entry and
    // delete, so the label matches the action taken.
    requireView().findViewById<CustomFontButton>(R.id.my_account_lock_code_button).text = if (TextUtils.isEmpty(UserSettings.lockCode)) {
      context?.getString(R.string.enter_lock_code)
    } else {
      context?.getString(R.string.delete_lock_code)
    }

    // Facebook accounts have no password here. This view and the next four, including the save
    // button, are hidden, so changeUserData cannot be reached for them.
    requireView().findViewById<CustomFontEditText>(R.id.my_account_password_edittext).visibility = if (loggedInWithFacebook) {
      View.GONE
    } else {
      View.VISIBLE
    }

    requireView().findViewById<CustomFontTextView>(R.id.password_textview).visibility = if (loggedInWithFacebook) {
      View.GONE
    } else {
      View.VISIBLE
    }

    requireView().findViewById<CustomFontEditText>(R.id.my_account_password_repeat_edittext).visibility = if (loggedInWithFacebook) {
      View.GONE
    } else {
      View.VISIBLE
    }

    requireView().findViewById<CustomFontTextView>(R.id.password_repeat_textview).visibility = if (loggedInWithFacebook) {
      View.GONE
    } else {
      View.VISIBLE
    }

    requireView().findViewById<CustomFontButton>(R.id.save_data_button).visibility = if (loggedInWithFacebook) {
      View.GONE
    } else {
      View.VISIBLE
    }

    requireView().findViewById<CustomFontEditText>(R.id.my_account_email_edittext).setText(UserSettings.emailAuthorization)
    // Only the first password field is prefilled. A save with the repeat field still blank, for
    // example stored "secret1" against "", ends at the mismatch dialog.
    requireView().findViewById<CustomFontEditText>(R.id.my_account_password_edittext).setText(UserSettings.password)

    requireView().findViewById<CustomFontButton>(R.id.save_data_button).setOnClickListener { changeUserData(it) }
    requireView().findViewById<CustomFontButton>(R.id.my_account_lock_code_button)
        .setOnClickListener { setupLockCodeFromMyAccount(it) }
  }

  private fun changeUserData(view: View)
  {
    // When context is null, the connectivity check is skipped and validation continues.
    if ((context != null) && !context!!.connected())
    {
      context?.let {
        it.showToast(getString(R.string.no_internet))
      }
      return
    }

    // For example, "abc12" has length 5 and gets the too-short dialog, while "abc123" passes on to
    // the match check.
    if (TextUtils.isEmpty(password) || password.length < 6)
    {
      showInformationDialog(getString(R.string.password_too_short_title),
          getString(R.string.password_too_short_message))
      return
    }
    else if (password != passwordRepeat)
    {
      // For example, "abc123" against "abc124" fails here and no request is sent.
      toggleLoading(false)
      showInformationDialog(getString(R.string.passwords_dont_match_title),
          getString(R.string.passwords_dont_match_message))
      return
    }

    // The other user fields come from the stored settings; only the password is replaced.
    val userData = User.fromSettings(context)
    userData.password = password
    (activity as? MyAccountActivity)?.newPassword = password

    // The loading state is switched on just before the request, after all local checks have
    // passed.
    toggleLoading(true)
    presenter.changePassword(userData)
  }

  private fun setupLockCodeFromMyAccount(view: View)
  {
    if (TextUtils.isEmpty(UserSettings.lockCode))
      // Entering and deleting a lock code use their own request codes, so result handling can tell
      // them apart.
      activity?.startActivityForResult(LockCodeActivity.intent(LockCodeFragment.LockCodeType.ENTRY, requireContext()), Constants.REQUEST_CODE_ENTER_LOCK_CODE)
    else
      activity?.startActivityForResult(LockCodeActivity.intent(LockCodeFragment.LockCodeType.DELETE, requireContext()), Constants.REQUEST_CODE_DELETE_LOCK_CODE)
  }
}
