/*
 * Success callback for a category's selection list; the list is ignored and its only effect is
 * decrementing the network idling counter.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource
import de.synomex.kuendigungsmaschine.data.models.ProviderSelection

import io.reactivex.functions.Consumer

internal object CategoryProviderSelectionDone : Consumer<List<ProviderSelection>> {
    @Throws(Exception::class)
    override fun accept(providers: List<ProviderSelection>) {
        NetworkIdlingResource.decrement()
    }
}
