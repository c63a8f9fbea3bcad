/*
 * Reduces a Message reply from the server to its message text alone.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.Message

import io.reactivex.functions.Function

object UpdateUserMessageMapper : Function<Message, String> {
    override fun apply(message: Message): String {
        return message.message
    }
}
