/*
 * Wires BaseWebViewActivityDI into dagger.android by mapping its class to the builder of the
 * nested subcomponent. Each time such an activity is injected, that builder makes a fresh
 * subcomponent that installs BaseWebFragmentBuilder and BaseWebModule.
 */
package de.synomex.kuendigungsmaschine.app.application.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseWebFragmentBuilder;
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseWebModule;
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseWebViewActivityDI;

@Module(subcomponents = ActivityBuilder_ContributeBaseWebActivity.BaseWebViewActivityDISubcomponent.class)
public abstract class ActivityBuilder_ContributeBaseWebActivity {
  private ActivityBuilder_ContributeBaseWebActivity() {}

  /**
   * The activity class becomes the map key, so a second binding with the same key would fail as a
   * duplicate map key when the graph is built.
   */
  @Binds
  @IntoMap
  @ActivityKey(BaseWebViewActivityDI.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      BaseWebViewActivityDISubcomponent.Builder builder);

  @Subcomponent(
    modules = {
      BaseWebFragmentBuilder.class,
      BaseWebModule.class
    })
  @ActivityScope
  public interface BaseWebViewActivityDISubcomponent extends AndroidInjector<BaseWebViewActivityDI> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BaseWebViewActivityDI> {}
  }
}
