package de.synomex.kuendigungsmaschine.app.features.login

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
        if (savedInstanceState == null) {
            replaceContentFragment(LoginRegisterFragment.newInstance(), true)
        }
    }
}
