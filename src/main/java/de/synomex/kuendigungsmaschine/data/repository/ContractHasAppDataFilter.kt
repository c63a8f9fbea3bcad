/*
 * Keeps only contracts whose appData is set. Contracts with null appData are dropped from the
 * stream.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.Contract
import io.reactivex.functions.Predicate

object ContractHasAppDataFilter: Predicate<Contract> {
    override fun test(it: Contract): Boolean {
        return it.appData != null
    }
}
