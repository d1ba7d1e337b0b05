package com.netease.yunxin.kit.corekit.report

import android.os.SystemClock

/**
 * # TimeConsumingOperation
 *
 * The model of a time-consuming operation.
 */
abstract class TimeConsumingOperation {
    /**
     * Wall-clock start, reported as timeStamp and startTime; not used to compute duration.
     */
    private val startTime: Long = System.currentTimeMillis()
    private val params: MutableMap<String, Any> = mutableMapOf()
    /**
     * Monotonic start used only for duration, so wall-clock changes do not skew it.
     */
    private var startElapsedRealtime: Long = SystemClock.elapsedRealtime()
    private var endTime: Long = 0L
    private var duration: Long = 0L
    private var code: Int = 0
    private var msg: String? = null
    private var requestId: String? = null
    private var serverCost: Long = 0L

    /**
     * Add an optional parameter, ignored if the value is null
     * @param key The key of the parameter
     * @param o The value of the parameter
     * @return The operation itself
     */
    fun addParam(key: String, o: Any?): TimeConsumingOperation {
        // A null value is dropped and leaves any existing entry for the key in place.
        o?.let { params.put(key, o) }
        return this
    }

    /**
     * Remove an optional parameter
     * @param key The key of the parameter
     * @return The operation itself
     */
    fun removeParam(key: String): TimeConsumingOperation {
        params.remove(key)
        return this
    }

    /**
     * Set parameters
     * @param params The parameters to set
     * @return The operation itself
     */
    fun setParams(params: Map<String, Any>): TimeConsumingOperation {
        // Replaces every parameter rather than merging into the existing ones.
        this.params.clear()
        this.params.putAll(params)
        return this
    }

    /**
     * Set operation result.
     *
     * @param code The result code
     * @param msg The result message
     * @param requestId The request ID
     * @param serverCost The server cost
     * @return The operation itself
     */
    open fun setResult(
            code: Int,
            msg: String? = null,
            requestId: String? = null,
            serverCost: Long = 0
    ): TimeConsumingOperation {
        // only set once
        if (this.endTime == 0L) {
            // Only the first call records a result; a nonzero endTime marks it done and later
            // calls are ignored.
            this.code = code
            this.msg = msg
            this.requestId = requestId
            this.serverCost = serverCost
            this.endTime = System.currentTimeMillis()
            // Example: started at elapsed 1000 ms, result set at 1350 ms, so duration is 350.
            this.duration = SystemClock.elapsedRealtime() - this.startElapsedRealtime
        }
        return this
    }

    /**
     * Convert the model to a map for reporting
     *
     * @return The map
     */
    open fun toMap() = mutableMapOf<String, Any>().apply {
        put("timeStamp", startTime)
        put("startTime", startTime)
        put("endTime", endTime)
        put("duration", duration)
        put("code", code)
        putIfNotNull("message", msg)
        putIfNotNull("requestId", requestId)
        // A zero serverCost is omitted, so an actual zero cost looks the same as none given.
        if (serverCost != 0L) {
            put("serverCost", serverCost)
        }
        if (params.isNotEmpty()) {
            put("params", params)
        }
    }
}
