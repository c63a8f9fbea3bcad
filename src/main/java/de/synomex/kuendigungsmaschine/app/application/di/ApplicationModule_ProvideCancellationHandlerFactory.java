/*
 * Supplies a ContractCancellationHandler to the dependency graph by calling
 * ApplicationModule.provideCancellationHandler with the Application taken from a provider. get()
 * and the static proxy both reject a null result, which Preconditions.checkNotNull turns into a
 * NullPointerException carrying the shown message.
 */
package de.synomex.kuendigungsmaschine.app.application.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.synomex.kuendigungsmaschine.app.application.ContractCancellationHandler;

import javax.inject.Provider;

public final class ApplicationModule_ProvideCancellationHandlerFactory implements Factory<ContractCancellationHandler> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideCancellationHandlerFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * Each call asks the provider for the Application again and calls the module method again; this
   * class caches nothing.
   */
  @Override
  public ContractCancellationHandler get() {
    return Preconditions.checkNotNull(
        module.provideCancellationHandler(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory with the same effect as the constructor; it exists so callers can build the
   * factory without using new.
   */
  public static ApplicationModule_ProvideCancellationHandlerFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideCancellationHandlerFactory(module, applicationProvider);
  }

  /**
   * Direct path for callers that already hold the module and the Application; it skips the
   * Provider but keeps the same null check.
   */
  public static ContractCancellationHandler proxyProvideCancellationHandler(ApplicationModule instance,
      Application application) {
    return Preconditions.checkNotNull(
        instance.provideCancellationHandler(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
