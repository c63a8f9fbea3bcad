package de.synomex.kuendigungsmaschine.app.features.login

import android.content.Intent
import android.os.Bundle
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.login.loginFragment.LoginRegisterFragment
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivityDI

/**
 * Login and registration for users who are not logged in.
 */
class LoginActivity : ADrawerActivityDI() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.abo_login_register_title)
        // Only on first creation. After a rotation the fragment manager restores the fragment, and
        // replacing it again would drop its state.
        if (savedInstanceState == null) {
            replaceContentFragment(LoginRegisterFragment.newInstance(), true)
        }
    }

    // The PIN screen answers here; the lock code button then offers what fits the new PIN state.
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Every request code and result reloads the fragment. If no fragment carries the class
        // name as tag, nothing happens.
        super.onActivityResult(requestCode, resultCode, data)
        (supportFragmentManager.findFragmentByTag(LoginRegisterFragment::class.java.name) as? LoginRegisterFragment)?.setup()
    }
}
