/*
 * Fills a LetterActivity's dependencies. Each injectMembers call takes one object from each of
 * four providers and writes it into the activity. The fragment injector held by the drawer base
 * class is set first, then the cancellation handler, the text snippets handler and the repository.
 * The providers are fixed at construction, either directly or through create. The static inject
 * methods let any single field be set on its own.
 */
package de.synomex.kuendigungsmaschine.app.features.letter;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import de.synomex.kuendigungsmaschine.app.application.ContractCancellationHandler;
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivityDI_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TextSnippetsHandler;
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import javax.inject.Provider;

/**
 * The providers are only stored here and queried on every injectMembers call. Whether each call
 * yields a fresh or a shared object depends on how each provider is bound.
 */
public final class LetterActivity_MembersInjector implements MembersInjector<LetterActivity> {
    private final Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider;

    private final Provider<ContractCancellationHandler> contractCancellationHandlerProvider;

    private final Provider<TextSnippetsHandler> textSnippetsHandlerProvider;

    private final Provider<ISynoMexRepository> repositoryProvider;

    public LetterActivity_MembersInjector(
            Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
            Provider<ContractCancellationHandler> contractCancellationHandlerProvider,
            Provider<TextSnippetsHandler> textSnippetsHandlerProvider,
            Provider<ISynoMexRepository> repositoryProvider) {
        this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
        this.contractCancellationHandlerProvider = contractCancellationHandlerProvider;
        this.textSnippetsHandlerProvider = textSnippetsHandlerProvider;
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Equivalent to calling the constructor. The four providers must be passed in the same order
     * as the fields they fill.
     */
    public static MembersInjector<LetterActivity> create(
            Provider<DispatchingAndroidInjector<Fragment>> dispatchingAndroidInjectorProvider,
            Provider<ContractCancellationHandler> contractCancellationHandlerProvider,
            Provider<TextSnippetsHandler> textSnippetsHandlerProvider,
            Provider<ISynoMexRepository> repositoryProvider) {
        return new LetterActivity_MembersInjector(
                dispatchingAndroidInjectorProvider,
                contractCancellationHandlerProvider,
                textSnippetsHandlerProvider,
                repositoryProvider);
    }

    @Override
    public void injectMembers(LetterActivity instance) {
        // The base-class field is set through the drawer base class's own injector. It is filled
        // before the three LetterActivity fields.
        ADrawerActivityDI_MembersInjector.injectDispatchingAndroidInjector(
                instance, dispatchingAndroidInjectorProvider.get());
        injectContractCancellationHandler(instance, contractCancellationHandlerProvider.get());
        injectTextSnippetsHandler(instance, textSnippetsHandlerProvider.get());
        injectRepository(instance, repositoryProvider.get());
    }

    /**
     * These setters assign straight to the activity's fields, so those fields must be visible to
     * this package.
     */
    public static void injectContractCancellationHandler(
            LetterActivity instance, ContractCancellationHandler contractCancellationHandler) {
        instance.contractCancellationHandler = contractCancellationHandler;
    }

    public static void injectTextSnippetsHandler(
            LetterActivity instance, TextSnippetsHandler textSnippetsHandler) {
        instance.textSnippetsHandler = textSnippetsHandler;
    }

    public static void injectRepository(LetterActivity instance, ISynoMexRepository repository) {
        instance.repository = repository;
    }
}
