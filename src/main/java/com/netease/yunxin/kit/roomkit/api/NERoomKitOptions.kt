package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.model.NEMixPushConfig
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig

/**
 * Options of [NERoomKit.initialize].
 *
 * The server config comes from [serverConfig], else from the asset file when
 * [useAssetServerConfig] is set, else from [serverUrl].
 */
data class NERoomKitOptions(
    val appKey: String,
    val useAssetServerConfig: Boolean = false,
    val serverConfig: NEServerConfig? = null,
    val serverUrl: String? = null,
    val extras: Map<String, Any?> = emptyMap(),
    val mixPushConfig: NEMixPushConfig? = null
)
