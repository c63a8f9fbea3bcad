/*
 * Creates ProviderSelectionAdapter.ProviderSelectionAdapterFactory objects from a Context and an
 * ISynoMexRepository held in providers. Nothing is cached here: each get() asks both providers and
 * constructs a new factory, so two calls yield two distinct objects.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist;

import android.content.Context;

import dagger.internal.Factory;

import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

public final class ProviderSelectionAdapter_ProviderSelectionAdapterFactory_Factory implements Factory<ProviderSelectionAdapter.ProviderSelectionAdapterFactory> {
  private final Provider<Context> contextProvider;

  private final Provider<ISynoMexRepository> repositoryProvider;

  public ProviderSelectionAdapter_ProviderSelectionAdapterFactory_Factory(
      Provider<Context> contextProvider, Provider<ISynoMexRepository> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.repositoryProvider = repositoryProvider;
  }

  /**
   * The Context goes to the constructor without a null check, so a null from its provider reaches
   * the factory as it is.
   */
  @Override
  public ProviderSelectionAdapter.ProviderSelectionAdapterFactory get() {
    return new ProviderSelectionAdapter.ProviderSelectionAdapterFactory(contextProvider.get(), repositoryProvider.get());
  }

  public static ProviderSelectionAdapter_ProviderSelectionAdapterFactory_Factory create(
      Provider<Context> contextProvider, Provider<ISynoMexRepository> repositoryProvider) {
    return new ProviderSelectionAdapter_ProviderSelectionAdapterFactory_Factory(contextProvider, repositoryProvider);
  }
}
