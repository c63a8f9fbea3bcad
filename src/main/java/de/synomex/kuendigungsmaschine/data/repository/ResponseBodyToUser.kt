/*
 * Converts a raw HTTP response body into a User object with the shared response converter.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.User
import de.synomex.kuendigungsmaschine.data.oldRepository.helper.RestAdapterHelper

import io.reactivex.functions.Function

import okhttp3.ResponseBody

internal object ResponseBodyToUser : Function<ResponseBody, User> {
    @Throws(Exception::class)
    override fun apply(responseBody: ResponseBody): User {
        // string() reads the whole body into memory before it is parsed.
        return RestAdapterHelper.convertResponse(responseBody.string(), User::class.java)
    }
}
