package de.synomex.kuendigungsmaschine.data.repository

import android.annotation.SuppressLint
import android.content.Context

import com.facebook.AccessToken
import com.facebook.login.LoginManager

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivity
import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource
import de.synomex.kuendigungsmaschine.common.connected
import de.synomex.kuendigungsmaschine.common.handleError
import de.synomex.kuendigungsmaschine.common.useAndroidScheduler
import de.synomex.kuendigungsmaschine.data.localStorage.SynomexDatabase
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import de.synomex.kuendigungsmaschine.data.models.BlogEntry
import de.synomex.kuendigungsmaschine.data.models.BraintreePurchaseConfirmation
import de.synomex.kuendigungsmaschine.data.models.Category
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.models.ContractCheck
import de.synomex.kuendigungsmaschine.data.models.ContractCheckAccount
import de.synomex.kuendigungsmaschine.data.models.ContractCheckAccountsToSync
import de.synomex.kuendigungsmaschine.data.models.ContractCheckContract
import de.synomex.kuendigungsmaschine.data.models.ContractCheckContractsToSync
import de.synomex.kuendigungsmaschine.data.models.ContractCheckStatus
import de.synomex.kuendigungsmaschine.data.models.ContractPreview
import de.synomex.kuendigungsmaschine.data.models.ContractsResponse
import de.synomex.kuendigungsmaschine.data.models.DummyRequest
import de.synomex.kuendigungsmaschine.data.models.Email
import de.synomex.kuendigungsmaschine.data.models.Faq
import de.synomex.kuendigungsmaschine.data.models.InappPurchaseConfirmation
import de.synomex.kuendigungsmaschine.data.models.InstallationId
import de.synomex.kuendigungsmaschine.data.models.JWT
import de.synomex.kuendigungsmaschine.data.models.Provider
import de.synomex.kuendigungsmaschine.data.models.ProviderInformation
import de.synomex.kuendigungsmaschine.data.models.ProviderSearchModel
import de.synomex.kuendigungsmaschine.data.models.ProviderSelection
import de.synomex.kuendigungsmaschine.data.models.SentFax
import de.synomex.kuendigungsmaschine.data.models.Settings
import de.synomex.kuendigungsmaschine.data.models.Tos
import de.synomex.kuendigungsmaschine.data.models.TosUpdate
import de.synomex.kuendigungsmaschine.data.models.TrackingEvent
import de.synomex.kuendigungsmaschine.data.models.User
import de.synomex.kuendigungsmaschine.data.oldRepository.helper.RestAdapterHelper.createRequestBodyForModel

import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.inject.Inject
import javax.inject.Singleton

import org.greenrobot.eventbus.EventBus

/**
 * Repository, which handles the connection to the server. To access the server properly it is important
 * to use the classes RestAdapterHelper and NetworkIdlingResource.
 *
 * Whenever a request with updating data is made, [NetworkIdlingResource.increment] should be called before,
 * for correct functionality of espresso idling resources.
 * [NetworkIdlingResource.decrement] has to be called after the data from the request is properly saved
 * or cached respectively.
 *
 * Request bodies are created with the methods from the class RestAdapterHelper.
 */
@Singleton
class SynoMexRepository @Inject constructor(internal val retrofit: SynoMexRetrofitService, private val database: SynomexDatabase, internal val application: Context) : ISynoMexRepository {

  override fun getFAQs(): Single<List<Faq>> {
    return (if (application.connected()) {
      retrofit.fAQs.doAfterSuccess { faq ->
        database.synomexDao().insertFAQ(faq)
      }
    } else {
      database.synomexDao().getAllFAQ()
    }).useAndroidScheduler()
  }

