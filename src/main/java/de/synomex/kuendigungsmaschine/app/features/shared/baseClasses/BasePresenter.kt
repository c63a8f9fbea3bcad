package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses

import android.app.Application
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.common.connected
import de.synomex.kuendigungsmaschine.common.showToast
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

/**
 * The base class for all presenter classes.
 *
 * Handles the connection to the view and handles the lifecycle of the view.
 */
abstract class BasePresenter
constructor(
        /**
         * The connected view.
         */
        private val view: IBaseView) : LifecycleObserver {
    /**
     * The [Application] class for dependency injection.
     */
    @Inject
    lateinit var application: Application

    /**
     * Disposable for observables.
     * Gets cleared in [onStop].
     */
    protected val disposable = CompositeDisposable()

    init {
        // The presenter registers itself with the view's lifecycle on creation, so the annotated
        // methods below fire without any wiring in subclasses.
        view.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    open fun onCreate() {
        // Add your stuff to do after view has been created
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    open fun onStart() {
        // Add your stuff to do after view has started (AKA got visibly)
    }

    /**
     * Override this method to do stop jobs.
     * Make sure to call `super.onStop()`!
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    open fun onStop() {
        // clear rather than dispose keeps the composite usable, so subscriptions added after a
        // restart still work. Work in flight stops whenever the view stops.
        disposable.clear()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun onDestroy() {
        // Add your stuff to do when the view is destroyed
    }

    /**
     * Checks if the app is connected to the internet.
     * If not then shows a toast saying that the connection is interrupted and some information can be old.
     */
    fun checkConnectionForCacheMessage() {
        // This only informs the user; callers continue regardless of the connection state.
        if (!application.connected()) {
            application.showToast(application.getString(R.string.no_internet_cache_message))
        }
    }
}
