/*
 * Bridges the room's live-streaming API to two backends: a server live session run through
 * LiveRepository, and RTC live stream tasks pushed through the per-room RTCRepository. Start, stop
 * and update of the server session are gated by isSupported, which reads the room's current live
 * state from RoomData. The stream-task calls are not gated. Requests are translated field by field
 * into repository or NERtc SDK models, with member uuids swapped for RTC uids through RoomData's
 * member maps, and server replies are translated back. The work runs inside CoroutineRunner's
 * launch blocks, and results reach the caller through NECallback.
 */
package com.netease.yunxin.kit.roomkit.impl.live

import com.netease.lava.nertc.sdk.live.NERtcLiveConfig
import com.netease.lava.nertc.sdk.live.NERtcLiveConfig.NERtcLiveStreamAudioCodecProfile
import com.netease.lava.nertc.sdk.live.NERtcLiveConfig.NERtcLiveStreamAudioSampleRate
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamImageInfo
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamLayout
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamTaskInfo.NERtcLiveStreamMode
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamUserTranscoding
import com.netease.lava.nertc.sdk.live.NERtcLiveStreamUserTranscoding.NERtcLiveStreamVideoScaleMode
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomLiveController
import com.netease.yunxin.kit.roomkit.api.NERoomLiveInfo
import com.netease.yunxin.kit.roomkit.api.NERoomLiveLayout
import com.netease.yunxin.kit.roomkit.api.NERoomLiveRequest
import com.netease.yunxin.kit.roomkit.api.NERoomLiveState
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamAudioCodecProfile
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamAudioSampleRate
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamMode
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamTaskInfo
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamUserTranscoding
import com.netease.yunxin.kit.roomkit.api.NERoomLiveStreamVideoScaleMode
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.onResult
import com.netease.yunxin.kit.roomkit.impl.CallbackExt.successWith
import com.netease.yunxin.kit.roomkit.impl.IDestroyable
import com.netease.yunxin.kit.roomkit.impl.model.NEResult
import com.netease.yunxin.kit.roomkit.impl.model.RoomData
import com.netease.yunxin.kit.roomkit.impl.model.onFailure
import com.netease.yunxin.kit.roomkit.impl.model.onSuccess
import com.netease.yunxin.kit.roomkit.impl.model.onSuccessWithData
import com.netease.yunxin.kit.roomkit.impl.repository.LiveRepository
import com.netease.yunxin.kit.roomkit.impl.rtc.RTCRepository
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog

internal class LiveControllerImpl(
  private val roomData: RoomData,
  private val retrofitLiveRepository: LiveRepository
) : CoroutineRunner(), NERoomLiveController, IDestroyable {

  companion object {
    const val TAG = "LiveControllerImpl"
  }

  /**
   * Both ids are captured once at construction, so a later change to roomData's local member is
   * not seen by this controller.
   */
  private val roomUuid: String = roomData.roomUuid
  private val userUuid: String = roomData.localMember.userUuid

  /**
   * Looked up on first use by roomUuid, so only the stream-task methods ever fetch the RTC
   * repository.
   */
  private val rtcRepository: RTCRepository by lazy {
    RTCRepository.getInstance(roomUuid)
  }

  /**
   * A null live state and an empty push URL both count as unsupported.
   */
  override fun isSupported(): Boolean {
    return !liveDataInfo?.pushUrl.isNullOrEmpty()
  }

  override fun startLive(
    request: NERoomLiveRequest,
    callback: NECallback<NERoomLiveInfo>
  ) {
    RoomLog.i(TAG, "startLive")
    // The rejection happens before any launch, so the callback gets -1 straight away on the
    // caller's thread.
    if (!isSupported()) {
      callback.onResult(-1, "Feature unsupported")
      return
    }
    // This launch is not given the callback, so both branches below must complete it themselves.
    launch {
      val startLiveRequest = request.mapRequest()
      retrofitLiveRepository.startLive(roomUuid, startLiveRequest)
        .onSuccessWithData {
          val liveInfo = it.mapLiveInfo()
          callback.successWith(liveInfo)
        }.onFailure { code, msg ->
          RoomLog.e(TAG, "startLive failed, code:$code,msg:$msg")
          callback.onResult(code, msg)
        }
    }

  }

  override fun stopLive(callback: NECallback<Unit>) {
    RoomLog.i(TAG, "stopLive")
    if (!isSupported()) {
      callback.onResult(-1, "Feature unsupported")
      return
    }

    // The callback goes to launch here instead of being called in the branches, which only log the
    // outcome.
    launch(callback) {
      retrofitLiveRepository.stopLive(roomUuid).onSuccess {
        RoomLog.i(TAG, "stopLive: success")
      }.onFailure { code, msg ->
        RoomLog.e(TAG, "stopLive failed code:$code,msg:$msg")
      }
    }
  }

  override fun updateLive(
    request: NERoomLiveRequest,
    callback: NECallback<NERoomLiveInfo>
  ) {
    RoomLog.i(TAG, "updateLive")
    if (!isSupported()) {
      callback.onResult(-1, "Feature unsupported")
      return
    }
    launch {
      // Update sends the same fully mapped request as start, not just the changed fields.
      val startLiveRequest = request.mapRequest()
      retrofitLiveRepository.updateLive(roomUuid, startLiveRequest)
        .onSuccessWithData {
          val liveInfo = it.mapLiveInfo()
          callback.successWith(liveInfo)
        }.onFailure { code, msg ->
          RoomLog.e(TAG, "updateLive failed, code:$code,msg:$msg")
          callback.onResult(code, msg)
        }
    }

  }

  override fun getLiveInfo(): NERoomLiveInfo? {
    if (!isSupported()) {
      RoomLog.i(TAG, "Feature unsupported")
      return null
    }
    // Copying to a local reads roomData.liveState once, so the null check and the mapping see the
    // same value.
    val liveDataInfo = liveDataInfo
    return liveDataInfo?.mapLiveInfo()
  }

  override fun addLiveStreamTask(
    taskInfo: NERoomLiveStreamTaskInfo,
    callback: NECallback<Unit>?
  ) {
    RoomLog.i(TAG, "addLiveStreamTask")
    // There is no isSupported check here: RTC push tasks do not depend on the server live
    // session's push URL.
    launch(callback) {
      val result = rtcRepository.addLiveStreamTask(
        taskInfo.mapLiveStreamTaskInfo()
      ) { message: String?, code: Int ->
        RoomLog.d(
          TAG,
          "onAddLiveStreamTask result message = $message, code = $code"
        )
      }
      // The SDK's return code decides the outcome: 0 is success, and any other value is passed on
      // as the error code with a fixed message. The lambda above only logs the asynchronous
      // result.
      if (result == 0) {
        NEResult(code = 0)
      } else {
        NEResult(
          code = result,
          msg = "addLiveStreamTask failed"
        )
      }
    }
  }

  override fun updateLiveStreamTask(
    taskInfo: NERoomLiveStreamTaskInfo,
    callback: NECallback<Unit>?
  ) {
    RoomLog.i(TAG, "updateLiveStreamTask, userUuid:$userUuid")
    launch(callback) {
      val result = rtcRepository.updateLiveStreamTask(
        taskInfo.mapLiveStreamTaskInfo()
      ) { message: String?, code: Int ->
        RoomLog.d(
          TAG,
          "onUpdateLiveStreamTask result message = $message, code = $code"
        )
      }
      if (result == 0) {
        NEResult(code = 0)
      } else {
        NEResult(
          code = result,
          msg = "updateLiveStreamTask failed"
        )
      }
    }
  }

  override fun removeLiveStreamTask(
    taskId: String,
    callback: NECallback<Unit>?
  ) {
    RoomLog.i(TAG, "removeLiveStreamTask,userUuid:$userUuid")
    launch(callback) {
      // The local member must be present in uid2members with an rtcUid. Otherwise the call fails
      // with -1 before the RTC repository is contacted.
      val roomMember = roomData.uid2members[userUuid]
      if (roomMember?.rtcUid == null) {
        NEResult(
          code = -1,
          msg = "removeLiveStreamTask but roomMember?.rtcUid==null"
        )
      } else {
        val result = rtcRepository.removeLiveStreamTask(
          taskId
        ) { message: String?, code: Int ->
          RoomLog.d(
            TAG,
            "removeLiveStreamTask result message = $message, code = $code"
          )
        }
        if (result == 0) {
          NEResult(code = 0)
        } else {
          NEResult(code = result, msg = "removeLiveStreamTask failed")
        }
      }
    }
  }

  /**
   * Builds an SDK task from the API model, swapping uuids for RTC uids. Layout and config objects
   * are always created, so the SDK gets default values when the caller leaves them null.
   */
  private fun NERoomLiveStreamTaskInfo.mapLiveStreamTaskInfo(): NERtcLiveStreamTaskInfo {
    val nertcTask = NERtcLiveStreamTaskInfo()
    nertcTask.taskId = this.taskId
    nertcTask.url = this.streamUrl
    nertcTask.serverRecordEnabled = this.serverRecordEnabled
    // Only ModeAudio gives an audio-only task; any other mode, including null, becomes video.
    nertcTask.liveMode = when (this.mode) {
      NERoomLiveStreamMode.ModeAudio -> {
        NERtcLiveStreamMode.kNERtcLsModeAudio
      }
      else -> {
        NERtcLiveStreamMode.kNERtcLsModeVideo
      }
    }

    val layout = NERtcLiveStreamLayout()
    this.layout?.let {
      layout.width = it.width
      layout.height = it.height
      layout.backgroundColor = it.backgroundColor
    }

    // The background image is copied only when both the layout and its image are present.
    this.layout?.backgroundImg?.let {
      layout.backgroundImg = NERtcLiveStreamImageInfo().apply {
        this.width = it.width
        this.height = it.height
        this.url = it.url
        this.x = it.x
        this.y = it.y
      }
    }
    this.layout?.userTranscodingList?.let {
      layout.userTranscodingList = ArrayList()
      for (user in it) {
        layout.userTranscodingList.add(
          NERtcLiveStreamUserTranscoding().apply {
            // Members that cannot be resolved get uid 0 rather than being dropped from the list.
            this.uid = getRTCUidByUuid(user.uuid)
            this.videoPush = user.videoPush
            this.audioPush = user.audioPush
            // Only ScaleCropFill selects crop-fill; every other value, including null, falls back
            // to fit.
            this.adaption = when (user.adaption) {
              NERoomLiveStreamVideoScaleMode.ScaleCropFill -> {
                NERtcLiveStreamVideoScaleMode.kNERtcLsModeVideoScaleCropFill
              }
              else -> {
                NERtcLiveStreamVideoScaleMode.kNERtcLsModeVideoScaleFit
              }
            }
            this.x = user.x
            this.y = user.y
            this.width = user.width
            this.height = user.height
            this.zOrder = user.zOrder
          }
        )
      }
    }

    nertcTask.layout = layout
    val config = NERtcLiveConfig()
    this.config?.let {
      config.singleVideoPassThrough = it.singleVideoPassThrough
      config.audioBitrate = it.audioBitrate
      config.channels = it.channels
      // Rate44100 and Rate48000 map directly. Anything else, such as an unset rate, becomes 32000;
      // for example, null gives NERtcLiveStreamAudioSampleRate32000.
      config.sampleRate = when (it.sampleRate) {
        NERoomLiveStreamAudioSampleRate.Rate44100 -> {
          NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate44100
        }
        NERoomLiveStreamAudioSampleRate.Rate48000 -> {
          NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate48000
        }
        else -> {
          NERtcLiveStreamAudioSampleRate.NERtcLiveStreamAudioSampleRate32000
        }
      }
      // Only ProfileLCAAC selects LC-AAC; any other value falls back to HE-AAC.
      config.audioCodecProfile = when (it.audioCodecProfile) {
        NERoomLiveStreamAudioCodecProfile.ProfileLCAAC -> {
          NERtcLiveStreamAudioCodecProfile.NERtcLiveStreamAudioCodecProfileLCAAC
        }
        else -> {
          NERtcLiveStreamAudioCodecProfile.NERtcLiveStreamAudioCodecProfileHEAAC
        }
      }
    }
    nertcTask.config = config
    nertcTask.extraInfo = this.extraInfo

    return nertcTask
  }

  /**
   * The uuid is compared with the local member first, then looked up in uid2members. An unknown
   * uuid or a null rtcUid gives 0.
   */
  private fun getRTCUidByUuid(uuid: String): Long {
    return if (uuid == roomData.localMember.uuid) {
      roomData.localMember.rtcUid?.toLong() ?: 0
    } else {
      roomData.uid2members[uuid]?.rtcUid?.toLong()
        ?: 0
    }
  }

  /**
   * Translates the API request into the repository request. Coordinate entries use the non-null
   * assertions below, so a uuid missing from uid2members, or a member without an rtcUid, throws
   * NullPointerException inside the launch block. userUuidList, in contrast, goes through
   * mapUid2RtcUid, which skips such members.
   */
  private fun NERoomLiveRequest.mapRequest(): RoomLiveRequest {
    var userList: ArrayList<RoomLiveStreamUserTranscoding>? = null
    this.layoutCoordinateList?.let {
      userList = ArrayList(it.size)
      for (user in it) {
        val uid = roomData.uid2members[user.uuid]!!.rtcUid!!
        userList!!.add(
          RoomLiveStreamUserTranscoding(
            uid, user.videoPush, user.audioPush, user.adaption,
            user.x, user.y, user.width, user.height, user.zOrder
          )
        )
      }
    }

    // Arguments are positional and must follow RoomLiveRequest's constructor order; the layout is
    // sent as its value field.
    return RoomLiveRequest(
      title,
      liveLayout.value,
      password,
      false,
      mapUid2RtcUid(userUuidList),
      extensionConfig,
      userList
    )
  }

  /**
   * Converts a server reply back to the API model. liveAVRoomUids are filtered through
   * mapRtcUid2Uid, while coordinate entries must all resolve.
   */
  private fun RoomLiveInfo.mapLiveInfo(): NERoomLiveInfo {
    var coordinateList: ArrayList<NERoomLiveStreamUserTranscoding>? = null
    this.layoutCoordinateList?.let {
      coordinateList = ArrayList(it.size)
      for (user in it) {
        val ui = NERoomLiveStreamUserTranscoding()
        // Here the uuid field of a coordinate entry holds an RTC id string, which is why it is
        // looked up in rtcId2members. An unknown id throws NullPointerException.
        ui.uuid = roomData.rtcId2members[user.uuid]!!.userUuid
        ui.videoPush = user.pushVideo
        ui.audioPush = user.pushAudio
        ui.adaption = user.adaption
        ui.x = user.x
        ui.y = user.y
        ui.width = user.width
        ui.height = user.height
        ui.zOrder = user.zOrder
        coordinateList?.add(ui)
      }
    }

    // Missing layout and state are replaced with NONE and INVALID, so callers never see null for
    // these two fields.
    return NERoomLiveInfo(
      taskId = this.taskId,
      pushUrl = this.pushUrl,
      chatRoomId = this.chatRoomId,
      pullHttpUrl = this.pullHttpUrl,
      pullRtmpUrl = this.pullRtmpUrl,
      pullRtsUrl = this.pullRtsUrl,
      pullHlsUrl = this.pullHlsUrl,
      title = this.title,
      liveLayout = this.liveLayout ?: NERoomLiveLayout.NONE,
      password = this.password,
      userUuidList = mapRtcUid2Uid(this.liveAVRoomUids),
      state = this.state ?: NERoomLiveState.INVALID,
      extensionConfig = this.extensionConfig,
      layoutCoordinateList = coordinateList
    )
  }

  /**
   * Unknown RTC uids are dropped and order is kept. For example, [5, 9] where only 5 has a member
   * gives a single-element list.
   */
  private fun mapRtcUid2Uid(rtcUids: List<Long>?): List<String> {
    val userList: MutableList<String> = ArrayList()
    rtcUids?.forEach { uid ->
      val roomMember = roomData.rtcId2members[uid.toString()]
      if (roomMember != null) {
        userList.add(roomMember.userUuid)
      }
    }
    return userList
  }

  /**
   * Uuids with no member, or with a member lacking an rtcUid, are skipped silently, so the result
   * may be shorter than the input.
   */
  private fun mapUid2RtcUid(uUids: List<String>?): List<Long> {
    val userList: MutableList<Long> = ArrayList()
    uUids?.forEach { uuid: String ->
      val roomMember = roomData.uid2members[uuid]
      if (roomMember != null) {
        if (roomMember.rtcUid != null) {
          userList.add(roomMember.rtcUid!!.toLong())
        }
      }
    }
    return userList
  }

  /**
   * There is no cache: every read returns roomData.liveState as it is now, so isSupported tracks
   * updates to the room.
   */
  private val liveDataInfo: RoomLiveInfo?
    get() {
      return roomData.liveState
    }

  /**
   * Only logs; nothing here cancels work already started by launch.
   */
  override fun destroy() {
    RoomLog.i(TAG, "destroy")
  }
}