  override fun getBlogEntries(): Flowable<List<BlogEntry>> {
    // Offline, only the cache is read. Online, the cached entries are emitted first and the
    // server's entries second, so a subscriber gets up to two lists.
    if (application.connected().not()) {
      return database.synomexDao().getBlogEntries().toFlowable().useAndroidScheduler()
    }
    // A cache error is replaced by an empty list so that concat still goes on to the network
    // request.
    return Single.concat(database.synomexDao().getBlogEntries().onErrorResumeNext(Single.just(emptyList())), retrofit.blogPosts.doOnSuccess { blogEntries ->
      database.synomexDao().insertBlogEntries(blogEntries)
    }).useAndroidScheduler()
  }

  override fun getWebContent(url: String): Single<String> {
    // Without a connection, only cached content is returned, and an empty string if nothing was
    // saved for this url. Online, the extracted content is saved for later offline use.
    return if (application.connected().not()) {
      return Single.just(UserSettings.getWebContent(url) ?: "").useAndroidScheduler()
    } else {
      retrofit.getWebviewContent(url).map(WebContentExtractor).doOnSuccess(WebContentSaver(url)).useAndroidScheduler()
    }
  }

  override fun getSingleBlogPost(id: Int): Flowable<BlogEntry> {
    if (application.connected().not()) {
      return database.synomexDao().getBlogEntry(id).toFlowable().useAndroidScheduler()
    }
    // When nothing is cached, a default BlogEntry() is emitted first, before the server's entry.
    return Single.concat(database.synomexDao().getBlogEntry(id).onErrorResumeNext(Single.just(BlogEntry())), retrofit.getBlogPost(id.toString()).doAfterSuccess { blogEntry ->
      database.synomexDao().insertBlogEntry(blogEntry)
    }).useAndroidScheduler()
  }

  /**
   * Requests an JWT from the server.
   *
   * @return a Single, which either emits the JSON Web Token or an error, if no token could be retrieved.
   */
  override fun getJWT(publishLogoutEvent: Boolean): Single<JWT> {
    // The token is stored even when it is null. A null token then logs the user out, so the stored
    // value and the session stay in step.
    return retrofit.getJWT(createRequestBodyForModel(DummyRequest())).doOnSuccess { jwt ->
      UserSettings.jwt = jwt.token
      // A null token is treated as a failed sign-in.
      if (jwt.token == null) {
        logout(publishLogoutEvent)
      }
    }.onErrorResumeNext { _: Throwable ->
      logout(publishLogoutEvent)
      Single.error<JWT>(Exception(application.getString(R.string.login_invalid)))
    }.subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
  }

  /**
   * Requests the installation ID from the server.
   *
   * @return a Single, which emits the installation ID
   */
  override fun getInstallationId(): Single<InstallationId> {
    NetworkIdlingResource.increment()
    return retrofit.getInstallationId(createRequestBodyForModel(DummyRequest())).doOnSuccess(InstallationIdConsumer).handleError().subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
  }

  /**
   * Initiates a login with the server, using the specified username and password.
   *
   * @param email The e-mail address of the user
   * @param password The plain password of the user
   *
   * @return a Single, which fires an error on login failure
   */
  override fun login(email: String, password: String, publishLogoutEvent: Boolean): Single<User> {
    // The credentials are stored before the connectivity check, so they are kept even when this
    // returns the no_internet error.
    UserSettings.setEmailAuthorization(email)
    UserSettings.password = password
    // Clearing the old token makes the following getJWT call sign in with the new credentials.
    UserSettings.jwt = null
    if (application.connected().not()) {
      return Single.error(Exception(application.getString(R.string.no_internet)))
    }
    NetworkIdlingResource.increment()
    // The idling counter raised above is lowered only on success, by LoginIdlingDecrement.
    return getJWT().flatMap(JwtLoginMapper(this, publishLogoutEvent)).doOnSuccess(LoginIdlingDecrement).handleError().observeOn(AndroidSchedulers.mainThread())
  }

