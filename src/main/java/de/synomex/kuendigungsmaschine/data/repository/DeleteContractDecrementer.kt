/*
 * Decrements the network idling counter when a Unit result arrives. The value itself is ignored.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource
import io.reactivex.functions.Consumer

object DeleteContractDecrementer: Consumer<Unit> {
    override fun accept(unit: Unit?) {
        NetworkIdlingResource.decrement()
    }
}
