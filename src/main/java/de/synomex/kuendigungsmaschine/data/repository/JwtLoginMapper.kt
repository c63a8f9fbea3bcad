/*
 * Turns a token into a login Single: a valid token starts the user request, and an invalid one
 * logs out first and then fails.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.data.models.JWT
import de.synomex.kuendigungsmaschine.data.models.User

import io.reactivex.Single
import io.reactivex.functions.Function

internal class JwtLoginMapper(val repository: SynoMexRepository, val publishLogoutEvent: Boolean) : Function<JWT, Single<User>> {
    @Throws(Exception::class)
    override fun apply(jwt: JWT): Single<User> {
        // On error the login chain also logs out, through LoginErrorHandler, which reads this
        // mapper's repository and flag.
        return if (JWT.isValid(jwt.token)) {
            repository.retrofit.login().map(UserSettingsFromUser).doOnError(LoginErrorHandler(this))
        } else {
            // The logout runs right away, before the returned error Single is subscribed.
            repository.logout(publishLogoutEvent)
            Single.error(Exception(repository.application.getString(R.string.login_invalid)))
        }
    }
}
