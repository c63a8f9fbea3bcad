/*
 * Dagger members injector for WelcomeFragment that fills its textSnippetsHandler field from a
 * provider.
 */
package de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TextSnippetsHandler;

import javax.inject.Provider;

/**
 * Injects the text snippets handler the welcome pages read their texts from.
 */
public final class WelcomeFragment_MembersInjector implements MembersInjector<WelcomeFragment> {
  private final Provider<TextSnippetsHandler> textSnippetsHandlerProvider;

  public WelcomeFragment_MembersInjector(Provider<TextSnippetsHandler> textSnippetsHandlerProvider) {
    this.textSnippetsHandlerProvider = textSnippetsHandlerProvider;
  }

  /**
   * Factory method with the same effect as the constructor.
   */
  public static MembersInjector<WelcomeFragment> create(
      Provider<TextSnippetsHandler> textSnippetsHandlerProvider) {
    return new WelcomeFragment_MembersInjector(textSnippetsHandlerProvider);
  }

  @Override
  public void injectMembers(WelcomeFragment instance) {
    // One provider get() per injection; the handler's lifetime follows its binding, not this
    // class.
    injectTextSnippetsHandler(instance, textSnippetsHandlerProvider.get());
  }

  /**
   * Static entry that writes the field directly, replacing any handler set before; it can be used
   * without a provider.
   */
  public static void injectTextSnippetsHandler(WelcomeFragment instance,
      TextSnippetsHandler textSnippetsHandler) {
    instance.textSnippetsHandler = textSnippetsHandler;
  }
}
