/*
 * Builds `MemberProperties` from a member's JSON object. The "states" and "mute" entries go to
 * Gson's context for their own types. Every top-level entry whose value is an object holding a
 * primitive "value" becomes a custom property.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.netease.yunxin.kit.roomkit.impl.model.MemberMuteState
import com.netease.yunxin.kit.roomkit.impl.model.MemberProperties
import com.netease.yunxin.kit.roomkit.impl.model.MemberStates
import com.netease.yunxin.kit.roomkit.impl.model.NERoomPropertyValue
import java.lang.reflect.Type

object MemberPropertiesDeserializer : JsonDeserializer<MemberProperties> {
  override fun deserialize(
    json: JsonElement?,
    typeOfT: Type?,
    context: JsonDeserializationContext
  ): MemberProperties {
    // Null or non-object input yields default states and mute with no custom properties instead of
    // an error.
    if (json == null || !json.isJsonObject) return MemberProperties(states = MemberStates(), mute = MemberMuteState())
    val jsonObject = json.asJsonObject
    val states = context.deserialize<MemberStates>(
      jsonObject.get("states"),
      MemberStates::class.java
    )
    val mute = context.deserialize<MemberMuteState>(
      jsonObject.get("mute"),
      MemberMuteState::class.java
    )
    // Entries holding an object with a primitive "value" are custom properties
    val customizedProperties = mutableMapOf<String, NERoomPropertyValue>()
    for ((key, value) in jsonObject.entrySet()) {
      val valueJsonObject = if (value.isJsonObject) value.asJsonObject else null
      val property = valueJsonObject?.get("value")
      if (property is JsonPrimitive) {
        // For {"role":{"value":"host","time":5}} this stores key "role" with value "host" and time
        // 5. A numeric value such as 1 is stored as "1", and a missing "time" makes `asLong`
        // throw.
        customizedProperties[key] = NERoomPropertyValue(
          value = valueJsonObject.get("value").asString,
          time = valueJsonObject.get("time").asLong
        )
      }
    }
    return MemberProperties(
      states = states,
      mute = mute,
      customized = customizedProperties.toMap()
    )
  }
}
