/*
 * Success callback for a password reset; it ignores the message text and decrements the network
 * idling counter.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.common.NetworkIdlingResource

import io.reactivex.functions.Consumer

internal object ResetPasswordIdlingDecrement : Consumer<String> {
    @Throws(Exception::class)
    override fun accept(t: String?) {
        NetworkIdlingResource.decrement()
    }

}
