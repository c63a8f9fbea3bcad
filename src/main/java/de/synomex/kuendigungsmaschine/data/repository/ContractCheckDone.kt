/*
 * Success callback for the contract-check pipeline; it receives the contracts paired with their
 * check id, ignores both and only decrements the network idling counter.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource
import de.synomex.kuendigungsmaschine.data.models.ContractCheckContract

import io.reactivex.functions.Consumer

import kotlin.Pair

internal object ContractCheckDone : Consumer<Pair<List<ContractCheckContract>, Int>> {
    @Throws(Exception::class)
    override fun accept(contractCheckIdPair: Pair<List<ContractCheckContract>, Int>) {
        NetworkIdlingResource.decrement()
    }
}
