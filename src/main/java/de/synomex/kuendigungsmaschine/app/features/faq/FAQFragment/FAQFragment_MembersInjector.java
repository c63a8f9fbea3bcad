/*
 * Dagger members injector that fills FAQFragment's presenter field from a provider.
 */
package de.synomex.kuendigungsmaschine.app.features.faq.FAQFragment;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Injects the presenter field; it is the fragment-scoped presenter of this fragment.
 */
public final class FAQFragment_MembersInjector implements MembersInjector<FAQFragment> {
  private final Provider<FAQFragmentPresenter> presenterProvider;

  public FAQFragment_MembersInjector(Provider<FAQFragmentPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FAQFragment> create(Provider<FAQFragmentPresenter> presenterProvider) {
    return new FAQFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FAQFragment instance) {
    // Calls the provider on each injection; whether that yields a new presenter or a shared one
    // depends on the provider's binding.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(FAQFragment instance, FAQFragmentPresenter presenter) {
    instance.presenter = presenter;
  }
}
