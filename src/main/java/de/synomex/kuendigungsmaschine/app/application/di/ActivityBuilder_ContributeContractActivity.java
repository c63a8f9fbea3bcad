/*
 * Registers ContractActivity with dagger.android by mapping its class to the builder of a
 * subcomponent. That subcomponent installs only the FragmentBuilder from the contracts-list
 * package.
 */
package de.synomex.kuendigungsmaschine.app.application.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.ContractActivity;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.di.FragmentBuilder;

@Module(subcomponents = ActivityBuilder_ContributeContractActivity.ContractActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeContractActivity {
  private ActivityBuilder_ContributeContractActivity() {}

  /**
   * Binding the builder as the factory means each injection builds a new subcomponent for that one
   * activity instance.
   */
  @Binds
  @IntoMap
  @ActivityKey(ContractActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ContractActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = {
      FragmentBuilder.class
    })
  @ActivityScope
  public interface ContractActivitySubcomponent extends AndroidInjector<ContractActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ContractActivity> {}
  }
}
