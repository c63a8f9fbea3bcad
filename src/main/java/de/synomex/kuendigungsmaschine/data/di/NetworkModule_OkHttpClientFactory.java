/*
 * Dagger factory for the module's OkHttpClient. Each get pulls an interceptor from its provider,
 * passes it to NetworkModule.okHttpClient and rejects a null result.
 */
package de.synomex.kuendigungsmaschine.data.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.synomex.kuendigungsmaschine.data.repository.SynoMexRepositoryInterceptor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_OkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<SynoMexRepositoryInterceptor> interceptorProvider;

  public NetworkModule_OkHttpClientFactory(NetworkModule module,
      Provider<SynoMexRepositoryInterceptor> interceptorProvider) {
    this.module = module;
    this.interceptorProvider = interceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Each call invokes the module method again, so a new client comes back every time unless the
    // caller caches it.
    return Preconditions.checkNotNull(module.okHttpClient(interceptorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_OkHttpClientFactory create(NetworkModule module,
      Provider<SynoMexRepositoryInterceptor> interceptorProvider) {
    return new NetworkModule_OkHttpClientFactory(module, interceptorProvider);
  }
}
