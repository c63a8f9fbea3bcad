/*
 * Builds RestDataSource objects for Dagger. get constructs a new instance and then sets its
 * repository field through RestDataSource_MembersInjector, asking the provider again on every
 * call. newRestDataSource skips that step, leaving repository null, so logout takes its local path
 * for such an instance.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository;

import dagger.internal.Factory;

import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

public final class RestDataSource_Factory implements Factory<RestDataSource> {
  private final Provider<ISynoMexRepository> repositoryProvider;

  public RestDataSource_Factory(Provider<ISynoMexRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public RestDataSource get() {
    RestDataSource instance = new RestDataSource();
    RestDataSource_MembersInjector.injectRepository(instance, repositoryProvider.get());
    return instance;
  }

  public static RestDataSource_Factory create(Provider<ISynoMexRepository> repositoryProvider) {
    return new RestDataSource_Factory(repositoryProvider);
  }

  public static RestDataSource newRestDataSource() {
    return new RestDataSource();
  }
}
