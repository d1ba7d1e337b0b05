// Stand-in for the vendor kit's report event types: an event is an id, a priority and the properties that
// XKitReporter sends; an ApiEvent is a timed API call.
package com.netease.yunxin.kit.corekit.report

enum class EventPriority { LOW, NORMAL, HIGH }

interface Event {
    val eventId: String
    val priority: EventPriority

    fun toMap(): Map<String, Any>
}

interface EventPropertyProvider {
    fun provideProperties(): Map<String, Any>
}

class ModuleInfo(
    val component: String,
    val version: String,
    val appKey: String?,
    val framework: String?,
    val channel: String?,
) {
    fun toMap(): Map<String, Any> = mutableMapOf<String, Any>("component" to component, "version" to version).apply {
        putIfNotEmpty(this, "appKey", appKey)
        putIfNotEmpty(this, "framework", framework)
        putIfNotEmpty(this, "channel", channel)
    }
}

class ApiEvent(val api: String) : TimeConsumingOperation(), Event {
    var id1: String? = null
    var id2: String? = null

    override val eventId: String = "apiEvent"
    override val priority: EventPriority = EventPriority.NORMAL

    override fun toMap(): MutableMap<String, Any> = super.toMap().apply {
        put("api", api)
        putIfNotNull("id1", id1)
        putIfNotNull("id2", id2)
    }
}
