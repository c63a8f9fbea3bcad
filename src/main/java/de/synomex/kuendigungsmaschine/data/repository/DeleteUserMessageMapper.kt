/*
 * Extracts the message text from a Message, so that callers receive a plain string.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.Message
import io.reactivex.functions.Function

object DeleteUserMessageMapper: Function<Message, String> {
    override fun apply(it: Message): String {
        return it.message
    }
}
