/*
 * Sets the base-class Application field on an already constructed BlogPresenter by delegating to
 * BasePresenter_MembersInjector, with one value drawn from its provider per call;
 * BlogPresenter_Factory repeats that step itself right after construction.
 */
package de.synomex.kuendigungsmaschine.app.features.blog;

import android.app.Application;

import dagger.MembersInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BasePresenter_MembersInjector;

import javax.inject.Provider;

public final class BlogPresenter_MembersInjector implements MembersInjector<BlogPresenter> {
  private final Provider<Application> applicationProvider;

  public BlogPresenter_MembersInjector(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  public static MembersInjector<BlogPresenter> create(Provider<Application> applicationProvider) {
    return new BlogPresenter_MembersInjector(applicationProvider);
  }

  @Override
  public void injectMembers(BlogPresenter instance) {
    BasePresenter_MembersInjector.injectApplication(instance, applicationProvider.get());
  }
}
