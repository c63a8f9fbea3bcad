/*
 * Dagger module that registers a subcomponent for BaseWebFragment, so that the fragment
 * dispatching injector can inject that fragment.
 */
package de.synomex.kuendigungsmaschine.app.features.shared.baseClasses;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;

@Module(
  subcomponents = BaseWebFragmentBuilder_ContributeImprintFragment.BaseWebFragmentSubcomponent.class
)
public abstract class BaseWebFragmentBuilder_ContributeImprintFragment {
  /**
   * Private constructor on an abstract module: Dagger uses the module only through its
   * annotations.
   */
  private BaseWebFragmentBuilder_ContributeImprintFragment() {}

  /**
   * Puts the subcomponent builder into the map of injector factories keyed by BaseWebFragment's
   * class, which is where the dispatching injector looks up a fragment's factory.
   */
  @Binds
  @IntoMap
  @FragmentKey(BaseWebFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(BaseWebFragmentSubcomponent.Builder builder);

  @Subcomponent
  @FragmentScope
  public interface BaseWebFragmentSubcomponent extends AndroidInjector<BaseWebFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BaseWebFragment> {
    }
  }
}
