/*
 * Fills the injected fields of a BlogActivity from two Providers. injectMembers first sets the
 * DispatchingAndroidInjector through the drawer base class's injector, then sets the Blog
 * presenter, taking one value from each Provider per call. The static injectPresenter lets other
 * code set just that field.
 */
package de.synomex.kuendigungsmaschine.app.features.blog;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivityDI_MembersInjector;

import javax.inject.Provider;

public final class BlogActivity_MembersInjector implements MembersInjector<BlogActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<BlogPresenterContract.Presenter> presenterProvider;

  public BlogActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<BlogPresenterContract.Presenter> presenterProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<BlogActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<BlogPresenterContract.Presenter> presenterProvider) {
    return new BlogActivity_MembersInjector(dispatchingAndroidInjectorProvider, presenterProvider);
  }

  @Override
  public void injectMembers(BlogActivity instance) {
    // The base-class field goes through ADrawerActivityDI_MembersInjector, the same method
    // MyAccountActivity_MembersInjector calls, rather than being assigned here.
    ADrawerActivityDI_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Direct field write with no null check.
   */
  public static void injectPresenter(BlogActivity instance,
      BlogPresenterContract.Presenter presenter) {
    instance.presenter = presenter;
  }
}
