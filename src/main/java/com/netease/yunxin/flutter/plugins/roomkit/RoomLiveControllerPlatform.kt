/*
 * Serves the Flutter side's RoomLiveControllerApi calls by forwarding each one to the live
 * controller of the room context found by room uuid. Pigeon request objects, whose numbers arrive
 * as Long, are converted into roomkit types first. Results go back through callback wrappers, and
 * live info is converted back into Pigeon RoomLiveResponse objects. When no room context or live
 * controller exists, the call is answered at once with a failure response and the roomkit call is
 * skipped. The instance handles calls only between onAttachedToEngine and onDetachedFromEngine.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import android.text.TextUtils
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.Result
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RoomLiveControllerApi
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RoomLiveInfo
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RoomLiveRequest
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RoomLiveResponse
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.RoomLiveStreamTaskInfo
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon.SimpleResponse
import com.netease.yunxin.kit.roomkit.api.NERoomLiveConfig
import com.netease.yunxin.kit.roomkit.api.NERoomLiveInfo
import com.netease.yunxin.kit.roomkit.api.NERoomLiveRequest
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamAudioCodecProfile
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamAudioSampleRate
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamImageInfo
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamLayout
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamMode
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamTaskInfo
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamUserTranscoding
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.mapToLiveLayout
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import io.flutter.embedding.engine.plugins.FlutterPlugin

class RoomLiveControllerPlatform : RoomLiveControllerApi, IPlatform {

  /**
   * Resolved on first use, so NERoomKit is not queried until a Flutter call arrives; the same
   * service is then reused for every later call.
   */
  private val roomService by lazy { NERoomKit.instance.getService(NERoomService::class.java) }

  /**
   * Copies a Pigeon task description field by field into a roomkit task. A null config or layout
   * leaves that part of the result unset rather than filled with defaults.
   */
  private fun pigeonTaskInfo2NERoomLiveStreamTaskInfo(taskInfo: RoomLiveStreamTaskInfo): NERoomLiveStreamTaskInfo {
    val info = NERoomLiveStreamTaskInfo()

    if (taskInfo.config != null) {
      val config = NERoomLiveConfig().apply {
        // Integer codes from Dart map to enums with a fallback: 1 selects HE-AAC, and 0, 2 or any
        // other value selects LC-AAC.
        audioCodecProfile = when (taskInfo.config!!.audioCodecProfile) {
          1L ->
            NERoomLiveStreamAudioCodecProfile.ProfileHEAAC
          else -> NERoomLiveStreamAudioCodecProfile.ProfileLCAAC
        }
        // The sample rate is derived from the channel count.
        sampleRate = when (taskInfo.config!!.channels) {
          // For example, channels 1 or 2 give 44100 Hz, while 0 or 6 fall through to 32000 Hz.
          1L -> NERoomLiveStreamAudioSampleRate.Rate44100
          2L -> NERoomLiveStreamAudioSampleRate.Rate44100
          else -> NERoomLiveStreamAudioSampleRate.Rate32000
        }
        // Long to Int conversion keeps only the low 32 bits, so a value beyond the Int range
        // arrives changed.
        audioBitrate = taskInfo.config!!.audioBitrate.toInt()
        channels = taskInfo.config!!.channels.toInt()
        singleVideoPassThrough = taskInfo.config!!.singleVideoPassthrough
      }
      info.config = config
    }

    if (taskInfo.layout != null) {
      val layout = NERoomLiveStreamLayout().apply {
        // isEmpty is true for both null and an empty url, so an image without a url leaves
        // backgroundImg unset even if its size and position are given.
        if (taskInfo.layout!!.bgImage != null &&
          !TextUtils.isEmpty(taskInfo.layout!!.bgImage!!.url)
        ) {
          val imageInfo = NERoomLiveStreamImageInfo().apply {
            height = taskInfo.layout!!.bgImage!!.height.toInt()
            width = taskInfo.layout!!.bgImage!!.width.toInt()
            url = taskInfo.layout!!.bgImage!!.url
            x = taskInfo.layout!!.bgImage!!.x.toInt()
            y = taskInfo.layout!!.bgImage!!.y.toInt()
          }
          backgroundImg = imageInfo
        }

        // A null user list leaves userTranscodingList untouched, while an empty list sets it to an
        // empty list; entries keep the order they had in Dart.
        if (taskInfo.layout!!.users != null) {
          val newList: MutableList<NERoomLiveStreamUserTranscoding> = ArrayList()
          for (userTranscoding in taskInfo.layout!!.users!!) {
            val transcoding =
              NERoomLiveStreamUserTranscoding().apply {
                // Code 1 selects crop-fill scaling and any other value selects fit scaling.
                adaption = when (userTranscoding.adaption) {
                  1L ->
                    NERoomLiveStreamVideoScaleMode.ScaleCropFill
                  else -> NERoomLiveStreamVideoScaleMode.ScaleFit
                }
                audioPush = userTranscoding.audioPush
                height = userTranscoding.height.toInt()
                width = userTranscoding.width.toInt()
                uuid = userTranscoding.userUuid
                videoPush = userTranscoding.videoPush
                x = userTranscoding.x.toInt()
                y = userTranscoding.y.toInt()
                zOrder = userTranscoding.zOrder.toInt()
              }
            newList.add(transcoding)
          }
          userTranscodingList = newList
        }
        // Background color and canvas size are copied even when there is no background image or
        // user list.
        backgroundColor = taskInfo.layout!!.backgroundColor.toInt()
        height = taskInfo.layout!!.height.toInt()
        width = taskInfo.layout!!.width.toInt()
      }
      info.layout = layout
    }

    // Only 1 selects audio-only streaming; every other value, including 0, selects video.
    info.mode = when (taskInfo.lsMode) {
      1L ->
        NERoomLiveStreamMode.ModeAudio
      else -> NERoomLiveStreamMode.ModeVideo
    }
    info.extraInfo = taskInfo.extraInfo
    info.serverRecordEnabled = taskInfo.serverRecordEnabled
    info.taskId = taskInfo.taskID
    info.streamUrl = taskInfo.streamURL

    return info
  }

  /**
   * Builds the response for startLive, updateLive and getLiveInfo. With a null info the response
   * carries only code and message; otherwise the enum fields liveLayout and state are sent as
   * their numeric values.
   */
  private fun roomLiveResponse( code: Int, message: String?, info: NERoomLiveInfo?): RoomLiveResponse {
    return RoomLiveResponse.Builder()
      .setCode(code.toLong())
      .setMsg(message)
      .setLiveInfo(
        if (info != null) RoomLiveInfo.Builder()
          .setChatRoomId(info.chatRoomId)
          .setRtmpPullUrl(info.pullRtmpUrl)
          .setHlsPullUrl(info.pullHlsUrl)
          .setHttpPullUrl(info.pullHttpUrl)
          .setLiveLayout(info.liveLayout.value.toLong())
          .setPassword(info.password)
          .setUserUuidList(info.userUuidList)
          .setExtensionConfig(info.extensionConfig)
          .setPushUrl(info.pushUrl)
          .setTaskId(info.taskId)
          .setState(info.state.value.toLong())
          .setTitle(info.title)
          .build() else null
      )
      .build()
  }

  override fun addLiveStreamTask(
    roomUuid: String,
    taskInfo: RoomLiveStreamTaskInfo,
    result: Result<SimpleResponse>
  ) {
    val info: NERoomLiveStreamTaskInfo = pigeonTaskInfo2NERoomLiveStreamTaskInfo(taskInfo)
    // If the safe-call chain yields null, as for an unknown room uuid, result is completed with
    // roomContextNotFound and no task is added.
    roomService.getRoomContext(roomUuid)?.liveController?.addLiveStreamTask(
      info,
      simpleCallback(result)
    )
      ?: result.success(roomContextNotFound)
  }

  override fun getLiveInfo(roomUuid: String, result: Result<RoomLiveResponse>) {
    // This is a synchronous read, so the response is sent straight away rather than through a
    // callback.
    val liveInfo = roomService.getRoomContext(roomUuid)?.liveController?.getLiveInfo()
    result.success(
      liveInfo?.let {
        // Success is reported as code 0 with an empty message; a null live info is reported as
        // code -1 with "Unsupported" and no live info.
        roomLiveResponse( 0, "", it)
      } ?: RoomLiveResponse.Builder().setCode(-1L).setMsg("Unsupported").build()
    )
  }

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Registers this object as the handler for the messenger's live controller channels.
    RoomLiveControllerApi.setUp(binding.binaryMessenger, this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    // Passing null unregisters the handler, so Dart calls made after detaching reach nothing here.
    RoomLiveControllerApi.setUp(binding.binaryMessenger, null)
  }

  override fun removeLiveStreamTask(
    roomUuid: String,
    taskID: String,
    result: Result<SimpleResponse>
  ) {
    roomService.getRoomContext(roomUuid)?.liveController?.removeLiveStreamTask(
      taskID,
      simpleCallback(result)
    )
      ?: result.success(roomContextNotFound)
  }

  override fun startLive(
    roomUuid: String,
    request: RoomLiveRequest,
    result: Result<RoomLiveResponse>
  ) {
    // The layout code arrives as a Long and is narrowed to Int before mapToLiveLayout converts it
    // to a layout value.
    val liveRequest = NERoomLiveRequest(
      request.title,
      mapToLiveLayout(request.liveLayout.toInt()),
      request.password,
      request.userUuidList,
      request.extensionConfig
    )

    // A missing context answers with code -1 and a null live info, which has the same shape as a
    // failed callback response.
    roomService.getRoomContext(roomUuid)?.liveController?.startLive(
      liveRequest,
      FlutterResultCallback(result) { code, message, data -> roomLiveResponse(code, message, data) }
    )
      ?: result.success(roomLiveResponse(-1, "Room context not found", null))
  }

  override fun stopLive(roomUuid: String, result: Result<SimpleResponse>) {
    roomService.getRoomContext(roomUuid)?.liveController?.stopLive(simpleCallback(result))
      ?: result.success(roomContextNotFound)
  }

  override fun updateLive(
    roomUuid: String,
    request: RoomLiveRequest,
    result: Result<RoomLiveResponse>
  ) {
    // Builds the same NERoomLiveRequest as startLive from the same five request fields.
    roomService.getRoomContext(roomUuid)?.liveController?.updateLive(
      NERoomLiveRequest(
        request.title, mapToLiveLayout(request.liveLayout.toInt()),
        request.password, request.userUuidList, request.extensionConfig
      ),
      FlutterResultCallback(result) { code, message, data -> roomLiveResponse(code, message, data) }
    )
      ?: result.success(roomLiveResponse(-1, "Room context not found", null))
  }

  override fun updateLiveStreamTask(
    roomUuid: String,
    taskInfo: RoomLiveStreamTaskInfo,
    result: Result<SimpleResponse>
  ) {
    // Task conversion runs only when the live controller exists, because the conversion sits
    // inside the argument list of the safe call.
    roomService.getRoomContext(roomUuid)?.liveController?.updateLiveStreamTask(
      pigeonTaskInfo2NERoomLiveStreamTaskInfo(taskInfo),
      simpleCallback(result)
    )
      ?: result.success(roomContextNotFound)
  }
}
