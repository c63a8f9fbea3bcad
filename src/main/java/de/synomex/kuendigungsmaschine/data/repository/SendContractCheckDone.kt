/*
 * Counts a finished contract-check submission down on NetworkIdlingResource once the status
 * arrives; the status value itself is ignored.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource
import de.synomex.kuendigungsmaschine.data.models.ContractCheckStatus

import io.reactivex.functions.Consumer

object SendContractCheckDone : Consumer<ContractCheckStatus> {
    override fun accept(responseBody: ContractCheckStatus) {
        NetworkIdlingResource.decrement()
    }
}
