/*
 * Registers how LockCodeFragment instances get injected. The subcomponent builder is bound into a
 * map keyed by the fragment class, where a dispatching injector can look it up. The class only
 * carries bindings, so its constructor is private and its one method is abstract.
 */
package de.synomex.kuendigungsmaschine.app.features.lockcode.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment;

@dagger.Module(
  subcomponents = FragmentBuilder_ContributeLockCodeFragment.LockCodeFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ContributeLockCodeFragment {
  private FragmentBuilder_ContributeLockCodeFragment() {
  }

  @Binds
  @IntoMap
  @FragmentKey(LockCodeFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      LockCodeFragmentSubcomponent.Builder builder);

  /**
   * Scoped bindings inside this subcomponent are tied to FragmentScope.
   */
  @Subcomponent
  @FragmentScope
  public interface LockCodeFragmentSubcomponent extends AndroidInjector<LockCodeFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LockCodeFragment> {
    }
  }
}
