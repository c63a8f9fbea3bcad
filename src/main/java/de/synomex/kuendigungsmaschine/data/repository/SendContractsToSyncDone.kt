/*
 * Counts the contract sync request down on NetworkIdlingResource when it completes.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource

import io.reactivex.functions.Action

object SendContractsToSyncDone : Action {
    override fun run() {
        NetworkIdlingResource.decrement()
    }
}
