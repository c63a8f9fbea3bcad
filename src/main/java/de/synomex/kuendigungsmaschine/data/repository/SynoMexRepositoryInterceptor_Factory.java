package de.synomex.kuendigungsmaschine.data.repository;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds the interceptor and sets its repository as a Lazy, so the repository is only resolved
 * when a request passes through.
 */
public final class SynoMexRepositoryInterceptor_Factory implements Factory<SynoMexRepositoryInterceptor> {
  private final Provider<ISynoMexRepository> repositoryProvider;

  public SynoMexRepositoryInterceptor_Factory(Provider<ISynoMexRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public SynoMexRepositoryInterceptor get() {
    // The interceptor is built with no arguments; its repository is set on the field afterwards.
    SynoMexRepositoryInterceptor instance = new SynoMexRepositoryInterceptor();
    // DoubleCheck.lazy resolves the provider on the first get and keeps that instance; each
    // interceptor gets its own Lazy.
    instance.repository = DoubleCheck.lazy(repositoryProvider);
    return instance;
  }

  public static SynoMexRepositoryInterceptor_Factory create(
      Provider<ISynoMexRepository> repositoryProvider) {
    return new SynoMexRepositoryInterceptor_Factory(repositoryProvider);
  }
}
