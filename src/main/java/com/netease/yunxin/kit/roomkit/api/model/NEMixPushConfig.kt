/*
 * fromJson wraps the map as is, and toJson serializes it with org.json, so nested values follow
 * JSONObject's wrapping rules.
 */
package com.netease.yunxin.kit.roomkit.api.model

import org.json.JSONObject

/**
 * Third-party push settings, handed to the IM SDK as JSON.
 */
class NEMixPushConfig(val config: Map<String, Any?>) {

    fun toJson(): String = JSONObject(config).toString()

    companion object {
        @JvmStatic
        fun fromJson(json: Map<String, Any?>): NEMixPushConfig = NEMixPushConfig(json)
    }
}
