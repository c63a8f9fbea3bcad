/*
 * Dagger module that binds BlogActivity as the contract's View and BlogPresenter as its Presenter.
 * Both bindings are scoped to the activity, so each activity gets one shared instance.
 */
package de.synomex.kuendigungsmaschine.app.features.blog.di

import dagger.Binds
import dagger.Module

import de.synomex.kuendigungsmaschine.app.application.di.ActivityScope
import de.synomex.kuendigungsmaschine.app.features.blog.BlogActivity
import de.synomex.kuendigungsmaschine.app.features.blog.BlogPresenter
import de.synomex.kuendigungsmaschine.app.features.blog.BlogPresenterContract

@Module
abstract class BlogModule {
    @Binds @ActivityScope
    abstract fun bindBlogActivity(activity: BlogActivity) : BlogPresenterContract.View

    @Binds @ActivityScope
    abstract fun bindBlogPresenter(presenter: BlogPresenter) : BlogPresenterContract.Presenter
}
