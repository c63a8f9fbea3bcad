/*
 * Success callback for login; it ignores the user and decrements the network idling counter.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource
import de.synomex.kuendigungsmaschine.data.models.User

import io.reactivex.functions.Consumer

internal object LoginIdlingDecrement : Consumer<User> {
    override fun accept(u: User) {
        NetworkIdlingResource.decrement()
    }
}
