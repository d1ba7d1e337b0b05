/*
 * Holds the values a whiteboard session is set up with. The data class carries the app key, RTC
 * uid, optional login signature, IM account, channel, optional page URL and optional private
 * server addresses. The address holder's fields are copied one by one into the bridge's login
 * message.
 */
package com.netease.yunxin.kit.roomkit.impl.whiteboard.config

import com.netease.yunxin.kit.roomkit.impl.whiteboard.model.NEWbAuth

/** Everything the whiteboard page needs to log in to one whiteboard channel. */
data class WhiteboardConfig(
  val appKey: String,
  val rtcUid: Long,
  val wbAuth: NEWbAuth?,
  val imAccid: String,
  val imToken: String,
  val channelName: String,
  val whiteBoardUrl: String?,
  val privateConf: NEWbPrivateConf?,
)

/** Addresses of privately deployed whiteboard servers; null fields keep the page's defaults. */
class NEWbPrivateConf {
  var roomServerAddr: String? = null
  var sdkLogNosAddr: String? = null
  var dataReportAddr: String? = null
  var directNosAddr: String? = null
  var mediaUploadAddr: String? = null
  var docTransAddr: String? = null
  var fontDownloadUrl: String? = null
}
