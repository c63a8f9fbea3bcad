/*
 * Wires EditContractActivity into dagger.android. The subcomponent builder is bound into the
 * activity-keyed factory map, and each injected activity gets a fresh subcomponent that combines
 * FragmentBuilder and EditContractModule.
 */
package de.synomex.kuendigungsmaschine.app.application.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.features.contract.editContract.EditContractActivity;
import de.synomex.kuendigungsmaschine.app.features.contract.editContract.di.EditContractModule;
import de.synomex.kuendigungsmaschine.app.features.contract.editContract.di.FragmentBuilder;

@Module(subcomponents = ActivityBuilder_ContributeEditContractActivity.EditContractActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeEditContractActivity {
  private ActivityBuilder_ContributeEditContractActivity() {}

  /**
   * The activity class is the map key, and a duplicate key in the same graph is rejected when the
   * graph is built.
   */
  @Binds
  @IntoMap
  @ActivityKey(EditContractActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      EditContractActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = {
      FragmentBuilder.class,
      EditContractModule.class
    })
  @ActivityScope
  public interface EditContractActivitySubcomponent extends AndroidInjector<EditContractActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<EditContractActivity> {}
  }
}
