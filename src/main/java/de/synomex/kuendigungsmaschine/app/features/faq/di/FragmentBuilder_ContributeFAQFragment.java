/*
 * Dagger module that lets FAQFragment be injected through dagger.android. Its subcomponent builder
 * goes into the fragment injector map, keyed by the fragment class.
 */
package de.synomex.kuendigungsmaschine.app.features.faq.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.faq.FAQFragment.FAQFragment;

/**
 * Registers a subcomponent for FAQFragment, configured by FAQFragmentModule.
 */
@dagger.Module(
  subcomponents = {
      FragmentBuilder_ContributeFAQFragment.FAQFragmentSubcomponent.class
  }
)
public abstract class FragmentBuilder_ContributeFAQFragment {
  // The class only carries binding declarations and is never instantiated.
  private FragmentBuilder_ContributeFAQFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(FAQFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(FAQFragmentSubcomponent.Builder builder);

  // Each injection builds a subcomponent with FragmentScope, so scoped bindings from its module
  // live per fragment instance.
  @Subcomponent(modules = FAQFragmentModule.class)
  @FragmentScope
  public interface FAQFragmentSubcomponent extends AndroidInjector<FAQFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FAQFragment> {}
  }
}
