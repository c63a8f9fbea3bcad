/*
 * Makes FAQActivity injectable by mapping its class to the builder of a subcomponent that installs
 * only the faq package's FragmentBuilder.
 */
package de.synomex.kuendigungsmaschine.app.application.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.features.faq.FAQActivity;
import de.synomex.kuendigungsmaschine.app.features.faq.di.FragmentBuilder;

@Module(subcomponents = ActivityBuilder_ContributeFAQActivity.FAQActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeFAQActivity {
  private ActivityBuilder_ContributeFAQActivity() {}

  /**
   * The builder is bound as the injector factory, so every injection of an FAQActivity creates its
   * own subcomponent.
   */
  @Binds
  @IntoMap
  @ActivityKey(FAQActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      FAQActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = {
      FragmentBuilder.class
    })
  @ActivityScope
  public interface FAQActivitySubcomponent extends AndroidInjector<FAQActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<FAQActivity> {}
  }
}
