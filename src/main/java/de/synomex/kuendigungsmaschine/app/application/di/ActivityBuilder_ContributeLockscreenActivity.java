/*
 * Lets LockCodeActivity be injected. The builder of the nested subcomponent goes into the
 * activity-keyed factory map, and the subcomponent installs only the lockcode package's
 * FragmentBuilder.
 */
package de.synomex.kuendigungsmaschine.app.application.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.features.lockcode.LockCodeActivity;
import de.synomex.kuendigungsmaschine.app.features.lockcode.di.FragmentBuilder;

@Module(subcomponents = ActivityBuilder_ContributeLockscreenActivity.LockCodeActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeLockscreenActivity {
  private ActivityBuilder_ContributeLockscreenActivity() {}

  /**
   * The key is LockCodeActivity.class itself, so the entry is found only when exactly that class
   * is injected.
   */
  @Binds
  @IntoMap
  @ActivityKey(LockCodeActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LockCodeActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = {
      FragmentBuilder.class
    })
  @ActivityScope
  public interface LockCodeActivitySubcomponent extends AndroidInjector<LockCodeActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LockCodeActivity> {}
  }
}
