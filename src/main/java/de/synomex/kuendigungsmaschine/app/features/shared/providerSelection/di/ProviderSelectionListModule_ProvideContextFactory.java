/*
 * Supplies a Context inside the provider-list subcomponent by passing the list view from
 * viewProvider to ProviderSelectionListModule.provideContext. The module instance is fixed at
 * construction, while the view is fetched again on every get().
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.di;

import android.content.Context;

import dagger.internal.Factory;

import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist.ProviderSelectionListPresenterContract;

import javax.inject.Provider;

import org.jetbrains.annotations.Nullable;

public final class ProviderSelectionListModule_ProvideContextFactory implements Factory<Context> {
  private final ProviderSelectionListModule module;

  private final Provider<ProviderSelectionListPresenterContract.View> viewProvider;

  public ProviderSelectionListModule_ProvideContextFactory(ProviderSelectionListModule module,
      Provider<ProviderSelectionListPresenterContract.View> viewProvider) {
    this.module = module;
    this.viewProvider = viewProvider;
  }

  /**
   * Marked Nullable, so callers of get() must allow for a null Context when the module returns
   * one.
   */
  @Override
  @Nullable
  public Context get() {
    return module.provideContext(viewProvider.get());
  }

  public static ProviderSelectionListModule_ProvideContextFactory create(
      ProviderSelectionListModule module,
      Provider<ProviderSelectionListPresenterContract.View> viewProvider) {
    return new ProviderSelectionListModule_ProvideContextFactory(module, viewProvider);
  }
}
