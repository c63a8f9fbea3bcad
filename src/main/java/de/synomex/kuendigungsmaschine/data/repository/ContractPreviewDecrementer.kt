/*
 * Decrements the network idling counter for every preview it receives. The preview, which may be
 * null, is not read.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource
import de.synomex.kuendigungsmaschine.data.models.ContractPreview
import io.reactivex.functions.Consumer

object ContractPreviewDecrementer: Consumer<ContractPreview> {
    override fun accept(preview: ContractPreview?) {
        NetworkIdlingResource.decrement()
    }
}
