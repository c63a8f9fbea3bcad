/*
 * Fills the repository field of an existing RestDataSource from an ISynoMexRepository provider.
 * The static injectRepository writes the package-visible field directly, which works because it
 * shares that package. The factory calls it right after construction, and injectMembers does the
 * same for an instance built elsewhere.
 */
package de.synomex.kuendigungsmaschine.data.oldRepository;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

public final class RestDataSource_MembersInjector implements MembersInjector<RestDataSource> {
  private final Provider<ISynoMexRepository> repositoryProvider;

  public RestDataSource_MembersInjector(Provider<ISynoMexRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<RestDataSource> create(Provider<ISynoMexRepository> repositoryProvider) {
    return new RestDataSource_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(RestDataSource instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  public static void injectRepository(RestDataSource instance, ISynoMexRepository repository) {
    instance.repository = repository;
  }
}
