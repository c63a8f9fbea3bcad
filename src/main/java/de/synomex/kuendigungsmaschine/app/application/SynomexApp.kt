/*
 * Sets up the app process and holds state that the rest of the app shares. onCreate first builds
 * the Dagger graph and injects this instance. It then starts Facebook, Crashlytics, Remote Config
 * and a bundled Realm database, moves older credentials into UserSettings, and starts loading
 * providers, ToS hints and contract-check snippets. Other code reads contract, provider, settings,
 * tosList and snippets through the handler interfaces implemented here. ToS and settings requests
 * go through the injected repository, and loadSettings can show a start-screen dialog on the
 * activity it is given.
 */
package de.synomex.kuendigungsmaschine.app.application

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.content.Context
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import androidx.multidex.MultiDex
import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.analytics.Tracker
import com.google.android.gms.iid.InstanceID
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import dagger.android.DispatchingAndroidInjector
import dagger.android.HasActivityInjector
import de.synomex.kuendigungsmaschine.R
import de.synomex.kuendigungsmaschine.app.application.di.DaggerApplicationComponent
import de.synomex.kuendigungsmaschine.app.features.contractcheck.ContractCheckTextSnippetsHandler
import de.synomex.kuendigungsmaschine.app.features.shared.dialogs.StartscreenDialog
import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.SettingsHandler
import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TextSnippetsHandler
import de.synomex.kuendigungsmaschine.app.features.shared.interfaces.TosHintsHandler
import de.synomex.kuendigungsmaschine.app.features.shared.utils.ProviderUpdater
import de.synomex.kuendigungsmaschine.common.subscribeWithoutError
import de.synomex.kuendigungsmaschine.common.useAndroidScheduler
import de.synomex.kuendigungsmaschine.data.localStorage.UserSettings
import de.synomex.kuendigungsmaschine.data.models.Contract
import de.synomex.kuendigungsmaschine.data.models.Provider
import de.synomex.kuendigungsmaschine.data.models.Settings
import de.synomex.kuendigungsmaschine.data.models.TextSnippets
import de.synomex.kuendigungsmaschine.data.models.Tos
import de.synomex.kuendigungsmaschine.data.oldRepository.domain.TextSnippetsUseCaseController
import de.synomex.kuendigungsmaschine.data.repository.ISynoMexRepository
import io.fabric.sdk.android.Fabric
import io.reactivex.Completable
import io.realm.Realm
import io.realm.RealmConfiguration
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject

/**
 * Several subscribe calls below ignore the Disposable they return, which this annotation keeps
 * lint from flagging.
 */
@SuppressLint("CheckResult")
class SynomexApp : Application(), TosHintsHandler, TextSnippetsHandler, SettingsHandler, ContractCancellationHandler, HasActivityInjector {

    private var mContractCheckTextSnippets: TextSnippets? = null

    override var contract: Contract? = null
    override var provider: Provider? = null

    /**
     * Returns the injected tracker, so reading it before injection in onCreate throws because the
     * field is lateinit.
     */
    val appTracker: Tracker
        get() {
            return tracker
        }

    @Inject
    lateinit var repository: ISynoMexRepository

    @Inject
    lateinit var tracker: Tracker

    @Inject
    lateinit var memoryBoss: MemoryBoss

    @Inject
    lateinit var synomexLifecycleHandler: SynomexLifecycleHandler

    @Inject
    lateinit var providerUpdater: ProviderUpdater

    @Inject
    lateinit var previousAuthenticationDataHelper: PreviousAuthenticationDataHelper

    @Inject
    lateinit var dispatchingActivityInjector: DispatchingAndroidInjector<Activity>

    /**
     * Filled by both loadTosHints and reloadTosHints, which clear it and then add the new list
     * inside subscription callbacks. getTosWithType reads it, so it stays empty until the first
     * response arrives.
     */
    override val tosList: MutableList<Tos> = arrayListOf()
    override var contractCheckTextSnippets: TextSnippets? = null

    override var settings: Settings? = null

