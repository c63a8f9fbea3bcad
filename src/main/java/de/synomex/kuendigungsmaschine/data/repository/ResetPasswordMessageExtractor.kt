/*
 * Reduces a reset-password response to its message text.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.Message

import io.reactivex.functions.Function

internal object ResetPasswordMessageExtractor : Function<Message, String> {
    override fun apply(message: Message): String {
        return message.message
    }
}
