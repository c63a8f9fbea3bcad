/*
 * Builds a Provider from a response body by reading the whole body as a string and parsing it with
 * RestAdapterHelper.convertResponse.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.Provider
import de.synomex.kuendigungsmaschine.data.oldRepository.helper.RestAdapterHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object ProviderMapper: Function<ResponseBody, Provider> {
    override fun apply(it: ResponseBody): Provider {
        return RestAdapterHelper.convertResponse(it.string(), Provider::class.java)
    }
}
