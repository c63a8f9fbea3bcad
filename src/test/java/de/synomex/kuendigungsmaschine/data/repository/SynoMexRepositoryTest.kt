/*
 * Robolectric tests of the repository against the backend in TestApp.server. They cover
 * registration and login, and a contract's create, read, update and delete, whose cached copy is
 * read while offline. They also cover token renewal after expiry through both the repository and
 * the older RestDataSource, refused login and registration, and Facebook sign-in. Each test
 * instance has its own e-mail address. logOut clears the login after every test, and offline hides
 * the active network only for its block.
 */
package de.synomex.kuendigungsmaschine.data.repository

import android.content.Context
import android.net.ConnectivityManager
import com.facebook.AccessToken
import com.facebook.AccessTokenSource
import com.facebook.FacebookSdk
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.TestApp
import de.synomex.kuendigungsmaschine.await
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.models.Fee
import de.synomex.kuendigungsmaschine.data.models.JWT
import de.synomex.kuendigungsmaschine.data.models.User
import de.synomex.kuendigungsmaschine.data.oldRepository.RestDataSource
import de.synomex.kuendigungsmaschine.startedApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SynoMexRepositoryTest {
    companion object {
        @BeforeClass @JvmStatic fun backend() { TestApp.server }
    }

    private val app = startedApp()
    private val repository = app.repository
    /**
     * JUnit makes a new instance per test, and nanoTime makes each address new, so register never
     * meets an account from an earlier test.
     */
    private val email = "nutzer${System.nanoTime()}@example.org"

    /** UserSettings keeps the first app's preferences for the whole JVM: no login is left for later tests. */
    @After
    fun logOut() {
        // Clears the Facebook session as well, which the Facebook test sets through the SDK.
        AccessToken.setCurrentAccessToken(null)
        UserSettings.logout()
    }

    private fun <T> offline(block: () -> T): T {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Saved before it is cleared, so the finally block can restore it even when block throws;
        // with no active network the app sees no connection.
        val network = connectivity.activeNetworkInfo
        shadowOf(connectivity).setActiveNetworkInfo(null)
        try { return block() } finally { shadowOf(connectivity).setActiveNetworkInfo(network) }
    }

    private fun registerAndLogIn(): User {
        // Registers first, then logs in separately; the user that login returns is the one the
        // tests check.
        repository.register(User().apply { email = this@SynoMexRepositoryTest.email; password = "geheim1"; passwordConfirmation = "geheim1"; name = "Erika Muster" }).await()
        return repository.login(email, "geheim1").await()
    }

    @Test
    fun contractIsCreatedReadUpdatedAndDeletedWithItsCache() {
        registerAndLogIn()
        val created = repository.createContract(Contract().apply { addressId = 101; fee = Fee().apply { amount = 9.99 } }).await()
        // The test sends no name, so the server must have named the contract after address 101.
        assertEquals("Netflix", TestApp.server.contractsOf(email).single().path("name").asText())
        // the contracts screen: the cached list first, then the server's
        assertEquals(listOf(created.id), repository.getContracts().await().last().contractList.map { it.id })
        // Offline, the contract can only come from the cache.
        assertEquals(listOf("Netflix"), offline { repository.getContract(created.id).await().map { it.name } })

        created.notes = "Kundennummer 4711"
        repository.updateContract(created).await()
        assertEquals("Kundennummer 4711", TestApp.server.contractsOf(email).single().path("notes").asText())
        // Offline again: the update reached the cache, not only the server.
        assertEquals(listOf("Kundennummer 4711"), offline { repository.getContract(created.id).await().map { it.notes } })

        repository.deleteContract(created.id).await()
        assertEquals(0, TestApp.server.contractsOf(email).size)
        // With true, getContracts emits once, and the list is already empty after the delete.
        assertEquals(emptyList<Contract>(), repository.getContracts(true).await().single().contractList)
        // Offline the cache also emits a single, empty list, so the delete removed the cached
        // contract as well.
        assertEquals(emptyList<Contract>(), offline { repository.getContracts().await().single().contractList })
    }

    @Test
    fun userRegistersAndLogsIn() {
        val user = registerAndLogIn()
        assertEquals(email, user.email)
        assertEquals("Erika Muster", TestApp.server.users.single { it.email == email }.name)
        assertTrue(UserSettings.isLoggedIn())
        assertEquals("Erika Muster", UserSettings.name)
        assertTrue(JWT.isValid(UserSettings.jwt))
    }

    @Test
    fun expiredTokenIsRenewedInBothStacks() {
        registerAndLogIn()
        val server = TestApp.server
        fun expireToken() {
            // With a lifetime of 0 the next token is already expired. The finally block restores
            // 3600 seconds so later tokens last an hour.
            server.tokenLifetimeSeconds = 0
            try { repository.getJWT().blockingGet() } finally { server.tokenLifetimeSeconds = 3600 }
            assertFalse(JWT.isValid(UserSettings.jwt))
        }
        expireToken()
        val expired = UserSettings.jwt
        // This request starts with the expired token and must leave a new, valid one in
        // UserSettings.
        repository.getContracts(true).await()
        assertNotEquals(expired, UserSettings.jwt)
        assertTrue(JWT.isValid(UserSettings.jwt))

        expireToken()
        var user: User? = null
        // The older stack: login must also get past the expired token and call back with the user.
        RestDataSource().login { u, success -> if (success) user = u }
        TestApp.waitFor("GET me") { user != null }
        assertEquals(email, user!!.email)
        assertTrue(JWT.isValid(UserSettings.jwt))
    }

    @Test
    fun wrongPasswordAndTakenAddressAreRefused() {
        registerAndLogIn()
        // runCatching turns the failed await into its exception; its message must be the app's own
        // text for an invalid login.
        val wrong = runCatching { repository.login(email, "falsch1").await() }.exceptionOrNull()
        assertEquals(app.getString(R.string.login_invalid), wrong?.message)
        // The failed attempt leaves no one logged in, although registerAndLogIn had logged in just
        // before.
        assertFalse(UserSettings.isLoggedIn())
        // the server's own message reaches the caller
        val taken = runCatching { repository.register(User().apply { email = this@SynoMexRepositoryTest.email; password = "geheim2" }).await() }.exceptionOrNull()
        assertEquals("Diese E-Mail-Adresse ist bereits registriert.", taken?.message)
    }

    @Test
    fun facebookUserExistsOnceSignedInAndItsTokenSignsIn() {
        val token = "fb-token-${System.nanoTime()}"
        // A token that is new on each run, so no user can hold it yet.
        assertFalse(repository.checkIfFacebookUserExists(token).await())
        repository.loginFacebook(token, false).await()
        assertTrue(repository.checkIfFacebookUserExists(token).await())
        // the Facebook SDK keeps the session's access token; the next token request signs in with it
        AccessToken.setCurrentAccessToken(AccessToken(token, FacebookSdk.getApplicationId(), "fb-user", null, null, AccessTokenSource.WEB_VIEW, null, null, null))
        repository.updateUser(User().apply { name = "Fritz Facebook" }).await()
        // The server finds the user by Facebook token. No password login happened in this test, so
        // updateUser must have signed in with the SDK's token.
        assertEquals("Fritz Facebook", TestApp.server.users.single { it.facebookToken == token }.name)
    }
}
