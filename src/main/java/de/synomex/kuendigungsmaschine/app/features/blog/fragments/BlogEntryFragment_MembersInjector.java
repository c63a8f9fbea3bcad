/*
 * Fills the tracker field of a BlogEntryFragment. injectMembers asks the provider for a Tracker on
 * each call and passes it to injectTracker, which other code can also call directly.
 */
package de.synomex.kuendigungsmaschine.app.features.blog.fragments;

import com.google.android.gms.analytics.Tracker;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BlogEntryFragment_MembersInjector implements MembersInjector<BlogEntryFragment> {
  private final Provider<Tracker> trackerProvider;

  public BlogEntryFragment_MembersInjector(Provider<Tracker> trackerProvider) {
    this.trackerProvider = trackerProvider;
  }

  public static MembersInjector<BlogEntryFragment> create(Provider<Tracker> trackerProvider) {
    return new BlogEntryFragment_MembersInjector(trackerProvider);
  }

  @Override
  public void injectMembers(BlogEntryFragment instance) {
    injectTracker(instance, trackerProvider.get());
  }

  public static void injectTracker(BlogEntryFragment instance, Tracker tracker) {
    // A direct field write, so tracker must stay visible to this package.
    instance.tracker = tracker;
  }
}
