/*
 * Maps a raw contract response to a Contract by reading the whole body as a string and handing it
 * to RestAdapterHelper.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.oldRepository.helper.RestAdapterHelper

import io.reactivex.functions.Function

import okhttp3.ResponseBody

object UpdateContractMapper : Function<ResponseBody, Contract> {
    override fun apply(responseBody: ResponseBody): Contract {
        return RestAdapterHelper.convertResponse(responseBody.string(), Contract::class.java)
    }
}
