/*
 * Supplies SynoMexRetrofitService to Dagger by passing the Retrofit instance from its provider to
 * NetworkModule.provideSynoMexService. get() fetches Retrofit on each call, while the static proxy
 * takes one directly. Both throw a NullPointerException with the given message if the module
 * returns null.
 */
package de.synomex.kuendigungsmaschine.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.synomex.kuendigungsmaschine.data.repository.SynoMexRetrofitService;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideSynoMexServiceFactory implements Factory<SynoMexRetrofitService> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  public NetworkModule_ProvideSynoMexServiceFactory(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public SynoMexRetrofitService get() {
    // Nothing is cached here, so each get() asks the provider for Retrofit and the module for a
    // new service call.
    return Preconditions.checkNotNull(module.provideSynoMexService(retrofitProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideSynoMexServiceFactory create(NetworkModule module,
      Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideSynoMexServiceFactory(module, retrofitProvider);
  }

  public static SynoMexRetrofitService proxyProvideSynoMexService(NetworkModule instance,
      Retrofit retrofit) {
    return Preconditions.checkNotNull(instance.provideSynoMexService(retrofit), "Cannot return null from a non-@Nullable @Provides method");
  }
}
