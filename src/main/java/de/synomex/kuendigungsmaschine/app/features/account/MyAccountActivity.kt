/*
 * Hosts the account screen and decides, each time its fragments resume, whether to show
 * MyAccountFragment. It first checks for a Facebook access token, then for a stored password,
 * logging in through the presenter when online and falling back to cached settings when offline.
 * Presenter outcomes come back through the View callbacks: loggedIn, loginFailed, userDeleted and
 * passwordChanged. The fragment writes newPassword before asking the presenter to change the
 * password, and passwordChanged later persists that value. The options menu offers logout, plus
 * account deletion for non-Facebook logins.
 */
package de.synomex.kuendigungsmaschine.app.features.account

import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.app.AlertDialog
import com.facebook.AccessToken
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivityDI
import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TosHintsHandler
import de.synomex.kuendigungsmaschine.common.connected
import de.synomex.kuendigungsmaschine.common.showToast
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import javax.inject.Inject

class MyAccountActivity: ADrawerActivityDI(), MyAccountPresenterContract.View
{
  private var myAccountFragment: MyAccountFragment? = null
  // Stays empty until the fragment assigns it, so it must be set before presenter.changePassword
  // runs.
  var newPassword = ""

  @Inject lateinit var presenter: MyAccountPresenterContract.Presenter
  @Inject lateinit var tosHintsHandler: TosHintsHandler

  override fun onResumeFragments()
  {
    super.onResumeFragments()
    setTitle(R.string.abo_navdrawer_account)

    // This runs on every fragment resume, so the login check and fragment replacement repeat
    // whenever the activity comes back to the foreground.
    showFragmentAccordingToLoginStatus()
  }

  override fun onCreateOptionsMenu(menu: Menu): Boolean
  {
    menuInflater.inflate(R.menu.account, menu)
    return true
  }

  override fun onOptionsItemSelected(item: MenuItem) = when (item.itemId) {
    R.id.action_account_logout -> {
      logout()
      true
    }
    R.id.action_delete_account -> {
      deleteAccount()
      true
    }
    else -> super.onOptionsItemSelected(item)
  }

  override fun onPrepareOptionsMenu(menu: Menu): Boolean
  {
    val delAcc = menu.findItem(R.id.action_delete_account)
    // Deletion is offered only when no Facebook token exists, which means only for email and
    // password accounts.
    delAcc.isVisible = AccessToken.getCurrentAccessToken() == null
    return true
  }

  private fun showFragmentAccordingToLoginStatus()
  {
    // The Facebook token takes precedence over a stored password. With neither one, no fragment is
    // placed.
    if (AccessToken.getCurrentAccessToken() != null)
      loggedIn()
    else if (!TextUtils.isEmpty(UserSettings.password))
    {
      reloadUserData()
      if (connected())
      {
        if (UserSettings.emailAuthorization != null && UserSettings.password != null)
        {
          // Online, no fragment is shown here; it appears only when loggedIn is later called.
          presenter.login(UserSettings.emailAuthorization!!, UserSettings.password!!)
        }
      }
      else
      {
        showToast(getString(R.string.no_internet_cache_message))
        // Offline, the fragment is shown from cached settings without verifying the credentials.
        loggedIn()
      }
    }
  }

  override fun loginFailed()
  {
    switchActivity(3)
  }

  override fun loggedIn()
  {
    myAccountFragment = MyAccountFragment()
    myAccountFragment?.let {
      replaceContentFragment(it, true)
    }
  }

  private fun logout()
  {
    // The ToS hints are reloaded before the presenter logout runs and the activity is switched.
    reloadUserData()
    presenter.logout()
    switchActivity(3)
  }

  private fun reloadUserData()
  {
    tosHintsHandler.loadTosHints()
  }

  override fun userDeleted(message: String)
  {
    showInformationDialog("", message)
    // After a deletion, the same logout path runs that the menu item uses.
    logout()
  }

  // newPassword is the one MyAccountFragment sent with the change.
  override fun passwordChanged(message: String)
  {
    showInformationDialog("", message)
    //also save the password to user settings
    UserSettings.password = newPassword
  }

  private fun deleteAccount()
  {
    // Connectivity is checked before the dialog, so no confirmation appears while offline.
    if (!connected())
    {
      showToast(getString(R.string.no_internet))
      return
    }

    AlertDialog.Builder(this).setTitle("")
        .setMessage(R.string.are_you_sure_to_wipe_data)
        .setPositiveButton(android.R.string.yes) { _, _ ->
          showLoadingOverlayFragment()
          presenter.deleteUser()
        }
        .setNegativeButton(android.R.string.no) { _, _ -> }
        .setIcon(android.R.drawable.ic_dialog_alert)
        .show()
  }
}
