// Stand-in for the vendor kit's report event types: an event is an id, a priority and the properties that
// XKitReporter sends; an ApiEvent is a timed API call, an IntervalEvent a timed operation made of timed
// steps, a RawEvent properties given as they are.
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

class IntervalEvent(override val eventId: String) : TimeConsumingOperation(), Event {
    private val steps = mutableListOf<Pair<String, TimeConsumingOperation>>()

    override val priority: EventPriority = EventPriority.NORMAL

    /** Starts a new step; its result is set through [currentStep]. */
    fun beginStep(name: String): TimeConsumingOperation =
        object : TimeConsumingOperation() {}.also { steps += name to it }

    fun currentStep(): TimeConsumingOperation? = steps.lastOrNull()?.second

    override fun toMap(): MutableMap<String, Any> = super.toMap().apply {
        if (steps.isNotEmpty()) put("steps", steps.map { (name, step) -> step.toMap().apply { put("step", name) } })
    }
}

class RawEvent(
    override val eventId: String,
    override val priority: EventPriority,
    private val eventData: Map<String, Any?>,
) : Event {
    override fun toMap(): Map<String, Any> = mutableMapOf<String, Any>().apply {
        eventData.forEach { (key, value) -> putIfNotNull(key, value) }
    }
}
