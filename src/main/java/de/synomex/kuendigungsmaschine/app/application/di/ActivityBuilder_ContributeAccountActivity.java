/*
 * Lets dagger.android inject MyAccountActivity. The @Binds method puts the nested subcomponent's
 * builder into the map of activity injector factories, keyed by the activity class. When such an
 * activity is injected, that builder makes a new subcomponent that installs MyAccountModule and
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

import de.synomex.kuendigungsmaschine.app.features.account.MyAccountActivity;
import de.synomex.kuendigungsmaschine.app.features.account.di.FragmentBuilder;
import de.synomex.kuendigungsmaschine.app.features.account.di.MyAccountModule;

@Module(subcomponents = ActivityBuilder_ContributeAccountActivity.MyAccountActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeAccountActivity {
  /**
   * The private constructor stops anyone from creating this holder, which only carries annotations
   * and an abstract binding.
   */
  private ActivityBuilder_ContributeAccountActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(MyAccountActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      MyAccountActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = {
      MyAccountModule.class,
      FragmentBuilder.class
    })
  @ActivityScope
  public interface MyAccountActivitySubcomponent extends AndroidInjector<MyAccountActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyAccountActivity> {}
  }
}