    override fun onCreate() {
        super.onCreate()

        // Must run first, because every later step in onCreate uses lateinit fields that only this
        // injection sets.
        DaggerApplicationComponent
            .builder()
            .application(this)
            .build()
            .inject(this)

        // Publishes this instance through a static holder, so code without a Context can reach it.
        ApplicationHolder.INSTANCE.application = this

        setupFacebook()
        setupCrashlytics()
        setupRemoteConfig()
        setupRealm()

        // Runs before initData, whose loads ask for an installation id and a token: they must find
        // the older credentials, or a new installation id replaces the copied one.
        copyAuthenticationDataFromPreAAA3Version()

        initData()

        registerActivityLifecycleCallbacks(synomexLifecycleHandler)
        UserSettings.goesToBackground(true)

        registerComponentCallbacks(memoryBoss)

        // Requests a GCM token for the sender id from resources and throws the token away, so only
        // the call itself matters. The empty error handler below means a failure ends silently.
        val instanceIDCompletable = Completable.create{
            val instanceID = InstanceID.getInstance(this)
            instanceID.getToken(getString(R.string.gcm_defaultSenderId), "GCM", null)
            it.onComplete()
        }

        instanceIDCompletable
            .useAndroidScheduler()
            .subscribe({}, {})
    }

    /**
     * Installing MultiDex here lets classes in secondary dex files load before onCreate runs.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        MultiDex.install(this)
    }

    private fun setupFacebook() {
        FacebookSdk.sdkInitialize(applicationContext)
        AppEventsLogger.activateApp(this)
    }

    /**
     * The three loads only start their requests. The stored JWT is cleared on every process start,
     * whether or not those requests have finished.
     */
    private fun initData() {
        providerUpdater.updateProviders()

        loadTosHints()
        loadContractCheckTextSnippets()

        UserSettings.jwt = null
    }

    override fun activityInjector(): DispatchingAndroidInjector<Activity> {
        return dispatchingActivityInjector
    }

    private fun setupRemoteConfig() {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        // Until a fetch succeeds and is activated, reads return the values from
        // remote_config_defaults. Fetched values take effect only after activateFetched runs in
        // the success listener.
        remoteConfig.setConfigSettings(
            FirebaseRemoteConfigSettings.Builder().setDeveloperModeEnabled(false).build()
        )
        remoteConfig.setDefaults(R.xml.remote_config_defaults)

        remoteConfig.fetch().addOnSuccessListener {
            remoteConfig.activateFetched()
        }
    }

    private fun setupCrashlytics() {
        // disabled(false) keeps crash reporting on, and Fabric.with registers the kit for this
        // process.
        val crashdlyticsBuilder = CrashlyticsCore.Builder()
            .disabled(false)
            .build()

        Fabric.with(
            this,
            Crashlytics.Builder()
                .core(crashdlyticsBuilder)
                .build()
        )
    }

    private fun setupRealm() {
        // The stored int marks which bundled database was last copied. It starts at -1 when the
        // key is missing, so a first install always copies.
        val pref = getSharedPreferences("SHARED_PREFS", Context.MODE_PRIVATE)
        val appVersion = pref.getInt("realmFileAppVersion", -1)

        // Copy the bundled realm file once per shipped database version
        if (appVersion != 2019092001) {
            // Overwrites any existing synomex.realm in filesDir, so local changes to that file
            // are lost whenever the stored version differs, including on first install (-1).
            this.resources
                .openRawResource(R.raw.synomex)
                .use { input ->
                    FileOutputStream(File(filesDir, "synomex.realm"))
                        .use { output ->
                            input.copyTo(output)
                        }
                }
            val editor = pref.edit()
            editor.putInt("realmFileAppVersion", 2019092001)
            // commit writes the value at once, so the version stamp is saved before Realm opens
            // the copied file.
            editor.commit()
        }

        Realm.init(this)
        // Uses the same file name that the copy above writes, so the default Realm opens the
        // bundled database.
        val config = RealmConfiguration.Builder()
            .name("synomex.realm")
            .build()
        Realm.setDefaultConfiguration(config)
    }

    override fun onTerminate() {
        super.onTerminate()
        AppEventsLogger.deactivateApp(this)
    }

    /**
     * The result arrives through a callback, so contractCheckTextSnippets stays null until it does
     * and is replaced by whatever is delivered, including null.
     */
    private fun loadContractCheckTextSnippets() {
        val textSnippetsUseCaseController = TextSnippetsUseCaseController()
        textSnippetsUseCaseController.getContractCheckTextSnippets(object : ContractCheckTextSnippetsHandler {
            override fun contractCheckTextSnippetsReceived(textSnippets: TextSnippets?) {
                contractCheckTextSnippets = textSnippets
            }
        })
    }

    override fun loadTosHints() {
        // Replaces tosList only when the request emits. Unlike reloadTosHints, this gives the
        // caller no way to learn when it has finished or failed.
        subscribeWithoutError(repository.getTosHints()) {
            tosList.clear()
            tosList.addAll(it)
        }
    }

