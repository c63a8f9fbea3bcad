/*
 * Converts a response body into a ContractsResponse. It reads the body as text and passes it to
 * RestAdapterHelper.convertResponse, the same steps that ContractsResponseMapper takes.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.ContractsResponse
import de.synomex.kuendigungsmaschine.data.oldRepository.helper.RestAdapterHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object ContractsResponseConverter: Function<ResponseBody, ContractsResponse> {
    override fun apply(body: ResponseBody): ContractsResponse {
        // Reading the body consumes it, so this is its only read.
        val json = body.string()
        return RestAdapterHelper.convertResponse(json, ContractsResponse::class.java)
    }
}
