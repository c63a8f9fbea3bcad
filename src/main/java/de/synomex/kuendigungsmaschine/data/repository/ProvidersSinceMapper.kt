/*
 * Stores a fetched provider array as the created list of the ProviderInformation given at
 * construction and returns that same object.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.Provider
import de.synomex.kuendigungsmaschine.data.models.ProviderInformation

import io.reactivex.functions.Function

internal class ProvidersSinceMapper(private val providerInformation: ProviderInformation) : Function<Array<Provider>, ProviderInformation> {
    @Throws(Exception::class)
    override fun apply(providers: Array<Provider>): ProviderInformation {
        // The instance passed in is changed in place rather than copied.
        providerInformation.created = providers.toList()
        return providerInformation
    }

}
