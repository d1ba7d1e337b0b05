/*
 * Holds process-wide feature switches in a lazily created shared instance that callers can replace
 * through setInstance.
 */
package com.netease.yunxin.kit.corekit.im.custom

/**
 * 配置中心
 */
class ConfigCenter {
    companion object {
        private var sInstance: ConfigCenter? = null

        /**
         * 获取配置中心实例
         */
        @JvmStatic
        fun getInstance(): ConfigCenter {
            // The second null check inside the lock keeps two racing threads from each creating an
            // instance; setInstance skips the lock and overwrites whatever is stored.
            if (sInstance == null) {
                synchronized(ConfigCenter::class.java) {
                    if (sInstance == null) {
                        sInstance = ConfigCenter()
                    }
                }
            }
            return sInstance!!
        }

        @JvmStatic
        fun setInstance(instance: ConfigCenter) {
            sInstance = instance
        }
    }

    /**
     * 讨论组功能是否启用
     */
    var teamEnable = true

}
