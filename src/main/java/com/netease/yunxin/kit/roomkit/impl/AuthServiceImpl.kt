/*
 * Handles user login and logout for the room kit. Each login variant fetches account info from the
 * auth repository, then logs into IM, and only IM success moves the user to logged-in and
 * publishes LOGGED_IN. An atomic three-value state (initial, processing, login) lets exactly one
 * login or logout proceed, using compare-and-set transitions. Once initialization succeeds, HTTP
 * error codes and IM auth events are turned into auth events, passed to registered listeners, and
 * for unrecoverable ones followed by an internal logout. The stored authType and tokens decide
 * which token getCurrentUserAuthorization hands to request headers.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.text.TextUtils
import com.netease.yunxin.kit.corekit.report.ApiEvent
import com.netease.yunxin.kit.corekit.report.IntervalEvent
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NECallback2
import com.netease.yunxin.kit.roomkit.api.NEErrorCode
import com.netease.yunxin.kit.roomkit.api.model.NERoomIMAuthType
import com.netease.yunxin.kit.roomkit.api.service.NEAuthEvent
import com.netease.yunxin.kit.roomkit.api.service.NEAuthListener
import com.netease.yunxin.kit.roomkit.api.service.NEAuthService
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.orEmpty
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.im.IMAuthEvent
import com.netease.yunxin.kit.roomkit.impl.im.IMAuthListener
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.onFailure
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.model.onSuccessWithData
import com.netease.yunxin.kit.roomkit.impl.repository.AccountInfo
import com.netease.yunxin.kit.roomkit.impl.repository.AuthRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.repository.RetrofitServiceRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import com.netease.yunxin.kit.roomkit.impl.utils.RoomReporter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.drop
import java.util.concurrent.atomic.AtomicInteger

internal class AuthServiceImpl(private val authorizationProvider: AuthorizationProvider) :
    CoroutineRunner(), InitializeAwareService, NEAuthService, UserTokenHeadersProvider {

    companion object {

        private const val TAG = "AuthService"

        private const val STATE_INITIAL = 0

        private const val STATE_PROCESSING = 1 // logging-in or logging-out processing

        private const val STATE_LOGIN = 2
    }

    internal val authRepository: AuthRepository by lazy {
        RepositoryCenter.ofRepo(AuthRepository::class.java, authorizationProvider)
    }

    internal val imRepository: IMRepository by lazy {
        RepositoryCenter.ofRepo(IMRepository::class.java)
    }

    /**
     * Transitions: INITIAL to PROCESSING when a login starts, PROCESSING to LOGIN on IM success,
     * PROCESSING back to INITIAL on any login failure, and LOGIN through PROCESSING to INITIAL
     * during logout.
     */
    internal val loginState = AtomicInteger(STATE_INITIAL)

    /**
     * A plain HashSet; every dispatch iterates a toList() copy, so a listener that adds or removes
     * listeners while being notified does not disturb the loop.
     */
    internal val authListenerRegistry = HashSet<NEAuthListener>()

    /**
     * Starts at LOGGED_OUT. As a StateFlow, assigning the value it already holds does not notify
     * collectors again.
     */
    internal val authEventFlow = MutableStateFlow(NEAuthEvent.LOGGED_OUT)

    @Volatile
    var accountInfo: AccountInfo? = null

    /**
     * Codes in use: null for static-token login, "1" for dynamic token, "3" for IM static and "4"
     * for IM dynamic; getCurrentUserAuthorization and renewToken branch on them.
     */
    @Volatile
    internal var authType: String? = null

    @Volatile
    internal var accessToken: String = ""

    @Volatile
    internal var iMStaticToken: String = ""

    @Volatile
    internal var iMDynamicToken: String? = null

    /**
     * False until the first IM LOGGED_IN event after a login, so that first event is not reported
     * as a reconnection. logoutInner resets it.
     */
    @Volatile
    private var isIMLoggedIn: Boolean = false

    /**
     * Runs after the account-info fetch and marks the "im_login" step on the interval event. Both
     * failure paths return PROCESSING to INITIAL, so a later login can win the state check again.
     */
    private fun doIMLogin(result: NEResult<AccountInfo>, callback: IntervalEventCallback<Unit>) {
        RoomLog.i(TAG, "do IM login")
        result.onSuccessWithData { info ->
            callback.event.beginStep("im_login")
            val imToken = info.imToken
            val token: String? =
                if (authType == "4" && !TextUtils.isEmpty(iMStaticToken)) iMStaticToken else imToken
            imRepository.loginByAuthType(
                info.userUuid, token, info.imKey, authType,
                object : NECallback2<Unit>() {
                    override fun onSuccess(data: Unit?) {
                        RoomLog.i(TAG, "IM login success")
                        loginState.compareAndSet(STATE_PROCESSING, STATE_LOGIN)
                        accountInfo = info
                        authEventFlow.value = NEAuthEvent.LOGGED_IN
                        callback.successWith(Unit)
                    }

                    override fun onError(code: Int, msg: String?) {
                        RoomLog.i(TAG, "IM login error: code=$code, msg=$msg")
                        loginState.compareAndSet(STATE_PROCESSING, STATE_INITIAL)
                        callback.onResult(code, msg)
                    }
                }
            )
        }.onFailure { code, msg ->
            RoomLog.i(TAG, "IM login error: code=$code, msg=$msg")
            loginState.compareAndSet(STATE_PROCESSING, STATE_INITIAL)
            callback.onResult(code, msg)
        }
    }

    /**
     * Only the caller that moves the state from INITIAL to PROCESSING starts a login. An already
     * logged-in user gets success with code 0. A login or logout still in progress fails with -1
     * "Logging". The fetch runs inside a coroutine, and IM login is chained from its result.
     */
    private fun doLoginInner(
        account: String,
        loginType: String,
        callback: NECallback<in Unit>,
        fetchAccountInfoAction: suspend () -> NEResult<AccountInfo>
    ) {
        RoomLog.i(TAG, "do login inner, state=$loginState")
        performActionIfInitializedOrFail(callback) {
            if (loginState.compareAndSet(STATE_INITIAL, STATE_PROCESSING)) {
                launch {
                    val event = IntervalEvent("RoomKit_login").apply {
                        addParam("account", account)
                        addParam("type", loginType)
                        beginStep("account_info")
                    }
                    val intervalCallback = IntervalEventCallback(event, callback)
                    val result = try {
                        fetchAccountInfoAction()
                    } catch (t: Throwable) {
                        RoomLog.e(TAG, "fetch account info error", t)
                        loginState.compareAndSet(STATE_PROCESSING, STATE_INITIAL)
                        intervalCallback.onResult(-1, t.message, null)
                        return@launch
                    }
                    // Records the fetch result on the "account_info" step before doIMLogin begins
                    // the "im_login" step.
                    event.currentStep()?.let { step -> step.setResult(result) }
                    doIMLogin(result, intervalCallback)
                }
            } else if (loginState.get() == STATE_LOGIN) {
                callback.onResult(0, "")
            } else {
                callback.onResult(-1, "Logging")
            }
        }
    }

    /**
     * Sends RECONNECTED straight to listeners rather than through authEventFlow. It does so only
     * on IM LOGGED_IN events after the first one of a session.
     */
    private fun handleReconnectedAuthEvent() {
        if (isIMLoggedIn) {
            RoomLog.i(TAG, "on IM auth event: Reconnected")
            authListenerRegistry.toList().forEach {
                it.onAuthEvent(NEAuthEvent.RECONNECTED)
            }
        }
        isIMLoggedIn = true
    }

    /**
     * Notifies listeners only; login state, tokens and authEventFlow stay unchanged, and
     * renewToken can store a new token afterwards.
     */
    internal fun handleTokenExpiredEvent(event: NEAuthEvent) {
        RoomLog.i(TAG, "on IM auth event: $event")
        authListenerRegistry.toList().forEach {
            it.onAuthEvent(event)
        }
    }

    /**
     * Sets the flow value first, so collectors see the failure event, and then posts the logout
     * that will emit LOGGED_OUT. Does nothing unless the state is LOGIN.
     */
    internal fun handleUnrecoverableAuthEvent(event: NEAuthEvent) {
        if (isLoggedIn) {
            authEventFlow.value = event
            postLaunch {
                logoutInner()
            }
        }
    }

    /**
     * From LOGIN, this logs out of IM, clears the account, returns to INITIAL and emits
     * LOGGED_OUT. In INITIAL it reports success without doing anything, because
     * compareAndSet(INITIAL, INITIAL) acts as an equality test. While PROCESSING it fails with -1.
     */
    private fun logoutInner(callback: NECallback<in Unit>? = null) {
        if (loginState.compareAndSet(STATE_LOGIN, STATE_PROCESSING)) {
            imRepository.logout()
            accountInfo = null
            isIMLoggedIn = false
            loginState.compareAndSet(STATE_PROCESSING, STATE_INITIAL)
            authEventFlow.value = NEAuthEvent.LOGGED_OUT
            callback?.successWith(Unit)
        } else if (loginState.compareAndSet(STATE_INITIAL, STATE_INITIAL)) {
            callback?.successWith(Unit)
        } else {
            callback?.onResult(-1, "Not logged in")
        }
    }

    override fun addAuthListener(listener: NEAuthListener) {
        RoomLog.api(TAG, "addAuthListener: $listener")
        authListenerRegistry.add(listener)
    }

    /**
     * The token follows authType: "1" gives accessToken, "3" gives iMStaticToken, "4" gives
     * iMDynamicToken or "", and null gives accountInfo's userToken. userUuid is null while no
     * account is stored.
     */
    internal fun getCurrentUserAuthorization(): UserAuthorization {
        val userUuid = accountInfo?.userUuid
        val userToken = when (authType) {
            "1" -> accessToken
            "3" -> iMStaticToken
            "4" -> iMDynamicToken ?: ""
            else -> accountInfo?.userToken
        }
        return UserAuthorization(userUuid, userToken, authType)
    }

    override fun getUserTokenHeaders(): Map<String, String> {
        // Without account info, no authorization is built for the headers.
        return if (accountInfo != null) {
            UserTokenHeadersProvider.buildWith(getCurrentUserAuthorization())
        } else {
            null
        }.orEmpty()
    }

    override val isLoggedIn: Boolean
        get() = loginState.get() == STATE_LOGIN

    override fun login(
        account: String,
        token: String,
        callback: NECallback<in Unit>?
    ) {
        RoomLog.api(TAG, "login")
        val event = ApiEvent("login")
            .apply {
                addParam("account", account)
            }
        val reportingCallback = ApiEventCallback(RoomReporter, event, callback)
        doLoginInner(account, "static_token", reportingCallback) {
            // Clearing authType makes later header building fall back to accountInfo's userToken.
            authType = null
            authRepository.login(account, token)
        }
    }

    override fun loginByDynamicToken(
        account: String,
        token: String,
        callback: NECallback<in Unit>?
    ) {
        RoomLog.api(TAG, "loginByDynamicToken")
        val event = ApiEvent("loginByDynamicToken")
            .apply {
                addParam("account", account)
            }
        val reportingCallback = ApiEventCallback(RoomReporter, event, callback)
        doLoginInner(account, "dynamic_token", reportingCallback) {
            // accessToken and authType are stored only when the fetch succeeds, and before
            // doIMLogin reads authType.
            val result = authRepository.loginByDynamicToken(account, token, "1")
            result.onSuccessWithData {
                accessToken = token
                authType = "1"
            }
        }
    }

    override fun loginByIM(
        account: String, staticToken: String, dynamicToken: String?, imAuthType: NERoomIMAuthType,
        callback: NECallback<in Unit>?
    ) {
        RoomLog.api(TAG, "loginByIM")
        val event = ApiEvent("loginByIM")
            .apply {
                addParam("account", account)
                addParam("imAuthType", imAuthType)
            }
        val reportingCallback = ApiEventCallback(RoomReporter, event, callback)
        doLoginInner(account, "IM", reportingCallback) {
            // authType is set before the request, even if it then fails. An auth type other than
            // the two handled yields null, and the token!! below then throws, which doLoginInner
            // reports as -1.
            val token = when (imAuthType) {
                NERoomIMAuthType.STATIC -> {
                    authType = "3"
                    staticToken
                }
                NERoomIMAuthType.DYNAMIC -> {
                    authType = "4"
                    dynamicToken
                }
                else -> null
            }
            val result = authRepository.loginByIM(account, token!!, authType!!)
            result.onSuccessWithData {
                when (imAuthType) {
                    NERoomIMAuthType.STATIC -> {
                        iMStaticToken = staticToken
                    }
                    NERoomIMAuthType.DYNAMIC -> {
                        // The static token is kept for the dynamic type too, because doIMLogin
                        // prefers a non-empty iMStaticToken when authType is "4".
                        iMStaticToken = staticToken
                        iMDynamicToken = dynamicToken
                    }
                }
            }
        }
    }

    override fun logout(callback: NECallback<in Unit>?) {
        RoomLog.api(TAG, "logout")
        val reportingCallback = ApiEventCallback(RoomReporter, ApiEvent("logout"), callback)
        // Stored tokens and authType are cleared right away, before the initialization check and
        // whatever the login state is.
        accessToken = ""
        iMStaticToken = ""
        iMDynamicToken = null
        authType = null
        performActionIfInitializedOrFail(reportingCallback) {
            logoutInner(reportingCallback)
        }
    }

    /**
     * On failed initialization nothing is wired up. Otherwise it starts the HTTP-error and
     * auth-event collectors and registers the IM auth listener.
     */
    override fun onInitializeComplete(success: Boolean) {
        if (!success) {
            return
        }

        launch {
            RepositoryCenter.ofRepo(RetrofitServiceRepository::class.java)
                .httpErrorEvents
                .collect {
                    when (it.code) {
                        // 402 and INCORRECT_TOKEN are handled the same way: as an unrecoverable
                        // INCORRECT_TOKEN that forces logout.
                        402,
                        NEErrorCode.INCORRECT_TOKEN ->
                            handleUnrecoverableAuthEvent(NEAuthEvent.INCORRECT_TOKEN)

                        NEErrorCode.TOKEN_EXPIRED ->
                            handleTokenExpiredEvent(NEAuthEvent.TOKEN_EXPIRED)
                    }
                }
        }

        launch {
            // drop(1) skips the value current when collection starts, so listeners receive only
            // later changes.
            authEventFlow.drop(1)
                .collect {
                    RoomLog.i(TAG, "on IM auth event: $it")
                    authListenerRegistry.toList().forEach { listener ->
                        listener.onAuthEvent(it)
                    }
                }
        }

        imRepository.addAuthListener(
            object : IMAuthListener {
                override fun onIMAuthEvent(evt: IMAuthEvent) {
                    RoomLog.i(TAG, "handle IM auth event=$evt, loggedIn=${isLoggedIn}")
                    // IM events are ignored while not logged in. LOGGED_IN takes the reconnection
                    // path, any other mapped event forces logout, and unmapped events become null
                    // and are dropped.
                    if (isLoggedIn) {
                        val event = when (evt) {
                            IMAuthEvent.KICK_OUT -> NEAuthEvent.KICK_OUT
                            IMAuthEvent.ACCOUNT_TOKEN_ERROR -> NEAuthEvent.ACCOUNT_TOKEN_ERROR
                            IMAuthEvent.FORBIDDEN -> NEAuthEvent.FORBIDDEN
                            IMAuthEvent.LOGGED_IN -> NEAuthEvent.LOGGED_IN
                            else -> null
                        }
                        if (event != null) {
                            if (evt == IMAuthEvent.LOGGED_IN) {
                                handleReconnectedAuthEvent()
                            } else {
                                handleUnrecoverableAuthEvent(event)
                            }
                        }
                    }
                }
            }
        )
    }

    override fun removeAuthListener(listener: NEAuthListener) {
        RoomLog.api(TAG, "removeAuthListener: $listener")
        authListenerRegistry.remove(listener)
    }

    override fun renewToken(token: String, callback: NECallback<in Unit>?) {
        RoomLog.api(TAG, "renewToken")

        // With no stored auth type, including after static-token login or logout, it returns
        // without invoking the callback.
        if (TextUtils.isEmpty(authType)) {
            // no auth type, nothing to do
            return
        }

        performActionIfInitializedOrFail(callback.orEmpty()) {
            launch(callback) {
                // Relies on accountInfo being set. After the check succeeds, the new token is
                // stored only for types "1" and "4"; for type "3" it is checked but not kept.
                authRepository.checkToken(accountInfo!!.userUuid, token, authType!!)
                    .onSuccess {
                        if (authType == "1") {
                            accessToken = token
                        } else if (authType == "4") {
                            iMDynamicToken = token
                        }
                    }
            }
        }
    }
}
