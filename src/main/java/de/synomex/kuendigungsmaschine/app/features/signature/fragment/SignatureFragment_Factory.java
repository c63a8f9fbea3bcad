/*
 * Dagger factory for SignatureFragment, which needs no dependencies: create() returns one shared
 * factory, and each get() builds a new fragment.
 */
package de.synomex.kuendigungsmaschine.app.features.signature.fragment;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignatureFragment_Factory implements Factory<SignatureFragment> {
  private static final SignatureFragment_Factory INSTANCE = new SignatureFragment_Factory();

  @Override
  public SignatureFragment get() {
    return new SignatureFragment();
  }

  public static SignatureFragment_Factory create() {
    return INSTANCE;
  }
}
