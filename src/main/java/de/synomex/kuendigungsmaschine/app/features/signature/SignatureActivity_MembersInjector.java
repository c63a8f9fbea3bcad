/*
 * Dagger members injector for SignatureActivity. injectMembers fills the activity's fields after
 * construction: first the fragment dispatching injector, through the drawer base class's injector,
 * then the signatureFragment field. Each call takes fresh values from the two providers. The
 * static inject methods let other injectors reuse a single step.
 */
package de.synomex.kuendigungsmaschine.app.features.signature;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivityDI_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.signature.fragment.SignatureFragment;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SignatureActivity_MembersInjector implements MembersInjector<SignatureActivity> {
  private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

  private final Provider<SignatureFragment> signatureFragmentProvider;

  public SignatureActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<SignatureFragment> signatureFragmentProvider) {
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.signatureFragmentProvider = signatureFragmentProvider;
  }

  public static MembersInjector<SignatureActivity> create(
      Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
      Provider<SignatureFragment> signatureFragmentProvider) {
    return new SignatureActivity_MembersInjector(dispatchingAndroidInjectorProvider, signatureFragmentProvider);
  }

  @Override
  public void injectMembers(SignatureActivity instance) {
    // The drawer base class's own injector sets its field, so base-class field injection stays in
    // one place instead of being copied here.
    ADrawerActivityDI_MembersInjector.injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectSignatureFragment(instance, signatureFragmentProvider.get());
  }

  public static void injectSignatureFragment(SignatureActivity instance,
      SignatureFragment signatureFragment) {
    // Writes the field directly, so signatureFragment must stay visible to this package; the value
    // is stored as given, with no check.
    instance.signatureFragment = signatureFragment;
  }
}
