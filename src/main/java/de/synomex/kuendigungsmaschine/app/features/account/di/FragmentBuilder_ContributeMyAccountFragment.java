/*
 * Registers MyAccountFragment with dagger.android. The IntoMap binding places the subcomponent's
 * Builder in the fragment injector map under the MyAccountFragment class key. The
 * DispatchingAndroidInjector looks the Builder up there to build a FragmentScope subcomponent that
 * injects the fragment.
 */
package de.synomex.kuendigungsmaschine.app.features.account.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.account.MyAccountFragment;

@dagger.Module(subcomponents = FragmentBuilder_ContributeMyAccountFragment.MyAccountFragmentSubcomponent.class)
public abstract class FragmentBuilder_ContributeMyAccountFragment {
  /**
   * The private constructor keeps the module from being instantiated; only its abstract binding is
   * used.
   */
  private FragmentBuilder_ContributeMyAccountFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(MyAccountFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(MyAccountFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface MyAccountFragmentSubcomponent extends AndroidInjector<MyAccountFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<MyAccountFragment> {}
  }
}
