/*
 * Wires injection for BlogListFragment. The module declares a fragment-scoped subcomponent, and
 * its builder goes into a multibound map under the BlogListFragment class key, where a dispatching
 * injector finds it.
 */
package de.synomex.kuendigungsmaschine.app.features.blog.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.application.di.FragmentScope;
import de.synomex.kuendigungsmaschine.app.features.blog.fragments.BlogListFragment;

@dagger.Module(subcomponents = FragmentBuilder_ContributeBlogListFragment.BlogListFragmentSubcomponent.class)
public abstract class FragmentBuilder_ContributeBlogListFragment {
  private FragmentBuilder_ContributeBlogListFragment() {}

  @Binds
  @IntoMap
  @FragmentKey(BlogListFragment.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(BlogListFragmentSubcomponent.Builder builder);

  /**
   * Each injected BlogListFragment gets its own subcomponent instance, so FragmentScope bindings
   * are shared only within that one fragment.
   */
  @FragmentScope
  @Subcomponent
  public interface BlogListFragmentSubcomponent extends AndroidInjector<BlogListFragment> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<BlogListFragment> {}
  }
}
