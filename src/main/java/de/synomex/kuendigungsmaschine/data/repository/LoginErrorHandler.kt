/*
 * Error callback on the login request that logs out with the mapper's publish-event flag.
 */
package de.synomex.kuendigungsmaschine.data.repository

import io.reactivex.functions.Consumer

internal class LoginErrorHandler(private val mapper: JwtLoginMapper) : Consumer<Throwable> {
    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        mapper.repository.logout(mapper.publishLogoutEvent)
    }

}
