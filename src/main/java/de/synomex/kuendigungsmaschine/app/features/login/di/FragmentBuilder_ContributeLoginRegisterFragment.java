/*
 * Registers how LoginRegisterFragment instances get injected. The nested subcomponent's builder is
 * bound as the injector factory in a map keyed by the fragment class, which a dispatching injector
 * consults. The module holds bindings only, so it cannot be instantiated.
 */
package de.synomex.kuendigungsmaschine.app.features.login.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.login.loginFragment.LoginRegisterFragment;

@dagger.Module(
  subcomponents = FragmentBuilder_ContributeLoginRegisterFragment.LoginRegisterFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ContributeLoginRegisterFragment {
  private FragmentBuilder_ContributeLoginRegisterFragment() {
  }

  @Binds
  @IntoMap
  @FragmentKey(LoginRegisterFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      LoginRegisterFragmentSubcomponent.Builder builder);

  /**
   * Scoped with FragmentScope; its builder is the factory bound in the map above.
   */
  @Subcomponent
  @FragmentScope
  public interface LoginRegisterFragmentSubcomponent extends AndroidInjector<LoginRegisterFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LoginRegisterFragment> {
    }
  }
}
