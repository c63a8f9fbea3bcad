/*
 * An action with no arguments that decrements the network idling counter each time it runs.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource
import io.reactivex.functions.Action

object ContractsDecrementAction: Action {
    override fun run() {
        NetworkIdlingResource.decrement()
    }
}
