/*
 * Declares loading and querying of Tos hints; reloadTosHints and confirmTos return RxJava
 * Completables, while the other calls return nothing.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.interfaces

import de.synomex.kuendigungsmaschine.data.models.Tos

import io.reactivex.Completable

interface TosHintsHandler {

    fun loadTosHints()

    fun reloadTosHints(): Completable

    val tosList: List<Tos>

    fun getTosWithType(type: String): Tos?

    fun termsShowed(id: String)

    fun abortTos(id: String)

    fun confirmTos(id: String): Completable

}
