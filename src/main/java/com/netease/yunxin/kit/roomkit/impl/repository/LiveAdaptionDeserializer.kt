package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode
import java.lang.reflect.Type

/**
 * 直播自适应模式反序列化器
 * 将服务器返回的自适应模式值转换为对应的枚举类型
 */
object LiveAdaptionDeserializer : JsonDeserializer<NERoomLiveStreamVideoScaleMode> {

    /**
     * 反序列化直播自适应模式
     * @param json 包含自适应模式的JSON元素
     * @param typeOfT 目标类型
     * @param context JSON反序列化上下文
     * @return 对应的直播自适应模式枚举
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NERoomLiveStreamVideoScaleMode {
        // 获取自适应模式的值
        val adaptionValue = json?.asInt
        // 遍历所有自适应模式枚举值，找到匹配的模式
        NERoomLiveStreamVideoScaleMode.values().forEach { lm ->
            if (adaptionValue != null && lm.value == adaptionValue) {
                // 找到匹配的模式，返回对应的枚举值
                return lm
            }
        }
        // 未找到匹配的模式，抛出异常
        throw IllegalArgumentException("Unknown NELiveLayout $adaptionValue!")
    }
}
