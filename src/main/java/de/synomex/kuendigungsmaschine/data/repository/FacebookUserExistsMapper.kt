/*
 * Returns true if the response text contains "true" anywhere, for example {"exists":true}, and
 * false otherwise.
 */
package de.synomex.kuendigungsmaschine.data.repository

import io.reactivex.functions.Function
import okhttp3.ResponseBody

object FacebookUserExistsMapper: Function<ResponseBody, Boolean> {
    override fun apply(it: ResponseBody): Boolean {
        val response = it.string()
        return response.contains("true")
    }
}
