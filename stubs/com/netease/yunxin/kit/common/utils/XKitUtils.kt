// Stand-in for the vendor common kit's XKitUtils (holds the application context for the other helpers) and its
// small extension helpers.
package com.netease.yunxin.kit.common.utils

import android.app.Application
import android.content.Context
import java.util.zip.GZIPInputStream
import kotlin.text.toLongOrNull as parseLongOrNull

object XKitUtils {
    private var applicationContext: Context? = null

    @JvmStatic
    fun init(context: Context) {
        applicationContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun getApplicationContext(): Context? = applicationContext
}

/** Whether this runs in the app's main process, whose name is the package name. */
fun Context.isMainProcess(): Boolean = Application.getProcessName() == packageName

fun String?.toLongOrDefault(default: Long): Long = this?.parseLongOrNull() ?: default

fun String?.toLongOrNull(): Long? = this?.parseLongOrNull()

fun String?.toIntOrDefault(default: Int): Int = this?.toIntOrNull() ?: default

fun <T> MutableList<T>.removeWhen(predicate: (T) -> Boolean): Boolean = removeAll(predicate)

/** Removes the entries for which predicate(key, value) holds. */
fun <K, V> MutableMap<K, V>.removeWhen(predicate: (K, V) -> Boolean): Boolean =
    entries.removeAll { predicate(it.key, it.value) }

inline fun <C : Collection<*>> C?.ifNotEmpty(action: (C) -> Unit) {
    if (!isNullOrEmpty()) action(this)
}

/** The UTF-8 text of gzip-compressed bytes. */
fun ByteArray.gzipDecompress(): String = GZIPInputStream(inputStream()).use { it.readBytes().toString(Charsets.UTF_8) }
