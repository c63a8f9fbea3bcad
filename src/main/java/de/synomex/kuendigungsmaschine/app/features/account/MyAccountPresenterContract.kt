/*
 * Pairs the account presenter's four actions with the view callbacks that report them; userDeleted
 * and passwordChanged receive the repository's message string.
 */
package de.synomex.kuendigungsmaschine.app.features.account

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.IBaseView
import de.synomex.kuendigungsmaschine.data.models.User

interface MyAccountPresenterContract {
    interface Presenter {
        fun login(email: String, password: String)
        fun logout()
        fun deleteUser()
        fun changePassword(user: User)
    }

    interface View : IBaseView {
        fun loginFailed()
        fun loggedIn()
        fun userDeleted(message: String)
        fun passwordChanged(message: String)
    }
}
