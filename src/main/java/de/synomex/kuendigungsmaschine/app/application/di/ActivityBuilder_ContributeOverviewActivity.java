/*
 * Registers OverviewActivity for injection by mapping its class to the builder of a subcomponent
 * that installs only the overview package's FragmentBuilder.
 */
package de.synomex.kuendigungsmaschine.app.application.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.features.overview.OverviewActivity;
import de.synomex.kuendigungsmaschine.app.features.overview.di.FragmentBuilder;

@Module(subcomponents = ActivityBuilder_ContributeOverviewActivity.OverviewActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeOverviewActivity {
  private ActivityBuilder_ContributeOverviewActivity() {}

  /**
   * Binding the builder as the factory gives each injected OverviewActivity a fresh subcomponent
   * of its own.
   */
  @Binds
  @IntoMap
  @ActivityKey(OverviewActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      OverviewActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = {
      FragmentBuilder.class
    })
  @ActivityScope
  public interface OverviewActivitySubcomponent extends AndroidInjector<OverviewActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<OverviewActivity> {}
  }
}
