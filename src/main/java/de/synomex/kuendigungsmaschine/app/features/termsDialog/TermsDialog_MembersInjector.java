/*
 * Dagger members injector for TermsDialog. injectMembers sets the tosHintsHandler field from a
 * fresh provider get(). The static injectTosHintsHandler does the same assignment for
 * TermsDialog_Factory, which calls it right after construction.
 */
package de.synomex.kuendigungsmaschine.app.features.termsDialog;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TosHintsHandler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TermsDialog_MembersInjector implements MembersInjector<TermsDialog> {
  private final Provider<TosHintsHandler> tosHintsHandlerProvider;

  public TermsDialog_MembersInjector(Provider<TosHintsHandler> tosHintsHandlerProvider) {
    this.tosHintsHandlerProvider = tosHintsHandlerProvider;
  }

  public static MembersInjector<TermsDialog> create(
      Provider<TosHintsHandler> tosHintsHandlerProvider) {
    return new TermsDialog_MembersInjector(tosHintsHandlerProvider);
  }

  @Override
  public void injectMembers(TermsDialog instance) {
    injectTosHintsHandler(instance, tosHintsHandlerProvider.get());
  }

  public static void injectTosHintsHandler(TermsDialog instance, TosHintsHandler tosHintsHandler) {
    // Direct field write, so tosHintsHandler must not be private in TermsDialog; the value is
    // stored as given, even null.
    instance.tosHintsHandler = tosHintsHandler;
  }
}
