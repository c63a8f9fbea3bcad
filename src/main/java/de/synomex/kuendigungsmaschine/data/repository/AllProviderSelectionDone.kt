/*
 * Success callback for the combined provider-and-category list; it ignores the list and only
 * decrements the network idling counter.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource
import de.synomex.kuendigungsmaschine.data.models.ProviderSelection

import io.reactivex.functions.Consumer

internal object AllProviderSelectionDone : Consumer<List<ProviderSelection>> {
    @Throws(Exception::class)
    override fun accept(providers: List<ProviderSelection>) {
        NetworkIdlingResource.decrement()
    }

}
