package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.android.AndroidInjection
import dagger.android.DispatchingAndroidInjector
import dagger.android.support.HasSupportFragmentInjector
import javax.inject.Inject

/**
 * The abstract base class for [Activity]s with Dependency Injection.
 *
 * Implements [IBaseView] and [HasSupportFragmentInjector]. Handles Dependency Injection with AndroidInjection.
 * Handles showing the loading overlay as loading indicator.
 */
abstract class ABaseActivityDI : ABaseActivity(), HasSupportFragmentInjector, IBaseView {
    /**
     * Filled by AndroidInjection.inject in onCreate, so it must not be read before that call.
     */
    @Inject
    lateinit var supportFragmentInjector: DispatchingAndroidInjector<Fragment>

    override fun getMContext(): Context? {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection must run before super.onCreate so injected fields exist when restored
        // fragments attach.
        AndroidInjection.inject(this)
        super.onCreate(savedInstanceState)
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

    override fun supportFragmentInjector(): DispatchingAndroidInjector<Fragment> {
        return supportFragmentInjector
    }
}
