/*
 * Supplies SynoMexRepository instances for the dependency graph from three providers: the Retrofit
 * service, the local database and the application Context. Each get call asks every provider anew
 * and builds a fresh repository, so whether one instance is shared depends on how the graph scopes
 * it.
 */
package de.synomex.kuendigungsmaschine.data.repository;

import android.content.Context;

import dagger.internal.Factory;

import de.synomex.kuendigungsmaschine.data.localStorage.SynomexDatabase;

import javax.inject.Provider;

public final class SynoMexRepository_Factory implements Factory<SynoMexRepository> {
  private final Provider<SynoMexRetrofitService> retrofitProvider;

  private final Provider<SynomexDatabase> databaseProvider;

  private final Provider<Context> applicationProvider;

  public SynoMexRepository_Factory(Provider<SynoMexRetrofitService> retrofitProvider,
      Provider<SynomexDatabase> databaseProvider, Provider<Context> applicationProvider) {
    this.retrofitProvider = retrofitProvider;
    this.databaseProvider = databaseProvider;
    this.applicationProvider = applicationProvider;
  }

  @Override
  public SynoMexRepository get() {
    // The providers are only called here, not in the constructor, so building the factory resolves
    // nothing yet.
    return new SynoMexRepository(retrofitProvider.get(), databaseProvider.get(), applicationProvider.get());
  }

  public static SynoMexRepository_Factory create(Provider<SynoMexRetrofitService> retrofitProvider,
      Provider<SynomexDatabase> databaseProvider, Provider<Context> applicationProvider) {
    return new SynoMexRepository_Factory(retrofitProvider, databaseProvider, applicationProvider);
  }
}
