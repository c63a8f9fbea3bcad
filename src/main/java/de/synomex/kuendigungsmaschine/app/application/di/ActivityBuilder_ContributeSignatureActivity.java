/*
 * Makes SignatureActivity injectable. Its class maps to the builder of a subcomponent that
 * installs the signature package's FragmentBuilder, and dagger.android builds one per injection.
 */
package de.synomex.kuendigungsmaschine.app.application.di;

import android.app.Activity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.features.signature.SignatureActivity;
import de.synomex.kuendigungsmaschine.app.features.signature.di.FragmentBuilder;

@Module(subcomponents = ActivityBuilder_ContributeSignatureActivity.SignatureActivitySubcomponent.class)
public abstract class ActivityBuilder_ContributeSignatureActivity {
  private ActivityBuilder_ContributeSignatureActivity() {}

  /**
   * A second binding with the same activity key in this graph would be rejected as a duplicate map
   * key.
   */
  @Binds
  @IntoMap
  @ActivityKey(SignatureActivity.class)
  abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(
      SignatureActivitySubcomponent.Builder builder);

  @Subcomponent(
    modules = {
      FragmentBuilder.class
    })
  @ActivityScope
  public interface SignatureActivitySubcomponent extends AndroidInjector<SignatureActivity> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<SignatureActivity> {}
  }
}
