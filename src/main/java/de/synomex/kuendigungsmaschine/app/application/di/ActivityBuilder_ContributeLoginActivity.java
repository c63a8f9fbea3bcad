/*
 * Wires LoginActivity into dagger.android. Injecting the activity uses its class to find this
 * subcomponent builder, then builds a subcomponent from FragmentBuilder and LoginModule.
 */
package de.synomex.kuendigungsmaschine.app.application.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.features.login.LoginActivity;
import de.synomex.kuendigungsmaschine.app.features.login.di.FragmentBuilder;
import de.synomex.kuendigungsmaschine.app.features.login.di.LoginModule;

@Module(subcomponents = ActivityBuilder_ContributeLoginActivity.LoginActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeLoginActivity {
  private ActivityBuilder_ContributeLoginActivity() {}

  /**
   * The map entry exists only when the parent component installs this module; otherwise
   * LoginActivity has no injector factory.
   */
  @Binds
  @IntoMap
  @ActivityKey(LoginActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LoginActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = {
      FragmentBuilder.class,
      LoginModule.class
    })
  @ActivityScope
  public interface LoginActivitySubcomponent extends AndroidInjector<LoginActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginActivity> {}
  }
}
