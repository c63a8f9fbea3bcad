/*
 * Replaces any error with a Single that emits a new default SentFax, so the stream succeeds
 * instead of failing.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.SentFax
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

object FaxDetailDefaultFallback: Function<Throwable, SingleSource<out SentFax>> {
    override fun apply(it: Throwable): Single<SentFax> {
        return Single.just(SentFax())
    }
}
