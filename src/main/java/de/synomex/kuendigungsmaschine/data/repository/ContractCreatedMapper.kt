/*
 * Builds a Contract from a response body by reading the body fully as text and parsing it with
 * RestAdapterHelper.convertResponse.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.oldRepository.helper.RestAdapterHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object ContractCreatedMapper: Function<ResponseBody, Contract> {
    override fun apply(it: ResponseBody): Contract {
        // string() consumes the body, so it cannot be read a second time.
        return RestAdapterHelper.convertResponse(it.string(), Contract::class.java)
    }
}
