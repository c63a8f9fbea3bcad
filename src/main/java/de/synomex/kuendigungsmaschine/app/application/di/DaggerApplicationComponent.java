/*
 * Builds the app's object graph with Dagger and hands it out through inject calls. The top-level
 * component owns app-wide single instances. Each activity and each fragment has a builder and
 * implementation pair that creates a short-lived scope seeded with that screen. initialize wires
 * providers leaves first, and a placeholder closes the loop between the repository and the HTTP
 * interceptor that needs it. Injecting the application installs a dispatcher that maps each
 * activity class to its builder. Each activity scope builds its own fragment dispatcher, always
 * including the shared terms dialog. Presenters are memoized per scope.
 */
package de.synomex.kuendigungsmaschine.app.application.di;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.google.android.gms.analytics.Tracker;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;

import de.synomex.kuendigungsmaschine.app.application.SynomexApp;
import de.synomex.kuendigungsmaschine.app.application.SynomexApp_MembersInjector;
import de.synomex.kuendigungsmaschine.app.application.SynomexLifecycleHandler;
import de.synomex.kuendigungsmaschine.app.application.SynomexLifecycleHandler_Factory;
import de.synomex.kuendigungsmaschine.app.application.ContractCancellationHandler;
import de.synomex.kuendigungsmaschine.app.application.MemoryBoss;
import de.synomex.kuendigungsmaschine.app.application.MemoryBoss_Factory;
import de.synomex.kuendigungsmaschine.app.application.PreviousAuthenticationDataHelper;
import de.synomex.kuendigungsmaschine.app.application.PreviousAuthenticationDataHelper_Factory;
import de.synomex.kuendigungsmaschine.app.features.account.MyAccountActivity;
import de.synomex.kuendigungsmaschine.app.features.account.MyAccountActivity_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.account.MyAccountFragment;
import de.synomex.kuendigungsmaschine.app.features.account.MyAccountFragment_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.account.MyAccountPresenterContract;
import de.synomex.kuendigungsmaschine.app.features.account.MyAccountPresenter_Factory;
import de.synomex.kuendigungsmaschine.app.features.account.di.FragmentBuilder_ContributeMyAccountFragment;
import de.synomex.kuendigungsmaschine.app.features.blog.BlogActivity;
import de.synomex.kuendigungsmaschine.app.features.blog.BlogActivity_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.blog.BlogPresenter;
import de.synomex.kuendigungsmaschine.app.features.blog.BlogPresenterContract;
import de.synomex.kuendigungsmaschine.app.features.blog.BlogPresenter_Factory;
import de.synomex.kuendigungsmaschine.app.features.blog.di.FragmentBuilder_ContributeBlogEntryFragment;
import de.synomex.kuendigungsmaschine.app.features.blog.di.FragmentBuilder_ContributeBlogListFragment;
import de.synomex.kuendigungsmaschine.app.features.blog.fragments.BlogEntryFragment;
import de.synomex.kuendigungsmaschine.app.features.blog.fragments.BlogEntryFragment_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.blog.fragments.BlogListFragment;
import de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.CreateContractActivity;
import de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.CreateContractActivity_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.CreateContractPresenterContract;
import de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.CreateContractPresenter_Factory;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.ContractActivity;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.ContractActivity_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList.ContractFragment;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList.ContractFragmentPresenterContract;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList.ContractFragmentPresenter_Factory;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.cList.ContractFragment_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails.ContractDetailFragment;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails.ContractDetailFragment_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails.ContractDetailsFragmentPresenterContract;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.contractDetails.ContractDetailsPresenter_Factory;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.di.FragmentBuilder_ContributeContractDetailFragment;
import de.synomex.kuendigungsmaschine.app.features.contract.contractsList.di.FragmentBuilder_ContributeContractFragment;
import de.synomex.kuendigungsmaschine.app.features.contract.editContract.EditContractActivity;
import de.synomex.kuendigungsmaschine.app.features.contract.editContract.EditContractActivity_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.contract.editContract.EditContractPresenterContract;
import de.synomex.kuendigungsmaschine.app.features.contract.editContract.EditContractPresenter_Factory;
import de.synomex.kuendigungsmaschine.app.features.contract.editContract.di.FragmentBuilder_ContributeCostFragment;
import de.synomex.kuendigungsmaschine.app.features.contract.editContract.di.FragmentBuilder_ContributeReminderFragment;
import de.synomex.kuendigungsmaschine.app.features.contract.shared.costs.CostsFragment;
import de.synomex.kuendigungsmaschine.app.features.contract.shared.reminder.ReminderFragment;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.ContractCheckActivity;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.ContractCheckActivity_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.ContractCheckPresenterContract;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.ContractCheckPresenter_Factory;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.di.FragmentBuilder_ContributeBankAcceptFragment;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.di.FragmentBuilder_ContributeBankLoginFragment;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.di.FragmentBuilder_ContributeBankSearchFragment;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.di.FragmentBuilder_ContributeContractCheckAccountsFragment;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.di.FragmentBuilder_ContributeContractCheckContractFragment;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.di.FragmentBuilder_ContributeWelcomeFragment;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.BankAcceptFragment;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.BankLoginFragment;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.BankSearchFragment;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.ContractCheckAccountsFragment;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.ContractCheckAccountsFragment_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.ContractCheckContractFragment;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.ContractCheckContractFragment_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.WelcomeFragment;
import de.synomex.kuendigungsmaschine.app.features.contractcheck.fragments.WelcomeFragment_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.faq.FAQActivity;
import de.synomex.kuendigungsmaschine.app.features.faq.FAQFragment.FAQFragment;
import de.synomex.kuendigungsmaschine.app.features.faq.FAQFragment.FAQFragmentPresenter;
import de.synomex.kuendigungsmaschine.app.features.faq.FAQFragment.FAQFragmentPresenter_Factory;
import de.synomex.kuendigungsmaschine.app.features.faq.FAQFragment.FAQFragment_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.faq.FAQFragment.FAQPresenterContract;
import de.synomex.kuendigungsmaschine.app.features.faq.di.FragmentBuilder_ContributeFAQFragment;
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity;
import de.synomex.kuendigungsmaschine.app.features.letter.LetterActivity_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.letter.di.FragmentBuilder_ContributeCoopFragment;
import de.synomex.kuendigungsmaschine.app.features.letter.di.FragmentBuilder_ContributeFaxSendingFragment;
import de.synomex.kuendigungsmaschine.app.features.letter.di.FragmentBuilder_ContributeProviderSelectionFragment;
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.CoopFragment;
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.CoopFragment_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.FaxSendingFragment;
import de.synomex.kuendigungsmaschine.app.features.letter.fragments.FaxSendingFragment_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.lockcode.LockCodeActivity;
import de.synomex.kuendigungsmaschine.app.features.lockcode.LockCodeActivity_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.lockcode.di.FragmentBuilder_ContributeLockCodeFragment;
import de.synomex.kuendigungsmaschine.app.features.lockcode.fragment.LockCodeFragment;
import de.synomex.kuendigungsmaschine.app.features.login.LoginActivity;
import de.synomex.kuendigungsmaschine.app.features.login.di.FragmentBuilder_ContributeLoginRegisterFragment;
import de.synomex.kuendigungsmaschine.app.features.login.loginFragment.LoginRegisterFragment;
import de.synomex.kuendigungsmaschine.app.features.login.loginFragment.LoginRegisterFragment_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.login.loginFragment.LoginRegisterPresenterContract;
import de.synomex.kuendigungsmaschine.app.features.login.loginFragment.LoginRegisterPresenter_Factory;
import de.synomex.kuendigungsmaschine.app.features.overview.OverviewActivity;
import de.synomex.kuendigungsmaschine.app.features.overview.di.FragmentBuilder_ContributeSendStatusFragment;
import de.synomex.kuendigungsmaschine.app.features.overview.sendstatus.SendStatusFragment;
import de.synomex.kuendigungsmaschine.app.features.overview.sendstatus.SendStatusFragmentPresenterContract;
import de.synomex.kuendigungsmaschine.app.features.overview.sendstatus.SendStatusFragmentPresenter_Factory;
import de.synomex.kuendigungsmaschine.app.features.overview.sendstatus.SendStatusFragment_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ABaseActivityDI_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.ADrawerActivityDI_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseWebFragment;
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseWebFragmentBuilder_ContributeImprintFragment;
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseWebPresenter;
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseWebPresenterContract;
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseWebPresenter_Factory;
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseWebViewActivityDI;
import de.synomex.kuendigungsmaschine.app.features.shared.baseClasses.BaseWebViewActivityDI_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TextSnippetsHandler;
import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TosHintsHandler;
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.ProviderSelectionFragment;
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.ProviderSelectionFragment_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.ProviderSelectionPresenterContract;
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.ProviderSelectionPresenter_Factory;
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.di.FragmentBuilder_ContributeProviderSelectionListFragment;
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.di.ProviderSelectionListModule;
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.di.ProviderSelectionListModule_ProvideContextFactory;
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist.ProviderSelectionAdapter;
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist.ProviderSelectionAdapter_ProviderSelectionAdapterFactory_Factory;
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist.ProviderSelectionListFragment;
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist.ProviderSelectionListFragment_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist.ProviderSelectionListPresenterContract;
import de.synomex.kuendigungsmaschine.app.features.shared.providerSelection.providerlist.ProviderSelectionListPresenter_Factory;
import de.synomex.kuendigungsmaschine.app.features.shared.utils.ProviderUpdater;
import de.synomex.kuendigungsmaschine.app.features.shared.utils.ProviderUpdater_Factory;
import de.synomex.kuendigungsmaschine.app.features.signature.SignatureActivity;
import de.synomex.kuendigungsmaschine.app.features.signature.SignatureActivity_MembersInjector;
import de.synomex.kuendigungsmaschine.app.features.signature.di.FragmentBuilder_ContributeSignatureFragment;
import de.synomex.kuendigungsmaschine.app.features.signature.fragment.SignatureFragment;
import de.synomex.kuendigungsmaschine.app.features.termsDialog.TermsDialog;
import de.synomex.kuendigungsmaschine.app.features.termsDialog.TermsDialog_MembersInjector;
import de.synomex.kuendigungsmaschine.data.di.DatabaseModule;
import de.synomex.kuendigungsmaschine.data.di.DatabaseModule_ProvideRoomDatabaseFactory;
import de.synomex.kuendigungsmaschine.data.di.NetworkModule;
import de.synomex.kuendigungsmaschine.data.di.NetworkModule_OkHttpClientFactory;
import de.synomex.kuendigungsmaschine.data.di.NetworkModule_ProvideSynoMexServiceFactory;
import de.synomex.kuendigungsmaschine.data.di.NetworkModule_ProvideRetrofitFactory;
import de.synomex.kuendigungsmaschine.data.localStorage.SynomexDatabase;
import de.synomex.kuendigungsmaschine.data.repository.SynoMexRepository;
import de.synomex.kuendigungsmaschine.data.repository.SynoMexRepositoryInterceptor;
import de.synomex.kuendigungsmaschine.data.repository.SynoMexRepositoryInterceptor_Factory;
import de.synomex.kuendigungsmaschine.data.repository.SynoMexRepository_Factory;
import de.synomex.kuendigungsmaschine.data.repository.SynoMexRetrofitService;
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Holds every app-wide provider as a field, so the nested scope classes, being inner classes, read
 * them directly. For example, FAQFragmentSubcomponentImpl reaches synoMexRepositoryProvider and
 * applicationProvider of the enclosing instance. Every field is assigned in initialize and left
 * alone afterwards. The one exception is synoMexRepositoryProvider, which is first given a
 * placeholder and then overwritten inside initialize itself. Once the constructor returns, the
 * component holds no other state.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Memoized through DoubleCheck: the first get() creates the MemoryBoss and every later get() on
   * this component returns that same object, even when several threads call at once.
   */
  private Provider<MemoryBoss> memoryBossProvider;

  /**
   * Holds a placeholder until partway through initialize, then the memoized provider. Every inject
   * method runs after construction and so sees the memoized one. The application, LetterActivity,
   * CoopFragment and every presenter factory therefore share one repository instance.
   */
  private Provider<SynoMexRepository> synoMexRepositoryProvider;

  /**
   * Built from the repository placeholder rather than the field's final value, because the
   * interceptor has to exist before the repository it depends on can be wired.
   */
  private Provider<SynoMexRepositoryInterceptor> synoMexRepositoryInterceptorProvider;

  /**
   * Memoized, so every consumer of the Retrofit chain shares one client, and the interceptor wired
   * into it is the single memoized interceptor.
   */
  private Provider<OkHttpClient> okHttpClientProvider;

  /**
   * Memoized Retrofit instance built by the network module from the shared client.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * Memoized service interface that the network module creates from the shared Retrofit instance;
   * it is the first input of the repository factory.
   */
  private Provider<SynoMexRetrofitService> provideSynoMexServiceProvider;

  /**
   * Wraps the Application passed to Builder.application; InstanceFactory returns that exact object
   * on every get().
   */
  private Provider<Application> applicationProvider;

  /**
   * Typed as Context but backed by applicationProvider, so the Context handed to the database and
   * the repository is the Application instance itself.
   */
  private Provider<Context> provideApplicationContextProvider;

  /**
   * One database object per component, created on the first get() from the database module and the
   * application context.
   */
  private Provider<SynomexDatabase> provideRoomDatabaseProvider;

  /**
   * Depends on the repository, so it is wired after the repository swap and receives the memoized
   * provider rather than the placeholder.
   */
  private Provider<ProviderUpdater> providerUpdaterProvider;

  /**
   * First of thirteen activity builder providers. Unlike the singleton fields, each get() returns
   * a brand-new builder, so every injected activity gets its own subcomponent and fresh scoped
   * presenters.
   */
  private Provider<ActivityBuilder_ContributeFAQActivity.FAQActivitySubcomponent.Builder>
      fAQActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_ContributeLoginActivity.LoginActivitySubcomponent.Builder>
      loginActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_ContributeBlogActivity.BlogActivitySubcomponent.Builder>
      blogActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_ContributeBaseWebActivity.BaseWebViewActivityDISubcomponent.Builder>
      baseWebViewActivityDISubcomponentBuilderProvider;

  private Provider<ActivityBuilder_ContributeContractActivity.ContractActivitySubcomponent.Builder>
      contractActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_ContributeAccountActivity.MyAccountActivitySubcomponent.Builder>
      myAccountActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_ContributeCreateContractActivity.CreateContractActivitySubcomponent.Builder>
      createContractActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_ContributeEditContractActivity.EditContractActivitySubcomponent.Builder>
      editContractActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_ContributeLetterActivity.LetterActivitySubcomponent.Builder>
      letterActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_ContributeOverviewActivity.OverviewActivitySubcomponent.Builder>
      overviewActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_ContributeLockscreenActivity.LockCodeActivitySubcomponent.Builder>
      lockCodeActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_ContributeSignatureActivity.SignatureActivitySubcomponent.Builder>
      signatureActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_ContributeContractCheckActivity.ContractCheckActivitySubcomponent.Builder>
      contractCheckActivitySubcomponentBuilderProvider;

  /**
   * Memoized handler created with no dependencies and handed only to the application.
   */
  private Provider<SynomexLifecycleHandler> synomexLifecycleHandlerProvider;

  /**
   * The tracker comes from the application module, which is given the Application. Because it is
   * memoized, SynomexApp and every BlogEntryFragment share one tracker.
   */
  private Provider<Tracker> provideTrackerProvider;

  /**
   * Memoized and created with no dependencies. injectSynomexApp is its only reader in this class.
   */
  private Provider<PreviousAuthenticationDataHelper> previousAuthenticationDataHelperProvider;

  /**
   * Kept at component level because TermsDialog appears in every one of the fifteen fragment maps
   * below. A TermsDialog dispatched inside any activity is built through this provider and gets
   * the component-wide TosHintsHandler.
   */
  private Provider<ActivityBuilder_ContributeTermsDialog.TermsDialogSubcomponent.Builder>
      termsDialogSubcomponentBuilderProvider;

  /**
   * Shared text snippets handler. ContractActivity, LetterActivity and WelcomeFragment each
   * receive this same instance.
   */
  private Provider<TextSnippetsHandler> provideTextSnippetHandlerProvider;

  /**
   * Shared cancellation handler injected into ContractDetailFragment, ContractFragment and
   * LetterActivity.
   */
  private Provider<ContractCancellationHandler> provideCancellationHandlerProvider;

  /**
   * Shared handler injected into MyAccountActivity, FaxSendingFragment and TermsDialog.
   */
  private Provider<TosHintsHandler> provideTosHintsHandlerProvider;

  /**
   * Private, so instances come only from Builder.build, which has already checked that an
   * application was supplied.
   */
  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new, empty builder. application(...) must be called on it before build(),
   * or build() throws.
   */
  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: a factory can only receive a provider whose field is already assigned, so
   * providers are created leaves first. No get() is called anywhere in this method, so wiring
   * builds no objects; every instance is created lazily on first request.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // No dependencies; memoized so the application keeps one MemoryBoss.
    this.memoryBossProvider = DoubleCheck.provider(MemoryBoss_Factory.create());

    // Placeholder needed because the chain repository → service → Retrofit → OkHttpClient →
    // interceptor leads back to the repository. It cannot produce a value until
    // setDelegatedProvider is called below, so the delegate must be set before this method
    // returns.
    this.synoMexRepositoryProvider = new DelegateFactory<>();

    // The raw Provider cast lets the placeholder stand where the factory expects a differently
    // typed provider. The interceptor factory keeps this placeholder reference, not the later
    // memoized field value.
    this.synoMexRepositoryInterceptorProvider =
        DoubleCheck.provider(
            SynoMexRepositoryInterceptor_Factory.create((Provider) synoMexRepositoryProvider));

    // The network module builds the client from the interceptor provider, so the client and the
    // repository are tied together only through the placeholder.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            NetworkModule_OkHttpClientFactory.create(
                builder.networkModule, synoMexRepositoryInterceptorProvider));

    // Retrofit wraps the shared client, and it is memoized, so each service call made through it
    // goes through that one client.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideRetrofitFactory.create(builder.networkModule, okHttpClientProvider));

    // The service depends only on Retrofit; it must exist as a provider before the repository
    // factory below can take it.
    this.provideSynoMexServiceProvider =
        DoubleCheck.provider(
            NetworkModule_ProvideSynoMexServiceFactory.create(
                builder.networkModule, provideRetrofitProvider));

    // builder.application is non-null here, because Builder.build refuses to construct the
    // component without it.
    this.applicationProvider = InstanceFactory.create(builder.application);

    // The DoubleCheck adds no new object: its get() returns the same Application, viewed as a
    // Context.
    this.provideApplicationContextProvider =
        DoubleCheck.provider((Provider) applicationProvider);

    // The database needs the context provider, which is why the context is wired first. The module
    // is called only on the first get().
    this.provideRoomDatabaseProvider =
        DoubleCheck.provider(
            DatabaseModule_ProvideRoomDatabaseFactory.create(
                builder.databaseModule, provideApplicationContextProvider));

    // The interceptor already holds the placeholder, so the real repository is handed to it afterwards.
    DelegateFactory<SynoMexRepository> synoMexRepositoryDelegate =
        (DelegateFactory<SynoMexRepository>) synoMexRepositoryProvider;
    // Overwriting the field means every later reference, such as providerUpdaterProvider, the
    // presenter factories and the inject methods, reads the memoized provider directly instead of
    // going through the placeholder. All three inputs (service, database, context) were wired
    // above, which is why this step waits until here.
    this.synoMexRepositoryProvider =
        DoubleCheck.provider(
            SynoMexRepository_Factory.create(
                provideSynoMexServiceProvider,
                provideRoomDatabaseProvider,
                provideApplicationContextProvider));
    // From this call on, a get() on the placeholder returns whatever the memoized repository
    // provider returns. The interceptor and the rest of the component therefore see one repository
    // object, not two.
    synoMexRepositoryDelegate.setDelegatedProvider(synoMexRepositoryProvider);

    // Reads the field after the swap, so it receives the memoized provider. The updater itself is
    // memoized: a first get() creates it, and a second get() returns the cached updater.
    this.providerUpdaterProvider =
        DoubleCheck.provider(ProviderUpdater_Factory.create((Provider) synoMexRepositoryProvider));

    // Anonymous provider that caches nothing: each get() returns a new FAQ builder. The twelve
    // activity builder providers that follow use the same pattern, each for its own activity.
    this.fAQActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_ContributeFAQActivity.FAQActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_ContributeFAQActivity.FAQActivitySubcomponent.Builder get() {
            return new FAQActivitySubcomponentBuilder();
          }
        };

    this.loginActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_ContributeLoginActivity.LoginActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_ContributeLoginActivity.LoginActivitySubcomponent.Builder get() {
            return new LoginActivitySubcomponentBuilder();
          }
        };

    this.blogActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_ContributeBlogActivity.BlogActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_ContributeBlogActivity.BlogActivitySubcomponent.Builder get() {
            return new BlogActivitySubcomponentBuilder();
          }
        };

    this.baseWebViewActivityDISubcomponentBuilderProvider =
        new Provider<ActivityBuilder_ContributeBaseWebActivity.BaseWebViewActivityDISubcomponent.Builder>() {
          @Override
          public ActivityBuilder_ContributeBaseWebActivity.BaseWebViewActivityDISubcomponent.Builder get() {
            return new BaseWebViewActivityDISubcomponentBuilder();
          }
        };

    this.contractActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_ContributeContractActivity.ContractActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_ContributeContractActivity.ContractActivitySubcomponent.Builder get() {
            return new ContractActivitySubcomponentBuilder();
          }
        };

    this.myAccountActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_ContributeAccountActivity.MyAccountActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_ContributeAccountActivity.MyAccountActivitySubcomponent.Builder get() {
            return new MyAccountActivitySubcomponentBuilder();
          }
        };

    this.createContractActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_ContributeCreateContractActivity.CreateContractActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_ContributeCreateContractActivity.CreateContractActivitySubcomponent.Builder get() {
            return new CreateContractActivitySubcomponentBuilder();
          }
        };

    this.editContractActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_ContributeEditContractActivity.EditContractActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_ContributeEditContractActivity.EditContractActivitySubcomponent.Builder get() {
            return new EditContractActivitySubcomponentBuilder();
          }
        };

    this.letterActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_ContributeLetterActivity.LetterActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_ContributeLetterActivity.LetterActivitySubcomponent.Builder get() {
            return new LetterActivitySubcomponentBuilder();
          }
        };

    this.overviewActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_ContributeOverviewActivity.OverviewActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_ContributeOverviewActivity.OverviewActivitySubcomponent.Builder get() {
            return new OverviewActivitySubcomponentBuilder();
          }
        };

    this.lockCodeActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_ContributeLockscreenActivity.LockCodeActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_ContributeLockscreenActivity.LockCodeActivitySubcomponent.Builder get() {
            return new LockCodeActivitySubcomponentBuilder();
          }
        };

    this.signatureActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_ContributeSignatureActivity.SignatureActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_ContributeSignatureActivity.SignatureActivitySubcomponent.Builder get() {
            return new SignatureActivitySubcomponentBuilder();
          }
        };

    this.contractCheckActivitySubcomponentBuilderProvider =
        new Provider<ActivityBuilder_ContributeContractCheckActivity.ContractCheckActivitySubcomponent.Builder>() {
          @Override
          public ActivityBuilder_ContributeContractCheckActivity.ContractCheckActivitySubcomponent.Builder get() {
            return new ContractCheckActivitySubcomponentBuilder();
          }
        };

    // Memoized handler with no inputs, created when the application is injected.
    this.synomexLifecycleHandlerProvider =
        DoubleCheck.provider(SynomexLifecycleHandler_Factory.create());

    // The application module receives the raw Application provider rather than the Context one.
    // Both yield the same object.
    this.provideTrackerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideTrackerFactory.create(
                builder.applicationModule, applicationProvider));

    // Memoized; created with no dependencies on the first injectSynomexApp.
    this.previousAuthenticationDataHelperProvider =
        DoubleCheck.provider(PreviousAuthenticationDataHelper_Factory.create());

    // Same fresh-builder pattern as the activity builders, but the result is placed into fragment
    // maps rather than the activity map.
    this.termsDialogSubcomponentBuilderProvider =
        new Provider<ActivityBuilder_ContributeTermsDialog.TermsDialogSubcomponent.Builder>() {
          @Override
          public ActivityBuilder_ContributeTermsDialog.TermsDialogSubcomponent.Builder get() {
            return new TermsDialogSubcomponentBuilder();
          }
        };

    // The three handlers below come from the application module, each built from the Application
    // and memoized, so each handler type has one instance app-wide.
    this.provideTextSnippetHandlerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideTextSnippetHandlerFactory.create(
                builder.applicationModule, applicationProvider));

    // Memoized cancellation handler. ContractDetailFragment, ContractFragment and LetterActivity
    // all receive this one object.
    this.provideCancellationHandlerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideCancellationHandlerFactory.create(
                builder.applicationModule, applicationProvider));

    // Memoized terms-of-service hints handler, shared by MyAccountActivity, FaxSendingFragment and
    // TermsDialog.
    this.provideTosHintsHandlerProvider =
        DoubleCheck.provider(
            ApplicationModule_ProvideTosHintsHandlerFactory.create(
                builder.applicationModule, applicationProvider));
  }

  /**
   * Entry point for the application object; injectSynomexApp sets seven fields on it.
   */
  @Override
  public void inject(SynomexApp synomexApp) {
    injectSynomexApp(synomexApp);
  }

  /**
   * Each get() on a memoized provider creates its object on the first call only. Calling inject
   * twice would set the same singletons again, but a newly built activity dispatcher, because
   * getDispatchingAndroidInjectorOfActivity creates a new map each time.
   */
  private SynomexApp injectSynomexApp(SynomexApp instance) {
    // The first memory-related get() on this component happens here, so the MemoryBoss is created
    // during application injection.
    SynomexApp_MembersInjector.injectMemoryBoss(instance, memoryBossProvider.get());
    SynomexApp_MembersInjector.injectProviderUpdater(instance, providerUpdaterProvider.get());
    // Installs the activity dispatcher. Afterwards an activity is injected by looking up its exact
    // class among the thirteen entries built in getMapOfClassOfAndProviderOfFactoryOf.
    SynomexApp_MembersInjector.injectDispatchingActivityInjector(
        instance, getDispatchingAndroidInjectorOfActivity());
    SynomexApp_MembersInjector.injectSynomexLifecycleHandler(
        instance, synomexLifecycleHandlerProvider.get());
    // The same repository instance that every presenter in every activity scope will later
    // receive.
    SynomexApp_MembersInjector.injectRepository(instance, synoMexRepositoryProvider.get());
    SynomexApp_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
    SynomexApp_MembersInjector.injectPreviousAuthenticationDataHelper(
        instance, previousAuthenticationDataHelperProvider.get());
    return instance;
  }

  /**
   * Keys are activity classes and values are builder providers. The raw casts are needed because
   * Java generics reject a Provider of a specific subcomponent builder where
   * Provider<AndroidInjector.Factory<? extends Activity>> is expected. The capacity 13 matches the
   * thirteen put calls. Lookup is by exact class, so an activity whose class is not listed,
   * including a subclass of a listed one, has no entry and cannot be dispatched.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
      getMapOfClassOfAndProviderOfFactoryOf() {
    return MapBuilder
        .<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>
            newMapBuilder(13)
        .put(FAQActivity.class, (Provider) fAQActivitySubcomponentBuilderProvider)
        .put(LoginActivity.class, (Provider) loginActivitySubcomponentBuilderProvider)
        .put(BlogActivity.class, (Provider) blogActivitySubcomponentBuilderProvider)
        .put(BaseWebViewActivityDI.class, (Provider) baseWebViewActivityDISubcomponentBuilderProvider)
        .put(ContractActivity.class, (Provider) contractActivitySubcomponentBuilderProvider)
        .put(MyAccountActivity.class, (Provider) myAccountActivitySubcomponentBuilderProvider)
        .put(CreateContractActivity.class, (Provider) createContractActivitySubcomponentBuilderProvider)
        .put(EditContractActivity.class, (Provider) editContractActivitySubcomponentBuilderProvider)
        .put(LetterActivity.class, (Provider) letterActivitySubcomponentBuilderProvider)
        .put(OverviewActivity.class, (Provider) overviewActivitySubcomponentBuilderProvider)
        .put(LockCodeActivity.class, (Provider) lockCodeActivitySubcomponentBuilderProvider)
        .put(SignatureActivity.class, (Provider) signatureActivitySubcomponentBuilderProvider)
        .put(ContractCheckActivity.class, (Provider) contractCheckActivitySubcomponentBuilderProvider)
        .build();
  }

  /**
   * Creates a new dispatcher around a new map on every call. Its values are the shared
   * builder-provider fields, so nothing of value is lost by not caching it.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
        getMapOfClassOfAndProviderOfFactoryOf());
  }

  /**
   * Only application(...) sets a field from outside. Nothing in this class assigns the three
   * module fields, so build() always creates them with their no-argument constructors.
   */
  private static final class Builder implements ApplicationComponent.Builder {
    private NetworkModule networkModule;

    private DatabaseModule databaseModule;

    private ApplicationModule applicationModule;

    private Application application;

    /**
     * The three module defaults are filled in first; the application check below still fails the
     * build if application(...) was never called.
     */
    @Override
    public ApplicationComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      if (applicationModule == null) {
        this.applicationModule = new ApplicationModule();
      }
      // The application has no default: building without it throws IllegalStateException, with the
      // message naming android.app.Application.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Passes the builder itself. The component reads the modules and the application once, in
      // initialize, and does not keep a reference to the builder.
      return new DaggerApplicationComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so build's own null check
     * fires only when this setter was never called. Returns this for chaining.
     */
    @Override
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * Builder for the FAQ activity scope. Dagger's Android injection seeds it with the activity
   * being injected and then calls build(). build() without a seed throws IllegalStateException,
   * and seeding null throws NullPointerException.
   */
  private final class FAQActivitySubcomponentBuilder
      extends ActivityBuilder_ContributeFAQActivity.FAQActivitySubcomponent.Builder {
    private FAQActivity seedInstance;

    @Override
    public ActivityBuilder_ContributeFAQActivity.FAQActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(FAQActivity.class.getCanonicalName() + " must be set");
      }
      // The impl's constructor receives this builder but reads nothing from it; the activity
      // arrives only as the argument to inject.
      return new FAQActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(FAQActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Scope for one FAQActivity. It holds only the FAQ fragment builder provider, and takes the
   * terms dialog provider from the enclosing component for its fragment map.
   */
  private final class FAQActivitySubcomponentImpl
      implements ActivityBuilder_ContributeFAQActivity.FAQActivitySubcomponent {
    private Provider<FragmentBuilder_ContributeFAQFragment.FAQFragmentSubcomponent.Builder>
        fAQFragmentSubcomponentBuilderProvider;

    private FAQActivitySubcomponentImpl(FAQActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final FAQActivitySubcomponentBuilder builder) {

      // Each get() returns a new FAQ fragment builder, so each FAQFragment instance gets its own
      // scope and its own presenter.
      this.fAQFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeFAQFragment.FAQFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeFAQFragment.FAQFragmentSubcomponent.Builder get() {
              return new FAQFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(FAQActivity faqActivity) {
      injectFAQActivity(faqActivity);
    }

    /**
     * Only a fragment dispatcher is injected, through the ADrawerActivityDI member injector. The
     * activity itself receives no presenter here.
     */
    private FAQActivity injectFAQActivity(FAQActivity instance) {
      ADrawerActivityDI_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Two entries: the shared TermsDialog and FAQFragment. A fragment of any other class
     * dispatched inside this activity, such as a LoginRegisterFragment, finds no entry and its
     * injection fails.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(2)
          .put(TermsDialog.class, (Provider) termsDialogSubcomponentBuilderProvider)
          .put(FAQFragment.class, (Provider) fAQFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Built anew per activity injection; it lives as long as the activity keeps the injected
     * field.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Same contract as the activity builders: the seed must be set before build(), and it must not
     * be null.
     */
    private final class FAQFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeFAQFragment.FAQFragmentSubcomponent.Builder {
      private FAQFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeFAQFragment.FAQFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(FAQFragment.class.getCanonicalName() + " must be set");
        }
        return new FAQFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FAQFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Scope for one FAQFragment. Its presenter provider is memoized, so repeated get() calls
     * within this scope return one FAQFragmentPresenter.
     */
    private final class FAQFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeFAQFragment.FAQFragmentSubcomponent {
      private Provider<FAQFragment> seedInstanceProvider;

      private Provider<FAQPresenterContract.FAQView> bindChecklistViewProvider;

      private Provider<FAQFragmentPresenter> fAQFragmentPresenterProvider;

      private FAQFragmentSubcomponentImpl(FAQFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final FAQFragmentSubcomponentBuilder builder) {

        // Wraps the seeded fragment, which is the only state this scope takes from its builder.
        this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

        // The fragment is exposed as FAQPresenterContract.FAQView. The raw cast bridges the
        // fragment type and the view interface, and the DoubleCheck returns the same fragment
        // every time.
        this.bindChecklistViewProvider = DoubleCheck.provider((Provider) seedInstanceProvider);

        // The presenter receives its own fragment as view, the shared repository and the
        // Application. Because it is memoized, a second get() in this scope returns the first
        // presenter.
        this.fAQFragmentPresenterProvider =
            DoubleCheck.provider(
                FAQFragmentPresenter_Factory.create(
                    bindChecklistViewProvider,
                    (Provider) synoMexRepositoryProvider,
                    applicationProvider));
      }

      @Override
      public void inject(FAQFragment faqFragment) {
        injectFAQFragment(faqFragment);
      }

      /**
       * Through the dispatcher each injection uses a fresh scope, so this get() constructs a new
       * presenter for this fragment.
       */
      private FAQFragment injectFAQFragment(FAQFragment instance) {
        FAQFragment_MembersInjector.injectPresenter(
            instance, fAQFragmentPresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * Builder for the login activity scope. Like every builder here, it needs a non-null seed before
   * build() succeeds.
   */
  private final class LoginActivitySubcomponentBuilder
      extends ActivityBuilder_ContributeLoginActivity.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public ActivityBuilder_ContributeLoginActivity.LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Scope for one LoginActivity. It holds only the builder provider for the login/register
   * fragment.
   */
  private final class LoginActivitySubcomponentImpl
      implements ActivityBuilder_ContributeLoginActivity.LoginActivitySubcomponent {
    private Provider<FragmentBuilder_ContributeLoginRegisterFragment.LoginRegisterFragmentSubcomponent.Builder>
        loginRegisterFragmentSubcomponentBuilderProvider;

    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LoginActivitySubcomponentBuilder builder) {

      this.loginRegisterFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeLoginRegisterFragment.LoginRegisterFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeLoginRegisterFragment.LoginRegisterFragmentSubcomponent.Builder get() {
              return new LoginRegisterFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(LoginActivity loginActivity) {
      injectLoginActivity(loginActivity);
    }

    /**
     * Sets only the fragment dispatcher, through the drawer base-class injector, as the FAQ
     * activity does.
     */
    private LoginActivity injectLoginActivity(LoginActivity instance) {
      ADrawerActivityDI_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Two entries: the shared TermsDialog and LoginRegisterFragment. Other fragment classes
     * dispatched from a LoginActivity have no entry.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(2)
          .put(TermsDialog.class, (Provider) termsDialogSubcomponentBuilderProvider)
          .put(
              LoginRegisterFragment.class,
              (Provider) loginRegisterFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    private final class LoginRegisterFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeLoginRegisterFragment.LoginRegisterFragmentSubcomponent
            .Builder {
      private LoginRegisterFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeLoginRegisterFragment.LoginRegisterFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              LoginRegisterFragment.class.getCanonicalName() + " must be set");
        }
        return new LoginRegisterFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LoginRegisterFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Scope for one LoginRegisterFragment. The presenter is bound to the fragment's view interface
     * and memoized in this scope.
     */
    private final class LoginRegisterFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeLoginRegisterFragment.LoginRegisterFragmentSubcomponent {
      private Provider<LoginRegisterFragment> seedInstanceProvider;

      private Provider<LoginRegisterPresenterContract.View> bindLoginViewProvider;

      /**
       * Stored as the concrete factory type, which does not memoize: each get() on it alone would
       * build a new presenter. The DoubleCheck below wraps it so that this scope builds one.
       */
      private LoginRegisterPresenter_Factory loginRegisterPresenterProvider;

      private Provider<LoginRegisterPresenterContract.Presenter> bindLoginPresenterProvider;

      private LoginRegisterFragmentSubcomponentImpl(LoginRegisterFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final LoginRegisterFragmentSubcomponentBuilder builder) {

        this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

        // The fragment is exposed as the login View; the DoubleCheck returns the seeded fragment
        // on every get().
        this.bindLoginViewProvider = DoubleCheck.provider((Provider) seedInstanceProvider);

        // Takes the view provider, the shared repository cast to the expected raw type, and the
        // Application provider; it builds nothing until asked.
        this.loginRegisterPresenterProvider =
            LoginRegisterPresenter_Factory.create(
                bindLoginViewProvider,
                (Provider) synoMexRepositoryProvider,
                applicationProvider);

        // Exposes the concrete presenter as the Presenter contract, memoized for this fragment's
        // scope.
        this.bindLoginPresenterProvider =
            DoubleCheck.provider((Provider) loginRegisterPresenterProvider);
      }

      @Override
      public void inject(LoginRegisterFragment loginRegisterFragment) {
        injectLoginRegisterFragment(loginRegisterFragment);
      }

      /**
       * The first get() on the presenter provider happens here, so the presenter is built at
       * injection time, with the fragment already set as its view.
       */
      private LoginRegisterFragment injectLoginRegisterFragment(LoginRegisterFragment instance) {
        LoginRegisterFragment_MembersInjector.injectPresenter(
            instance, bindLoginPresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * Builder for the blog activity scope; it needs a non-null seed before build() succeeds.
   */
  private final class BlogActivitySubcomponentBuilder
      extends ActivityBuilder_ContributeBlogActivity.BlogActivitySubcomponent.Builder {
    private BlogActivity seedInstance;

    @Override
    public ActivityBuilder_ContributeBlogActivity.BlogActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BlogActivity.class.getCanonicalName() + " must be set");
      }
      return new BlogActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BlogActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Scope for one BlogActivity. The activity itself is the presenter's view. Builders for the
   * entry and list fragments are also held here.
   */
  private final class BlogActivitySubcomponentImpl
      implements ActivityBuilder_ContributeBlogActivity.BlogActivitySubcomponent {
    private Provider<FragmentBuilder_ContributeBlogEntryFragment.BlogEntryFragmentSubcomponent.Builder>
        blogEntryFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuilder_ContributeBlogListFragment.BlogListFragmentSubcomponent.Builder>
        blogListFragmentSubcomponentBuilderProvider;

    private Provider<BlogActivity> seedInstanceProvider;

    private Provider<BlogPresenterContract.View> bindBlogActivityProvider;

    private Provider<BlogPresenter> blogPresenterProvider;

    private BlogActivitySubcomponentImpl(BlogActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BlogActivitySubcomponentBuilder builder) {

      // Fresh builder per get(), so each BlogEntryFragment is injected through its own short-lived
      // scope.
      this.blogEntryFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeBlogEntryFragment.BlogEntryFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeBlogEntryFragment.BlogEntryFragmentSubcomponent.Builder get() {
              return new BlogEntryFragmentSubcomponentBuilder();
            }
          };

      this.blogListFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeBlogListFragment.BlogListFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeBlogListFragment.BlogListFragmentSubcomponent.Builder get() {
              return new BlogListFragmentSubcomponentBuilder();
            }
          };

      // Captures the seeded activity so it can be supplied as the presenter's view.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

      // Exposes the activity as BlogPresenterContract.View; the DoubleCheck returns the same
      // activity each time.
      this.bindBlogActivityProvider = DoubleCheck.provider((Provider) seedInstanceProvider);

      // The raw cast on the factory is needed because the field is typed Provider<BlogPresenter>.
      // The presenter receives the activity as view, the repository and the Application.
      this.blogPresenterProvider =
          DoubleCheck.provider((Provider) BlogPresenter_Factory.create(
              bindBlogActivityProvider,
              (Provider) synoMexRepositoryProvider,
              applicationProvider));
    }

    @Override
    public void inject(BlogActivity blogActivity) {
      injectBlogActivity(blogActivity);
    }

    /**
     * The dispatcher is set first, then the presenter. The presenter get() is the first in this
     * scope, so the presenter is built here.
     */
    private BlogActivity injectBlogActivity(BlogActivity instance) {
      ADrawerActivityDI_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BlogActivity_MembersInjector.injectPresenter(instance, blogPresenterProvider.get());
      return instance;
    }

    /**
     * Three entries: the shared TermsDialog plus the blog entry and blog list fragments.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(TermsDialog.class, (Provider) termsDialogSubcomponentBuilderProvider)
          .put(BlogEntryFragment.class, (Provider) blogEntryFragmentSubcomponentBuilderProvider)
          .put(BlogListFragment.class, (Provider) blogListFragmentSubcomponentBuilderProvider)
          .build();
    }

    /**
     * Rebuilt on each activity injection from the fields assigned in initialize.
     */
    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    private final class BlogEntryFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeBlogEntryFragment.BlogEntryFragmentSubcomponent.Builder {
      private BlogEntryFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeBlogEntryFragment.BlogEntryFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              BlogEntryFragment.class.getCanonicalName() + " must be set");
        }
        return new BlogEntryFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BlogEntryFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The builder's seed is not read. The entry fragment receives only the app-wide tracker, the
     * same instance SynomexApp gets.
     */
    private final class BlogEntryFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeBlogEntryFragment.BlogEntryFragmentSubcomponent {
      private BlogEntryFragmentSubcomponentImpl(BlogEntryFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(de.synomex.kuendigungsmaschine.app.features.blog.fragments.BlogEntryFragment blogEntryFragment) {
        injectBlogEntryFragment(blogEntryFragment);
      }

      /**
       * Memoized at component level, so every BlogEntryFragment receives the same Tracker.
       */
      private BlogEntryFragment injectBlogEntryFragment(BlogEntryFragment instance) {
        BlogEntryFragment_MembersInjector.injectTracker(instance, provideTrackerProvider.get());
        return instance;
      }
    }

    private final class BlogListFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeBlogListFragment.BlogListFragmentSubcomponent.Builder {
      private BlogListFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeBlogListFragment.BlogListFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              BlogListFragment.class.getCanonicalName() + " must be set");
        }
        return new BlogListFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BlogListFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The inject call sets no fields. Its map entry still lets a dispatch for BlogListFragment
     * find a factory instead of failing the lookup.
     */
    private final class BlogListFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeBlogListFragment.BlogListFragmentSubcomponent {
      private BlogListFragmentSubcomponentImpl(BlogListFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(de.synomex.kuendigungsmaschine.app.features.blog.fragments.BlogListFragment blogListFragment) {}
    }
  }

  /**
   * Builder for the base web view activity scope; the seed must be a non-null
   * BaseWebViewActivityDI.
   */
  private final class BaseWebViewActivityDISubcomponentBuilder
      extends ActivityBuilder_ContributeBaseWebActivity.BaseWebViewActivityDISubcomponent.Builder {
    private BaseWebViewActivityDI seedInstance;

    @Override
    public ActivityBuilder_ContributeBaseWebActivity.BaseWebViewActivityDISubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            BaseWebViewActivityDI.class.getCanonicalName() + " must be set");
      }
      return new BaseWebViewActivityDISubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BaseWebViewActivityDI instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Scope for a BaseWebViewActivityDI. The activity map key is that exact class, so an activity of
   * a subclass would not be matched by it.
   */
  private final class BaseWebViewActivityDISubcomponentImpl
      implements ActivityBuilder_ContributeBaseWebActivity.BaseWebViewActivityDISubcomponent {
    private Provider<BaseWebFragmentBuilder_ContributeImprintFragment.BaseWebFragmentSubcomponent.Builder>
        baseWebFragmentSubcomponentBuilderProvider;

    private Provider<BaseWebViewActivityDI> seedInstanceProvider;

    private Provider<BaseWebPresenterContract.View> bindBaseWebViewProvider;

    @SuppressWarnings("unchecked")
    private Provider<BaseWebPresenter> baseWebPresenterProvider;

    private BaseWebViewActivityDISubcomponentImpl(BaseWebViewActivityDISubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final BaseWebViewActivityDISubcomponentBuilder builder) {

      // The fragment builder type is named after an imprint fragment, but it is registered under
      // BaseWebFragment.class in the map below.
      this.baseWebFragmentSubcomponentBuilderProvider =
          new Provider<BaseWebFragmentBuilder_ContributeImprintFragment.BaseWebFragmentSubcomponent.Builder>() {
            @Override
            public BaseWebFragmentBuilder_ContributeImprintFragment.BaseWebFragmentSubcomponent.Builder get() {
              return new BaseWebFragmentSubcomponentBuilder();
            }
          };

      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

      this.bindBaseWebViewProvider = DoubleCheck.provider((Provider) seedInstanceProvider);

      // The raw cast fits the concrete presenter factory into the Provider<BaseWebPresenter>
      // field. The presenter gets the activity as its view, the repository and the Application.
      this.baseWebPresenterProvider =
          DoubleCheck.provider((Provider) BaseWebPresenter_Factory.create(
              bindBaseWebViewProvider,
              (Provider) synoMexRepositoryProvider,
              applicationProvider));
    }

    @Override
    public void inject(BaseWebViewActivityDI baseWebViewActivityDI) {
      injectBaseWebViewActivityDI(baseWebViewActivityDI);
    }

    /**
     * Sets the fragment dispatcher and then the memoized presenter; both come from this activity's
     * own scope.
     */
    private BaseWebViewActivityDI injectBaseWebViewActivityDI(BaseWebViewActivityDI instance) {
      ADrawerActivityDI_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      BaseWebViewActivityDI_MembersInjector.injectPresenter(
          instance, baseWebPresenterProvider.get());
      return instance;
    }

    /**
     * Two entries: the shared TermsDialog and BaseWebFragment.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(2)
          .put(TermsDialog.class, (Provider) termsDialogSubcomponentBuilderProvider)
          .put(BaseWebFragment.class, (Provider) baseWebFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    private final class BaseWebFragmentSubcomponentBuilder
        extends BaseWebFragmentBuilder_ContributeImprintFragment.BaseWebFragmentSubcomponent
            .Builder {
      private BaseWebFragment seedInstance;

      @Override
      public BaseWebFragmentBuilder_ContributeImprintFragment.BaseWebFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              BaseWebFragment.class.getCanonicalName() + " must be set");
        }
        return new BaseWebFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BaseWebFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The BaseWebFragment scope reads nothing from its builder.
     */
    private final class BaseWebFragmentSubcomponentImpl
        implements BaseWebFragmentBuilder_ContributeImprintFragment.BaseWebFragmentSubcomponent {
      private BaseWebFragmentSubcomponentImpl(BaseWebFragmentSubcomponentBuilder builder) {}

      /**
       * Sets no fields; the entry exists so that a dispatched BaseWebFragment resolves
       * successfully.
       */
      @Override
      public void inject(BaseWebFragment baseWebFragment) {}
    }
  }

  /**
   * Builder for the contract list activity scope; it requires a non-null ContractActivity seed.
   */
  private final class ContractActivitySubcomponentBuilder
      extends ActivityBuilder_ContributeContractActivity.ContractActivitySubcomponent.Builder {
    private ContractActivity seedInstance;

    @Override
    public ActivityBuilder_ContributeContractActivity.ContractActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ContractActivity.class.getCanonicalName() + " must be set");
      }
      return new ContractActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ContractActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Scope for one ContractActivity. It has no activity-level presenter; each of its two fragments
   * builds its own presenter in its own scope.
   */
  private final class ContractActivitySubcomponentImpl
      implements ActivityBuilder_ContributeContractActivity.ContractActivitySubcomponent {
    private Provider<FragmentBuilder_ContributeContractDetailFragment.ContractDetailFragmentSubcomponent.Builder>
        contractDetailFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuilder_ContributeContractFragment.ContractFragmentSubcomponent.Builder>
        contractFragmentSubcomponentBuilderProvider;

    private ContractActivitySubcomponentImpl(ContractActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ContractActivitySubcomponentBuilder builder) {

      this.contractDetailFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeContractDetailFragment.ContractDetailFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeContractDetailFragment.ContractDetailFragmentSubcomponent.Builder get() {
              return new ContractDetailFragmentSubcomponentBuilder();
            }
          };

      this.contractFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeContractFragment.ContractFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeContractFragment.ContractFragmentSubcomponent.Builder get() {
              return new ContractFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(ContractActivity contractActivity) {
      injectContractActivity(contractActivity);
    }

    /**
     * The dispatcher comes first, then the component-wide text snippets handler. Neither depends
     * on the other.
     */
    private ContractActivity injectContractActivity(ContractActivity instance) {
      ADrawerActivityDI_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      ContractActivity_MembersInjector.injectTextSnippetsHandler(
          instance, provideTextSnippetHandlerProvider.get());
      return instance;
    }

    /**
     * Three entries: the shared TermsDialog, the contract detail fragment and the contract list
     * fragment.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(TermsDialog.class, (Provider) termsDialogSubcomponentBuilderProvider)
          .put(
              ContractDetailFragment.class,
              (Provider) contractDetailFragmentSubcomponentBuilderProvider)
          .put(ContractFragment.class, (Provider) contractFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    private final class ContractDetailFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeContractDetailFragment.ContractDetailFragmentSubcomponent
            .Builder {
      private ContractDetailFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeContractDetailFragment.ContractDetailFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ContractDetailFragment.class.getCanonicalName() + " must be set");
        }
        return new ContractDetailFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ContractDetailFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Scope for one ContractDetailFragment, with a presenter bound to the fragment as its view.
     */
    private final class ContractDetailFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeContractDetailFragment.ContractDetailFragmentSubcomponent {
      private Provider<ContractDetailFragment> seedInstanceProvider;

      private Provider<ContractDetailsFragmentPresenterContract.View> bindContractDetailViewProvider;

      private ContractDetailsPresenter_Factory contractDetailsPresenterProvider;

      private Provider<ContractDetailsFragmentPresenterContract.Presenter>
          bindContractDetailPresenterProvider;

      private ContractDetailFragmentSubcomponentImpl(ContractDetailFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ContractDetailFragmentSubcomponentBuilder builder) {

        this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

        this.bindContractDetailViewProvider = DoubleCheck.provider((Provider) seedInstanceProvider);

        // Not memoized by itself; each get() on this factory would create a new presenter, so it
        // is only read through the wrapper below.
        this.contractDetailsPresenterProvider =
            ContractDetailsPresenter_Factory.create(
                bindContractDetailViewProvider,
                (Provider) synoMexRepositoryProvider,
                applicationProvider);

        // Memoizes the presenter for this fragment's scope.
        this.bindContractDetailPresenterProvider =
            DoubleCheck.provider((Provider) contractDetailsPresenterProvider);
      }

      @Override
      public void inject(ContractDetailFragment contractDetailFragment) {
        injectContractDetailFragment(contractDetailFragment);
      }

      /**
       * Injects the scoped presenter and then the app-wide cancellation handler, two lifetimes in
       * one fragment.
       */
      private ContractDetailFragment injectContractDetailFragment(ContractDetailFragment instance) {
        ContractDetailFragment_MembersInjector.injectPresenter(
            instance, bindContractDetailPresenterProvider.get());
        ContractDetailFragment_MembersInjector.injectContractCancellationHandler(
            instance, provideCancellationHandlerProvider.get());
        return instance;
      }
    }

    private final class ContractFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeContractFragment.ContractFragmentSubcomponent.Builder {
      private ContractFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeContractFragment.ContractFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ContractFragment.class.getCanonicalName() + " must be set");
        }
        return new ContractFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ContractFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Scope for one ContractFragment, set up like the detail scope but with
     * ContractFragmentPresenter. Both fragments receive the same component-wide cancellation
     * handler.
     */
    private final class ContractFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeContractFragment.ContractFragmentSubcomponent {
      private Provider<ContractFragment> seedInstanceProvider;

      private Provider<ContractFragmentPresenterContract.View> bindContractViewProvider;

      private ContractFragmentPresenter_Factory contractFragmentPresenterProvider;

      private Provider<ContractFragmentPresenterContract.Presenter> bindContractPresenterProvider;

      private ContractFragmentSubcomponentImpl(ContractFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ContractFragmentSubcomponentBuilder builder) {

        this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

        this.bindContractViewProvider = DoubleCheck.provider((Provider) seedInstanceProvider);

        // Unmemoized factory; the DoubleCheck below makes one presenter per fragment scope.
        this.contractFragmentPresenterProvider =
            ContractFragmentPresenter_Factory.create(
                bindContractViewProvider,
                (Provider) synoMexRepositoryProvider,
                applicationProvider);

        this.bindContractPresenterProvider =
            DoubleCheck.provider((Provider) contractFragmentPresenterProvider);
      }

      @Override
      public void inject(ContractFragment contractFragment) {
        injectContractFragment(contractFragment);
      }

      /**
       * The presenter comes from this scope; the cancellation handler below is the singleton
       * shared with ContractDetailFragment and LetterActivity.
       */
      private ContractFragment injectContractFragment(ContractFragment instance) {
        ContractFragment_MembersInjector.injectPresenter(instance, bindContractPresenterProvider.get());
        ContractFragment_MembersInjector.injectContractCancellationHandler(
            instance, provideCancellationHandlerProvider.get());
        return instance;
      }
    }
  }

  /**
   * Builder for the account activity scope; it requires a non-null MyAccountActivity seed.
   */
  private final class MyAccountActivitySubcomponentBuilder
      extends ActivityBuilder_ContributeAccountActivity.MyAccountActivitySubcomponent.Builder {
    private MyAccountActivity seedInstance;

    @Override
    public ActivityBuilder_ContributeAccountActivity.MyAccountActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MyAccountActivity.class.getCanonicalName() + " must be set");
      }
      return new MyAccountActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MyAccountActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Scope for one MyAccountActivity. Its presenter lives at the activity level and is shared with
   * MyAccountFragment.
   */
  private final class MyAccountActivitySubcomponentImpl
      implements ActivityBuilder_ContributeAccountActivity.MyAccountActivitySubcomponent {
    private Provider<FragmentBuilder_ContributeMyAccountFragment.MyAccountFragmentSubcomponent.Builder>
        myAccountFragmentSubcomponentBuilderProvider;

    private Provider<MyAccountActivity> seedInstanceProvider;

    private Provider<MyAccountPresenterContract.View> bindAccountViewProvider;

    private MyAccountPresenter_Factory myAccountPresenterProvider;

    private Provider<MyAccountPresenterContract.Presenter> bindPresenterProvider;

    private MyAccountActivitySubcomponentImpl(MyAccountActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final MyAccountActivitySubcomponentBuilder builder) {

      this.myAccountFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeMyAccountFragment.MyAccountFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeMyAccountFragment.MyAccountFragmentSubcomponent.Builder get() {
              return new MyAccountFragmentSubcomponentBuilder();
            }
          };

      // Captures the activity so it can serve as the account view.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

      this.bindAccountViewProvider = DoubleCheck.provider((Provider) seedInstanceProvider);

      // The presenter receives the activity, not the fragment, as its view.
      this.myAccountPresenterProvider =
          MyAccountPresenter_Factory.create(
              bindAccountViewProvider,
              (Provider) synoMexRepositoryProvider,
              applicationProvider);

      // One presenter per activity scope. Both the activity and its MyAccountFragment read this
      // field, so they receive the same object.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) myAccountPresenterProvider);
    }

    @Override
    public void inject(MyAccountActivity accountActivity) {
      injectMyAccountActivity(accountActivity);
    }

    /**
     * The first presenter get() usually happens here. If a fragment asked first, this call would
     * return that existing presenter.
     */
    private MyAccountActivity injectMyAccountActivity(MyAccountActivity instance) {
      ADrawerActivityDI_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      MyAccountActivity_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
      // Memoized at component level; the same handler goes to FaxSendingFragment and TermsDialog.
      MyAccountActivity_MembersInjector.injectTosHintsHandler(
          instance, provideTosHintsHandlerProvider.get());
      return instance;
    }

    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      // Two entries: the shared TermsDialog and MyAccountFragment.
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(2)
          .put(TermsDialog.class, (Provider) termsDialogSubcomponentBuilderProvider)
          .put(
              MyAccountFragment.class,
              (Provider) myAccountFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    private final class MyAccountFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeMyAccountFragment.MyAccountFragmentSubcomponent.Builder {
      private MyAccountFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeMyAccountFragment.MyAccountFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              MyAccountFragment.class.getCanonicalName() + " must be set");
        }
        return new MyAccountFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(MyAccountFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Has no providers of its own. As an inner class of the activity scope, it reads that scope's
     * bindPresenterProvider directly.
     */
    private final class MyAccountFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeMyAccountFragment.MyAccountFragmentSubcomponent {
      private MyAccountFragmentSubcomponentImpl(MyAccountFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(MyAccountFragment myAccountFragment) {
        injectMyAccountFragment(myAccountFragment);
      }

      /**
       * Injects the activity's presenter, so fragment and activity talk to one presenter whose
       * view is the activity.
       */
      private MyAccountFragment injectMyAccountFragment(MyAccountFragment instance) {
        MyAccountFragment_MembersInjector.injectPresenter(
            instance, (MyAccountPresenterContract.Presenter) bindPresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * Builder for the create-contract activity scope; it requires a non-null CreateContractActivity
   * seed.
   */
  private final class CreateContractActivitySubcomponentBuilder
      extends ActivityBuilder_ContributeCreateContractActivity.CreateContractActivitySubcomponent
          .Builder {
    private CreateContractActivity seedInstance;

    @Override
    public ActivityBuilder_ContributeCreateContractActivity.CreateContractActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            CreateContractActivity.class.getCanonicalName() + " must be set");
      }
      return new CreateContractActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(CreateContractActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Scope for one CreateContractActivity. It holds three fragment builders and a presenter bound
   * to the activity. ProviderSelectionFragment opens a further nested scope.
   */
  private final class CreateContractActivitySubcomponentImpl
      implements ActivityBuilder_ContributeCreateContractActivity.CreateContractActivitySubcomponent {
    /**
     * The contractCreation.di FragmentBuilder types are written out in full because same-named
     * types from editContract.di and letter.di are imported. These are distinct subcomponent
     * types.
     */
    private Provider<de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder_ContributeProviderSelectionFragment.ProviderSelectionFragmentSubcomponent.Builder>
        providerSelectionFragmentSubcomponentBuilderProvider;

    private Provider<de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder_ContributeReminderFragment.ReminderFragmentSubcomponent.Builder>
        reminderFragmentSubcomponentBuilderProvider;

    private Provider<de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder_ContributeCostFragment.CostsFragmentSubcomponent.Builder>
        costsFragmentSubcomponentBuilderProvider;

    private Provider<CreateContractActivity> seedInstanceProvider;

    private Provider<CreateContractPresenterContract.View> bindContractCreationViewProvider;

    private CreateContractPresenter_Factory createContractPresenterProvider;

    private Provider<CreateContractPresenterContract.Presenter>
        bindContractCreationPresenterProvider;

    private CreateContractActivitySubcomponentImpl(CreateContractActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final CreateContractActivitySubcomponentBuilder builder) {

      this.providerSelectionFragmentSubcomponentBuilderProvider =
          new Provider<de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder_ContributeProviderSelectionFragment.ProviderSelectionFragmentSubcomponent.Builder>() {
            @Override
            public de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder_ContributeProviderSelectionFragment.ProviderSelectionFragmentSubcomponent.Builder get() {
              return new ProviderSelectionFragmentSubcomponentBuilder();
            }
          };

      this.reminderFragmentSubcomponentBuilderProvider =
          new Provider<de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder_ContributeReminderFragment.ReminderFragmentSubcomponent.Builder>() {
            @Override
            public de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder_ContributeReminderFragment.ReminderFragmentSubcomponent.Builder get() {
              return new ReminderFragmentSubcomponentBuilder();
            }
          };

      this.costsFragmentSubcomponentBuilderProvider =
          new Provider<de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder_ContributeCostFragment.CostsFragmentSubcomponent.Builder>() {
            @Override
            public de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder_ContributeCostFragment.CostsFragmentSubcomponent.Builder get() {
              return new CostsFragmentSubcomponentBuilder();
            }
          };

      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

      this.bindContractCreationViewProvider = DoubleCheck.provider((Provider) seedInstanceProvider);

      // The presenter is bound to the activity as view. The unmemoized factory is wrapped below so
      // the activity scope builds one presenter.
      this.createContractPresenterProvider =
          CreateContractPresenter_Factory.create(
              bindContractCreationViewProvider,
              (Provider) synoMexRepositoryProvider,
              applicationProvider);

      this.bindContractCreationPresenterProvider =
          DoubleCheck.provider((Provider) createContractPresenterProvider);
    }

    @Override
    public void inject(CreateContractActivity createContractActivity) {
      injectCreateContractActivity(createContractActivity);
    }

    /**
     * Uses the ABaseActivityDI member injector (injectSupportFragmentInjector). Nine of the
     * fourteen activity scopes use the drawer variant instead.
     */
    private CreateContractActivity injectCreateContractActivity(CreateContractActivity instance) {
      ABaseActivityDI_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      CreateContractActivity_MembersInjector.injectPresenter(instance, bindContractCreationPresenterProvider.get());
      return instance;
    }

    /**
     * Four entries: the shared TermsDialog plus provider selection, reminder and costs fragments
     * from this scope.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(4)
          .put(TermsDialog.class, (Provider) termsDialogSubcomponentBuilderProvider)
          .put(
              ProviderSelectionFragment.class,
              (Provider) providerSelectionFragmentSubcomponentBuilderProvider)
          .put(
              ReminderFragment.class,
              (Provider) reminderFragmentSubcomponentBuilderProvider)
          .put(CostsFragment.class, (Provider) costsFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Builder for the nested provider selection scope inside the create-contract flow; it requires
     * a non-null seed.
     */
    private final class ProviderSelectionFragmentSubcomponentBuilder
        extends de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder_ContributeProviderSelectionFragment
            .ProviderSelectionFragmentSubcomponent.Builder {
      private ProviderSelectionFragment seedInstance;

      @Override
      public de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder_ContributeProviderSelectionFragment.ProviderSelectionFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ProviderSelectionFragment.class.getCanonicalName() + " must be set");
        }
        return new ProviderSelectionFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ProviderSelectionFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Nested scope inside the create-contract activity scope. It reads its own fields and also the
     * activity scope's fragment builder providers, which its map reuses.
     */
    private final class ProviderSelectionFragmentSubcomponentImpl
        implements de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder_ContributeProviderSelectionFragment.ProviderSelectionFragmentSubcomponent {
      private Provider<FragmentBuilder_ContributeProviderSelectionListFragment.ProviderSelectionListFragmentSubcomponent.Builder>
          providerSelectionListFragmentSubcomponentBuilderProvider;

      private Provider<ProviderSelectionFragment> seedInstanceProvider;

      private Provider<ProviderSelectionPresenterContract.View> provideSelectionViewProvider;

      private ProviderSelectionPresenter_Factory providerSelectionPresenterProvider;

      private Provider<ProviderSelectionPresenterContract.Presenter>
          provideSelectionPresenterProvider;

      private ProviderSelectionFragmentSubcomponentImpl(ProviderSelectionFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ProviderSelectionFragmentSubcomponentBuilder builder) {

        // Fresh builder per get(). The list fragment's scope nests one level deeper still, inside
        // this fragment's scope.
        this.providerSelectionListFragmentSubcomponentBuilderProvider =
            new Provider<FragmentBuilder_ContributeProviderSelectionListFragment.ProviderSelectionListFragmentSubcomponent.Builder>() {
              @Override
              public FragmentBuilder_ContributeProviderSelectionListFragment.ProviderSelectionListFragmentSubcomponent.Builder get() {
                return new ProviderSelectionListFragmentSubcomponentBuilder();
              }
            };

        this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

        // The seeded fragment is the selection view; the DoubleCheck returns it unchanged.
        this.provideSelectionViewProvider =
            DoubleCheck.provider((Provider) seedInstanceProvider);

        // Unmemoized presenter factory; the DoubleCheck below makes one presenter per provider
        // selection scope.
        this.providerSelectionPresenterProvider =
            ProviderSelectionPresenter_Factory.create(
                provideSelectionViewProvider,
                (Provider) synoMexRepositoryProvider,
                applicationProvider);

        this.provideSelectionPresenterProvider =
            DoubleCheck.provider((Provider) providerSelectionPresenterProvider);
      }

      @Override
      public void inject(ProviderSelectionFragment providerSelectionFragment) {
        injectProviderSelectionFragment(providerSelectionFragment);
      }

      /**
       * The fragment gets its own dispatcher, so child fragments it hosts are resolved against the
       * five-entry map below, not the activity's four.
       */
      private ProviderSelectionFragment injectProviderSelectionFragment(
          ProviderSelectionFragment instance) {
        ProviderSelectionFragment_MembersInjector.injectDispatchingAndroidInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        // The presenter is built here on first get(), with the fragment as its view.
        ProviderSelectionFragment_MembersInjector.injectPresenter(instance, provideSelectionPresenterProvider.get());
        return instance;
      }

      /**
       * Five entries. Four of them (TermsDialog, ProviderSelectionFragment, ReminderFragment,
       * CostsFragment) repeat the activity map with the same providers.
       * ProviderSelectionListFragment is added from this scope.
       */
      private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
          getMapOfClassOfAndProviderOfFactoryOf() {
        return MapBuilder
            .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
                newMapBuilder(5)
            .put(TermsDialog.class, (Provider) termsDialogSubcomponentBuilderProvider)
            .put(
                ProviderSelectionFragment.class,
                (Provider) providerSelectionFragmentSubcomponentBuilderProvider)
            .put(
                ReminderFragment.class,
                (Provider) reminderFragmentSubcomponentBuilderProvider)
            .put(CostsFragment.class, (Provider) costsFragmentSubcomponentBuilderProvider)
            .put(
                ProviderSelectionListFragment.class,
                (Provider)
                    providerSelectionListFragmentSubcomponentBuilderProvider)
            .build();
      }

      private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
            getMapOfClassOfAndProviderOfFactoryOf());
      }

      /**
       * Builder for the provider list scope. Besides the seed, it carries a module instance that
       * the context binding needs.
       */
      private final class ProviderSelectionListFragmentSubcomponentBuilder
          extends FragmentBuilder_ContributeProviderSelectionListFragment
              .ProviderSelectionListFragmentSubcomponent.Builder {
        private ProviderSelectionListFragment seedInstance;

        /**
         * Nothing in this class sets it, so build() always creates a default
         * ProviderSelectionListModule.
         */
        private ProviderSelectionListModule providerSelectionListModule;

        @Override
        public FragmentBuilder_ContributeProviderSelectionListFragment
                .ProviderSelectionListFragmentSubcomponent
            build() {
          if (providerSelectionListModule == null) {
            this.providerSelectionListModule = new ProviderSelectionListModule();
          }
          // The module default is filled in first, but a missing seed still fails the build with
          // IllegalStateException.
          if (seedInstance == null) {
            throw new IllegalStateException(
                ProviderSelectionListFragment.class.getCanonicalName() + " must be set");
          }
          return new ProviderSelectionListFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ProviderSelectionListFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * Scope for one ProviderSelectionListFragment. It provides its presenter, a Context derived
       * from the view, and an adapter factory, each memoized here.
       */
      private final class ProviderSelectionListFragmentSubcomponentImpl
          implements FragmentBuilder_ContributeProviderSelectionListFragment
                  .ProviderSelectionListFragmentSubcomponent {
        private Provider<ProviderSelectionListFragment> seedInstanceProvider;

        private Provider<ProviderSelectionListPresenterContract.View> provideSelectionListViewProvider;

        private ProviderSelectionListPresenter_Factory providerSelectionListPresenterProvider;

        private Provider<ProviderSelectionListPresenterContract.Presenter>
            provideSelectionListPresenterProvider;

        private Provider<Context> provideContextProvider;

        private Provider<ProviderSelectionAdapter.ProviderSelectionAdapterFactory>
            providerSelectionAdapterFactoryProvider;

        private ProviderSelectionListFragmentSubcomponentImpl(
            ProviderSelectionListFragmentSubcomponentBuilder builder) {
          initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ProviderSelectionListFragmentSubcomponentBuilder builder) {

          this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

          this.provideSelectionListViewProvider =
              DoubleCheck.provider((Provider) seedInstanceProvider);

          // Unmemoized factory wrapped by the DoubleCheck below; the presenter gets the list
          // fragment as view.
          this.providerSelectionListPresenterProvider =
              ProviderSelectionListPresenter_Factory.create(
                  provideSelectionListViewProvider,
                  (Provider) synoMexRepositoryProvider,
                  applicationProvider);

          this.provideSelectionListPresenterProvider =
              DoubleCheck.provider((Provider) providerSelectionListPresenterProvider);

          // The module produces the Context from the list view provider, that is, from the seeded
          // fragment. Because it is memoized, every get() in this scope returns the first Context
          // produced.
          this.provideContextProvider =
              DoubleCheck.provider(
                  (Provider)
                      ProviderSelectionListModule_ProvideContextFactory.create(
                          builder.providerSelectionListModule, provideSelectionListViewProvider));

          // The adapter factory takes the scoped Context and the shared repository. It is
          // memoized, so one adapter factory exists per list fragment injection.
          this.providerSelectionAdapterFactoryProvider =
              DoubleCheck.provider(
                  (Provider)
                      ProviderSelectionAdapter_ProviderSelectionAdapterFactory_Factory.create(
                          provideContextProvider, (Provider) synoMexRepositoryProvider));
        }

        @Override
        public void inject(ProviderSelectionListFragment providerSelectionListFragment) {
          injectProviderSelectionListFragment(providerSelectionListFragment);
        }

        /**
         * The presenter is set first, then the adapter factory. The two do not depend on each
         * other.
         */
        private ProviderSelectionListFragment injectProviderSelectionListFragment(
            ProviderSelectionListFragment instance) {
          ProviderSelectionListFragment_MembersInjector.injectPresenter(
              instance, provideSelectionListPresenterProvider.get());
          ProviderSelectionListFragment_MembersInjector.injectProviderSelectionAdapterFactory(
              instance, providerSelectionAdapterFactoryProvider.get());
          return instance;
        }
      }
    }

    /**
     * Builder for the contractCreation.di reminder fragment subcomponent; it requires a non-null
     * seed.
     */
    private final class ReminderFragmentSubcomponentBuilder
        extends de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder_ContributeReminderFragment
            .ReminderFragmentSubcomponent.Builder {
      private ReminderFragment seedInstance;

      @Override
      public de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder_ContributeReminderFragment.ReminderFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ReminderFragment.class.getCanonicalName() + " must be set");
        }
        return new ReminderFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ReminderFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The reminder fragment scope in the create flow sets no fields; its entry only keeps dispatch
     * lookups from failing.
     */
    private final class ReminderFragmentSubcomponentImpl
        implements de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder_ContributeReminderFragment.ReminderFragmentSubcomponent {
      private ReminderFragmentSubcomponentImpl(ReminderFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ReminderFragment reminderFragment) {}
    }

    /**
     * Builder for the contractCreation.di costs fragment subcomponent; it requires a non-null
     * seed.
     */
    private final class CostsFragmentSubcomponentBuilder
        extends de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder_ContributeCostFragment.CostsFragmentSubcomponent
            .Builder {
      private CostsFragment seedInstance;

      @Override
      public de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder_ContributeCostFragment.CostsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(CostsFragment.class.getCanonicalName() + " must be set");
        }
        return new CostsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CostsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The costs fragment scope in the create flow likewise sets no fields.
     */
    private final class CostsFragmentSubcomponentImpl
        implements de.synomex.kuendigungsmaschine.app.features.contract.contractCreation.di.FragmentBuilder_ContributeCostFragment.CostsFragmentSubcomponent {
      private CostsFragmentSubcomponentImpl(CostsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(CostsFragment costsFragment) {}
    }
  }

  /**
   * Builder for the edit-contract activity scope; it requires a non-null EditContractActivity
   * seed.
   */
  private final class EditContractActivitySubcomponentBuilder
      extends ActivityBuilder_ContributeEditContractActivity.EditContractActivitySubcomponent
          .Builder {
    private EditContractActivity seedInstance;

    @Override
    public ActivityBuilder_ContributeEditContractActivity.EditContractActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            EditContractActivity.class.getCanonicalName() + " must be set");
      }
      return new EditContractActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EditContractActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Scope for one EditContractActivity. It has a presenter bound to the activity and builders for
   * the reminder and costs fragments.
   */
  private final class EditContractActivitySubcomponentImpl
      implements ActivityBuilder_ContributeEditContractActivity.EditContractActivitySubcomponent {
    /**
     * These are the editContract.di types imported at the top, distinct from the fully qualified
     * contractCreation.di ones in the create flow.
     */
    private Provider<FragmentBuilder_ContributeReminderFragment.ReminderFragmentSubcomponent.Builder>
        reminderFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuilder_ContributeCostFragment.CostsFragmentSubcomponent.Builder>
        costsFragmentSubcomponentBuilderProvider;

    private Provider<EditContractActivity> seedInstanceProvider;

    private Provider<EditContractPresenterContract.View> bindEditContractViewProvider;

    private EditContractPresenter_Factory editContractPresenterProvider;

    private Provider<EditContractPresenterContract.Presenter> bindEditContractPresenterProvider;

    private EditContractActivitySubcomponentImpl(EditContractActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final EditContractActivitySubcomponentBuilder builder) {

      this.reminderFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeReminderFragment.ReminderFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeReminderFragment.ReminderFragmentSubcomponent.Builder get() {
              return new ReminderFragmentSubcomponentBuilder();
            }
          };

      this.costsFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeCostFragment.CostsFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeCostFragment.CostsFragmentSubcomponent.Builder get() {
              return new CostsFragmentSubcomponentBuilder();
            }
          };

      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

      this.bindEditContractViewProvider = DoubleCheck.provider((Provider) seedInstanceProvider);

      // Unmemoized presenter factory with the activity as view. The DoubleCheck below makes one
      // presenter per activity scope.
      this.editContractPresenterProvider =
          EditContractPresenter_Factory.create(
              bindEditContractViewProvider,
              (Provider) synoMexRepositoryProvider,
              applicationProvider);

      this.bindEditContractPresenterProvider =
          DoubleCheck.provider((Provider) editContractPresenterProvider);
    }

    @Override
    public void inject(EditContractActivity editContractActivity) {
      injectEditContractActivity(editContractActivity);
    }

    /**
     * Like the create flow, this uses the ABaseActivityDI injector and then sets the scoped
     * presenter.
     */
    private EditContractActivity injectEditContractActivity(EditContractActivity instance) {
      ABaseActivityDI_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      EditContractActivity_MembersInjector.injectPresenter(instance, bindEditContractPresenterProvider.get());
      return instance;
    }

    /**
     * Three entries: the shared TermsDialog plus reminder and costs fragments. There is no
     * provider selection entry in this flow.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(3)
          .put(TermsDialog.class, (Provider) termsDialogSubcomponentBuilderProvider)
          .put(
              ReminderFragment.class,
              (Provider) reminderFragmentSubcomponentBuilderProvider)
          .put(CostsFragment.class, (Provider) costsFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    private final class ReminderFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeReminderFragment.ReminderFragmentSubcomponent.Builder {
      private ReminderFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeReminderFragment.ReminderFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ReminderFragment.class.getCanonicalName() + " must be set");
        }
        return new ReminderFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ReminderFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The reminder fragment scope for editing sets no fields.
     */
    private final class ReminderFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeReminderFragment.ReminderFragmentSubcomponent {
      private ReminderFragmentSubcomponentImpl(ReminderFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ReminderFragment reminderFragment) {}
    }

    private final class CostsFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeCostFragment.CostsFragmentSubcomponent.Builder {
      private CostsFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeCostFragment.CostsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(CostsFragment.class.getCanonicalName() + " must be set");
        }
        return new CostsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CostsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The costs fragment scope for editing sets no fields.
     */
    private final class CostsFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeCostFragment.CostsFragmentSubcomponent {
      private CostsFragmentSubcomponentImpl(CostsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(CostsFragment costsFragment) {}
    }
  }

  /**
   * Builder for the letter activity scope; it requires a non-null LetterActivity seed.
   */
  private final class LetterActivitySubcomponentBuilder
      extends ActivityBuilder_ContributeLetterActivity.LetterActivitySubcomponent.Builder {
    private LetterActivity seedInstance;

    @Override
    public ActivityBuilder_ContributeLetterActivity.LetterActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LetterActivity.class.getCanonicalName() + " must be set");
      }
      return new LetterActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LetterActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Scope for one LetterActivity. It has no presenter; it holds three fragment builders. Its
   * provider selection builder is the letter.di type, with its own nested classes below.
   */
  private final class LetterActivitySubcomponentImpl
      implements ActivityBuilder_ContributeLetterActivity.LetterActivitySubcomponent {
    private Provider<FragmentBuilder_ContributeProviderSelectionFragment.ProviderSelectionFragmentSubcomponent.Builder>
        providerSelectionFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuilder_ContributeFaxSendingFragment.FaxSendingFragmentSubcomponent.Builder>
        faxSendingFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuilder_ContributeCoopFragment.CoopFragmentSubcomponent.Builder>
        coopFragmentSubcomponentBuilderProvider;

    private LetterActivitySubcomponentImpl(LetterActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LetterActivitySubcomponentBuilder builder) {

      this.providerSelectionFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeProviderSelectionFragment.ProviderSelectionFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeProviderSelectionFragment.ProviderSelectionFragmentSubcomponent.Builder get() {
              return new ProviderSelectionFragmentSubcomponentBuilder();
            }
          };

      this.faxSendingFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeFaxSendingFragment.FaxSendingFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeFaxSendingFragment.FaxSendingFragmentSubcomponent.Builder get() {
              return new FaxSendingFragmentSubcomponentBuilder();
            }
          };

      this.coopFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeCoopFragment.CoopFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeCoopFragment.CoopFragmentSubcomponent.Builder get() {
              return new CoopFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(LetterActivity letterActivity) {
      injectLetterActivity(letterActivity);
    }

    /**
     * The activity receives the fragment dispatcher plus three component-wide singletons.
     */
    private LetterActivity injectLetterActivity(LetterActivity instance) {
      ADrawerActivityDI_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      LetterActivity_MembersInjector.injectContractCancellationHandler(
          instance, provideCancellationHandlerProvider.get());
      LetterActivity_MembersInjector.injectTextSnippetsHandler(
          instance, provideTextSnippetHandlerProvider.get());
      // Same repository instance the presenters use, handed to the activity directly.
      LetterActivity_MembersInjector.injectRepository(instance, synoMexRepositoryProvider.get());
      return instance;
    }

    /**
     * Four entries: the shared TermsDialog, provider selection, fax sending and coop fragments.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(4)
          .put(TermsDialog.class, (Provider) termsDialogSubcomponentBuilderProvider)
          .put(
              ProviderSelectionFragment.class,
              (Provider) providerSelectionFragmentSubcomponentBuilderProvider)
          .put(
              FaxSendingFragment.class,
              (Provider) faxSendingFragmentSubcomponentBuilderProvider)
          .put(CoopFragment.class, (Provider) coopFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    private final class CoopFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeCoopFragment.CoopFragmentSubcomponent.Builder {
      private CoopFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeCoopFragment.CoopFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(CoopFragment.class.getCanonicalName() + " must be set");
        }
        return new CoopFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(CoopFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The coop fragment scope has no providers of its own; it reads the component's repository
     * directly.
     */
    private final class CoopFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeCoopFragment.CoopFragmentSubcomponent {
      private CoopFragmentSubcomponentImpl(CoopFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(CoopFragment coopFragment) {
        injectCoopFragment(coopFragment);
      }

      private CoopFragment injectCoopFragment(CoopFragment instance) {
        // The cast views the shared SynoMexRepository singleton as ISynoMexRepository. It is the
        // same object, not a new one.
        CoopFragment_MembersInjector.injectRepository(
            instance, (ISynoMexRepository) synoMexRepositoryProvider.get());
        return instance;
      }
    }

    private final class FaxSendingFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeFaxSendingFragment.FaxSendingFragmentSubcomponent
            .Builder {
      private FaxSendingFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeFaxSendingFragment.FaxSendingFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              FaxSendingFragment.class.getCanonicalName() + " must be set");
        }
        return new FaxSendingFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(FaxSendingFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The fax sending scope injects only the app-wide TosHintsHandler.
     */
    private final class FaxSendingFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeFaxSendingFragment.FaxSendingFragmentSubcomponent {
      private FaxSendingFragmentSubcomponentImpl(FaxSendingFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(FaxSendingFragment faxSendingFragment) {
        injectFaxSendingFragment(faxSendingFragment);
      }

      private FaxSendingFragment injectFaxSendingFragment(FaxSendingFragment instance) {
        FaxSendingFragment_MembersInjector.injectTosHintsHandler(
            instance, provideTosHintsHandlerProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the letter.di provider selection subcomponent; it requires a non-null seed.
     */
    private final class ProviderSelectionFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeProviderSelectionFragment
            .ProviderSelectionFragmentSubcomponent.Builder {
      private ProviderSelectionFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeProviderSelectionFragment.ProviderSelectionFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ProviderSelectionFragment.class.getCanonicalName() + " must be set");
        }
        return new ProviderSelectionFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ProviderSelectionFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Nested scope inside the letter activity scope, set up like the create-flow version. Its map
     * includes the letter activity's fragments instead.
     */
    private final class ProviderSelectionFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeProviderSelectionFragment.ProviderSelectionFragmentSubcomponent {
      private Provider<FragmentBuilder_ContributeProviderSelectionListFragment.ProviderSelectionListFragmentSubcomponent.Builder>
          providerSelectionListFragmentSubcomponentBuilderProvider;

      private Provider<ProviderSelectionFragment> seedInstanceProvider;

      private Provider<ProviderSelectionPresenterContract.View> provideSelectionViewProvider;

      private ProviderSelectionPresenter_Factory providerSelectionPresenterProvider;

      private Provider<ProviderSelectionPresenterContract.Presenter>
          provideSelectionPresenterProvider;

      private ProviderSelectionFragmentSubcomponentImpl(ProviderSelectionFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final ProviderSelectionFragmentSubcomponentBuilder builder) {

        this.providerSelectionListFragmentSubcomponentBuilderProvider =
            new Provider<FragmentBuilder_ContributeProviderSelectionListFragment.ProviderSelectionListFragmentSubcomponent.Builder>() {
              @Override
              public FragmentBuilder_ContributeProviderSelectionListFragment.ProviderSelectionListFragmentSubcomponent.Builder get() {
                return new ProviderSelectionListFragmentSubcomponentBuilder();
              }
            };

        this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

        this.provideSelectionViewProvider =
            DoubleCheck.provider((Provider) seedInstanceProvider);

        // Unmemoized presenter factory, wrapped below so that this fragment scope builds one
        // presenter.
        this.providerSelectionPresenterProvider =
            ProviderSelectionPresenter_Factory.create(
                provideSelectionViewProvider,
                (Provider) synoMexRepositoryProvider,
                applicationProvider);

        this.provideSelectionPresenterProvider =
            DoubleCheck.provider((Provider) providerSelectionPresenterProvider);
      }

      @Override
      public void inject(ProviderSelectionFragment providerSelectionFragment) {
        injectProviderSelectionFragment(providerSelectionFragment);
      }

      private ProviderSelectionFragment injectProviderSelectionFragment(
          ProviderSelectionFragment instance) {
        // Child fragments of this ProviderSelectionFragment are dispatched against the five-entry
        // map below.
        ProviderSelectionFragment_MembersInjector.injectDispatchingAndroidInjector(
            instance, getDispatchingAndroidInjectorOfFragment());
        ProviderSelectionFragment_MembersInjector.injectPresenter(instance, provideSelectionPresenterProvider.get());
        return instance;
      }

      /**
       * Five entries: the letter activity's four (TermsDialog, ProviderSelectionFragment,
       * FaxSendingFragment, CoopFragment) plus ProviderSelectionListFragment from this scope.
       */
      private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
          getMapOfClassOfAndProviderOfFactoryOf() {
        return MapBuilder
            .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
                newMapBuilder(5)
            .put(TermsDialog.class, (Provider) termsDialogSubcomponentBuilderProvider)
            .put(
                ProviderSelectionFragment.class,
                (Provider) providerSelectionFragmentSubcomponentBuilderProvider)
            .put(
                FaxSendingFragment.class,
                (Provider) faxSendingFragmentSubcomponentBuilderProvider)
            .put(CoopFragment.class, (Provider) coopFragmentSubcomponentBuilderProvider)
            .put(
                ProviderSelectionListFragment.class,
                (Provider)
                    providerSelectionListFragmentSubcomponentBuilderProvider)
            .build();
      }

      private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
        return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
            getMapOfClassOfAndProviderOfFactoryOf());
      }

      /**
       * Builder for the list scope in the letter flow. As in the create flow, its module is always
       * default-constructed.
       */
      private final class ProviderSelectionListFragmentSubcomponentBuilder
          extends FragmentBuilder_ContributeProviderSelectionListFragment
              .ProviderSelectionListFragmentSubcomponent.Builder {
        private ProviderSelectionListFragment seedInstance;

        private ProviderSelectionListModule providerSelectionListModule;

        @Override
        public FragmentBuilder_ContributeProviderSelectionListFragment
                .ProviderSelectionListFragmentSubcomponent
            build() {
          if (providerSelectionListModule == null) {
            this.providerSelectionListModule = new ProviderSelectionListModule();
          }
          if (seedInstance == null) {
            throw new IllegalStateException(
                ProviderSelectionListFragment.class.getCanonicalName() + " must be set");
          }
          return new ProviderSelectionListFragmentSubcomponentImpl(this);
        }

        @Override
        public void seedInstance(ProviderSelectionListFragment instance) {
          this.seedInstance = Preconditions.checkNotNull(instance);
        }
      }

      /**
       * List scope for the letter flow, the same graph as the create-flow list scope but nested
       * under the letter provider selection scope.
       */
      private final class ProviderSelectionListFragmentSubcomponentImpl
          implements FragmentBuilder_ContributeProviderSelectionListFragment
                  .ProviderSelectionListFragmentSubcomponent {
        private Provider<ProviderSelectionListFragment> seedInstanceProvider;

        private Provider<ProviderSelectionListPresenterContract.View> provideSelectionListViewProvider;

        private ProviderSelectionListPresenter_Factory providerSelectionListPresenterProvider;

        private Provider<ProviderSelectionListPresenterContract.Presenter>
            provideSelectionListPresenterProvider;

        private Provider<Context> provideContextProvider;

        private Provider<ProviderSelectionAdapter.ProviderSelectionAdapterFactory>
            providerSelectionAdapterFactoryProvider;

        private ProviderSelectionListFragmentSubcomponentImpl(
            ProviderSelectionListFragmentSubcomponentBuilder builder) {
          initialize(builder);
        }

        @SuppressWarnings("unchecked")
        private void initialize(final ProviderSelectionListFragmentSubcomponentBuilder builder) {

          this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

          this.provideSelectionListViewProvider =
              DoubleCheck.provider((Provider) seedInstanceProvider);

          this.providerSelectionListPresenterProvider =
              ProviderSelectionListPresenter_Factory.create(
                  provideSelectionListViewProvider,
                  (Provider) synoMexRepositoryProvider,
                  applicationProvider);

          this.provideSelectionListPresenterProvider =
              DoubleCheck.provider((Provider) providerSelectionListPresenterProvider);

          // The Context comes from the module, derived from the list fragment view, and is
          // memoized for this scope.
          this.provideContextProvider =
              DoubleCheck.provider(
                  (Provider)
                      ProviderSelectionListModule_ProvideContextFactory.create(
                          builder.providerSelectionListModule, provideSelectionListViewProvider));

          // One adapter factory per list fragment scope, built from the scoped Context and the
          // shared repository.
          this.providerSelectionAdapterFactoryProvider =
              DoubleCheck.provider(
                  (Provider)
                      ProviderSelectionAdapter_ProviderSelectionAdapterFactory_Factory.create(
                          provideContextProvider, (Provider) synoMexRepositoryProvider));
        }

        @Override
        public void inject(ProviderSelectionListFragment providerSelectionListFragment) {
          injectProviderSelectionListFragment(providerSelectionListFragment);
        }

        private ProviderSelectionListFragment injectProviderSelectionListFragment(
            ProviderSelectionListFragment instance) {
          ProviderSelectionListFragment_MembersInjector.injectPresenter(
              instance, provideSelectionListPresenterProvider.get());
          ProviderSelectionListFragment_MembersInjector.injectProviderSelectionAdapterFactory(
              instance, providerSelectionAdapterFactoryProvider.get());
          return instance;
        }
      }
    }
  }

  /**
   * Builder for the overview activity scope; it requires a non-null OverviewActivity seed.
   */
  private final class OverviewActivitySubcomponentBuilder
      extends ActivityBuilder_ContributeOverviewActivity.OverviewActivitySubcomponent.Builder {
    private OverviewActivity seedInstance;

    @Override
    public ActivityBuilder_ContributeOverviewActivity.OverviewActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OverviewActivity.class.getCanonicalName() + " must be set");
      }
      return new OverviewActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OverviewActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Scope for one OverviewActivity. It holds only the send status fragment builder.
   */
  private final class OverviewActivitySubcomponentImpl
      implements ActivityBuilder_ContributeOverviewActivity.OverviewActivitySubcomponent {
    private Provider<FragmentBuilder_ContributeSendStatusFragment.SendStatusFragmentSubcomponent.Builder>
        sendStatusFragmentSubcomponentBuilderProvider;

    private OverviewActivitySubcomponentImpl(OverviewActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final OverviewActivitySubcomponentBuilder builder) {

      this.sendStatusFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeSendStatusFragment.SendStatusFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeSendStatusFragment.SendStatusFragmentSubcomponent.Builder get() {
              return new SendStatusFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(OverviewActivity overviewActivity) {
      injectOverviewActivity(overviewActivity);
    }

    /**
     * Only the fragment dispatcher is set, through the ABaseActivityDI injector. No presenter
     * exists at the activity level.
     */
    private OverviewActivity injectOverviewActivity(OverviewActivity instance) {
      ABaseActivityDI_MembersInjector.injectSupportFragmentInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Two entries: the shared TermsDialog and SendStatusFragment.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(2)
          .put(TermsDialog.class, (Provider) termsDialogSubcomponentBuilderProvider)
          .put(
              SendStatusFragment.class,
              (Provider) sendStatusFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    private final class SendStatusFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeSendStatusFragment.SendStatusFragmentSubcomponent
            .Builder {
      private SendStatusFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeSendStatusFragment.SendStatusFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              SendStatusFragment.class.getCanonicalName() + " must be set");
        }
        return new SendStatusFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SendStatusFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Scope for one SendStatusFragment, with a presenter bound to that fragment.
     */
    private final class SendStatusFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeSendStatusFragment.SendStatusFragmentSubcomponent {
      private Provider<SendStatusFragment> seedInstanceProvider;

      private Provider<SendStatusFragmentPresenterContract.View> bindSendStatusViewProvider;

      private SendStatusFragmentPresenter_Factory sendStatusFragmentPresenterProvider;

      private Provider<SendStatusFragmentPresenterContract.Presenter> bindPresenterProvider;

      private SendStatusFragmentSubcomponentImpl(SendStatusFragmentSubcomponentBuilder builder) {
        initialize(builder);
      }

      @SuppressWarnings("unchecked")
      private void initialize(final SendStatusFragmentSubcomponentBuilder builder) {

        this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

        this.bindSendStatusViewProvider = DoubleCheck.provider((Provider) seedInstanceProvider);

        this.sendStatusFragmentPresenterProvider =
            SendStatusFragmentPresenter_Factory.create(
                bindSendStatusViewProvider,
                (Provider) synoMexRepositoryProvider,
                applicationProvider);

        // Memoizes the presenter for this fragment's scope; the wrapped factory would otherwise
        // build one per get().
        this.bindPresenterProvider = DoubleCheck.provider((Provider) sendStatusFragmentPresenterProvider);
      }

      @Override
      public void inject(SendStatusFragment sendStatusFragment) {
        injectSendStatusFragment(sendStatusFragment);
      }

      /**
       * The cast matches the member injector's parameter type; the object is the scoped presenter.
       */
      private SendStatusFragment injectSendStatusFragment(SendStatusFragment instance) {
        SendStatusFragment_MembersInjector.injectPresenter(instance, (SendStatusFragmentPresenterContract.Presenter) bindPresenterProvider.get());
        return instance;
      }
    }
  }

  /**
   * Builder for the lock code activity scope; it requires a non-null LockCodeActivity seed.
   */
  private final class LockCodeActivitySubcomponentBuilder
      extends ActivityBuilder_ContributeLockscreenActivity.LockCodeActivitySubcomponent.Builder {
    private LockCodeActivity seedInstance;

    @Override
    public ActivityBuilder_ContributeLockscreenActivity.LockCodeActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            LockCodeActivity.class.getCanonicalName() + " must be set");
      }
      return new LockCodeActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LockCodeActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Scope for one LockCodeActivity. It holds only the lock code fragment builder.
   */
  private final class LockCodeActivitySubcomponentImpl
      implements ActivityBuilder_ContributeLockscreenActivity.LockCodeActivitySubcomponent {
    private Provider<FragmentBuilder_ContributeLockCodeFragment.LockCodeFragmentSubcomponent.Builder>
        lockCodeFragmentSubcomponentBuilderProvider;

    private LockCodeActivitySubcomponentImpl(LockCodeActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final LockCodeActivitySubcomponentBuilder builder) {

      this.lockCodeFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeLockCodeFragment.LockCodeFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeLockCodeFragment.LockCodeFragmentSubcomponent.Builder get() {
              return new LockCodeFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(LockCodeActivity lockCodeActivity) {
      injectLockCodeActivity(lockCodeActivity);
    }

    /**
     * Uses LockCodeActivity's own member injector for both fields rather than a base-class
     * injector.
     */
    private LockCodeActivity injectLockCodeActivity(LockCodeActivity instance) {
      // Each injection puts a newly constructed LockCodeFragment into the activity. It is created
      // directly with its no-argument constructor, not through the builder provider.
      LockCodeActivity_MembersInjector.injectLockCodeFragment(instance, new LockCodeFragment());
      // Set after the fragment field. The two calls are independent, so their order does not
      // change the result.
      LockCodeActivity_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      return instance;
    }

    /**
     * Two entries: the shared TermsDialog and LockCodeFragment.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(2)
          .put(TermsDialog.class, (Provider) termsDialogSubcomponentBuilderProvider)
          .put(
              LockCodeFragment.class,
              (Provider) lockCodeFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    private final class LockCodeFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeLockCodeFragment.LockCodeFragmentSubcomponent.Builder {
      private LockCodeFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeLockCodeFragment.LockCodeFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              LockCodeFragment.class.getCanonicalName() + " must be set");
        }
        return new LockCodeFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(LockCodeFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The LockCodeFragment scope sets no fields.
     */
    private final class LockCodeFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeLockCodeFragment.LockCodeFragmentSubcomponent {
      private LockCodeFragmentSubcomponentImpl(LockCodeFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(LockCodeFragment lockCodeFragment) {}
    }
  }

  /**
   * Builder for the signature activity scope; it requires a non-null SignatureActivity seed.
   */
  private final class SignatureActivitySubcomponentBuilder
      extends ActivityBuilder_ContributeSignatureActivity.SignatureActivitySubcomponent.Builder {
    private SignatureActivity seedInstance;

    @Override
    public ActivityBuilder_ContributeSignatureActivity.SignatureActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            SignatureActivity.class.getCanonicalName() + " must be set");
      }
      return new SignatureActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SignatureActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Scope for one SignatureActivity. It holds only the signature fragment builder.
   */
  private final class SignatureActivitySubcomponentImpl
      implements ActivityBuilder_ContributeSignatureActivity.SignatureActivitySubcomponent {
    private Provider<FragmentBuilder_ContributeSignatureFragment.SignatureFragmentSubcomponent.Builder>
        signatureFragmentSubcomponentBuilderProvider;

    private SignatureActivitySubcomponentImpl(SignatureActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SignatureActivitySubcomponentBuilder builder) {

      this.signatureFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeSignatureFragment.SignatureFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeSignatureFragment.SignatureFragmentSubcomponent.Builder get() {
              return new SignatureFragmentSubcomponentBuilder();
            }
          };
    }

    @Override
    public void inject(SignatureActivity signatureActivity) {
      injectSignatureActivity(signatureActivity);
    }

    private SignatureActivity injectSignatureActivity(SignatureActivity instance) {
      ADrawerActivityDI_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      // Each injection gives the activity a newly constructed SignatureFragment, created directly
      // rather than obtained from the fragment builder provider.
      SignatureActivity_MembersInjector.injectSignatureFragment(
          instance, new SignatureFragment());
      return instance;
    }

    /**
     * Two entries: the shared TermsDialog and SignatureFragment.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(2)
          .put(TermsDialog.class, (Provider) termsDialogSubcomponentBuilderProvider)
          .put(
              SignatureFragment.class,
              (Provider) signatureFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    private final class SignatureFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeSignatureFragment.SignatureFragmentSubcomponent
            .Builder {
      private SignatureFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeSignatureFragment.SignatureFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              SignatureFragment.class.getCanonicalName() + " must be set");
        }
        return new SignatureFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(SignatureFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The SignatureFragment scope sets no fields.
     */
    private final class SignatureFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeSignatureFragment.SignatureFragmentSubcomponent {
      private SignatureFragmentSubcomponentImpl(SignatureFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(SignatureFragment signatureFragment) {}
    }
  }

  /**
   * Builder for the contract check activity scope; it requires a non-null ContractCheckActivity
   * seed.
   */
  private final class ContractCheckActivitySubcomponentBuilder
      extends ActivityBuilder_ContributeContractCheckActivity.ContractCheckActivitySubcomponent
          .Builder {
    private ContractCheckActivity seedInstance;

    @Override
    public ActivityBuilder_ContributeContractCheckActivity.ContractCheckActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(
            ContractCheckActivity.class.getCanonicalName() + " must be set");
      }
      return new ContractCheckActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ContractCheckActivity instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Scope for one ContractCheckActivity. Its presenter is bound to the activity and shared with
   * two of its six fragments. It also holds builders for all six fragments.
   */
  private final class ContractCheckActivitySubcomponentImpl
      implements ActivityBuilder_ContributeContractCheckActivity.ContractCheckActivitySubcomponent {
    private Provider<FragmentBuilder_ContributeWelcomeFragment.WelcomeFragmentSubcomponent.Builder>
        welcomeFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuilder_ContributeContractCheckContractFragment.ContractCheckContractFragmentSubcomponent.Builder>
        contractCheckContractFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuilder_ContributeBankLoginFragment.BankLoginFragmentSubcomponent.Builder>
        bankLoginFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuilder_ContributeBankAcceptFragment.BankAcceptFragmentSubcomponent.Builder>
        bankAcceptFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuilder_ContributeBankSearchFragment.BankSearchFragmentSubcomponent.Builder>
        bankSearchFragmentSubcomponentBuilderProvider;

    private Provider<FragmentBuilder_ContributeContractCheckAccountsFragment.ContractCheckAccountsFragmentSubcomponent.Builder>
        contractCheckAccountsFragmentSubcomponentBuilderProvider;

    private Provider<ContractCheckActivity> seedInstanceProvider;

    private Provider<ContractCheckPresenterContract.View> bindViewProvider;

    private ContractCheckPresenter_Factory contractCheckPresenterProvider;

    private Provider<ContractCheckPresenterContract.Presenter> bindPresenterProvider;

    private ContractCheckActivitySubcomponentImpl(ContractCheckActivitySubcomponentBuilder builder) {
      initialize(builder);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final ContractCheckActivitySubcomponentBuilder builder) {

      this.welcomeFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeWelcomeFragment.WelcomeFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeWelcomeFragment.WelcomeFragmentSubcomponent.Builder get() {
              return new WelcomeFragmentSubcomponentBuilder();
            }
          };

      this.contractCheckContractFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeContractCheckContractFragment.ContractCheckContractFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeContractCheckContractFragment.ContractCheckContractFragmentSubcomponent.Builder get() {
              return new ContractCheckContractFragmentSubcomponentBuilder();
            }
          };

      this.bankLoginFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeBankLoginFragment.BankLoginFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeBankLoginFragment.BankLoginFragmentSubcomponent.Builder get() {
              return new BankLoginFragmentSubcomponentBuilder();
            }
          };

      this.bankAcceptFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeBankAcceptFragment.BankAcceptFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeBankAcceptFragment.BankAcceptFragmentSubcomponent.Builder get() {
              return new BankAcceptFragmentSubcomponentBuilder();
            }
          };

      this.bankSearchFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeBankSearchFragment.BankSearchFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeBankSearchFragment.BankSearchFragmentSubcomponent.Builder get() {
              return new BankSearchFragmentSubcomponentBuilder();
            }
          };

      this.contractCheckAccountsFragmentSubcomponentBuilderProvider =
          new Provider<FragmentBuilder_ContributeContractCheckAccountsFragment.ContractCheckAccountsFragmentSubcomponent.Builder>() {
            @Override
            public FragmentBuilder_ContributeContractCheckAccountsFragment.ContractCheckAccountsFragmentSubcomponent.Builder get() {
              return new ContractCheckAccountsFragmentSubcomponentBuilder();
            }
          };

      // Captures the activity to serve as the contract check view.
      this.seedInstanceProvider = InstanceFactory.create(builder.seedInstance);

      this.bindViewProvider = DoubleCheck.provider((Provider) seedInstanceProvider);

      // Unmemoized factory with the activity as view. The wrapper below makes it one presenter per
      // activity scope.
      this.contractCheckPresenterProvider =
          ContractCheckPresenter_Factory.create(
              bindViewProvider,
              (Provider) synoMexRepositoryProvider,
              applicationProvider);

      // The single presenter read by the activity, ContractCheckContractFragment and
      // ContractCheckAccountsFragment.
      this.bindPresenterProvider = DoubleCheck.provider((Provider) contractCheckPresenterProvider);
    }

    @Override
    public void inject(ContractCheckActivity contractCheckActivity) {
      injectContractCheckActivity(contractCheckActivity);
    }

    /**
     * The dispatcher is set first, then the shared presenter.
     */
    private ContractCheckActivity injectContractCheckActivity(ContractCheckActivity instance) {
      ADrawerActivityDI_MembersInjector.injectDispatchingAndroidInjector(
          instance, getDispatchingAndroidInjectorOfFragment());
      ContractCheckActivity_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
      return instance;
    }

    /**
     * The map size (7) counts the terms dialog plus the six contract check fragments.
     */
    private Map<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
        getMapOfClassOfAndProviderOfFactoryOf() {
      return MapBuilder
          .<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>
              newMapBuilder(7)
          .put(TermsDialog.class, (Provider) termsDialogSubcomponentBuilderProvider)
          .put(
              WelcomeFragment.class,
              (Provider) welcomeFragmentSubcomponentBuilderProvider)
          .put(
              ContractCheckContractFragment.class,
              (Provider) contractCheckContractFragmentSubcomponentBuilderProvider)
          .put(
              BankLoginFragment.class,
              (Provider) bankLoginFragmentSubcomponentBuilderProvider)
          .put(
              BankAcceptFragment.class,
              (Provider) bankAcceptFragmentSubcomponentBuilderProvider)
          .put(
              BankSearchFragment.class,
              (Provider) bankSearchFragmentSubcomponentBuilderProvider)
          .put(
              ContractCheckAccountsFragment.class,
              (Provider) contractCheckAccountsFragmentSubcomponentBuilderProvider)
          .build();
    }

    private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
      return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(
          getMapOfClassOfAndProviderOfFactoryOf());
    }

    /**
     * Builder for the bank search fragment scope; it requires a non-null seed.
     */
    private final class BankSearchFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeBankSearchFragment.BankSearchFragmentSubcomponent
            .Builder {
      private BankSearchFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeBankSearchFragment.BankSearchFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              BankSearchFragment.class.getCanonicalName() + " must be set");
        }
        return new BankSearchFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BankSearchFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The bank search scope sets no fields.
     */
    private final class BankSearchFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeBankSearchFragment.BankSearchFragmentSubcomponent {
      private BankSearchFragmentSubcomponentImpl(BankSearchFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(BankSearchFragment bankSearchFragment) {}
    }

    /**
     * Builder for the bank accept fragment scope; it requires a non-null seed.
     */
    private final class BankAcceptFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeBankAcceptFragment.BankAcceptFragmentSubcomponent
            .Builder {
      private BankAcceptFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeBankAcceptFragment.BankAcceptFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              BankAcceptFragment.class.getCanonicalName() + " must be set");
        }
        return new BankAcceptFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BankAcceptFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The bank accept scope sets no fields.
     */
    private final class BankAcceptFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeBankAcceptFragment.BankAcceptFragmentSubcomponent {
      private BankAcceptFragmentSubcomponentImpl(BankAcceptFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(BankAcceptFragment bankAcceptFragment) {}
    }

    /**
     * Builder for the bank login fragment scope; it requires a non-null seed.
     */
    private final class BankLoginFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeBankLoginFragment.BankLoginFragmentSubcomponent
            .Builder {
      private BankLoginFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeBankLoginFragment.BankLoginFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              BankLoginFragment.class.getCanonicalName() + " must be set");
        }
        return new BankLoginFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(BankLoginFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The bank login scope sets no fields.
     */
    private final class BankLoginFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeBankLoginFragment.BankLoginFragmentSubcomponent {
      private BankLoginFragmentSubcomponentImpl(BankLoginFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(BankLoginFragment bankLoginFragment) {}
    }

    /**
     * Builder for the contract check contract fragment scope; it requires a non-null seed.
     */
    private final class ContractCheckContractFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeContractCheckContractFragment
            .ContractCheckContractFragmentSubcomponent.Builder {
      private ContractCheckContractFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeContractCheckContractFragment.ContractCheckContractFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ContractCheckContractFragment.class.getCanonicalName() + " must be set");
        }
        return new ContractCheckContractFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ContractCheckContractFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Has no providers of its own; it reads the activity scope's memoized presenter.
     */
    private final class ContractCheckContractFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeContractCheckContractFragment
                .ContractCheckContractFragmentSubcomponent {
      private ContractCheckContractFragmentSubcomponentImpl(
          ContractCheckContractFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ContractCheckContractFragment contractCheckContractFragment) {
        injectContractCheckContractFragment(contractCheckContractFragment);
      }

      private ContractCheckContractFragment injectContractCheckContractFragment(
          ContractCheckContractFragment instance) {
        // Gives the fragment the presenter whose view is the activity, the same object the
        // activity received.
        ContractCheckContractFragment_MembersInjector.injectPresenter(instance, bindPresenterProvider.get());
        return instance;
      }
    }

    /**
     * Builder for the accounts fragment scope; it requires a non-null seed.
     */
    private final class ContractCheckAccountsFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeContractCheckAccountsFragment
            .ContractCheckAccountsFragmentSubcomponent.Builder {
      private ContractCheckAccountsFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeContractCheckAccountsFragment.ContractCheckAccountsFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              ContractCheckAccountsFragment.class.getCanonicalName() + " must be set");
        }
        return new ContractCheckAccountsFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(ContractCheckAccountsFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * Like the contract fragment, it reuses the activity-scoped presenter.
     */
    private final class ContractCheckAccountsFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeContractCheckAccountsFragment
                .ContractCheckAccountsFragmentSubcomponent {
      private ContractCheckAccountsFragmentSubcomponentImpl(
          ContractCheckAccountsFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(ContractCheckAccountsFragment contractCheckAccountsFragment) {
        ContractCheckAccountsFragment_MembersInjector.injectPresenter(
            contractCheckAccountsFragment, bindPresenterProvider.get());
      }
    }

    /**
     * Builder for the welcome fragment scope; it requires a non-null seed.
     */
    private final class WelcomeFragmentSubcomponentBuilder
        extends FragmentBuilder_ContributeWelcomeFragment.WelcomeFragmentSubcomponent.Builder {
      private WelcomeFragment seedInstance;

      @Override
      public FragmentBuilder_ContributeWelcomeFragment.WelcomeFragmentSubcomponent build() {
        if (seedInstance == null) {
          throw new IllegalStateException(
              WelcomeFragment.class.getCanonicalName() + " must be set");
        }
        return new WelcomeFragmentSubcomponentImpl(this);
      }

      @Override
      public void seedInstance(WelcomeFragment instance) {
        this.seedInstance = Preconditions.checkNotNull(instance);
      }
    }

    /**
     * The welcome scope injects only the app-wide text snippets handler.
     */
    private final class WelcomeFragmentSubcomponentImpl
        implements FragmentBuilder_ContributeWelcomeFragment.WelcomeFragmentSubcomponent {
      private WelcomeFragmentSubcomponentImpl(WelcomeFragmentSubcomponentBuilder builder) {}

      @Override
      public void inject(WelcomeFragment welcomeFragment) {
        injectWelcomeFragment(welcomeFragment);
      }

      private WelcomeFragment injectWelcomeFragment(WelcomeFragment instance) {
        // Same handler instance that ContractActivity and LetterActivity receive.
        WelcomeFragment_MembersInjector.injectTextSnippetsHandler(
            instance, provideTextSnippetHandlerProvider.get());
        return instance;
      }
    }
  }

  /**
   * Top-level rather than nested in an activity scope, so a TermsDialog dispatched from any
   * activity's fragment map is built by this one builder class.
   */
  private final class TermsDialogSubcomponentBuilder
      extends ActivityBuilder_ContributeTermsDialog.TermsDialogSubcomponent.Builder {
    private TermsDialog seedInstance;

    @Override
    public ActivityBuilder_ContributeTermsDialog.TermsDialogSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(TermsDialog.class.getCanonicalName() + " must be set");
      }
      return new TermsDialogSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(TermsDialog instance) {
      this.seedInstance = Preconditions.checkNotNull(instance);
    }
  }

  /**
   * Reads nothing from its builder. Every TermsDialog gets only the component-wide
   * TosHintsHandler.
   */
  private final class TermsDialogSubcomponentImpl
      implements ActivityBuilder_ContributeTermsDialog.TermsDialogSubcomponent {
    private TermsDialogSubcomponentImpl(TermsDialogSubcomponentBuilder builder) {}

    @Override
    public void inject(TermsDialog termsDialog) {
      injectTermsDialog(termsDialog);
    }

    /**
     * The memoized handler is created on its first request, which may be here or in
     * MyAccountActivity or FaxSendingFragment, whichever comes first.
     */
    private TermsDialog injectTermsDialog(TermsDialog instance) {
      TermsDialog_MembersInjector.injectTosHintsHandler(
          instance, provideTosHintsHandlerProvider.get());
      return instance;
    }
  }
}
