/*
 * Presenter for the account screen: each call except logout turns loading on, subscribes to one
 * repository call, then turns loading off and tells the view the outcome; subscriptions go into
 * the base presenter's disposable.
 */
package de.synomex.kuendigungsmaschine.app.features.account

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter
import de.synomex.kuendigungsmaschine.data.models.User
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository
import javax.inject.Inject

/**
 * The account: checks the stored login, changes the password, logs out and deletes the account.
 */
class MyAccountPresenter @Inject constructor(
    val view: MyAccountPresenterContract.View,
    val repository: ISynoMexRepository
) : BasePresenter(view), MyAccountPresenterContract.Presenter {

    /**
     * A login error goes to loginFailed rather than showError, so its message is dropped.
     */
    override fun login(email: String, password: String) {
        view.toggleLoading(true)
        disposable.add(repository.login(email, password).subscribe({
            view.toggleLoading(false)
            view.loggedIn()
        }, {
            view.toggleLoading(false)
            view.loginFailed()
        }))
    }

    override fun logout() {
        // No loading state and no view callback.
        repository.logout()
    }

    override fun deleteUser() {
        view.toggleLoading(true)
        disposable.add(repository.deleteUser().subscribe({
            view.toggleLoading(false)
            view.userDeleted(it)
        }, this::showError))
    }

    override fun changePassword(user: User) {
        view.toggleLoading(true)
        disposable.add(repository.updateUser(user).subscribe({
            view.toggleLoading(false)
            view.passwordChanged(it)
        }, this::showError))
    }

    /**
     * Shared error path of deleteUser and changePassword; the message passed on may be null.
     */
    private fun showError(error: Throwable) {
        view.toggleLoading(false)
        view.showError(error.message)
    }
}
