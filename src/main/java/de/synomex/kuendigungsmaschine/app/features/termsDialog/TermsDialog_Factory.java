/*
 * Dagger factory that builds a TermsDialog with its no-argument constructor and then sets the
 * tosHintsHandler field through TermsDialog_MembersInjector, so each dialog from get() arrives
 * with its handler already set.
 */
package de.synomex.kuendigungsmaschine.app.features.termsDialog;

import dagger.internal.Factory;

import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TosHintsHandler;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class TermsDialog_Factory implements Factory<TermsDialog> {
  private final Provider<TosHintsHandler> tosHintsHandlerProvider;

  public TermsDialog_Factory(Provider<TosHintsHandler> tosHintsHandlerProvider) {
    this.tosHintsHandlerProvider = tosHintsHandlerProvider;
  }

  @Override
  public TermsDialog get() {
    TermsDialog instance = new TermsDialog();
    TermsDialog_MembersInjector.injectTosHintsHandler(instance, tosHintsHandlerProvider.get());
    return instance;
  }

  public static TermsDialog_Factory create(Provider<TosHintsHandler> tosHintsHandlerProvider) {
    return new TermsDialog_Factory(tosHintsHandlerProvider);
  }

  // Builds a bare dialog without injecting anything; tosHintsHandler stays unset until members are
  // injected separately.
  public static TermsDialog newTermsDialog() {
    return new TermsDialog();
  }
}
