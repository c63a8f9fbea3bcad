/*
 * Decrements the network idling counter once a download path arrives. The path itself is unused.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource
import io.reactivex.functions.Consumer

object DownloadFileDecrementer: Consumer<String> {
    override fun accept(absolutePath: String?) {
        NetworkIdlingResource.decrement()
    }
}
