/*
 * Side-effect step that saves fetched web content in user settings under the url given at
 * construction.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings

import io.reactivex.functions.Consumer

internal class WebContentSaver(private val url: String) : Consumer<String> {
    @Throws(Exception::class)
    override fun accept(s: String) {
        UserSettings.setWebContent(url, s)
    }

}
