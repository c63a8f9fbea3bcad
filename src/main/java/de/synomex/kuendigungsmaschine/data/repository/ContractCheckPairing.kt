/*
 * Maps a contract list to a pair of that list and the check id fixed at construction, so that
 * later stages of the stream receive both values together.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.ContractCheckContract

import io.reactivex.functions.Function

import kotlin.Pair

internal class ContractCheckPairing(private val contractCheckId: Int) : Function<List<ContractCheckContract>, Pair<List<ContractCheckContract>, Int>> {
    @Throws(Exception::class)
    override fun apply(contracts: List<ContractCheckContract>): Pair<List<ContractCheckContract>, Int> {
        return contracts to contractCheckId
    }

}
