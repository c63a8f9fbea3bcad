/*
 * Fills the two injected fields of ProviderSelectionListFragment: its list presenter and a
 * ProviderSelectionAdapter.ProviderSelectionAdapterFactory. injectMembers reads one value from
 * each provider and hands it to a public static setter. Other injection code can call a setter on
 * its own to set a single field.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProviderSelectionListFragment_MembersInjector implements MembersInjector<ProviderSelectionListFragment> {
  private final Provider<ProviderSelectionListPresenterContract.Presenter> presenterProvider;

  private final Provider<ProviderSelectionAdapter.ProviderSelectionAdapterFactory> providerSelectionAdapterFactoryProvider;

  public ProviderSelectionListFragment_MembersInjector(
      Provider<ProviderSelectionListPresenterContract.Presenter> presenterProvider,
      Provider<ProviderSelectionAdapter.ProviderSelectionAdapterFactory> providerSelectionAdapterFactoryProvider) {
    this.presenterProvider = presenterProvider;
    this.providerSelectionAdapterFactoryProvider = providerSelectionAdapterFactoryProvider;
  }

  public static MembersInjector<ProviderSelectionListFragment> create(
      Provider<ProviderSelectionListPresenterContract.Presenter> presenterProvider,
      Provider<ProviderSelectionAdapter.ProviderSelectionAdapterFactory> providerSelectionAdapterFactoryProvider) {
    return new ProviderSelectionListFragment_MembersInjector(presenterProvider, providerSelectionAdapterFactoryProvider);
  }

  /**
   * Sets the presenter first, so if the adapter factory provider throws, the fragment keeps a
   * presenter but has no adapter factory.
   */
  @Override
  public void injectMembers(ProviderSelectionListFragment instance) {
    injectPresenter(instance, presenterProvider.get());
    injectProviderSelectionAdapterFactory(instance, providerSelectionAdapterFactoryProvider.get());
  }

  /**
   * Writes the field directly, so the field must be visible from this package, and null is stored
   * without a check.
   */
  public static void injectPresenter(ProviderSelectionListFragment instance,
      ProviderSelectionListPresenterContract.Presenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Does the same direct assignment for the adapter factory, and a second call replaces the
   * earlier value.
   */
  public static void injectProviderSelectionAdapterFactory(
      ProviderSelectionListFragment instance,
      ProviderSelectionAdapter.ProviderSelectionAdapterFactory providerSelectionAdapterFactory) {
    instance.providerSelectionAdapterFactory = providerSelectionAdapterFactory;
  }
}
