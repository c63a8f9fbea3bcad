/*
 * Counts a completed account sync request down on NetworkIdlingResource; it takes no value.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource

import io.reactivex.functions.Action

object SyncContractCheckAccountsDone : Action {
    override fun run() {
        NetworkIdlingResource.decrement()
    }
}
