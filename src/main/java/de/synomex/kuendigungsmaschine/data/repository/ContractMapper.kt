/*
 * Converts a response body into a Contract in the same steps as ContractCreatedMapper: read the
 * body as a string, then parse it with RestAdapterHelper.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.oldRepository.helper.RestAdapterHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object ContractMapper: Function<ResponseBody, Contract> {
    override fun apply(it: ResponseBody): Contract {
        return RestAdapterHelper.convertResponse(it.string(), Contract::class.java)
    }
}
