/*
 * Retrofit converter factory that wraps the next response-body converter in the chain with an
 * error-reporting converter.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import java.lang.reflect.Type
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit

internal class ErrorInterceptorConvertFactory(
    private val httpErrorReporter: HttpErrorReporter
) : Converter.Factory() {
    override fun responseBodyConverter(
        type: Type,
        annotations: Array<Annotation>,
        retrofit: Retrofit
    ): Converter<ResponseBody, *>? {
        // If no later converter can handle the type, the exception is swallowed and null tells
        // Retrofit this factory declines it.
        return runCatching {
            val proxy: Converter<ResponseBody, Any> = retrofit.nextResponseBodyConverter(this, type, annotations)
            ErrorInterceptorConverter(httpErrorReporter, proxy)
        }.getOrNull()
    }
}
