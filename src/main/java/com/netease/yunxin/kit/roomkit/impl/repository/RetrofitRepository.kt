/*
 * Gives each server repository its provider, its Retrofit service interface and a proxy for it;
 * remote is looked up through RepositoryCenter on every read and is not stored.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.AuthorizationProvider

/**
 * A repository whose calls go through the Retrofit service [serviceType], made for the given
 * authorization. [remote] is the proxy bound to the server currently set in RepositoryCenter.
 */
internal interface RetrofitRepository<T> {
    val authorizationProvider: AuthorizationProvider

    val serviceType: Class<T>

    val remote: T
        get() = RepositoryCenter.ofRepo(RetrofitServiceRepository::class.java).getRetrofitService(serviceType)
}