  /**
   * Initiates a request for registering a user on the server.
   *
   * @param user - User which shall be registered.
   *
   * @return an SingleObservable - subscription to the observable gets the user, as requested from the server.
   */
  override fun register(user: User): Single<User> {
    if (application.connected().not()) {
      return Single.error(Exception(application.getString(R.string.no_internet)))
    }
    NetworkIdlingResource.increment()
    // The e-mail authorization is stored from the server's user, not from the request.
    return retrofit.register(createRequestBodyForModel(user)).map(ResponseBodyToUser).doOnSuccess { u ->
      UserSettings.setEmailAuthorization(u.email)
      UserSettings.parseUser(u)
      NetworkIdlingResource.decrement()
    }.handleError().useAndroidScheduler()
  }

  /**
   * Initiates a request for resetting the password for a given email address
   *
   * @return a Single - subscription to it gets a message from the server
   */
  override fun resetPassword(e: String): Single<String> {
    if (application.connected().not()) {
      return Single.error(Exception(application.getString(R.string.no_internet)))
    }
    NetworkIdlingResource.increment()
    val email = Email()
    email.email = e
    return retrofit.resetPassword(createRequestBodyForModel(email)).map(ResetPasswordMessageExtractor)
        .doOnSuccess(ResetPasswordIdlingDecrement).handleError().useAndroidScheduler()
  }

  /**
   * Initiates a request for logging in the user with a facebook token.
   *
   * @param facebookToken - Token which is necessary to login the user
   * @param newsletter - If the user wants to receive the newsletter
   *
   * @return - Completable
   */
  override fun loginFacebook(facebookToken: String, newsletter: Boolean): Completable {
    // drops the old session's token, so the next token request signs in with the Facebook token
    return Completable.create(FacebookLoginSubscription(facebookToken, newsletter)).doOnComplete { UserSettings.jwt = null }.useAndroidScheduler()
  }

  /**
   * Checks, if a user with a given facebook token exists on SynoMex
   *
   * @param facebookToken - The facebook token of the user.
   */
  override fun checkIfFacebookUserExists(facebookToken: String): Single<Boolean> {
    return retrofit.checkIfFacebookUserExists(facebookToken).map(FacebookUserExistsMapper).handleError().useAndroidScheduler()
  }

  /**
   * Logs out the user and removes the cached contracts and faxes from the database
   */
  @SuppressLint("CheckResult")
  override fun logout(publishLogoutEvent: Boolean) {
    if (publishLogoutEvent && isLoggedIn) EventBus.getDefault().postSticky(ADrawerActivity.LogoutEvent())
    // isLoggedIn reads both the stored password and the Facebook token. So the logout event must
    // be posted before the Facebook logout and before UserSettings.logout() clears that state.
    if (AccessToken.getCurrentAccessToken() != null) LoginManager.getInstance().logOut()
    // The cached contracts, contract list and faxes are deleted asynchronously, and errors are
    // ignored. Because of this, UserSettings.logout() runs without waiting for the deletion.
    Completable.create({ e ->
      database.synomexDao().deleteAllContracts()
      database.synomexDao().deleteContractsResponse()
      database.synomexDao().deleteAllFaxes()
      e.onComplete()
    }).onErrorComplete().useAndroidScheduler().subscribe()
    // This runs last so that isLoggedIn above still sees the old session.
    UserSettings.logout()
  }


  /**
   * Validates a contract and returns the result of the validation request.
   *
   * @param contract - The contract, which shall be validated.
   *
   * @return - A [ContractPreview] with information about the contract.
   */
  override fun contractPreview(contract: Contract): Single<ContractPreview> {
    NetworkIdlingResource.increment()
    return retrofit.createContractPreview(createRequestBodyForModel(contract)).map(ContractPreviewMapper)
        .doOnSuccess(ContractPreviewDecrementer).handleError().useAndroidScheduler()
  }

  /**
   * Initiates the request for creating a contract on SynoMex.
   *
   * @param contract - The contract, which shall be created on the server
   *
   * @return - A Single with the created contract as an response.
   */
  override fun createContract(contract: Contract): Single<Contract> {
    if (application.connected().not()) {
      return Single.error(Exception(application.getString(R.string.no_internet)))
    }
    NetworkIdlingResource.increment()
    return retrofit.createContract(createRequestBodyForModel(contract)).map(ContractCreatedMapper).doOnSuccess { createdContract ->
      database.synomexDao().insertContract(createdContract)
      NetworkIdlingResource.decrement()
    }.handleError().useAndroidScheduler()
  }

