/*
 * Pairs each login presenter action with the view callback that answers it. Loading and errors
 * come from IBaseView. Each presenter call ends either in one of these callbacks or in showError.
 */
package de.synomex.kuendigungsmaschine.app.features.login.loginFragment

import com.facebook.AccessToken
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.IBaseView
import de.synomex.kuendigungsmaschine.data.models.User

interface LoginRegisterPresenterContract {
    interface Presenter {
        fun login(email: String, password: String)
        fun register(user: User)
        fun loginFacebook(token: String, newsletter: Boolean)
        fun resetPassword(email: String)
        fun checkIfFacebookUserExists(token: String)
        fun getUserEmailFromFacebook(token: AccessToken?)
    }

    interface View : IBaseView {
        /**
         * Answers both the e-mail login and the Facebook login.
         */
        fun loggedIn()
        fun passwordReset(message: String)
        /**
         * The server's answer, from checkIfFacebookUserExists, on whether an account exists for
         * the Facebook token.
         */
        fun facebookLoginComplete(userExists: Boolean)
        fun registered()
    }
}
