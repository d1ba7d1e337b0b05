/*
 * Serves as the kit's entry point: it runs a guarded initialization, picks a server configuration,
 * sets up the IM layer and then tells the registered services that setup is complete. initialize
 * moves the state from initial or success to initializing. A coroutine then resolves the server
 * config from one of four sources: an explicit config, an asset file, a remote fetch or an extras
 * URL. initializeWithServerConfig passes that config to IMRepository, whose callback moves the
 * state to success or back to initial. The services are built once in a map keyed by interface
 * class and share one authorization provider. The localization language comes from switchLanguage,
 * else from the system locale, else English.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Configuration
import android.os.SystemClock
import android.util.Log
import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.common.utils.XKitUtils
import com.netease.yunxin.kit.common.utils.toIntOrDefault
import com.netease.yunxin.kit.corekit.report.EventPriority
import com.netease.yunxin.kit.corekit.report.ModuleInfo
import com.netease.yunxin.kit.corekit.report.RawEvent
import com.netease.yunxin.kit.corekit.report.XKitReporter
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.NEErrorMsg
import com.netease.yunxin.kit.roomkit.api.NEGlobalEventListener
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.NERoomKitOptions
import com.netease.yunxin.kit.roomkit.api.NERoomLanguage
import com.netease.yunxin.kit.roomkit.api.NESDKVersions
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.api.service.NEBaseService
import com.netease.yunxin.kit.roomkit.api.service.NEMessageChannelService
import com.netease.yunxin.kit.roomkit.api.service.NENosService
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.repository.DeviceId
import com.netease.yunxin.kit.roomkit.impl.repository.InitRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.ServerConfig
import com.netease.yunxin.kit.roomkit.impl.rtc.RTCRepository
import com.netease.yunxin.kit.roomkit.impl.rtc.RtcUtils
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.ExperimentalTime
import kotlin.time.measureTimedValue

internal class RoomKitImpl : CoroutineRunner(), NERoomKit, SDKContext {

    /**
     * Holds one of the STATE_ constants; every transition uses compareAndSet, so only one
     * initialize attempt at a time can move or settle it.
     */
    private val state = AtomicInteger(STATE_INITIAL)
    /**
     * Counts completed initializations; it rises only on success, so 0 means initialization has
     * never finished, and onInitializeComplete uses it to tell a first success from a repeat.
     */
    private val initializeIndex = AtomicInteger(0)

    private var initializeStartTimestamp: Long = 0
    /**
     * Null or AUTOMATIC means the locale follows the system language.
     */
    private var userSetLanguage: NERoomLanguage? = null

    override fun addGlobalEventListener(listener: NEGlobalEventListener) {
        globalEventListeners.addListener(listener)
    }

    override val acceptLanguage: String
        get() = context.packageName.let { acceptLocale.toLanguageTag() }

    private val acceptLocale: Locale
        get() {
            // Resolution order is an explicit non-AUTOMATIC choice, then the entry whose locale
            // language equals the system language, then ENGLISH when the system language matches
            // no entry.
            val language = userSetLanguage.takeIf {
                it != NERoomLanguage.AUTOMATIC
            } ?: Locale.getDefault().language.let { lang ->
                NERoomLanguage.values().find {
                    lang == it.locale.language
                }
            } ?: NERoomLanguage.ENGLISH
            return language.locale
        }

    override val authorizationProvider: AuthorizationProvider = AuthorizationProviderImpl(this)

    override lateinit var context: Context

    /**
     * Options are assigned only after a successful initialization, so this is null until then.
     */
    override val framework: String?
        get() = if (this::options.isInitialized) options.extras["framework"] as String? else null

    override val sdkLogPath: String?
        get() = if (isInitialized) {
            RoomLog.getSDKLogPath(context)
        } else {
            null
        }

    override val isInitialized: Boolean
        get() = state.get() == STATE_SUCCESS

    /**
     * Built eagerly at construction so the three service instances that take a provider all
     * receive the same authorizationProvider; values are typed Any so that any of them may also
     * implement InitializeAwareService.
     */
    private val serviceRegistry =
        mapOf<Class<out NEBaseService>, Any>(
            NEAuthService::class.java to AuthServiceImpl(authorizationProvider),
            NERoomService::class.java to RoomServiceImpl(authorizationProvider),
            NEMessageChannelService::class.java to
                MessageChannelServiceImpl(authorizationProvider),
            NENosService::class.java to NosServiceImpl()
        )

    /**
     * The lookup uses the exact interface class and the cast is unchecked, so T must match the key
     * it was registered under.
     */
    override fun <T : NEBaseService> getService(type: Class<T>): T {
        val implClass = serviceRegistry[type]
        return implClass as T
    }

    /**
     * Relies on the auth service registered above being an AuthServiceImpl.
     */
    override val currentUserAuthorization: UserAuthorization
        get() {
            return (authService as AuthServiceImpl).getCurrentUserAuthorization()
        }

    override val currentUserId: String?
        get() {
            return currentUserAuthorization.user
        }

    /**
     * Access to SDK device identifier
     */
    override val deviceId: String by lazy {
        DeviceId.value
    }

    override val globalEventListeners = ListenerRegistry<NEGlobalEventListener>()

    init {
        // Registers this instance as the current SDKContext as soon as it is constructed, before
        // initialize runs.
        SDKContext.setCurrent(this)
    }

    override val localizationContext: Context
        @SuppressLint("AppBundleLocaleChanges")
        get() {
            // Builds a new context on each access, with a copied configuration carrying the accept
            // locale, so resources resolve in the chosen language while the app's own
            // configuration stays unchanged.
            val config = Configuration(context.resources.configuration)
            config.setLocale(acceptLocale)
            return context.createConfigurationContext(config)
        }

    override val authService: NEAuthService
        get() = getService(NEAuthService::class.java)

    override val roomService: NERoomService
        get() = getService(NERoomService::class.java)

    override val messageChannelService: NEMessageChannelService
        get() = getService(NEMessageChannelService::class.java)

    override val nosService: NENosService
        get() = getService(NENosService::class.java)

    override lateinit var options: NERoomKitOptions

    override fun initialize(context: Context, options: NERoomKitOptions, callback: NECallback<Unit>) {
        val index = initializeIndex.get()
        initializeStartTimestamp = SystemClock.elapsedRealtime()
        XKitUtils.init(context.applicationContext)
        RoomLog.i(TAG, "initialize: state=${state.get()}, index=$index")
        // A second initialize after a first success is rejected while a user is logged in; the
        // very first call skips this check because index is 0.
        if (index > 0 && authService.isLoggedIn) {
            callback.onResult(-1, "Illegal state: SDK has logged in", Unit)
            return
        }
        // Allows a fresh start from initial or a re-initialization from success; if another
        // attempt is already in the initializing state, both swaps fail and this call is refused.
        if (!state.compareAndSet(STATE_INITIAL, STATE_INITIALIZING) &&
            !state.compareAndSet(STATE_SUCCESS, STATE_INITIALIZING)
        ) {
            callback.onResult(-1, NEErrorMsg.SDK_INITIALIZING, Unit)
            return
        }
        // Only the application context is kept, so an Activity passed in is not retained.
        this.context = context.applicationContext.also {
            ContextRegistry.setContext(it)
        }
        launch {
            var serverUrl: String? = null
            var remote = false
            // Precedence is an explicit serverConfig, then the asset file, then serverUrl (which
            // triggers a remote fetch), then a serverUrl string in extras; the last two yield no
            // local config.
            val xkitConfig: NEServerConfig? = when {
                options.serverConfig != null ->
                    options.serverConfig.also { serverUrl = it?.roomKitServerConfig?.roomServer }
                options.useAssetServerConfig ->
                    NEServerConfig.fromJson(context.readAssetsFileAsString("xkit_server.config"))
                        .also { serverUrl = it?.roomKitServerConfig?.roomServer }
                !options.serverUrl.isNullOrEmpty() -> {
                    remote = true
                    serverUrl = options.serverUrl
                    null
                } else -> {
                    serverUrl = options.extras["serverUrl"] as? String
                    null
                }
            }
            RoomLog.i(TAG, "sdk info: versions=$sdkVersions, server=$serverUrl")
            // The server is chosen from the app key and whichever URL was found, which may be
            // null.
            val serverConfig = ServerConfig.selectServer(options.appKey, serverUrl)
            RepositoryCenter.setServerConfig(serverConfig)
            // If the remote fetch throws, the error is logged and config becomes null, and
            // initialization continues with that null config instead of failing.
            val config = if (remote) {
                runCatching {
                    RepositoryCenter
                        .ofRepo(
                            InitRepository::class.java,
                            ValuedAuthorizationProvider(options.appKey, emptyMap())
                        )
                        .fetchSkuEnv()
                        .also {
                            RoomLog.i(TAG, "fetch remote server config, result=$it")
                        }
                }.onFailure {
                    RoomLog.i(TAG, "fetch remote server config error, exception=$it")
                }.getOrNull()?.data
            } else {
                xkitConfig
            }
            // Catches exceptions thrown synchronously during setup; the guarded swap means the
            // callback is not called a second time if the IM callback has already settled the
            // state.
            try {
                initializeWithServerConfig(config, options, callback)
            } catch (ex: Throwable) {
                if (state.compareAndSet(STATE_INITIALIZING, STATE_INITIAL)) {
                    RoomLog.e(TAG, "initialize failure: ${Log.getStackTraceString(ex)}")
                    callback.onResult(-1, ex.message, Unit)
                }
            }
        }
    }

    fun initializeWithServerConfig(
        xkitServerConfig: NEServerConfig?,
        options: NERoomKitOptions,
        callback: NECallback<Unit>
    ) {
        // The IM part of the config may be null, for example when the config came from serverUrl
        // or extras.
        RepositoryCenter.ofRepo(IMRepository::class.java).initialize(
            context,
            options,
            xkitServerConfig?.imServerConfig,
            object : NECallback2<Unit>() {

                override fun onSuccess(data: Unit?) {
                    // Only the attempt that is still initializing may report success, so the
                    // caller's callback fires at most once per attempt.
                    if (state.compareAndSet(STATE_INITIALIZING, STATE_SUCCESS)) {
                        RoomLog.i(TAG, "initialize success, elapsed=${SystemClock.elapsedRealtime() - initializeStartTimestamp}ms")
                        // Options are stored only on success, with the resolved config in place of
                        // the caller's and a HashMap copy of extras, so later changes to the
                        // caller's map do not reach the stored options.
                        this@RoomKitImpl.options = options.copy(
                            serverConfig = xkitServerConfig,
                            extras = HashMap(options.extras)
                        )
                        // For example, the first success reads 0 and leaves 1, so firstInit is
                        // true; every later re-initialization reads a value of 1 or more and
                        // passes false.
                        val firstInit = initializeIndex.getAndIncrement() == 0
                        serviceRegistry.forEach {
                            (it.value as? InitializeAwareService)?.onInitializeComplete(firstInit)
                        }
                        // When extras carry no rtcLogLevel, -1 is passed as the fallback.
                        RtcUtils.setLogLevel(options.extras["rtcLogLevel"]?.toString().toIntOrDefault(-1))
                        // Reporting is turned off only when noReport equals the String "1"; an Int
                        // 1 does not compare equal, so reporting stays enabled.
                        RoomReporter.isReportEnabled = options.extras["noReport"] != "1"
                        callback.successWith(Unit)
                    }
                }

                override fun onError(code: Int, msg: String?) {
                    // Returning to initial lets the caller retry initialize.
                    if (state.compareAndSet(STATE_INITIALIZING, STATE_INITIAL)) {
                        RoomLog.e(TAG, "initialize failure: $code $msg")
                        callback.onResult(code, msg, Unit)
                    }
                }
            }
        )
    }

    /**
     * Recognizes only "reportEvent", which returns true once reported and false when reporting is
     * disabled or a required argument is missing; any other method returns null.
     */
    override fun invokeMethod(method: String, arguments: Map<String, Any>?): Any? {
        return when (method) {
            "reportEvent" -> {
                if (!RoomReporter.isReportEnabled) {
                    return false
                }
                if (arguments == null) {
                    return false
                }
                // component, version and eventId must be present as Strings; the remaining fields
                // are optional and become null on a type mismatch.
                val component = arguments["component"] as? String ?: return false
                val version = arguments["version"] as? String ?: return false
                val eventId = arguments["eventId"] as? String ?: return false
                val appKey = arguments["appKey"] as? String
                val framework = arguments["framework"] as? String
                val channel = arguments["channel"] as? String
                val userId = arguments["userId"] as? String
                val priority = arguments["priority"] as? Int
                val eventData = arguments["eventData"] as? Map<String, Any?>
                XKitReporter.report(
                    ModuleInfo(component, version, appKey, framework, channel),
                    userId,
                    RawEvent(
                        eventId,
                        EventPriority.values().find {
                            // Priority is matched by ordinal, so a missing or out-of-range value
                            // falls back to LOW.
                            it.ordinal == priority
                        } ?: EventPriority.LOW,
                        eventData ?: emptyMap()
                    )
                )
                true
            }
            else -> null
        }
    }

    @OptIn(ExperimentalTime::class)
    fun Context.readAssetsFileAsString(name: String): String? {
        return measureTimedValue {
            runCatching {
                // Checking the root asset listing first makes a missing file return null rather
                // than throw from open.
                if (name !in assets.list("")!!) {
                    return@runCatching null
                }
                assets.open(name).bufferedReader().use { reader ->
                    reader.lineSequence().map { it.trim() }.joinToString("")
                }
            }
        }.let {
            it.value.onFailure { ex ->
                RoomLog.e(TAG, "readAssetsFileAsString exception: $name $ex")
            }
            it.value.getOrNull().also { _ ->
                RoomLog.i(
                    TAG,
                    "readAssetsFileAsString success: $name ${it.duration}"
                )
            }
        }
    }

    override fun removeGlobalEventListener(listener: NEGlobalEventListener) {
        globalEventListeners.removeListener(listener)
    }

    /**
     * Only stores the choice; it takes effect the next time acceptLanguage or localizationContext
     * is read, and the return value is always 0.
     */
    override fun switchLanguage(language: NERoomLanguage): Int {
        RoomLog.i(TAG, "switch language: language=$language")
        userSetLanguage = language
        return 0
    }

    override fun uploadLog(callback: NECallback<String>?) {
        if (!isInitialized) {
            RoomLog.e(TAG, "upload log failed,please init SDK first")
        }
        if (!authService.isLoggedIn) {
            RoomLog.e(TAG, "upload log failed,please login first")
        }
        // The upload runs on a coroutine, and IMRepository reports its result to the given
        // callback.
        launch {
            RepositoryCenter
                .ofRepo(IMRepository::class.java)
                .uploadLogs(callback)
        }
    }

    /**
     * Computed once on first access and cached.
     */
    override val sdkVersions: NESDKVersions by lazy {
        NESDKVersions(
            imVersion = IMRepository.version,
            rtcVersion = RTCRepository.version,
            whiteboardVersion = "3.9.6",
            roomKitVersion = VERSION_NAME
        )
    }

    companion object {
        const val TAG = "RoomKit"
        private const val VERSION_NAME = "1.31.0"

        /**
         * Initialization states, moved through compareAndSet in initialize and in the IM callback.
         */
        private const val STATE_INITIAL = 0
        private const val STATE_INITIALIZING = 1
        private const val STATE_SUCCESS = 2
    }
}
