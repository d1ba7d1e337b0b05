package com.netease.yunxin.kit.roomkit.api.model

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter

/**
 * <p>
 * Gson Type Adapter for Int enum.
 *
 * Usage:
 *
 * ```
 *
 * enum class TestType(val value: Int) {
 *      UNKNOWN(-1),
 *      TYPE_A(0),
 *      TYPE_B(1),
 *      TYPE_C(2),
 * }
 *
 * //Register Type Adapter
 * GsonBuilder().registerTypeAdapter(TestType::class.java,
 *            IntValueEnumTypeAdapter(TestType.values().associateWith { it.value })
 *        )
 * .create()
 * ```
 * </p>
 *
 * @param T
 * @property bindings Map contains the mapping of enum value to Int value.
 */
class IntValueEnumTypeAdapter<T : Enum<T>>(private val bindings : Map<T, Int>) : TypeAdapter<T>() {

    /**
     * Reading is lenient: JSON null and any int with no binding both come back as null instead of
     * throwing. A token nextInt cannot read as an int, such as a boolean, still throws.
     */
    override fun read(reader: JsonReader): T? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }

        val v = reader.nextInt()
        // This is a linear scan. If two constants share the same Int, the first one in the map's
        // iteration order wins. With associateWith, that is enum declaration order.
        bindings.forEach { (k, w) ->
            if (w == v) {
                return k
            }
        }
        return null
    }

    override fun write(writer: JsonWriter, value: T?) {
        val target = bindings[value]
        // A null value and a constant missing from bindings are both written as JSON null, so they
        // cannot be told apart after a round trip.
        if (value == null || target == null) {
            writer.nullValue()
        } else {
            writer.value(target)
        }
    }
}
