package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.models.Provider

import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * Loads a provider's content blocks, maps them onto the provider and, on success, fills the
 * cancellation template from the optional contract.
 */
internal class ProviderDetailsMapper(private val repository: SynoMexRepository, val contract: Contract?) : Function<Provider, Single<Provider>> {
    @Throws(Exception::class)
    override fun apply(provider: Provider): Single<Provider> {
        // The filler runs in doOnSuccess, so the template has the contract data before
        // subscribers receive the provider.
        return repository.retrofit.getContentBlocks(provider.providerProviderId)
                .map(ProviderContentBlocksMapper(provider))
                .doOnSuccess(ProviderDetailsContractFiller(this, provider))
    }
}
