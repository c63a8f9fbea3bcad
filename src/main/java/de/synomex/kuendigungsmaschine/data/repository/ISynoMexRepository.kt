/*
 * Declares the app's data-access contract as RxJava types. Completable is used where only success
 * or failure matters, Single for one result, and Flowable where a result may arrive more than
 * once. Nothing here forces a call order, and each call is independent. Callers must subscribe for
 * any work to happen, except `logout`, which returns no Rx type.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.BlogEntry
import de.synomex.kuendigungsmaschine.data.models.Category
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.models.ContractCheck
import de.synomex.kuendigungsmaschine.data.models.ContractCheckAccount
import de.synomex.kuendigungsmaschine.data.models.ContractCheckContract
import de.synomex.kuendigungsmaschine.data.models.ContractCheckContractsToSync
import de.synomex.kuendigungsmaschine.data.models.ContractCheckStatus
import de.synomex.kuendigungsmaschine.data.models.ContractPreview
import de.synomex.kuendigungsmaschine.data.models.ContractsResponse
import de.synomex.kuendigungsmaschine.data.models.Faq
import de.synomex.kuendigungsmaschine.data.models.InstallationId
import de.synomex.kuendigungsmaschine.data.models.JWT
import de.synomex.kuendigungsmaschine.data.models.Provider
import de.synomex.kuendigungsmaschine.data.models.ProviderInformation
import de.synomex.kuendigungsmaschine.data.models.ProviderSelection
import de.synomex.kuendigungsmaschine.data.models.SentFax
import de.synomex.kuendigungsmaschine.data.models.Settings
import de.synomex.kuendigungsmaschine.data.models.Tos
import de.synomex.kuendigungsmaschine.data.models.TrackingEvent
import de.synomex.kuendigungsmaschine.data.models.User

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

import java.io.File

import kotlin.Pair
import kotlin.Unit

interface ISynoMexRepository {

    fun trackEvent(trackingEvent: TrackingEvent): Completable
    fun getTosHints(): Single<List<Tos>>
    /**
     * These three Tos calls and the purchase confirmations return Completable, so a caller learns
     * of a failure only through the error signal and never gets a value back.
     */
    fun showedTos(id: String): Completable
    fun confirmTos(id: String): Completable
    fun abortTos(id: String): Completable
    fun confirmInappPurchase(transactionId: String): Completable
    fun confirmInvoicePurchase(transactionId: String): Completable
    fun confirmBraintreePurchase(nonce: String, tranactionId: String): Completable
    /**
     * Default values in an interface pass to implementations, which may not redeclare them in
     * Kotlin. A call that omits the flag, such as `login(email, password)`, therefore gets `true`
     * in every implementation.
     */
    fun login(email: String, password: String, publishLogoutEvent: Boolean = true): Single<User>
    fun getProviderSelection(): Single<List<ProviderSelection>>
    /**
     * This overload takes a category id, while the one above takes no filter. Kotlin picks between
     * them by argument count alone.
     */
    fun getProviderSelection(categoryId: Int): Single<List<ProviderSelection>>
    fun getProviderDetails(id: Int, contract: Contract?): Single<Provider>
    fun getCategory(categoryId: Int): Single<Category>
    fun getCategories(): Single<List<Category>>
    fun searchProviders(searchString: String, topCategoryId: Int): Single<List<Provider>>
    fun getProvidersSince(timestamp: Long): Single<ProviderInformation>
    fun getFAQs(): Single<List<Faq>>
    fun register(user: User): Single<User>
    fun loginFacebook(facebookToken: String, newsletter: Boolean): Completable
    /**
     * Runs synchronously with no Rx wrapper, so any failure surfaces as a thrown exception rather
     * than an error signal.
     */
    fun logout(publishLogoutEvent: Boolean = true)
    fun getJWT(publishLogoutEvent: Boolean = true): Single<JWT>
    fun getSettings(): Single<Settings>
    fun createContract(contract: Contract): Single<Contract>
    /**
     * Unlike the Single-returning calls, these Flowable calls may emit several values over time. A
     * subscriber must be ready for repeated updates of the same item.
     */
    fun getContract(id: Int): Flowable<Contract>
    fun getFaxDetail(id: Int): Flowable<SentFax>
    /**
     * Keyed by String instead of Int. Callers that hold only a textual id use this overload.
     */
    fun getFaxDetail(id: String): Flowable<SentFax>
    fun getContracts(onlyFromNetwork: Boolean = false): Flowable<ContractsResponse>
    fun getInstallationId(): Single<InstallationId>
    fun updateUser(user: User): Single<String>
    fun getBlogEntries(): Flowable<List<BlogEntry>>
    fun getSingleBlogPost(id: Int): Flowable<BlogEntry>
    fun contractPreview(contract: Contract): Single<ContractPreview>
    fun updateContract(contract: Contract): Single<Contract>
    /**
     * Uses Single<Unit> rather than Completable, so success still emits one Unit value.
     */
    fun deleteContract(id: Int): Single<Unit>
    fun downloadFile(url: String, file: File): Single<String>
    fun checkIfFacebookUserExists(facebookToken: String): Single<Boolean>
    fun sendContractCheck(contractCheck: ContractCheck): Single<ContractCheckStatus>
    fun getContractCheckStatus(contractCheckId: Int): Single<ContractCheckStatus>
    /**
     * The result is a Pair. The list is `first`, and an Int comes back as `second` beside it.
     */
    fun getRecognizedContracts(contractCheckId: Int): Single<Pair<List<ContractCheckContract>, Int>>
    fun getContractCheckAccounts(contractCheckId: Int): Single<Pair<List<ContractCheckAccount>, Int>>
    fun sendContractsToSync(contractCheckContractsToSync: ContractCheckContractsToSync): Completable
    fun syncContractCheckAccounts(accountIds: List<Int>, contractCheckId: Int): Completable
    fun getWebContent(url: String): Single<String>
    fun resetPassword(email: String): Single<String>
    fun deleteUser(): Single<String>
}
