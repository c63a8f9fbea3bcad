/*
 * Dagger factory for FAQFragmentPresenter. The constructor arguments come from the view and
 * repository providers, and the application is then set as a field through BasePresenter's members
 * injector.
 */
package de.synomex.kuendigungsmaschine.app.features.faq.FAQFragment;

import android.app.Application;

import dagger.internal.Factory;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

/**
 * Builds a new FAQFragmentPresenter on each get(); scoping, if any, lives elsewhere.
 */
public final class FAQFragmentPresenter_Factory implements Factory<FAQFragmentPresenter> {
  private final Provider<FAQPresenterContract.FAQView> viewProvider;

  private final Provider<ISynoMexRepository> repositoryProvider;

  /**
   * Used only in get(), for the field injection after construction.
   */
  private final Provider<Application> applicationProvider;

  public FAQFragmentPresenter_Factory(Provider<FAQPresenterContract.FAQView> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public FAQFragmentPresenter get() {
    // Constructs first, then injects, so the application field is not set yet while the
    // constructor runs.
    FAQFragmentPresenter instance = newFAQFragmentPresenter(viewProvider.get(), repositoryProvider.get());
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  /**
   * Same effect as the constructor; the providers are kept, not called.
   */
  public static FAQFragmentPresenter_Factory create(Provider<FAQPresenterContract.FAQView> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new FAQFragmentPresenter_Factory(viewProvider, repositoryProvider, applicationProvider);
  }

  /**
   * Builds with constructor arguments only, so a presenter made this way gets no application
   * injected.
   */
  public static FAQFragmentPresenter newFAQFragmentPresenter(FAQPresenterContract.FAQView view,
      ISynoMexRepository repository) {
    return new FAQFragmentPresenter(view, repository);
  }
}
