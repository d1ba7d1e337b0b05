/*
 * Formats a map entry as key=value, so ("audio", 3) gives audio=3.
 */
package com.netease.yunxin.kit.roomkit.impl

internal object OutputStatisticsEntryFormatter : (Map.Entry<String, Int>) -> CharSequence {
    override fun invoke(entry: Map.Entry<String, Int>): CharSequence {
        return entry.key + '=' + entry.value
    }
}
