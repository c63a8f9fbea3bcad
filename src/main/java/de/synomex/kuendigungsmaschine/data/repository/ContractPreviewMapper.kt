/*
 * Turns a response body into a ContractPreview by reading it to a string and parsing it with
 * RestAdapterHelper.convertResponse.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.ContractPreview
import de.synomex.kuendigungsmaschine.data.oldRepository.helper.RestAdapterHelper
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object ContractPreviewMapper: Function<ResponseBody, ContractPreview> {
    override fun apply(it: ResponseBody): ContractPreview {
        // The body is consumed here and cannot be read again.
        return RestAdapterHelper.convertResponse(it.string(), ContractPreview::class.java)
    }
}
