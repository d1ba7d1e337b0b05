/*
 * Declares the account endpoints, each under the app key path segment. They cover anonymous login,
 * login with user and token headers, and a token check. Three methods post to the same login path.
 * They differ only in whether an authType header is sent, so the caller's choice of method and
 * authType value selects the login flavour. Results come back wrapped in NEResult.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface RetrofitAuthService {
  @POST("scene/apps/{appKey}/v1/anonymous/login")
  suspend fun anonymousLogin(@Path("appKey") appKey: String): NEResult<AccountInfo>

  @POST("scene/apps/{appKey}/v1/login")
  suspend fun login(
    @Path("appKey") appKey: String,
    @Header("user") user: String,
    @Header("token") token: String,
  ): NEResult<AccountInfo>

  /**
   * Only success or failure is reported, because the payload type is Unit.
   */
  @POST("scene/apps/{appKey}/v1/checkToken")
  suspend fun checkToken(
    @Path("appKey") appKey: String,
    @Header("user") user: String,
    @Header("token") token: String,
    @Header("authType") authType: String,
  ): NEResult<Unit>

  /**
   * Has the same path and header set as loginByIM. The two requests differ only in the authType
   * string the caller supplies.
   */
  @POST("scene/apps/{appKey}/v1/login")
  suspend fun loginByDynamicToken(
    @Path("appKey") appKey: String,
    @Header("user") user: String,
    @Header("token") token: String,
    @Header("authType") authType: String,
  ): NEResult<AccountInfo>

  @POST("scene/apps/{appKey}/v1/login")
  suspend fun loginByIM(
    @Path("appKey") appKey: String,
    @Header("user") user: String,
    @Header("token") token: String,
    @Header("authType") authType: String,
  ): NEResult<AccountInfo>
}
