/*
 * Builds EditContractPresenter instances by constructing each one from a view and a repository and
 * then setting its Application through BasePresenter_MembersInjector. Every get call pulls a new
 * value from each of the three providers, so sharing depends on the providers' scoping.
 * newEditContractPresenter does only the constructor step.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.editContract;

import android.app.Application;

import dagger.internal.Factory;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

public final class EditContractPresenter_Factory
    implements Factory<EditContractPresenter> {
  private final Provider<EditContractPresenterContract.View> viewProvider;

  private final Provider<ISynoMexRepository> repositoryProvider;

  private final Provider<Application> applicationProvider;

  public EditContractPresenter_Factory(
      Provider<EditContractPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    this.viewProvider = viewProvider;
    this.repositoryProvider = repositoryProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public EditContractPresenter get() {
    // The constructor gets only the view and the repository; the application comes later.
    EditContractPresenter instance = new EditContractPresenter(viewProvider.get(), repositoryProvider.get());
    // It is injected after construction, so the constructor cannot use it.
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
    return instance;
  }

  public static EditContractPresenter_Factory create(
      Provider<EditContractPresenterContract.View> viewProvider,
      Provider<ISynoMexRepository> repositoryProvider,
      Provider<Application> applicationProvider) {
    return new EditContractPresenter_Factory(viewProvider, repositoryProvider, applicationProvider);
  }

  public static EditContractPresenter newEditContractPresenter(
      EditContractPresenterContract.View view, ISynoMexRepository repository) {
    // Returns a presenter whose application is still unset until someone calls injectApplication.
    return new EditContractPresenter(view, repository);
  }
}
