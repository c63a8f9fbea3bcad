/*
 * Fills ContractActivity's injected fields from Dagger providers. injectMembers first sets the
 * fragment injector that the drawer activity base class declares, through that class's static
 * helper, and then sets textSnippetsHandler. Each provider is queried once per injection, so
 * whether the activity gets a shared or a new instance depends on the provider's scope. create and
 * the constructor only store the providers.
 */
package de.synomex.kuendigungsmaschine.app.features.contract.contractsList;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivityDI_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TextSnippetsHandler;

import javax.inject.Provider;

public final class ContractActivity_MembersInjector implements MembersInjector<ContractActivity> {

    private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    private final Provider<TextSnippetsHandler> textSnippetsHandlerProvider;

    public ContractActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
            Provider<TextSnippetsHandler> textSnippetsHandlerProvider) {

        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
        this.textSnippetsHandlerProvider = textSnippetsHandlerProvider;
    }

    public static MembersInjector<ContractActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
            Provider<TextSnippetsHandler> textSnippetsHandlerProvider) {

        return new ContractActivity_MembersInjector(
                dispatchingAndroidInjectorProvider, textSnippetsHandlerProvider);
    }

    @Override
    public void injectMembers(ContractActivity instance) {
        // Reusing the base class's static helper sets the inherited field exactly as it is set for
        // other ADrawerActivityDI subclasses.
        ADrawerActivityDI_MembersInjector.injectDispatchingAndroidInjector(instance,
                dispatchingAndroidInjectorProvider.get());
        injectTextSnippetsHandler(instance, textSnippetsHandlerProvider.get());
    }

    /**
     * Being static, this can set the field without an injector instance. It assigns the
     * package-visible field directly, including a null value.
     */
    public static void injectTextSnippetsHandler(ContractActivity instance,
                                                 TextSnippetsHandler textSnippetsHandler) {
        instance.textSnippetsHandler = textSnippetsHandler;
    }
}
