package com.netease.yunxin.kit.roomkit.impl.model

import com.netease.yunxin.kit.common.utils.toLongOrDefault

/**
 * 请求结果
 */
data class NEResult<T>(
  val code: Int,
  val requestId: String = "0",
  val msg: String? = null,
  val ts: Long = 0L,
  val data: T? = null,
  val cost: String? = null
) {

  /**
   * 是否成功
   */
  val isSuccess: Boolean
    get() = code == 0

  /**
   * 耗时
   */
  val costMillis: Long
    get() = cost?.removeSuffix("ms").toLongOrDefault(0L)

  /**
   * 短消息描述
   */
  fun toShortString(): String =
    if (isSuccess) {
      "Success($msg)"
    } else {
      "Failure($code, $msg)"
    }
}
