/*
 * Checks JWT.isValid against tokens built by token(): a fixed first and last segment around a
 * base64url JSON body with name, nbf and exp in seconds. A token counts as valid only while the
 * current time lies between nbf and exp, and strings without dots, or empty ones, are refused.
 */
package de.synomex.kuendigungsmaschine.data.models

import android.util.Base64
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class JWTTest {

    private fun token(nbf: Long, exp: Long, name: String = "Erika Muster"): String {
        val body = Base64.encodeToString("{\"name\":\"$name\",\"nbf\":$nbf,\"exp\":$exp}".toByteArray(), Base64.NO_WRAP or Base64.URL_SAFE)
        return "eyJhbGciOiJIUzI1NiJ9.$body.c2lnbmF0dXJl"
    }

    @Test
    fun tokenIsValidOnlyBetweenNotBeforeAndExpiry() {
        val now = System.currentTimeMillis() / 1000
        assertTrue(JWT.isValid(token(now - 60, now + 3600)))
        // base64url: this body's encoding holds a '_'
        assertTrue(JWT.isValid(token(now - 60, now + 3600, "Jürgen Großmann")))
        assertFalse(JWT.isValid(token(now - 7200, now - 3600)))
        // nbf a minute ahead: not yet valid, even though exp is still an hour away.
        assertFalse(JWT.isValid(token(now + 60, now + 3600)))
        assertFalse(JWT.isValid("no-dots"))
        assertFalse(JWT.isValid(""))
    }
}
