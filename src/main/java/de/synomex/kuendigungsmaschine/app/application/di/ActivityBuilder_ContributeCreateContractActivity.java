/*
 * Registers CreateContractActivity for injection. Its class maps to the builder of a subcomponent
 * that installs ContractCreationModule and FragmentBuilder, and dagger.android builds one such
 * subcomponent each time the activity is injected.
 */
package de.synomex.kuendigungsmaschine.app.application.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.CreateContractActivity;
import de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.ContractCreationModule;
import de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder;

@Module(subcomponents = ActivityBuilder_ContributeCreateContractActivity.CreateContractActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeCreateContractActivity {
  private ActivityBuilder_ContributeCreateContractActivity() {}

  /**
   * If the parent component does not install this module, the factory map has no entry for
   * CreateContractActivity and its injection fails.
   */
  @Binds
  @IntoMap
  @ActivityKey(CreateContractActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      CreateContractActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = {
      ContractCreationModule.class,
      FragmentBuilder.class
    })
  @ActivityScope
  public interface CreateContractActivitySubcomponent extends AndroidInjector<CreateContractActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<CreateContractActivity> {}
  }
}
