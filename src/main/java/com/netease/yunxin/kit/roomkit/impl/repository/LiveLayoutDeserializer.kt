package com.netease.yunxin.kit.roomkit.impl.repository

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout
import java.lang.reflect.Type

/**
 * 直播布局反序列化器
 * 将服务器返回的布局值转换为对应的枚举类型
 */
object LiveLayoutDeserializer : JsonDeserializer<NERoomLiveLayout> {

    /**
     * 反序列化直播布局
     * @param json 包含布局信息的JSON元素
     * @param typeOfT 目标类型
     * @param context JSON反序列化上下文
     * @return 对应的直播布局枚举
     */
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): NERoomLiveLayout {
        // 获取布局的值
        val layoutValue = json?.asInt
        // 遍历所有布局枚举值，找到匹配的布局
        NERoomLiveLayout.values().forEach { lm ->
            if (layoutValue != null && lm.value == layoutValue) {
                // 找到匹配的布局，返回对应的枚举值
                return lm
            }
        }
        // 未找到匹配的布局，抛出异常
        throw IllegalArgumentException("Unknown NELiveLayout $layoutValue!")
    }
}
