/*
 * Counts one finished provider search down on NetworkIdlingResource when the result arrives,
 * ignoring the provider list itself.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource
import de.synomex.kuendigungsmaschine.data.models.Provider

import io.reactivex.functions.Consumer

object SearchProvidersDone : Consumer<List<Provider>> {
    override fun accept(response: List<Provider>) {
        NetworkIdlingResource.decrement()
    }
}
