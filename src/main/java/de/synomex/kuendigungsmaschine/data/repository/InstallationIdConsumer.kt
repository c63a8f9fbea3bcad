/*
 * Saves the received installation id into UserSettings and then decrements the network idling
 * counter.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import de.synomex.kuendigungsmaschine.data.models.InstallationId
import io.reactivex.functions.Consumer

object InstallationIdConsumer: Consumer<InstallationId> {
    override fun accept(id: InstallationId?) {
        // A null id throws here, before the counter is decremented.
        UserSettings.installationId = id!!.installationId
        NetworkIdlingResource.decrement()
    }
}
