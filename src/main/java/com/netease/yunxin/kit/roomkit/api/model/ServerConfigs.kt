package com.netease.yunxin.kit.roomkit.api.model

import com.google.gson.GsonBuilder

/**
 * Build server config.
 *
 * @param config
 * @return
 */
fun buildServerConfig(config: NEServerConfig.() -> Unit): NEServerConfig {
    // Every call starts from a new NEServerConfig with all four sections null. Only the sections
    // set inside config end up non-null.
    return NEServerConfig().apply(config)
}

/**
 * Register int value enum type adapter.
 *
 * @param T
 * @param valueSelector
 * @receiver
 * @return
 */
internal inline fun <reified T : Enum<T>> GsonBuilder.registerIntValueEnumTypeAdapter(valueSelector : (T) -> Int) : GsonBuilder {
    // Reified T lets enumValues and T::class.java resolve at the call site. Every constant is
    // bound, so only a null value is written as JSON null.
    val bindings = enumValues<T>().associateWith { valueSelector.invoke(it) }
    return registerTypeAdapter(T::class.java, IntValueEnumTypeAdapter(bindings))
}
