package com.netease.yunxin.kit.roomkit.api.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

/**
 *
 * Server config.
 *
 * @property rtcServerConfig
 * @property roomKitServerConfig
 * @property whiteboardServerConfig
 * @property imServerConfig
 */
@Keep
class NEServerConfig {

    /**
     * Rtc sever parameter configuration
     * 音视频服务器参数配置
     */
    @SerializedName("rtc")
    var rtcServerConfig: NERtcServerConfig? = null

    /**
     * This annotation sits above the KDoc but still applies to roomKitServerConfig, so its JSON
     * key is "roomkit". Keep it attached to this property when moving the doc.
     */
    @SerializedName("roomkit")

    /**
     * RoomKit server parameter configuration
     * RoomKit服务器参数配置
     */
    var roomKitServerConfig: NERoomKitServerConfig? = null

    /**
     * Whiteboard server parameter configuration
     * 白板服务器参数配置
     */
    @SerializedName("whiteboard")
    var whiteboardServerConfig: NEWhiteboardServerConfig? = null

    /**
     * Im server parameter configuration
     * 即时通信服务器参数配置
     */
    @SerializedName("im")
    var imServerConfig: NEIMServerConfig? = null

    /**
     * Server parameter configuration for instant messaging service
     *
     * @param config
     * @receiver
     */
    fun im(config: NEIMServerConfig.() -> Unit) {
        // Each call replaces imServerConfig with a fresh instance. Settings from an earlier im { }
        // call are dropped, not merged. The same holds for roomKit, rtc and whiteboard.
        imServerConfig = NEIMServerConfig().apply(config)
    }

    /**
     * RoomKit parameter configuration
     * RoomKit服务器参数配置
     * @param config
     * @receiver
     */
    fun roomKit(config: NERoomKitServerConfig.() -> Unit) {
        roomKitServerConfig = NERoomKitServerConfig().apply(config)
    }

    /**
     * RTC parameter configuration
     * RTC服务器参数配置
     * @param config
     * @receiver
     */
    fun rtc(config: NERtcServerConfig.() -> Unit) {
        rtcServerConfig = NERtcServerConfig().apply(config)
    }

    /**
     * Whiteboard parameter configuration
     *
     * @param config
     * @receiver
     */
    fun whiteboard(config: NEWhiteboardServerConfig.() -> Unit) {
        whiteboardServerConfig = NEWhiteboardServerConfig().apply(config)
    }

    companion object Factory {
        /**
         * Any parse error is logged and turned into null, as is a null json string. Callers cannot
         * tell bad input from no input.
         */
        fun fromJson(json: String?): NEServerConfig? = runCatching {
            ServerConfigGsonFactory.gson.fromJson(
                json, NEServerConfig::class.java
            )
        }.onFailure {
            RoomLog.e("NEServerConfig", "deserialize server config exception: $it")
        }.getOrNull()

        /**
         * This extension is declared inside Factory, so callers need it in scope through an
         * import. Serialization errors are logged and yield null.
         */
        fun NEServerConfig.toJson(): String? = runCatching {
            ServerConfigGsonFactory.gson.toJson(this)
        }.onFailure {
            RoomLog.e("NEServerConfig", "serialize server config exception: $it")
        }.getOrNull()
    }

}
