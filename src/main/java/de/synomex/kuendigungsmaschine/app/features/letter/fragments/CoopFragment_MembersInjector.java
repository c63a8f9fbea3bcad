/*
 * Fills CoopFragment's repository field. Each injectMembers call takes one ISynoMexRepository from
 * the provider and assigns it through the static injectRepository, which callers can also use
 * directly with an instance they already hold.
 */
package de.synomex.kuendigungsmaschine.app.features.letter.fragments;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

public final class CoopFragment_MembersInjector implements MembersInjector<CoopFragment> {
  private final Provider<ISynoMexRepository> repositoryProvider;

  public CoopFragment_MembersInjector(Provider<ISynoMexRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static MembersInjector<CoopFragment> create(
      Provider<ISynoMexRepository> repositoryProvider) {
    return new CoopFragment_MembersInjector(repositoryProvider);
  }

  @Override
  public void injectMembers(CoopFragment instance) {
    injectRepository(instance, repositoryProvider.get());
  }

  /**
   * Writes the field directly, so repository must stay non-private and visible in this package.
   */
  public static void injectRepository(CoopFragment instance, ISynoMexRepository repository) {
    instance.repository = repository;
  }
}