  /**
   * Updates a contract and returns the result of the update request.
   *
   * @param contract - The contract, which shall be updated.
   *
   * @return the updated contract.
   */
  override fun updateContract(contract: Contract): Single<Contract> {
    if (application.connected().not()) {
      return Single.error(Exception(application.getString(R.string.no_internet)))
    }
    NetworkIdlingResource.increment()
    return retrofit.updateContract(contract.id, createRequestBodyForModel(contract)).map(UpdateContractMapper).doOnSuccess { updatedContract ->
      database.synomexDao().insertContract(updatedContract)
      NetworkIdlingResource.decrement()
    }.handleError().useAndroidScheduler()
  }

  /**
   * Loads a provider based on its ID and returns the information.
   * If a contract is passed, its preview is added to the provider.
   *
   * @param id - ID of the provider, which information shall be fetched
   * @param contract - (Optional) Contract to be validated with the provider. Can be null.
   *
   * @return - Single with information about the submitted provider
   */
  override fun getProviderDetails(id: Int, contract: Contract?): Single<Provider> {
    if (application.connected().not()) {
      return Single.error(Exception(application.getString(R.string.no_internet)))
    }
    NetworkIdlingResource.increment()

    // ProviderDetailsMapper gets the nullable contract, so the provider is loaded even when there
    // is no contract to preview.
    return retrofit.getProvider(id)
        .map(ProviderMapper)
        .observeOn(Schedulers.io()).subscribeOn(Schedulers.io())
        .flatMap(ProviderDetailsMapper(this, contract))
        .doAfterSuccess(ProviderDetailsIdlingDecrement)
        .handleError()
        .useAndroidScheduler()
  }

  /**
   * Loads contracts from the server.
   * @param onlyFromNetwork - if true, only contracts from the network should be delivered. Else the cached data
   * is emitted first.
   * @return - The received contracts as an datastructure.
   * Without a connection the contracts are provided from the local cache.
   */
  override fun getContracts(onlyFromNetwork: Boolean): Flowable<ContractsResponse> {
    // The counter is lowered when the Flowable completes. With concat, that happens only after
    // both the cache and the network steps are done.
    NetworkIdlingResource.increment()
    val observable: Flowable<ContractsResponse>
    observable = if (application.connected()) {
      // This skips the cache entirely, so the subscriber gets only the server's response.
      if (onlyFromNetwork) {
        retrofit.contracts.observeOn(Schedulers.io())
            .map(ContractsResponseMapper)
            .doOnSuccess { contractsResponse -> database.synomexDao().insertContractResponse(contractsResponse) }.handleError().toFlowable().useAndroidScheduler()
      } else {
        // A missing cache entry becomes an empty ContractsResponse, so the network request still
        // runs.
        Single.concat(database.synomexDao().getLastContractResponse().onErrorResumeNext(Single.just(ContractsResponse())),
            retrofit.contracts.observeOn(Schedulers.io())
                .map(ContractsResponseConverter)
                .doOnSuccess { contractsResponse -> database.synomexDao().insertContractResponse(contractsResponse) }
                .onErrorResumeNext(Single.error(Exception(application.getString(R.string.no_internet_error_cache_message))))).useAndroidScheduler()
      }
    } else {
      // Offline with no cache, an empty ContractsResponse is emitted instead of an error.
      database.synomexDao().getLastContractResponse().onErrorResumeNext(Single.just(ContractsResponse())).toFlowable().useAndroidScheduler()
    }
    return observable.doOnComplete { NetworkIdlingResource.decrement() }
  }

