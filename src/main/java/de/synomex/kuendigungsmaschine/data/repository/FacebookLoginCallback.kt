/*
 * Bridges the callback-style request helper to a Completable: a failure reason becomes an error
 * and a response completes the stream.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.oldRepository.SynomexCallback

import io.reactivex.CompletableEmitter

internal class FacebookLoginCallback(private val emitter: CompletableEmitter) : SynomexCallback<Any> {

    override fun onFailure(errorReason: String) {
        emitter.onError(Exception(errorReason))
    }

    /**
     * The response body is ignored, so any successful response completes the stream.
     */
    override fun onResponse(json: String) {
        emitter.onComplete()
    }
}
