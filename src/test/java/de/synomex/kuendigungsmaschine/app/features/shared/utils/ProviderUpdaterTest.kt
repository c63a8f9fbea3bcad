/*
 * Checks the provider catalogue sync in three steps. At start it fills the local database in full.
 * A later run fetches only the changes since the time stored under "LAST_TIME_SYNCED_KEY" in the
 * "SyncProviders" preferences, deleting and renaming rows to match the server. When categories
 * load slowly, the stored time is still no later than the moment the server answered for
 * providers.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.utils

import android.content.Context
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.app.application.SynomexApp
import de.synomex.kuendigungsmaschine.data.localStorage.realm.DBHelper
import de.synomex.kuendigungsmaschine.data.models.Provider
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ProviderUpdaterTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    private val db = DBHelper.getInstance()
    /**
     * An empty search string lists every provider. The rows are turned into (id, name) pairs
     * sorted by id, so comparisons ignore database order.
     */
    private fun providers() = db.providersForSearchString("", 0).map { it.providerId to it.name }.sortedBy { it.first }

    @Test
    fun catalogueIsLoadedInFullAtStartThenUpdatedSinceTheLastSync() {
        val app = RuntimeEnvironment.getApplication() as SynomexApp
        val prefs = app.getSharedPreferences("SyncProviders", Context.MODE_PRIVATE)
        val full = listOf(101 to "Netflix", 102 to "Telekom Mobilfunk", 103 to "FitX Fitnessstudio",
            104 to "Stadtwerke Beispielstadt", 105 to "Spiegel Abo")
        // The app starts the sync on its own. The wait needs both the stored time and the full
        // catalogue.
        TestApp.waitFor("the full catalogue") { prefs.contains("LAST_TIME_SYNCED_KEY") && providers() == full }
        assertEquals(listOf("Streaming", "Zeitschriften"), db.getCategoriesWithParent(2).map { it.name })
        // Provider 102's name does not contain "t-mobile", so the search also matches on something
        // other than the name.
        assertEquals(listOf(102), db.providersForSearchString("t-mobile", 1).map { it.providerId })

        // a catalogue synced two days ago: one provider was deleted and one renamed on the server since
        db.insertProvider(listOf(Provider().apply { providerId = 106; name = "Altnetz DSL"; categoryId = 12; aliases = listOf() },
            Provider().apply { providerId = 105; name = "Spiegel"; categoryId = 22; aliases = listOf() }))
        // 86_400_000 ms is one day, so this is two days before now.
        val twoDaysAgo = System.currentTimeMillis() - 2 * 86_400_000L
        prefs.edit().putLong("LAST_TIME_SYNCED_KEY", twoDaysAgo).commit()
        app.providerUpdater.updateProviders()
        // The wait passes only when the catalogue matches the full list again and the stored time
        // has moved past the planted one.
        TestApp.waitFor("the changes since then") { providers() == full && prefs.getLong("LAST_TIME_SYNCED_KEY", 0) > twoDaysAgo }

        // slow categories: the stored time is no later than the server's provider answer, so a
        // change made while they load is asked for by the next sync
        val repository = app.providerUpdater.repository
        val synced = prefs.getLong("LAST_TIME_SYNCED_KEY", 0)
        var answeredAt = 0L
        // Delegates to the app's repository but records when the provider answer arrives, and
        // delays subscription to categories by 50 ms.
        ProviderUpdater(object : ISynoMexRepository by repository {
            override fun getProvidersSince(timestamp: Long) = repository.getProvidersSince(timestamp).doOnSuccess { answeredAt = System.currentTimeMillis() }
            override fun getCategories() = repository.getCategories().doOnSubscribe { Thread.sleep(50) }
        }).updateProviders()
        TestApp.waitFor("the next sync") { prefs.getLong("LAST_TIME_SYNCED_KEY", 0) > synced }
        // The stored time must not be later than the provider answer, so the next sync asks again
        // for anything changed after that answer.
        assertTrue(prefs.getLong("LAST_TIME_SYNCED_KEY", 0) <= answeredAt)
    }
}
