/*
 * Turns each login screen action into one repository call and reports the result back to the view.
 * The subscription is added to the inherited disposable. Every call first switches the loading
 * indicator on. Both the success handler and showError switch it off again. In the Facebook flow,
 * checkIfFacebookUserExists passes the server's yes or no to facebookLoginComplete, and
 * getUserEmailFromFacebook signs the user in through loginFacebook.
 */
package de.synomex.kuendigungsmaschine.app.features.login.loginFragment

import com.facebook.AccessToken
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter
import de.synomex.kuendigungsmaschine.data.models.User
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository
import javax.inject.Inject

/**
 * Login, registration, password reset and Facebook sign-in; errors show the server's message.
 */
class LoginRegisterPresenter @Inject constructor(
    val view: LoginRegisterPresenterContract.View,
    val repository: ISynoMexRepository
) : BasePresenter(view), LoginRegisterPresenterContract.Presenter {

    override fun login(email: String, password: String) {
        view.toggleLoading(true)
        // Added to the shared disposable, so this request is cleared along with the presenter's
        // other subscriptions.
        disposable.add(repository.login(email, password).subscribe({
            view.toggleLoading(false)
            view.loggedIn()
        }, this::showError))
    }

    override fun register(user: User) {
        view.toggleLoading(true)
        disposable.add(repository.register(user).subscribe({
            view.toggleLoading(false)
            view.registered()
        }, this::showError))
    }

    override fun loginFacebook(token: String, newsletter: Boolean) {
        view.toggleLoading(true)
        disposable.add(repository.loginFacebook(token, newsletter).subscribe({
            view.toggleLoading(false)
            view.loggedIn()
        }, this::showError))
    }

    override fun resetPassword(email: String) {
        view.toggleLoading(true)
        disposable.add(repository.resetPassword(email).subscribe({
            view.toggleLoading(false)
            // The repository's result string goes to the view unchanged as the passwordReset
            // message.
            view.passwordReset(it)
        }, this::showError))
    }

    override fun checkIfFacebookUserExists(token: String) {
        view.toggleLoading(true)
        disposable.add(repository.checkIfFacebookUserExists(token).subscribe({
            view.toggleLoading(false)
            view.facebookLoginComplete(it)
        }, this::showError))
    }

    /**
     * A known Facebook user: the server holds the account and its e-mail, so the token signs in.
     */
    override fun getUserEmailFromFacebook(token: AccessToken?) {
        // A null token does nothing: no loading indicator and no request. The newsletter choice is
        // always sent as false here.
        token?.let { loginFacebook(it.token, false) }
    }

    /**
     * Shared error handler for every call. The throwable's message may be null and is passed on as
     * it is.
     */
    private fun showError(error: Throwable) {
        view.toggleLoading(false)
        view.showError(error.message)
    }
}
