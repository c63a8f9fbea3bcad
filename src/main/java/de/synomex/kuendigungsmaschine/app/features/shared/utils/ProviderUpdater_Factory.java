/*
 * Dagger factory for ProviderUpdater. Each get() call builds a new instance and passes it the
 * repository that the stored provider returns at that moment, so whether updaters share one
 * repository depends on that provider's scope.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.utils;

import dagger.internal.Factory;

import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProviderUpdater_Factory implements Factory<ProviderUpdater> {
  private final Provider<ISynoMexRepository> repositoryProvider;

  public ProviderUpdater_Factory(Provider<ISynoMexRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public ProviderUpdater get() {
    return new ProviderUpdater(repositoryProvider.get());
  }

  public static ProviderUpdater_Factory create(
      Provider<ISynoMexRepository> repositoryProvider) {
    return new ProviderUpdater_Factory(repositoryProvider);
  }
}
