/*
 * Fills FaxSendingFragment's tosHintsHandler. create wraps a provider, and each injectMembers call
 * pulls one handler from it and assigns it through injectTosHintsHandler, which can also be called
 * directly.
 */
package de.synomex.kuendigungsmaschine.app.features.letter.fragments;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TosHintsHandler;

import javax.inject.Provider;

public final class FaxSendingFragment_MembersInjector implements MembersInjector<FaxSendingFragment> {
  private final Provider<TosHintsHandler> tosHintsHandlerProvider;

  public FaxSendingFragment_MembersInjector(Provider<TosHintsHandler> tosHintsHandlerProvider) {
    this.tosHintsHandlerProvider = tosHintsHandlerProvider;
  }

  public static MembersInjector<FaxSendingFragment> create(
      Provider<TosHintsHandler> tosHintsHandlerProvider) {
    return new FaxSendingFragment_MembersInjector(tosHintsHandlerProvider);
  }

  @Override
  public void injectMembers(FaxSendingFragment instance) {
    // Must run before the user can press pay, since continueToProgressScreen and showTermsDialog
    // read the handler.
    injectTosHintsHandler(instance, tosHintsHandlerProvider.get());
  }

  public static void injectTosHintsHandler(FaxSendingFragment instance,
      TosHintsHandler tosHintsHandler) {
    instance.tosHintsHandler = tosHintsHandler;
  }
}
