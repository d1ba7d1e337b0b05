/*
 * Hands out Retrofit service instances, lets the server URL change, and collects extra HTTP
 * headers.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

internal interface RetrofitServiceRepository : HttpErrorReporter, BaseRepository {

  fun <T> getRetrofitService(service: Class<T>): T

  fun updateServerUrl(serverUrl: String)

  fun addHttpHeaderCollector(collector: HttpHeaderCollector)
}
