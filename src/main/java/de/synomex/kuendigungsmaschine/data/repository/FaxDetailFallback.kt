/*
 * Behaves like FaxDetailDefaultFallback: it swallows every Throwable and emits a newly constructed
 * SentFax in its place.
 */
package de.synomex.kuendigungsmaschine.data.repository

import de.synomex.kuendigungsmaschine.data.models.SentFax
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.functions.Function

object FaxDetailFallback: Function<Throwable, SingleSource<out SentFax>> {
    override fun apply(it: Throwable): Single<SentFax> {
        return Single.just(SentFax())
    }
}
