/*
 * Dagger module that registers SignatureFragment with dagger.android. It declares a
 * fragment-scoped subcomponent for the fragment and binds that subcomponent's builder into the map
 * of injector factories keyed by fragment class, where the dispatching injector looks it up to
 * inject the fragment.
 */
package de.synomex.kuendigungsmaschine.app.features.signature.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.signature.fragment.SignatureFragment;

@dagger.Module(
    subcomponents = FragmentBuilder_ContributeSignatureFragment.SignatureFragmentSubcomponent.class
)
public abstract class FragmentBuilder_ContributeSignatureFragment {
  /**
   * Private constructor on an abstract class, so no instance can exist; Dagger reads only the
   * annotations.
   */
  private FragmentBuilder_ContributeSignatureFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(SignatureFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(SignatureFragmentSubcomponent.Builder builder);

  @Subcomponent
  @FragmentScope
  public interface SignatureFragmentSubcomponent extends AndroidInjector<SignatureFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SignatureFragment> {
    }
  }
}
