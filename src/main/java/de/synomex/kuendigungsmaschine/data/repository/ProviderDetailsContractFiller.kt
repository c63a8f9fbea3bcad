package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.app.features.shared.utils.Constants
import de.synomex.kuendigungsmaschine.data.models.Provider

import io.reactivex.functions.Consumer

/**
 * Runs when the details Single succeeds and copies the mapper's contract data onto this
 * provider's cancellation template; the emitted provider argument is ignored.
 */
internal class ProviderDetailsContractFiller(private val mapper: ProviderDetailsMapper, private val provider: Provider) : Consumer<Provider> {
    @Throws(Exception::class)
    override fun accept(provider: Provider) {
        val contract = mapper.contract
        if (contract != null) {
            val template = this.provider.getTemplateForType(Constants.LetterType.CANCELLATION)
            // Nothing is copied when no contract was given or the provider has no cancellation
            // template.
            template?.contractData = contract.contractData
        }
    }
}
