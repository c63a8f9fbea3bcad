/*
 * Success callback for loading provider details; it ignores the provider and only decrements the
 * network idling counter.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource
import de.synomex.kuendigungsmaschine.data.models.Provider

import io.reactivex.functions.Consumer

internal object ProviderDetailsIdlingDecrement : Consumer<Provider> {
    @Throws(Exception::class)
    override fun accept(provider: Provider) {
        NetworkIdlingResource.decrement()
    }
}
