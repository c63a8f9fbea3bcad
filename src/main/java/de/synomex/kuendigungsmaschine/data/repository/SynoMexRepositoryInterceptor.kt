/*
 * Adds base headers to every request and handles authentication around it. Installation requests
 * pass with base headers only, and token requests get a POST body built from stored credentials.
 * All other requests get personal headers and, on a 401, 400 or 500, a blocking token refresh
 * through the repository followed by one retry. UserSettings holds the installation id, token and
 * credentials that these paths share.
 */
package de.synomex.kuendigungsmaschine.data.repository

import android.text.TextUtils

import com.facebook.AccessToken
import com.fasterxml.jackson.databind.ObjectMapper

import dagger.Lazy

import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import de.synomex.kuendigungsmaschine.data.models.JWTRequest
import de.synomex.kuendigungsmaschine.data.oldRepository.helper.HeaderFiller

import java.io.IOException
import java.net.SocketTimeoutException

import javax.inject.Inject
import javax.inject.Singleton

import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.RequestBody
import okhttp3.Response

@Singleton
class SynoMexRepositoryInterceptor @Inject constructor() : Interceptor {

    /**
     * Resolved only on the first get(), when a token or installation id is needed.
     */
    @Inject
    lateinit var repository: Lazy<ISynoMexRepository>

    private val MEDIA_TYPE_JSON = MediaType.parse("application/json; charset=UTF-8")
    /**
     * Matched against the whole encoded path, ignoring case; query strings play no part.
     */
    private val JWT_PATH = "/api/auth-tokens"
    private val INSTALLATION_PATH = "/api/mobile/installation"

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val requestBuilder = chain.request().newBuilder()
        HeaderFiller.fillBaseHeader(requestBuilder)

        // Returns before any token handling, so installation requests never call the repository
        // here.
        if (isInstallationRequest(chain)) {
            return chain.proceed(requestBuilder.build())
        }

        if (isJWTRequest(chain)) {
            // The token body needs the installation id, so one is fetched first, blocking this
            // thread.
            if (TextUtils.isEmpty(UserSettings.installationId)) {
                repository.get().getInstallationId().blockingGet()
            }

            requestBuilder.post(generateJWTRequestBody())
            return chain.proceed(requestBuilder.build())
        }

        // The token as sent, compared below to tell whether another call has replaced it since.
        val currentJWT = UserSettings.jwt
        HeaderFiller.fillPersonalHeader(requestBuilder)
        val request = requestBuilder.build()
        try {
            val response = chain.proceed(request)

            if (response.code() == 401 || response.code() == 400 || response.code() == 500) {

                // fetch a fresh JWT and retry once if one was obtained
                val newJwt = UserSettings.jwt
                if (TextUtils.isEmpty(UserSettings.installationId)) {
                    repository.get().getInstallationId().blockingGet()
                    repository.get().getJWT().blockingGet()
                } else if (TextUtils.isEmpty(newJwt) || newJwt == currentJWT) {
                    // Clearing first means a retry follows only if getJWT leaves a token in
                    // UserSettings.
                    UserSettings.jwt = null
                    repository.get().getJWT().blockingGet()
                }

                if (!TextUtils.isEmpty(UserSettings.jwt)) {
                    HeaderFiller.fillPersonalHeader(requestBuilder)
                    // Closed before proceeding again so its connection is freed; the retry's
                    // response is returned whatever its code.
                    response.close()
                    return chain.proceed(requestBuilder.build())
                }
            }

            return response
        } catch (e: SocketTimeoutException) {
            // Timeouts from either attempt surface with a German message meant for the user.
            throw SocketTimeoutException("Die Anfrage dauerte zu lange. Ist Ihre Internet-Verbindung instabil?")
        }

    }

    private fun isInstallationRequest(chain: Interceptor.Chain): Boolean {
        val requestPath = chain.request().url().encodedPath()
        return INSTALLATION_PATH.equals(requestPath, ignoreCase = true)
    }

    private fun isJWTRequest(chain: Interceptor.Chain): Boolean {
        val requestPath = chain.request().url().encodedPath()
        return JWT_PATH.equals(requestPath, ignoreCase = true)
    }

    private fun generateJWTRequestBody(): RequestBody {
        val requestString = ObjectMapper().writeValueAsString(generateJwtRequest())
        return RequestBody.create(MEDIA_TYPE_JSON, requestString)
    }

    /**
     * installation_id is set first, then overwritten by email when both email and password exist,
     * else by facebook for an unexpired token; an id plus credentials gives method email with the
     * id still sent.
     */
    private fun generateJwtRequest(): JWTRequest {
        val request = JWTRequest()

        val installationId = UserSettings.installationId
        if (!TextUtils.isEmpty(installationId)) {
            request.method = "installation_id"
            request.installationId = installationId
        }

        val email = UserSettings.emailAuthorization
        val password = UserSettings.password
        if (!TextUtils.isEmpty(email) && !TextUtils.isEmpty(password)) {
            request.method = "email"
            request.email = email
            request.password = password
        } else if (AccessToken.getCurrentAccessToken() != null) {
            val accessToken = AccessToken.getCurrentAccessToken()
            if (!accessToken.isExpired) {
                request.method = "facebook"
                request.facebookToken = AccessToken.getCurrentAccessToken().token
            }
        }
        return request
    }

}
