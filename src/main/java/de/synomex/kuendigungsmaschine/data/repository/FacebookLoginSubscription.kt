/*
 * Performs the Facebook login when a Completable is subscribed: it packs the token and the
 * newsletter choice into a model, posts it and lets the callback end the stream.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.FacebookLogin
import de.synomex.kuendigungsmaschine.data.oldRepository.RestAdapterConfiguration
import de.synomex.kuendigungsmaschine.data.oldRepository.helper.RestAdapterHelper

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

internal class FacebookLoginSubscription(private val facebookToken: String, private val newsletter: Boolean) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        val facebookLogin = FacebookLogin()
        facebookLogin.facebookToken = facebookToken
        facebookLogin.isNewsletter = newsletter
        // The model is serialized into the POST body, and the emitter is handed to the callback,
        // which finishes the stream once the request returns.
        RestAdapterHelper.makeRequest("login/facebook", RestAdapterHelper.createRequestBodyForModel(facebookLogin), RestAdapterConfiguration.Method.POST, FacebookLoginCallback(emitter))
    }

}
