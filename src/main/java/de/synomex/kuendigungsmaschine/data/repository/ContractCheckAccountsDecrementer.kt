/*
 * Decrements the shared network idling counter whenever a pair of check accounts and an id
 * arrives; the pair itself is never read.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource
import de.synomex.kuendigungsmaschine.data.models.ContractCheckAccount
import io.reactivex.functions.Consumer

object ContractCheckAccountsDecrementer: Consumer<Pair<List<ContractCheckAccount>, Int>> {
    override fun accept(pair: Pair<List<ContractCheckAccount>, Int>?) {
        NetworkIdlingResource.decrement()
    }
}
