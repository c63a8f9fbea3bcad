/*
 * Counts a finished user update down on NetworkIdlingResource; the result string is ignored.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource

import io.reactivex.functions.Consumer

object UpdateUserDone : Consumer<String> {
    override fun accept(result: String) {
        NetworkIdlingResource.decrement()
    }
}
