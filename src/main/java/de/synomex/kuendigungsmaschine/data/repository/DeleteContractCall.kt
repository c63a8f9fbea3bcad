/*
 * A callable that does nothing and completes with Unit when it is called.
 */
package de.synomex.kuendigungsmaschine.data.repository

import java.util.concurrent.Callable

object DeleteContractCall: Callable<Unit> {
    override fun call() {
    }
}
