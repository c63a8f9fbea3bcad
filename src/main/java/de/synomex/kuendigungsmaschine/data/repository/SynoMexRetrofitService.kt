/*
 * Declares the app's REST endpoints for Retrofit, each returning an RxJava Single or Completable
 * that issues its request when subscribed. Every path is relative to the base URL, except
 * downloadFile, which takes its own address. Endpoints answered with a plain ResponseBody leave
 * parsing to mappers such as UpdateContractMapper, which reads the body as a string. Completable
 * endpoints discard any body.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.BlogEntry
import de.synomex.kuendigungsmaschine.data.models.Category
import de.synomex.kuendigungsmaschine.data.models.ContractCheckAccount
import de.synomex.kuendigungsmaschine.data.models.ContractCheckContract
import de.synomex.kuendigungsmaschine.data.models.ContractCheckStatus
import de.synomex.kuendigungsmaschine.data.models.Faq
import de.synomex.kuendigungsmaschine.data.models.HtmlContent
import de.synomex.kuendigungsmaschine.data.models.InstallationId
import de.synomex.kuendigungsmaschine.data.models.JWT
import de.synomex.kuendigungsmaschine.data.models.Message
import de.synomex.kuendigungsmaschine.data.models.Provider
import de.synomex.kuendigungsmaschine.data.models.ProviderInformation
import de.synomex.kuendigungsmaschine.data.models.SentFax
import de.synomex.kuendigungsmaschine.data.models.Settings
import de.synomex.kuendigungsmaschine.data.models.Tos
import de.synomex.kuendigungsmaschine.data.models.User

import io.reactivex.Completable
import io.reactivex.Single

import okhttp3.RequestBody
import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.Url

interface SynoMexRetrofitService {

    /**
     * Declared as a property, so the GET annotation sits on its getter and every read yields a
     * new, unsubscribed Single.
     */
    @get:GET("tos-hints")
    val tosHints: Single<List<Tos>>

    @POST("track")
    fun trackEvent(@Body requestBody: RequestBody): Completable

    /**
     * confirmTos, abortTos and showedTos hit the same PUT endpoint; only the body the caller sends
     * tells them apart.
     */
    @PUT("tos-hints/{id}")
    fun confirmTos(@Path("id") id: String, @Body requestBody: RequestBody): Completable

    @PUT("tos-hints/{id}")
    fun abortTos(@Path("id") id: String, @Body requestBody: RequestBody): Completable

    @PUT("tos-hints/{id}")
    fun showedTos(@Path("id") id: String, @Body requestBody: RequestBody): Completable

    /**
     * The sort order is fixed in the path string; the raw body is returned unparsed.
     */
    @get:GET("contracts?sort=relevancy")
    val contracts: Single<ResponseBody>

    @GET("contracts/{id}")
    fun getContract(@Path("id") id: Int): Single<ResponseBody>

    @POST("contracts")
    fun createContract(@Body requestBody: RequestBody): Single<ResponseBody>

    @POST("contracts/preview")
    fun createContractPreview(@Body requestBody: RequestBody): Single<ResponseBody>

    @PUT("contracts/{id}")
    fun updateContract(@Path("id") id: Int, @Body requestBody: RequestBody): Single<ResponseBody>

    @DELETE("contracts/{id}")
    fun deleteContract(@Path("id") id: Int): Completable

    /**
     * Login sends no body; the request carries only what the interceptor adds, such as the
     * personal headers.
     */
    @GET("me")
    fun login(): Single<User>

    @PUT("me")
    fun updateUser(@Body requestBody: RequestBody): Single<Message>

    @POST("register")
    fun register(@Body requestBody: RequestBody): Single<ResponseBody>

    /**
     * When the base URL path is /api/, the interceptor sends this one with base headers only and
     * replaces the auth-tokens body with one built from stored credentials, ignoring the body
     * passed here.
     */
    @POST("mobile/installation")
    fun getInstallationId(@Body requestBody: RequestBody): Single<InstallationId>

    @POST("auth-tokens")
    fun getJWT(@Body requestBody: RequestBody): Single<JWT>

    @POST("password-reset")
    fun resetPassword(@Body body: RequestBody): Single<Message>

    @DELETE("me")
    fun deleteUser(): Single<Message>

    @get:GET("addresses/sync-app/SYNC_KEY_PLACEHOLDER")
    val providers: Single<Array<Provider>>

    /**
     * The last_sync value goes as a query parameter, URL-encoded by Retrofit.
     */
    @GET("addresses/sync-update-app/SYNC_KEY_PLACEHOLDER")
    fun getProviders(@Query("last_sync") last_sync: String): Single<ProviderInformation>

    @GET("addresses/{id}")
    fun getProvider(@Path("id") id: Int): Single<ResponseBody>

    @get:GET("mobile/settings")
    val settings: Single<Settings>

    @get:GET("contents/mobile/faqs")
    val fAQs: Single<List<Faq>>

    /**
     * The parameter named url fills the {name} path segment, not a full URL.
     */
    @GET("contents/mobile/{name}")
    fun getWebviewContent(@Path("name") url: String): Single<HtmlContent>

    @POST("app-iap-confirmation")
    fun confirmInappPurchase(@Body requestBody: RequestBody): Completable

    @POST("braintree/payment")
    fun confirmBraintreePurchase(@Body requestBody: RequestBody): Completable

    @POST("pp-invoice-confirmation")
    fun confirmInvoicePurchase(@Body requestBody: RequestBody): Completable

    @POST("abochecks")
    fun sendContractCheck(@Body requestBody: RequestBody): Single<ContractCheckStatus>

    @GET("abochecks/{id}/detected_contracts")
    fun getRecognizedContracts(@Path("id") contractCheckId: Int): Single<List<ContractCheckContract>>

    @GET("abochecks/{id}/accounts")
    fun getContractCheckAccounts(@Path("id") contractCheckId: Int): Single<List<ContractCheckAccount>>

    @POST("abochecks/{id}/accounts/sync")
    fun syncContractCheckAccounts(@Path("id") contractCheckId: Int, @Body requestBody: RequestBody): Completable

    /**
     * Unlike the abochecks routes, this posts to contract_check with no id in the path.
     */
    @POST("contract_check/accept_contracts")
    fun sendContractsToSync(@Body requestBody: RequestBody): Completable

    @GET("abochecks/{id}")
    fun getContractCheckStatus(@Path("id") contractCheckId: Int): Single<ContractCheckStatus>

    @get:GET("categories")
    val categories: Single<List<Category>>

    @get:GET("news-posts")
    val blogPosts: Single<List<BlogEntry>>

    @GET("news-posts/{id}")
    fun getBlogPost(@Path("id") id: String): Single<BlogEntry>

    @GET("provider/content-block/{id}")
    fun getContentBlocks(@Path("id") id: Int): Single<ResponseBody>

    @GET
    fun downloadFile(@Url url: String): Single<ResponseBody>

    @GET("faxes/{id}")
    fun faxDetail(@Path("id") id: String): Single<SentFax>

    @GET("deliverables/{id}")
    fun deliverablesDetail(@Path("id") id: String): Single<SentFax>

    /**
     * The Facebook token is sent as a query parameter, so it appears in the request URL.
     */
    @GET("facebook/check")
    fun checkIfFacebookUserExists(@Query("facebook_token") token: String): Single<ResponseBody>
}