    /**
     * Nothing is requested until the returned Completable is subscribed. It completes only after
     * tosList has been replaced, and it passes request errors on to the subscriber.
     */
    override fun reloadTosHints(): Completable {
        return Completable.create { emitter ->
            val tosHintsRequest = repository.getTosHints()
            tosHintsRequest.subscribe(
                {
                    tosList.clear()
                    tosList.addAll(it)
                    emitter.onComplete()
                },
                {
                    emitter.onError(it)
                }
            )
        }
    }

    /**
     * Fire-and-forget: on failure, only the error message is logged.
     */
    override fun abortTos(id: String) {
        repository.abortTos(id).subscribe(
            {},
            { Log.e("error", it.message) }
        )
    }

    /**
     * In both callbacks, it is the outer emitter, which is why the error callback names its own
     * parameter error.
     */
    override fun confirmTos(id: String): Completable {
        val completable = Completable.create{
            repository.confirmTos(id)
                .subscribe      (
                    {
                        it.onComplete()
                    },
                    {error ->
                        it.onError(error)
                    }
                )
        }
        return completable.useAndroidScheduler()
    }

    /**
     * Reports that a ToS was shown. On failure, only the message is logged.
     */
    override fun termsShowed(id: String) {
        repository.showedTos(id).subscribe(
            {},
            {Log.e("error", it.message)}
        )
    }

    /**
     * Compares tosLocation ignoring case, and the first match wins. For example, type "start"
     * matches a location of "START". Returns null when nothing matches or the list is not loaded
     * yet.
     */
    override fun getTosWithType(type: String): Tos? {

        tosList.forEach {
            if (it.tosLocation.equals(type, ignoreCase = true)) {
                return it
            }
        }
        return null
    }

    /**
     * Nothing shown here sets this back to null, so the start-screen dialog is created at most
     * once per process.
     */
    private var startScreen: DialogFragment? = null

    /**
     * Stores the settings on every response. The dialog is added only when isShowingStartscreen is
     * true and no dialog has been created yet. commitAllowingStateLoss keeps the add from throwing
     * if the activity has already saved its state by the time the response arrives.
     */
    override fun loadSettings(activity: AppCompatActivity) {
        subscribeWithoutError(
            repository.getSettings()
        ) {
            this.settings = it
            val settings = it

            // If settings is null, this is false, so no dialog appears.
            val isShowingStartscreen = settings?.isShowingStartscreen ?: false
            if (isShowingStartscreen && startScreen == null) {
                val headline = settings?.getStartscreenHeadline()
                val content = settings?.getStartscreenContent()
                val isBlocking = settings?.isStartscreenBlocking() ?: false
                val isButtonHidden = settings?.button?.isHidden ?: false
                val buttonTitle = settings?.button?.title
                startScreen =
                    StartscreenDialog.newInstance(headline, content, isBlocking, isButtonHidden, buttonTitle)
                        .apply { setStyle(0, R.style.AboDialog) }
                        .apply { setCancelable(!(settings?.isStartscreenBlocking ?: false)) }

                startScreen?.let {
                    activity.supportFragmentManager
                        .beginTransaction()
                        .add(it, "STARTSCREEN_DIALOG_TAG")
                        .commitAllowingStateLoss()
                }
            }
        }
    }

    /**
     * Each older value is copied only if it is present: empty strings are skipped, so current
     * UserSettings values are kept.
     */
    private fun copyAuthenticationDataFromPreAAA3Version() {
        val installationId = previousAuthenticationDataHelper.getInstallationId(this)
        if (installationId.isNotEmpty()) UserSettings.installationId = installationId

        val email = previousAuthenticationDataHelper.getUsername(this)
        // The single old username becomes the email for authorization, fax sending and contracts.
        if (email.isNotEmpty()) {
            UserSettings.setEmailAuthorization(email)
            UserSettings.setEmailFaxSending(email)
            UserSettings.setEmailContracts(email)
        }

        val password = previousAuthenticationDataHelper.getPassword(this)
        if (password.isNotEmpty()) {
            UserSettings.password = password
        }

        val oldLockCode = previousAuthenticationDataHelper.getOldLockCode(this)
        // Lock codes shorter than four characters, such as "123", are not carried over.
        if (oldLockCode != null && oldLockCode.length >= 4) {
            UserSettings.setLockCode(oldLockCode)
        }

        // Runs whether or not any older value was found.
        PreviousAuthenticationDataHelper.reset(filesDir)
    }

}
