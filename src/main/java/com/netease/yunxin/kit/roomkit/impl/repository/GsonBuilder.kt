/*
 * Holds one shared Gson instance that is built lazily on first use. It registers custom
 * deserializers for room and member properties, live layout, live state, video scale mode and room
 * events, so those types never use Gson's reflective default.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.Gson
import com.google.gson.ToNumberPolicy
import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode
import com.netease.yunxin.kit.roomkit.impl.model.MemberProperties
import com.netease.yunxin.kit.roomkit.impl.model.RoomEvent
import com.netease.yunxin.kit.roomkit.impl.model.RoomEventDeserializer
import com.netease.yunxin.kit.roomkit.impl.model.RoomProperties

internal object GsonBuilder {
    val gson: Gson by lazy {
        com.google.gson.GsonBuilder()
            .registerTypeAdapter(RoomProperties::class.java, RoomPropertiesDeserializer)
            .registerTypeAdapter(MemberProperties::class.java, MemberPropertiesDeserializer)
            .registerTypeAdapter(NERoomLiveLayout::class.java, LiveLayoutDeserializer)
            .registerTypeAdapter(NERoomLiveState::class.java, LiveStateDeserializer)
            .registerTypeAdapter(NERoomLiveStreamVideoScaleMode::class.java, LiveAdaptionDeserializer)
            .registerTypeAdapter(RoomEvent::class.java, RoomEventDeserializer)
            .setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE)
            .create()
    }
}
