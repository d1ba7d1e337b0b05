// Stand-in for the vendor kit's XKit: the default app key and the registry of kit services by name, which
// XKitReporter reads to tag reports with a module's version and key.
package com.netease.yunxin.kit.corekit

import com.netease.yunxin.kit.corekit.startup.Initializer

interface XKitService : Initializer<XKitService> {
    val serviceName: String
    val versionName: String
    val appKey: String?

    fun onMethodCall(method: String, param: Map<String, Any?>?): Any?
}

class XKit private constructor() {
    private val services = mutableMapOf<String, XKitService>()

    fun registerService(service: XKitService) {
        synchronized(services) { services[service.serviceName] = service }
    }

    fun getService(serviceName: String): XKitService? = synchronized(services) { services[serviceName] }

    companion object {
        private val instance = XKit()

        private var key: String? = null

        @JvmStatic
        val defaultKey: String?
            get() = key

        @JvmStatic
        fun instance() = instance

        @JvmStatic
        fun setDefaultKey(appKey: String?) {
            key = appKey
        }
    }
}
