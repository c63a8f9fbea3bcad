/*
 * Dagger factory for PreviousAuthenticationDataHelper. create returns the same eagerly built
 * factory every time, and each get call constructs a new helper through its no-argument
 * constructor.
 */
package de.synomex.kuendigungsmaschine.app.application;

import dagger.internal.Factory;

public final class PreviousAuthenticationDataHelper_Factory
    implements Factory<PreviousAuthenticationDataHelper> {
  private static final PreviousAuthenticationDataHelper_Factory INSTANCE =
      new PreviousAuthenticationDataHelper_Factory();

  @Override
  public PreviousAuthenticationDataHelper get() {  
    return new PreviousAuthenticationDataHelper();
  }

  public static PreviousAuthenticationDataHelper_Factory create() {
    return INSTANCE;
  }
}
