/*
 * Pairs a list of contract check accounts with the check id given at construction, so that later
 * steps receive both values together.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.ContractCheckAccount
import io.reactivex.functions.Function

class ContractCheckAccountsPairMapper(private val contractCheckId: Int): Function<List<ContractCheckAccount>, Pair<List<ContractCheckAccount>, Int>> {
    override fun apply(it: List<ContractCheckAccount>): Pair<List<ContractCheckAccount>, Int> {
        return Pair(it, contractCheckId)
    }
}
