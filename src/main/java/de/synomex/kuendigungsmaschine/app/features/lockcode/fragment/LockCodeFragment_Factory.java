/*
 * Supplies LockCodeFragment instances that need no dependencies; the factory itself is one shared
 * instance, but get() builds a new fragment on each call.
 */
package de.synomex.kuendigungsmaschine.app.features.lockcode.fragment;

import dagger.internal.Factory;

public final class LockCodeFragment_Factory implements Factory<LockCodeFragment> {
  private static final LockCodeFragment_Factory INSTANCE = new LockCodeFragment_Factory();

  @Override
  public LockCodeFragment get() {
    return new LockCodeFragment();
  }

  public static LockCodeFragment_Factory create() {
    return INSTANCE;
  }
}