  /**
   * Loads a single contract from the server.
   * @param id - the contract id
   *
   * @return - The received contract as a datastructure.
   * Without a connection the contract is provided from the local cache.
   */
  override fun getContract(id: Int): Flowable<Contract> {
    NetworkIdlingResource.increment()
    val flowable = if (application.connected()) {
      // A missing cache entry becomes Contract() with id 0, so the network step still runs.
      Single.concat(database.synomexDao().getContract(id).onErrorResumeNext(Single.just(Contract())),
          retrofit.getContract(id)
              .map(ContractMapper)
              .doOnSuccess { contract ->
                database.synomexDao().insertContract(contract)
              }.onErrorResumeNext(Single.error(Exception(application.getString(R.string.no_internet_error_cache_message)))))
          // skips the empty placeholder contract emitted when nothing is cached
          .filter { contract -> contract.id != 0 }
    } else {
      // Offline, a cache miss is emitted as Contract() with id 0, because no filter is applied
      // here.
      database.synomexDao().getContract(id).onErrorResumeNext(Single.just(Contract())).toFlowable()
    }.doOnComplete { NetworkIdlingResource.decrement() }
    return flowable.useAndroidScheduler()
  }

  /**
   * Deletes the currently logged in user on the server.
   * @return - The message from the server on success, on error an error.
   */
  override fun deleteUser(): Single<String> {
    if (application.connected().not()) {
      return Single.error(Exception(application.getString(R.string.no_internet)))
    }
    // No idling-resource counting is done for this request.
    return retrofit.deleteUser().map { it.message }.useAndroidScheduler()
  }

  /**
   * Initiates the request for updating a user on the server.
   *
   * @param user - The user, which shall be updated.
   *
   * @return - The message from the server as a Single
   */
  override fun updateUser(user: User): Single<String> {
    if (application.connected().not()) {
      return Single.error(Exception(application.getString(R.string.no_internet)))
    }
    NetworkIdlingResource.increment()
    return retrofit.updateUser(createRequestBodyForModel(user)).map { response -> response.message }.doOnSuccess { NetworkIdlingResource.decrement() }
        .useAndroidScheduler()
  }

  /**
   * Initiates a request for deleting a contract.
   *
   * @param id - ID of the contract, which shall be deleted
   *
   * @return - A [Single] emitting [Unit] on success.
   */
  override fun deleteContract(id: Int): Single<Unit> {
    if (application.connected().not()) {
      return Single.error(Exception(application.getString(R.string.no_internet)))
    }
    NetworkIdlingResource.increment()
    // The server's completion is turned into a Unit value so callers get a Single.
    return retrofit.deleteContract(id).toSingle { Unit }.doOnSuccess { NetworkIdlingResource.decrement() }
        .useAndroidScheduler()
  }

  /**
   * Loads a specific category.
   *
   * @param categoryId The ID of the Category, that should be loaded
   *
   * @return a Single with the requested category
   */
  override fun getCategory(categoryId: Int): Single<Category> {
    // Scheduling and caching are left to CategoryLoader. No scheduler is applied here.
    return Single.create(CategoryLoader(categoryId))
  }

  /**
   * Loads all categories on which providers are available.
   *
   * @return a Single with a datastructure of all categories which are available
   */
  override fun getProviderSelection(): Single<List<ProviderSelection>> {
    NetworkIdlingResource.increment()
    // The counter is lowered by AllProviderSelectionDone on success.
    return Single.create(AllProviderSelectionSource).doOnSuccess(AllProviderSelectionDone).useAndroidScheduler()
  }

  /**
   * Loads all subcategories of a given category on which providers are available.
   *
   * @param categoryId The ID of the category for whichs subcategories should be shown
   *
   * @return a Single with a datastructure of all categories which are available, including 'categoryId' passed into this method
   */
  override fun getProviderSelection(categoryId: Int): Single<List<ProviderSelection>> {
    NetworkIdlingResource.increment()
    return Single.create(ProviderSelectionByCategorySource(categoryId)).doOnSuccess(CategoryProviderSelectionDone).useAndroidScheduler()
  }

