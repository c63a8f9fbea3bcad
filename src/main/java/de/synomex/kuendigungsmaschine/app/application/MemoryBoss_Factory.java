/*
 * Dagger factory: create returns one shared factory, and each get call builds a new MemoryBoss
 * with no arguments.
 */
package de.synomex.kuendigungsmaschine.app.application;

import dagger.internal.Factory;

public final class MemoryBoss_Factory implements Factory<MemoryBoss> {
  private static final MemoryBoss_Factory INSTANCE = new MemoryBoss_Factory();

  @Override
  public MemoryBoss get() {  
    return new MemoryBoss();
  }

  public static MemoryBoss_Factory create() {
    return INSTANCE;
  }
}
