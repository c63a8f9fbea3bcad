/*
 * Registers the injector factory for SendStatusFragment in a Dagger map keyed by fragment class,
 * so dispatching Android injection can find it when that fragment is injected. The map value is
 * the builder of a fragment-scoped subcomponent that installs OverviewModule. Bindings marked with
 * FragmentScope therefore live as long as that subcomponent and not the whole app.
 */
package de.synomex.kuendigungsmaschine.app.features.overview.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.overview.sendstatus.SendStatusFragment;

@Module(subcomponents = FragmentBuilder_ContributeSendStatusFragment.SendStatusFragmentSubcomponent.class)
public abstract class FragmentBuilder_ContributeSendStatusFragment {
  /**
   * The module is only read for its annotations and is never instantiated.
   */
  private FragmentBuilder_ContributeSendStatusFragment() {}

  /**
   * The subcomponent builder is itself an AndroidInjector.Factory, so this abstract binding puts
   * it into the map under the SendStatusFragment key without any method body.
   */
  @Binds
  @IntoMap
  @FragmentKey(SendStatusFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      SendStatusFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent(modules = OverviewModule.class)
  public interface SendStatusFragmentSubcomponent extends AndroidInjector<SendStatusFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SendStatusFragment> {}
  }
}
