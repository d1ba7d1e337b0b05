/*
 * Maps a JSON integer to the `NERoomLiveState` whose `value` equals it, by a linear scan over all
 * constants.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import java.lang.reflect.Type

object LiveStateDeserializer : JsonDeserializer<NERoomLiveState> {

  override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): NERoomLiveState {
    val value = json?.asInt
    for (state in NERoomLiveState.values()) {
      if (value != null && state.value == value) {
        return state
      }
    }
    // Reached when the JSON is null or the integer matches no constant; a non-numeric element
    // already fails inside `asInt`.
    throw IllegalArgumentException("Unknown NELiveLayout $value!")
  }
}
