/*
 * Typed decode helper for deserializers in which null input or any parse exception yields null
 * instead of throwing.
 */
@file:JvmName("GsonBuilderKt")

package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement

/**
 * JsonElement to object
 * 避免json格式错误时直接抛出异常，解析失败返回null
 */
internal inline fun <reified T> JsonDeserializationContext.jsonDecode(json: JsonElement?): T? {
    if (json == null) {
        return null
    }
    return runCatching {
        deserialize<T>(json, T::class.java)
    }.getOrNull()
}
