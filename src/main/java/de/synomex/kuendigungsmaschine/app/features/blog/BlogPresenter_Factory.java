/*
 * Builds a BlogPresenter by calling its constructor with the view and repository, then setting the
 * Application through the BasePresenter field injector. Each get() call pulls from all three
 * providers and returns a new instance. create stores the providers, and newBlogPresenter exposes
 * the constructor alone.
 */
package de.synomex.kuendigungsmaschine.app.features.blog;

import android.app.Application;

import dagger.internal.Factory;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

public final class BlogPresenter_Factory implements Factory<BlogPresenter> {
  private final Provider<BlogPresenterContract.View> viewProvider;

  private final Provider<ISynoMexRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public BlogPresenter_Factory(Provider<BlogPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public BlogPresenter get() {
    BlogPresenter instance = newBlogPresenter(viewProvider.get(), repositoryProvider.get());
    // Until this line runs, the presenter's Application field is unset, so the BlogPresenter
    // constructor cannot rely on it.
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static BlogPresenter_Factory create(Provider<BlogPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new BlogPresenter_Factory(viewProvider, repositoryProvider, applicationProvider);
  }

  /**
   * Returns a presenter whose Application has not been injected.
   */
  public static BlogPresenter newBlogPresenter(BlogPresenterContract.View view,
      ISynoMexRepository repository) {
    return new BlogPresenter(view, repository);
  }
}