  /**
   * Loads providers which match a specified search criteria
   *
   * @param searchString The String which should be used as the search criteria
   *
   * @return a Single with the list of providers matching the search string
   */
  override fun searchProviders(searchString: String, topCategoryId: Int): Single<List<Provider>> {
    NetworkIdlingResource.increment()
    val providerSearchModel = ProviderSearchModel(searchString, topCategoryId)
    // The search string and top category travel together in one request model.
    return Single.create(SearchProvidersOnSubscribe(providerSearchModel)).doOnSuccess(SearchProvidersDone).useAndroidScheduler()
  }

  override fun downloadFile(url: String, file: File): Single<String> {
    NetworkIdlingResource.increment()
    return retrofit.downloadFile(url).map(DownloadFileMapper(file)).doOnSuccess(DownloadFileDecrementer)
        .useAndroidScheduler()
  }

  override fun getFaxDetail(id: Int): Flowable<SentFax> {
    NetworkIdlingResource.increment()
    // Online, a cached fax is emitted first. A cache miss is replaced by an empty SentFax() so the
    // server request still runs.
    return if (application.connected()) {
      Single.concat(database.synomexDao().getSentFax(id).onErrorResumeNext { _: Throwable -> Single.just(SentFax()) },
          retrofit.faxDetail(id.toString()).doOnSuccess { faxDetail -> database.synomexDao().insertSentFax(faxDetail) })
          .useAndroidScheduler()
    } else {
      // Offline, a cache miss is an error with the no_cache_data message, not an empty fax.
      database.synomexDao().getSentFax(id).onErrorResumeNext { _: Throwable ->
        Single.error<SentFax>(Exception(
            application.getString(R.string.no_cache_data)))
      }.toFlowable().useAndroidScheduler()
    }.doOnComplete { NetworkIdlingResource.decrement() }
  }

  /**
   * This overload looks the fax up by a String id through deliverablesDetail and does no
   * idling-resource counting.
   */
  override fun getFaxDetail(id: String): Flowable<SentFax> {
    return if (application.connected()) {
      Single.concat(database.synomexDao().getSentFax(id).onErrorResumeNext { _: Throwable -> Single.just(SentFax()) },
          retrofit.deliverablesDetail(id).doOnSuccess { faxDetail -> database.synomexDao().insertSentFax(faxDetail) })
          .useAndroidScheduler()
    } else {
      database.synomexDao().getSentFax(id).onErrorResumeNext { _: Throwable ->
        Single.error<SentFax>(Exception(
            application.getString(R.string.no_cache_data)))
      }.toFlowable().useAndroidScheduler()
    }
  }

  override fun getCategories(): Single<List<Category>> {
    // Errors are handed to EmptyCategoriesOnError, so the subscriber gets its Single instead of
    // the error. No scheduler is applied.
    return retrofit.categories.onErrorResumeNext(EmptyCategoriesOnError)
  }

