/*
 * Decrements the network idling counter once per status it receives. The status is ignored and may
 * even be null.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource
import de.synomex.kuendigungsmaschine.data.models.ContractCheckStatus
import io.reactivex.functions.Consumer

object ContractCheckStatusDecrementer: Consumer<ContractCheckStatus> {
    override fun accept(status: ContractCheckStatus?) {
        NetworkIdlingResource.decrement()
    }
}
