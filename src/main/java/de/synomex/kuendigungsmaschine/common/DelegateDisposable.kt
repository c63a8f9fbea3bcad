package de.synomex.kuendigungsmaschine.common

import io.reactivex.disposables.CompositeDisposable
import kotlin.reflect.KProperty

/**
 * This class is an object delegate for the [CompositeDisposable].
 * It will replace the non-existent getter and setter for the [CompositeDisposable] with a state
 * taking one. It makes the disposable null safe without having to use a getter.
 */
class DelegateDisposable {

    private var disposable = CompositeDisposable()

    operator fun getValue(thisRef: Any?, property: KProperty<*>): CompositeDisposable {
        // A disposed composite rejects new disposables, so a fresh one replaces it; callers can
        // keep adding after clear-by-dispose.
        if (this.disposable.isDisposed) this.disposable = CompositeDisposable()
        return this.disposable
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: CompositeDisposable) {
        // The old composite is disposed before replacement so its subscriptions do not outlive it.
        this.disposable.dispose()
        this.disposable = value
    }
}
