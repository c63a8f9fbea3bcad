/*
 * Lets ContractCheckActivity receive its dependencies through dagger.android. The nested
 * subcomponent's builder is stored in the activity-keyed factory map. Injecting the activity
 * builds a subcomponent from FragmentBuilder and ContractCheckModule.
 */
package de.synomex.kuendigungsmaschine.app.application.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.features.contractcheck.ContractCheckActivity;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.di.ContractCheckModule;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.di.FragmentBuilder;

@Module(subcomponents = ActivityBuilder_ContributeContractCheckActivity.ContractCheckActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeContractCheckActivity {
  private ActivityBuilder_ContributeContractCheckActivity() {}

  @Binds
  @IntoMap
  @ActivityKey(ContractCheckActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      ContractCheckActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = {
      FragmentBuilder.class,
      ContractCheckModule.class
    })
  @ActivityScope
  public interface ContractCheckActivitySubcomponent extends AndroidInjector<ContractCheckActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<ContractCheckActivity> {}
  }
}
