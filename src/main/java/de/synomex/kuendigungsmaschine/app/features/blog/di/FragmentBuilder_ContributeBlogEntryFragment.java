/*
 * Registers how a BlogEntryFragment gets its dependencies. A fragment-scoped subcomponent injects
 * the fragment. Its builder is bound into a map keyed by the BlogEntryFragment class, so a
 * dispatching injector can look up the right factory for that fragment type.
 */
package de.synomex.kuendigungsmaschine.app.features.blog.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.blog.fragments.BlogEntryFragment;

@dagger.Module(subcomponents = FragmentBuilder_ContributeBlogEntryFragment.BlogEntryFragmentSubcomponent.class)
public abstract class FragmentBuilder_ContributeBlogEntryFragment {
  /**
   * Private because the class only carries module declarations and is never instantiated.
   */
  private FragmentBuilder_ContributeBlogEntryFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(BlogEntryFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(BlogEntryFragmentSubcomponent.Builder builder);

  @FragmentScope
  @Subcomponent
  public interface BlogEntryFragmentSubcomponent extends AndroidInjector<BlogEntryFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BlogEntryFragment> {}
  }
}
