/*
 * Success callback for registration; the user, which may be null, is ignored and the idling
 * counter is decremented.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource
import de.synomex.kuendigungsmaschine.data.models.User

import io.reactivex.functions.Consumer

internal object RegisterIdlingDecrement : Consumer<User> {
    override fun accept(t: User?) {
        NetworkIdlingResource.decrement()
    }

}
