/*
 * Tests DBHelper's category, provider and bank queries on a Realm copied from the raw resource
 * synomex. Before each test it waits for the start-up catalogue sync, copies the resource into
 * files/test.realm, initialises Realm and makes that file the default configuration. DBHelper then
 * works on the copy. One test covers the category tree, the replacement of a provider by id, and
 * text search limited to a category; the other covers banks already in the copied file.
 */
package de.synomex.kuendigungsmaschine.data.localStorage.realm

import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.data.models.Category
import de.synomex.kuendigungsmaschine.data.models.Provider
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

@RunWith(RobolectricTestRunner::class)
class DBHelperTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    /**
     * Fetched when the test instance is built, before setUpRealm sets the default configuration.
     */
    private val db = DBHelper.getInstance()

    /**
     * The Realm set up as SynomexApp.setupRealm does: the shipped file copied, then opened by name; under a name of its
     * own, once the app's catalogue sync at start has filled the app's Realm.
     */
    @Before
    fun setUpRealm() {
        val app = RuntimeEnvironment.getApplication()
        // The wait comes first, so the sync fills the app's own Realm before the default is
        // switched to the test copy.
        TestApp.waitForCatalogue()
        // The copy is written again before every test, overwriting what the previous test
        // inserted.
        app.resources.openRawResource(R.raw.synomex).use { input ->
            File(app.filesDir, "test.realm").outputStream().use { input.copyTo(it) }
        }
        Realm.init(app)
        Realm.setDefaultConfiguration(RealmConfiguration.Builder().name("test.realm").build())
    }

    /**
     * The vararg children become the category's children array.
     */
    private fun category(id: Int, name: String, vararg children: Category) =
        Category().apply { setId(id); this.name = name; this.children = arrayOf(*children) }

    private fun provider(id: Int, name: String, categoryId: Int, vararg aliases: String) =
        Provider().apply { providerId = id; this.name = name; this.categoryId = categoryId; this.aliases = aliases.toList() }

    @Test
    fun providersAreFoundBySearchTextAndCategory() {
        // Category 1 has child 11; category 2 has no children.
        db.insertCategories(listOf(category(1, "Telefon", category(11, "Mobilfunk")), category(2, "Versicherung")))
        // The last arguments are aliases, which the search below matches.
        db.insertProvider(listOf(provider(100, "Telekom", 11, "T-Mobile"), provider(101, "Vodafone", 1),
            provider(200, "Allianz", 2, "Allianz Versicherung")))
        // an update of a provider replaces it
        db.insertProvider(listOf(provider(101, "Vodafone Kabel", 1, "Kabel Deutschland")))

        // Null as parent yields the top-level categories, 1 and 2.
        assertEquals(listOf("Telefon", "Versicherung"), db.getCategoriesWithParent(null).map { it.name })
        assertEquals(listOf("Mobilfunk"), db.getCategoriesWithParent(1).map { it.name })
        // Category 11 lies under 1, so its top category id is 1.
        assertEquals(1, db.getCategoryWithId(11).topCategoryId)
        // Provider 101 was inserted again under a new name, and only the new name is listed for
        // category 1; provider 100 sits in child category 11.
        assertEquals(listOf("Vodafone Kabel"), db.getProviders(1).map { it.name })

        // "t-MOBILE" finds 100 through its alias despite the different case.
        assertEquals(listOf(100), db.providersForSearchString("t-MOBILE", 0).map { it.providerId })
        // With category 1, "E" finds 100 (in child 11) and 101 but not 200 in category 2; sorted
        // because the order is not fixed.
        assertEquals(listOf(100, 101), db.providersForSearchString("E", 1).map { it.providerId }.sorted())
        // "kabel deutsch" matches the alias added when 101 was replaced.
        assertEquals(listOf(101), db.providersForSearchString("kabel deutsch", 1).map { it.providerId })
        // The text matches 200, but it lies in category 2, so a search in category 1 finds
        // nothing.
        assertEquals(emptyList<Int>(), db.providersForSearchString("allianz", 1).map { it.providerId })
    }

    @Test
    fun banksOfTheShippedFileAreFoundByNameOrBankCode() {
        // single requires exactly one bank to match "musterB", despite the differing case.
        val bank = db.getBanks("musterB").single()
        assertEquals("Musterbank", bank.name)
        // Each credential's label comes with whether it is masked: the PIN is masked, the account
        // number is not.
        assertEquals(listOf("Kontonummer" to false, "Online-PIN" to true), bank.credentials.map { it.label to it.isMasked })
        // "1000" matches a bank by its bank code, not by its name.
        assertEquals(listOf("Beispielbank"), db.getBanks("1000").map { it.name })
    }
}
