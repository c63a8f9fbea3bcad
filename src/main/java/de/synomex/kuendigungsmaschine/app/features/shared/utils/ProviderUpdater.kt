/*
 * Brings the local category and provider tables up to date with the server in one pass.
 * updateProviders reads the last sync time from a private preferences file, fetches providers
 * changed since then and all categories with blocking calls, and writes both to the local
 * database. The start time of the pass is stored only when every database step succeeds, so a
 * failed pass is requested again from the same point. Exceptions thrown inside the pass are logged
 * under Constants.ERROR_LOG.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.utils

import android.content.Context
import android.content.SharedPreferences
import android.util.Log

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.application.ApplicationHolder
import de.synomex.kuendigungsmaschine.common.useAndroidScheduler
import de.synomex.kuendigungsmaschine.data.localStorage.realm.DBHelper
import de.synomex.kuendigungsmaschine.data.models.Category
import de.synomex.kuendigungsmaschine.data.models.Provider
import de.synomex.kuendigungsmaschine.data.models.ProviderInformation
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository

import io.reactivex.Completable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer

import java.util.Date

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class ProviderUpdater @Inject
constructor(val repository: ISynoMexRepository) {

  // Falls back to a resource integer given in seconds when no sync time is stored yet; multiplying
  // by the Long 1000L makes the product a Long, so 1,600,000,000 seconds becomes 1,600,000,000,000
  // ms without Int overflow.
  private val lastSyncTimestamp: Long
    get() {
      val sharedPrefs = sharedPreferences
      val time = ApplicationHolder.INSTANCE.application.resources.getInteger(R.integer.lastTimestamp)
      return sharedPrefs.getLong(LAST_TIME_SYNCED_KEY, time * 1000L)
    }

  private val sharedPreferences: SharedPreferences
    get() = ApplicationHolder.INSTANCE.application.getSharedPreferences("SyncProviders", Context.MODE_PRIVATE)

  fun updateProviders() {
    val providerUpdater = Completable.fromRunnable {
      val lastTimeSynced = lastSyncTimestamp
      // Taken before the request, so a change made on the server while this sync runs is asked
      // for again by the next one.
      val syncStartedAt = Date().time
      val result = fetchNewProvidersFromServer(lastTimeSynced)

      // On a null result the categories are not fetched and the stored timestamp stays as it was.
      if (result != null) {
        val categories = fetchCategoriesFromServer()

        // the provider database is only touched once the categories were stored
        if (updateCategoryDatabase(categories) && updateProviderDatabase(result)) {
          storeLastSyncTimestamp(syncStartedAt)
        }
      }
    }

    providerUpdater.useAndroidScheduler()
      .subscribe(
          Action {},
          Consumer<Throwable> { e ->
            Log.e(Constants.ERROR_LOG, e.message.toString())
          }
      )
  }

  // blockingGet waits for the Single and rethrows its error, which leaves the runnable and reaches
  // the error Consumer above.
  private fun fetchNewProvidersFromServer(lastTimeSynced: Long): ProviderInformation? {
    val result = repository.getProvidersSince(lastTimeSynced).blockingGet()
    return result as ProviderInformation?
  }

  private fun fetchCategoriesFromServer(): List<Category> {
    return repository.getCategories().blockingGet()
  }

  private fun storeLastSyncTimestamp(syncStartedAt: Long) {
    val sharedPrefs = sharedPreferences.edit()
    sharedPrefs.putLong(LAST_TIME_SYNCED_KEY, syncStartedAt)
    sharedPrefs.commit()
  }

  private fun updateCategoryDatabase(categories: List<Category>): Boolean {
    try {
      DBHelper.getInstance().insertCategories(categories)
      return true
    } catch (e: Exception) {
      return false
    }

  }

  // Updated providers are first deleted and then reinserted, which replaces their stored copies.
  // The || chain stops at the first failing step, and steps already done are not undone; if
  // deleting the deleted list fails, no inserts run.
  private fun updateProviderDatabase(newProviderData: ProviderInformation): Boolean {

    if (!deleteProviders(newProviderData.deleted) ||
        !deleteProviders(newProviderData.updated) ||
        !insertProviders(newProviderData.updated) ||
        !insertProviders(newProviderData.created)) {
      return false
    }

    return true
  }

  // An empty list returns true without calling the database; any exception from the delete becomes
  // false.
  private fun deleteProviders(providersToDelete: List<Provider>): Boolean {
    if (providersToDelete.isEmpty()) {
      return true
    }

    try {
      DBHelper.getInstance().deleteProvider(providersToDelete)
    } catch (e: Exception) {
      return false
    }

    return true
  }

  // Same rule as deleteProviders: an empty list counts as success, and an exception becomes false.
  private fun insertProviders(providersToInsert: List<Provider>): Boolean {
    if (providersToInsert.isEmpty()) {
      return true
    }

    try {
      DBHelper.getInstance().insertProvider(providersToInsert)
    } catch (e: Exception) {
      return false
    }

    return true
  }

  companion object {
    private const val LAST_TIME_SYNCED_KEY = "LAST_TIME_SYNCED_KEY"
  }

}
