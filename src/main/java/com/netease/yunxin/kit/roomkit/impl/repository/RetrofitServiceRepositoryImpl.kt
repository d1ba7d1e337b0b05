/*
 * Sets up one shared OkHttp client and a Retrofit instance that build and cache API service
 * objects, and passes HTTP error events to observers. Each request goes through an interceptor
 * that adds the headers returned by the registered collectors, then the lazily built static
 * headers, then the current Accept-Language. updateServerUrl must run before getRetrofitService,
 * because it creates the Retrofit instance and clears the service cache.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.SDKContext
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.flow.MutableStateFlow

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal class RetrofitServiceRepositoryImpl : RetrofitServiceRepository {

    companion object {
        private const val TAG = "RetrofitService"

        private const val CLIENT_TYPE = "clientType"
        private const val CLIENT_TYPE_ANDROID = "android"
        private const val DEVICE_ID = "deviceId"
        private const val ACCEPT_LANGUAGE = "Accept-Language"
        private const val APP_NAME = "appName"
        private const val APP_ID = "appId"
        private const val APP_KEY = "AppKey"

        // retrofit request common features
        private const val connectTimeout = 30L // 30 seconds
        private const val readTimeout = 30L // 30 seconds
    }

    /**
     * Built once in init and reused by every Retrofit instance, so a new server URL keeps the same
     * timeouts and interceptors.
     */
    private val client: OkHttpClient
    private lateinit var retrofit: Retrofit

    /**
     * Maps each service interface to its Retrofit proxy, so repeated lookups return the same
     * object until the URL changes.
     */
    private val services: MutableMap<Class<*>, Any> = HashMap()
    private val headerCollectors = HashSet<HttpHeaderCollector>()

    init {
        client = OkHttpClient.Builder()
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().let {
                    // Copies the request with its method and body unchanged, so only the headers
                    // differ.
                    val builder = it.newBuilder().method(it.method(), it.body())
                    // Uses addHeader, which appends rather than replaces, so a name the request
                    // already carries ends up with two values.
                    collectHeaders().forEach { (k, v) ->
                        builder.addHeader(k, v)
                    }
                    // Uses header(), which replaces any Accept-Language set earlier, and reads the
                    // language again on every request.
                    builder.header(ACCEPT_LANGUAGE, SDKContext.current.acceptLanguage)
                    builder.build()
                }
                chain.proceed(request)
            }
            .addInterceptor(HttpLoggingInterceptor { message -> RoomLog.i(TAG, message) }.setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build()
    }

    private fun collectHeaders(): Map<String, String> {
        val headers = HashMap<String, String>()
        // Iterates over a copy, so a collector added during collection does not change the set
        // being looped over.
        headerCollectors.toSet().forEach { collector ->
            collector.collectHeaders(headers)
        }
        // Put last, so a static header wins over a collector value with the same key.
        headers.putAll(staticHeaders)
        return headers
    }

    override fun addHttpHeaderCollector(collector: HttpHeaderCollector) {
        headerCollectors.add(collector)
    }

    /**
     * Built on the first request and never rebuilt, so later changes to the SDK context do not
     * reach these headers.
     */
    private val staticHeaders by lazy {
        buildMap<String, String> {
            put(CLIENT_TYPE, CLIENT_TYPE_ANDROID)
            put(DEVICE_ID, DeviceId.value)

            val current = SDKContext.current

            val sdkVersions = current.sdkVersions
            put("imVer", sdkVersions.imVersion)
            put("rtcVer", sdkVersions.rtcVersion)
            put("wbVer", sdkVersions.whiteboardVersion)
            put("roomKitVer", sdkVersions.roomKitVersion)

            current.framework?.let {
                put("framework", it)
            }

            put(APP_ID, current.context.packageName)
        }
    }

    /**
     * Discards cached services, because they are bound to the old base URL.
     */
    override fun updateServerUrl(url: String) {
        services.clear()
        retrofit = Retrofit.Builder()
            .client(client)
            .baseUrl(url)
            .addConverterFactory(ErrorInterceptorConvertFactory(this))
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder.gson))
            .build()
    }

    override fun <T> getRetrofitService(service: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return (
            services[service] ?: (retrofit.create(service) as Any).also {
                services[service] = it
            }
            ) as T
    }

    /**
     * Starts with code 0, which the reporter treats as success; because this is a StateFlow, an
     * event equal to the current one is not emitted again.
     */
    override val httpErrorEvents = MutableStateFlow(HttpErrorReporter.ErrorEvent(0, "Success", "0"))
    override fun reportHttpErrorEvent(error: HttpErrorReporter.ErrorEvent) {
        // Logs only nonzero codes, but every event, success included, replaces the flow value.
        if (error.code != 0) {
            RoomLog.e(TAG, "report http error: $error")
        }
        httpErrorEvents.value = error
    }
}
