package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses

import dagger.Binds
import dagger.Module
import de.synomex.kuendigungsmaschine.app.application.di.ActivityScope

/**
 * The web activity is the presenter's view; one presenter per activity.
 */
@Module
abstract class BaseWebModule {
    /**
     * The activity doubles as the presenter's view.
     */
    @Binds
    @ActivityScope
    abstract fun bindBaseWebView(activity: BaseWebViewActivityDI): BaseWebPresenterContract.View

    /**
     * Scoped to the activity, so the activity gets one presenter.
     */
    @Binds
    @ActivityScope
    abstract fun bindBaseWebPresenter(presenter: BaseWebPresenter): BaseWebPresenterContract.Presenter
}
