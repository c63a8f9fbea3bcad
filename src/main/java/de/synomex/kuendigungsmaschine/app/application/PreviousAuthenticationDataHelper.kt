/*
 * Reads login data that was left in app-private storage. The installation id, username and
 * password come from plain text files, and a lock code comes from a separate shared preferences
 * store. A getter returns an empty string when its file cannot be read. The static reset deletes
 * the three files.
 */
package de.synomex.kuendigungsmaschine.app.application

import android.content.Context
import java.io.File
import java.io.IOException
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class PreviousAuthenticationDataHelper @Inject constructor() {

    companion object {
        private const val INSTALLATION_ID_FILENAME = "installationid.txt"
        private const val USERNAME_FILENAME = "username.txt"
        private const val PASSWORD_FILENAME = "password.txt"

        /**
         * To remove the files the getters read, pass the context's files directory, because
         * openFileInput reads from there. A file that is already missing is simply not deleted,
         * and no error is raised.
         */
        fun reset(dir: File) {
            val installationIdFile = File(dir, INSTALLATION_ID_FILENAME)
            val usernameFile = File(dir, USERNAME_FILENAME)
            val passwordFile = File(dir, PASSWORD_FILENAME)

            installationIdFile.delete()
            usernameFile.delete()
            passwordFile.delete()
        }
    }

    fun getInstallationId(context: Context): String =
        readFromFile(INSTALLATION_ID_FILENAME, context)

    fun getUsername(context: Context): String =
        readFromFile(USERNAME_FILENAME, context)

    fun getPassword(context: Context): String =
        readFromFile(PASSWORD_FILENAME, context)

    /**
     * Returns the stored code only when the askcode flag is true. It returns an empty string when
     * the flag is false or absent, and also when the flag is set but no code is stored.
     */
    fun getOldLockCode(context: Context): String? {
        val sharedPreferences = context.getSharedPreferences("aboalarmsettings", Context.MODE_PRIVATE)
        return if (sharedPreferences.getBoolean("askcode", false)) {
            sharedPreferences.getString("codestr", "")
        } else ""
    }

    /**
     * A missing file raises FileNotFoundException, which is an IOException, so it yields an empty
     * string. The lock on this instance runs reads one at a time.
     */
    private fun readFromFile(filename: String, context: Context): String = synchronized(this) {
        try {
            context.openFileInput(filename).bufferedReader().use {
                it.readText()
            }
        } catch (e: IOException) {
            ""
        }
    }
}
