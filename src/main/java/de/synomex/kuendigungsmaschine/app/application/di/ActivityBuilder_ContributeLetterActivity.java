/*
 * Registers LetterActivity with dagger.android. Its class maps to the builder of a subcomponent
 * that installs the letter package's FragmentBuilder.
 */
package de.synomex.kuendigungsmaschine.app.application.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity;
import de.synomex.kuendigungsmaschine.app.features.letter.di.FragmentBuilder;

@Module(subcomponents = ActivityBuilder_ContributeLetterActivity.LetterActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeLetterActivity {
  private ActivityBuilder_ContributeLetterActivity() {}

  /**
   * Each injection of a LetterActivity looks up this entry by class and builds a new subcomponent.
   */
  @Binds
  @IntoMap
  @ActivityKey(LetterActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      LetterActivitySubcomponent.Builder builder);

  /**
   * This subcomponent has no scope annotation, unlike the others here, so Dagger rejects any
   * scoped binding installed directly in it.
   */
  @Subcomponent(
    modules = {
      FragmentBuilder.class
    })
  public interface LetterActivitySubcomponent extends AndroidInjector<LetterActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<LetterActivity> {}
  }
}
