/*
 * Builds TosHintsHandler instances by handing the provider's Application to
 * ApplicationModule.provideTosHintsHandler. Both get() and the static proxy pass the result
 * through Preconditions.checkNotNull, so a null from the module surfaces as a
 * NullPointerException.
 */
package de.synomex.kuendigungsmaschine.app.application.di;

import android.app.Application;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TosHintsHandler;

import javax.inject.Provider;

public final class ApplicationModule_ProvideTosHintsHandlerFactory implements Factory<TosHintsHandler> {
  private final ApplicationModule module;

  private final Provider<Application> applicationProvider;

  public ApplicationModule_ProvideTosHintsHandlerFactory(ApplicationModule module,
      Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  /**
   * No caching happens here: each get() asks for the Application again and calls the module method
   * again.
   */
  @Override
  public TosHintsHandler get() {
    return Preconditions.checkNotNull(
        module.provideTosHintsHandler(applicationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static factory with the same result as the constructor.
   */
  public static ApplicationModule_ProvideTosHintsHandlerFactory create(ApplicationModule module,
      Provider<Application> applicationProvider) {
    return new ApplicationModule_ProvideTosHintsHandlerFactory(module, applicationProvider);
  }

  /**
   * Skips the Provider for callers that already hold the Application, with the same null check.
   */
  public static TosHintsHandler proxyProvideTosHintsHandler(ApplicationModule instance,
      Application application) {
    return Preconditions.checkNotNull(
        instance.provideTosHintsHandler(application), "Cannot return null from a non-@Nullable @Provides method");
  }
}
