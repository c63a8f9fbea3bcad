/*
 * Makes BlogActivity injectable. Its subcomponent builder is added to the activity-keyed factory
 * map, and injecting a BlogActivity makes a new subcomponent that combines FragmentBuilder and
 * BlogModule.
 */
package de.synomex.kuendigungsmaschine.app.application.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.features.blog.BlogActivity;
import de.synomex.kuendigungsmaschine.app.features.blog.di.BlogModule;
import de.synomex.kuendigungsmaschine.app.features.blog.di.FragmentBuilder;

@Module(subcomponents = ActivityBuilder_ContributeBlogActivity.BlogActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeBlogActivity {
  private ActivityBuilder_ContributeBlogActivity() {}

  /**
   * The map entry exists only if the parent component installs this module; without it, injecting
   * BlogActivity fails because no factory is found for its class.
   */
  @Binds
  @IntoMap
  @ActivityKey(BlogActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      BlogActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = {
      FragmentBuilder.class,
      BlogModule.class
    })
  @ActivityScope
  public interface BlogActivitySubcomponent extends AndroidInjector<BlogActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BlogActivity> {}
  }
}
