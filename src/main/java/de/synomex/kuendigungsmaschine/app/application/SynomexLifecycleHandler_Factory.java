/*
 * Dagger factory whose create returns one eagerly built shared instance, while each get call
 * constructs a new SynomexLifecycleHandler with no arguments.
 */
package de.synomex.kuendigungsmaschine.app.application;

import dagger.internal.Factory;

public final class SynomexLifecycleHandler_Factory implements Factory<SynomexLifecycleHandler> {
  private static final SynomexLifecycleHandler_Factory INSTANCE =
      new SynomexLifecycleHandler_Factory();

  @Override
  public SynomexLifecycleHandler get() {  
    return new SynomexLifecycleHandler();
  }

  public static SynomexLifecycleHandler_Factory create() {
    return INSTANCE;
  }
}
