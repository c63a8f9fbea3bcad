/*
 * Registers TermsDialog, a support-library Fragment, for injection. Its subcomponent builder goes
 * into the Fragment-keyed factory map, so dagger.android finds it by class when the dialog is
 * injected.
 */
package de.synomex.kuendigungsmaschine.app.application.di;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import de.synomex.kuendigungsmaschine.app.features.termsDialog.TermsDialog;

@Module(subcomponents = ActivityBuilder_ContributeTermsDialog.TermsDialogSubcomponent.class)
public abstract class ActivityBuilder_ContributeTermsDialog {
  private ActivityBuilder_ContributeTermsDialog() {}

  /**
   * The key is a FragmentKey rather than an ActivityKey, so this entry sits in the fragment
   * injector map.
   */
  @Binds
  @IntoMap
  @FragmentKey(TermsDialog.class)
  abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(
      TermsDialogSubcomponent.Builder builder);

  @Subcomponent
  @DialogFragmentScope
  public interface TermsDialogSubcomponent extends AndroidInjector<TermsDialog> {
    @Subcomponent.Builder
    abstract class Builder extends AndroidInjector.Builder<TermsDialog> {}
  }
}
