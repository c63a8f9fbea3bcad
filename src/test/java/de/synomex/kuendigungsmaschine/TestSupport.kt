package de.synomex.kuendigungsmaschine

import de.synomex.kuendigungsmaschine.app.application.SynomexApp
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import org.robolectric.RuntimeEnvironment

/** Subscribes and runs the main looper until the answer is there (the repository answers on the main thread). */
fun <T : Any> Single<T>.await(): T {
    var result: Result<T>? = null
    // The callbacks run on the main thread, so they only fire while waitFor runs its looper.
    subscribe({ result = Result.success(it) }, { result = Result.failure(it) })
    TestApp.waitFor("an answer") { result != null }
    // getOrThrow rethrows the error from onError, so a failing Single fails the test.
    return result!!.getOrThrow()
}

/**
 * toList answers only once the Flowable completes; one that never completes times out.
 */
fun <T : Any> Flowable<T>.await(): List<T> = toList().await()
/**
 * A Completable carries no value, so its completion is turned into Unit to reuse the Single wait.
 */
fun Completable.await() = toSingleDefault(Unit).await()

/** The app as it starts, once its start-up loads that fetch the installation id and a token are done. */
fun startedApp(): SynomexApp = (RuntimeEnvironment.getApplication() as SynomexApp).also { app ->
    TestApp.waitFor("the start-up loads") { app.tosList.isNotEmpty() }
}
