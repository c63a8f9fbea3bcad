/*
 * Supplies a SynomexDatabase to Dagger by passing a Context from its provider to
 * DatabaseModule.provideRoomDatabase. get() asks the provider for the Context on each call, while
 * the static proxy takes a Context directly. Both throw a NullPointerException with the given
 * message if the module returns null.
 */
package de.synomex.kuendigungsmaschine.data.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.synomex.kuendigungsmaschine.data.localStorage.SynomexDatabase;

import javax.inject.Provider;

public final class DatabaseModule_ProvideRoomDatabaseFactory implements Factory<SynomexDatabase> {
  private final DatabaseModule module;

  private final Provider<Context> contextProvider;

  public DatabaseModule_ProvideRoomDatabaseFactory(DatabaseModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SynomexDatabase get() {
    // Nothing is cached here, so each get() fetches a Context and calls the module again.
    return Preconditions.checkNotNull(module.provideRoomDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static DatabaseModule_ProvideRoomDatabaseFactory create(DatabaseModule module,
      Provider<Context> contextProvider) {
    return new DatabaseModule_ProvideRoomDatabaseFactory(module, contextProvider);
  }

  public static SynomexDatabase proxyProvideRoomDatabase(DatabaseModule instance, Context context) {
    return Preconditions.checkNotNull(instance.provideRoomDatabase(context), "Cannot return null from a non-@Nullable @Provides method");
  }
}
