package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.AndroidInjector
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import de.synomex.kuendigungsmaschine.R
import javax.inject.Inject

/**
 * The abstract base class for all [Activity]s with a drawer.
 *
 * Extends [ABaseActivity].
 * Implements [HasSupportFragmentInjector] for dependency injection.
 * Implements [IBaseView] for views and handles loading with the loading overlay.
 */
abstract class ADrawerActivityDI : ADrawerActivity(), HasSupportFragmentInjector, IBaseView {
    /**
     * Filled by AndroidInjection.inject in onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var dispatchingAndroidInjector: DispatchingAndroidInjector<Fragment>

    override fun getMContext(): Context? {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before super.onCreate so injected members exist when restored
        // fragments attach.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
        // Every drawer activity gets this layout after super.onCreate, so subclasses should not
        // set their own content view.
        setContentView(R.layout.activity_standard)
    }

    override fun supportFragmentInjector(): AndroidInjector<Fragment> {
        return dispatchingAndroidInjector
    }

    /**
     * The message is ignored; only the overlay is shown or hidden.
     */
    override fun toggleLoading(loading: Boolean, message: String?) {
        if (loading) {
            showLoadingOverlayFragment()
        } else {
            hideLoadingOverlayFragment()
        }
    }
}
