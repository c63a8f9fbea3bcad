/*
 * Builds SendStatusFragmentPresenter instances. The view and the repository go through the
 * constructor, and the Application is set afterwards through the base presenter's member injector.
 * Each get() pulls a value from all three providers, so how often those values are shared depends
 * only on the providers. The create method only wraps the providers, and nothing is resolved until
 * get() runs.
 */
package de.synomex.kuendigungsmaschine.app.features.overview.sendstatus;

import android.app.Application;

import dagger.internal.Factory;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

public final class SendStatusFragmentPresenter_Factory implements Factory<SendStatusFragmentPresenter> {
  private final Provider<SendStatusFragmentPresenterContract.View> viewProvider;

  private final Provider<ISynoMexRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public SendStatusFragmentPresenter_Factory(
      Provider<SendStatusFragmentPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SendStatusFragmentPresenter get() {
    // The object is constructed first and member injection runs second, so the Application member
    // is still unset while the constructor runs.
    SendStatusFragmentPresenter instance =
        new SendStatusFragmentPresenter(viewProvider.get(), repositoryProvider.get());
    // The Application is set through the same base-class helper that
    // SendStatusFragmentPresenter_MembersInjector uses, so both creation paths fill the field the
    // same way.
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static SendStatusFragmentPresenter_Factory create(
      Provider<SendStatusFragmentPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new SendStatusFragmentPresenter_Factory(
        viewProvider, repositoryProvider, applicationProvider);
  }

  /**
   * Calls the constructor only and does not set the Application member. Callers that need it must
   * inject it separately, as get() does.
   */
  public static SendStatusFragmentPresenter newSendStatusFragmentPresenter(
      SendStatusFragmentPresenterContract.View view, ISynoMexRepository repository) {
    return new SendStatusFragmentPresenter(view, repository);
  }
}