  override fun getProvidersSince(timestamp: Long): Single<ProviderInformation> {
    // A timestamp of 0 asks for the full provider list rather than the changes since the epoch.
    return if (timestamp == 0L) {
      // a full list has nothing updated or deleted
      retrofit.providers.map(ProvidersSinceMapper(ProviderInformation().apply { updated = listOf(); deleted = listOf() }))

    } else {
      // Outside the zero case, the millisecond timestamp is formatted in the device's time zone as
      // "yyyy-MM-dd HH:mm:ss". The fixed locale keeps the digits and separators independent of the
      // device language.
      val df = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.GERMANY)
      val formatted = df.format(Date(timestamp))
      retrofit.getProviders(formatted)
    }
  }

  override fun getSettings(): Single<Settings> {
    return retrofit.settings.useAndroidScheduler()
  }

  override fun getTosHints(): Single<List<Tos>> {
    return retrofit.tosHints.useAndroidScheduler()
  }

  override fun abortTos(id: String): Completable {
    // Aborting uses the same endpoint as confirming, but only abortedAt is set in the update.
    return retrofit.confirmTos(id, createRequestBodyForModel(TosUpdate().apply { abortedAt = Date() })).useAndroidScheduler()
  }

  override fun confirmTos(id: String): Completable {
    // Only subscribeOn is set here, so subscribers are called on an io thread rather than the main
    // thread.
    return retrofit.confirmTos(id, createRequestBodyForModel(TosUpdate().apply { confirmedAt = Date() }))
        .subscribeOn(Schedulers.io())
  }

  override fun showedTos(id: String): Completable {
    return retrofit.showedTos(id, createRequestBodyForModel(TosUpdate().apply { showedAt = Date() })).useAndroidScheduler()
  }

  override fun confirmInappPurchase(transactionId: String): Completable {
    return retrofit.confirmInappPurchase(createRequestBodyForModel(InappPurchaseConfirmation(transactionId))).useAndroidScheduler()
  }

  override fun confirmInvoicePurchase(transactionId: String): Completable {
    return retrofit.confirmInvoicePurchase(createRequestBodyForModel(InappPurchaseConfirmation(transactionId))).useAndroidScheduler()
  }

  override fun confirmBraintreePurchase(nonce: String, transactionId: String): Completable {
    return retrofit.confirmBraintreePurchase(createRequestBodyForModel(BraintreePurchaseConfirmation(nonce, transactionId))).useAndroidScheduler()
  }

  override fun sendContractCheck(contractCheck: ContractCheck): Single<ContractCheckStatus> {
    NetworkIdlingResource.increment()
    return retrofit.sendContractCheck(createRequestBodyForModel(contractCheck))
        .doAfterSuccess { NetworkIdlingResource.decrement() }.useAndroidScheduler()
  }

  override fun getContractCheckStatus(contractCheckId: Int): Single<ContractCheckStatus> {
    NetworkIdlingResource.increment()
    return retrofit.getContractCheckStatus(contractCheckId).doAfterSuccess { NetworkIdlingResource.decrement() }.useAndroidScheduler()
  }

  override fun getContractCheckAccounts(contractCheckId: Int): Single<Pair<List<ContractCheckAccount>, Int>> {
    NetworkIdlingResource.increment()
    // The id is paired with the result so the subscriber knows which contract check the accounts
    // belong to.
    return retrofit.getContractCheckAccounts(contractCheckId).map { accounts -> Pair(accounts, contractCheckId) }.doAfterSuccess { NetworkIdlingResource.decrement() }.useAndroidScheduler()
  }

  override fun getRecognizedContracts(contractCheckId: Int): Single<Pair<List<ContractCheckContract>, Int>> {
    NetworkIdlingResource.increment()
    return retrofit.getRecognizedContracts(contractCheckId).map { contracts -> Pair(contracts, contractCheckId) }.doAfterSuccess { NetworkIdlingResource.decrement() }.useAndroidScheduler()
  }

  override fun sendContractsToSync(contractCheckContractsToSync: ContractCheckContractsToSync): Completable {
    NetworkIdlingResource.increment()
    // The counter is lowered only on completion.
    return retrofit.sendContractsToSync(createRequestBodyForModel(contractCheckContractsToSync)).doOnComplete { NetworkIdlingResource.decrement() }.useAndroidScheduler()
  }

  override fun syncContractCheckAccounts(accountIds: List<Int>, contractCheckId: Int): Completable {
    NetworkIdlingResource.increment()
    // The account ids are copied into an array, the type the request model holds.
    return retrofit.syncContractCheckAccounts(contractCheckId, createRequestBodyForModel(ContractCheckAccountsToSync().apply { this.accountIds = accountIds.toTypedArray() })).doOnComplete { NetworkIdlingResource.decrement() }.useAndroidScheduler()
  }

  override fun trackEvent(trackingEvent: TrackingEvent): Completable {
    return retrofit.trackEvent(createRequestBodyForModel(trackingEvent)).useAndroidScheduler()
  }

  /**
   * A user counts as logged in with either a stored password or a current Facebook access token.
   */
  private val isLoggedIn: Boolean
    get() = UserSettings.password != null || AccessToken.getCurrentAccessToken() != null
}
