/*
 * Parses a response body into a ContractsResponse. The whole body is read to a string and then
 * handed to RestAdapterHelper.convertResponse.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.ContractsResponse
import de.synomex.kuendigungsmaschine.data.oldRepository.helper.RestAdapterHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object ContractsResponseMapper: Function<ResponseBody, ContractsResponse> {
    override fun apply(it: ResponseBody): ContractsResponse {
        return RestAdapterHelper.convertResponse(it.string(), ContractsResponse::class.java)
    }
}
