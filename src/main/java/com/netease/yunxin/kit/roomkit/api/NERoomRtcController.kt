package com.netease.yunxin.kit.roomkit.api

import android.content.Intent
import android.media.projection.MediaProjection
import com.netease.lava.api.IVideoRender
import com.netease.yunxin.kit.roomkit.api.model.NEAudioDumpType
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioEffectOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioMixingOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomReverbParam
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioFrameRequestFormat
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView

/**
 * RTC 控制器
 *
 * 接口继承 [NERoomRtcBaseController]
 * 以下接口无需操作音视频权限，即在调用以下接口之前无需判断操作权限
 * @see [setSpeakerphoneOn]
 * @see [isSpeakerphoneOn]
 * @see [muteMyAudio]
 * @see [unmuteMyAudio]
 * @see [muteMyVideo]
 * @see [unmuteMyVideo]
 * @see [pauseLocalAudioRecording]
 * @see [resumeLocalAudioRecording]
 * @see [setLocalVoicePitch]
 * @see [setLocalVoiceReverbParam]
 * @see [setLocalVoiceEqualization]
 * @see [enableEarBack]
 * @see [disableEarBack]
 * @see [adjustPlaybackSignalVolume]
 * @see [adjustRecordingSignalVolume]
 * @see [startAudioDump]
 * @see [stopAudioDump]
 *
 */
interface NERoomRtcController : NERoomRtcBaseController {

    /**
     * 开启扬声器
     *
     * @param on 指示是否打开扬声器
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun setSpeakerphoneOn(on: Boolean): Int

    /**
     * 查询是否打开扬声器
     *
     * @return 返回扬声器是否处于打开状态的结果
     * true：扬声器处于打开状态
     * false: 扬声器未打开，即处于关闭状态
     */
    fun isSpeakerphoneOn(): Boolean

    /**
     * 窄带采集带宽高清化
     *
     * @param enable true:启用 false:不启用
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun enableAudioAINS(enable: Boolean): Int

    /**
     * 设置是否开启流对齐
     *
     * @param enable 是否开启
     */
    fun setStreamAlignmentProperty(enable: Boolean)

    /**
     * 设置订阅指定音频源的声音
     *
     * @param userUuids 订阅的用户的 uuid 列表
     */
    fun setAudioSubscribeOnlyBy(userUuids: List<String>)

    /**
     * 加入 RTC 频道
     *
     * @param callback 操作结果回调
     */
    fun joinRtcChannel(callback: NECallback<Unit>? = null)

    /**
     * 加入指定的 RTC 频道
     *
     * @param channelName 频道名
     * @param callback 操作结果回调
     */
    fun joinRtcChannel(channelName: String, callback: NECallback<Unit>? = null)

    /**
     * 离开 RTC 频道
     *
     * @param callback 操作结果回调
     */
    fun leaveRtcChannel(callback: NECallback<Unit>? = null)

    /**
     * 离开指定的 RTC 频道
     *
     * @param channelName 频道名
     * @param callback 操作结果回调
     */
    fun leaveRtcChannel(channelName: String, callback: NECallback<Unit>? = null)

    /**
     * 静音本地音频
     *
     * @param callback 操作结果回调
     */
    fun muteMyAudio(callback: NECallback<Unit>? = null)

    /**
     * 关闭本地音频采集模块。在音频开启的情况下才能够关闭音频，关闭后会释放音频采集模块。
     *
     * @param mute true:关闭音频 false:开启音频
     * @param callback 操作结果回调。
     * 回调的 code （错误码）有以下几种情况：
     *
     * 0: 表示操作成功。
     *
     * 12:参数错误。
     *
     * 50x: 服务器内部错误，请稍后重试。
     */
    fun muteMyAudio(mute: Boolean = false, callback: NECallback<Unit>? = null)

    /**
     * 取消静音本地音频
     *
     * @param callback 操作结果回调
     */
    fun unmuteMyAudio(callback: NECallback<Unit>? = null)

    /**
     * 打开本地音频采集模块。在音频关闭的情况下才能够打开音频，打开音频后会启动音频采集模块。
     *
     * @param unmute true:打开音频 false:关闭音频
     * @param callback 操作结果回调。
     * 回调的 code （错误码）有以下几种情况：
     *
     * 0: 表示操作成功。
     *
     * 12:参数错误。
     *
     * 50x: 服务器内部错误，请稍后重试。
     *
     * 500: 当前无权限打开音频。
     */
    fun unmuteMyAudio(unmute: Boolean = true, callback: NECallback<Unit>? = null)

    /**
     * 指定禁音某个其他与会成员
     *
     * @param userUuid 要禁音的用户 ID
     * @param callback 无 value 的回调，`code=0` 表示操作成功
     * 回调的 code （错误码）有以下几种情况：
     *
     * 0: 表示操作成功。
     *
     * 12:参数错误。
     *
     * 50x: 服务器内部错误，请稍后重试。
     *
     * 500: 当前无权限禁音其他成员的麦克风（如操作者为普通成员，或被操作者权限与操作者权限相同或者更高）
     */
    fun muteMemberAudio(userUuid: String, callback: NECallback<Unit>? = null)

    /**
     * 指定取消禁音某个其他与会成员
     *
     * @param userUuid 要取消禁音的用户 ID
     * @param callback 无 value 的回调，`code=0` 表示操作成功
     * 回调的 code （错误码）有以下几种情况：
     *
     * 0: 表示操作成功。
     *
     * 12:参数错误。
     *
     * 50x: 服务器内部错误，请稍后重试。
     *
     * 500: 当前无权限取消其他成员的麦克风静音（如操作者为普通成员，或被操作者权限与操作者权限相同或者更高）
     *
     * 501: 已取消禁言状态，无需重复操作。
     */
    fun unmuteMemberAudio(userUuid: String, callback: NECallback<Unit>? = null)

    /**
     * 禁音自己并断开自己的音频设备
     *
     * @param callback 操作结果回调
     */
    fun disconnectMyAudio(callback: NECallback<Unit>? = null)

    /**
     * 重连自己的音频，之前手动关闭过，可用重连打开。
     *
     * 具体的设置会按照，之前的配置设置
     *
     * @param callback 无 value 的回调，`code=0` 表示操作成功
     * 回调的 code （错误码）有以下几种情况：
     *
     * 0: 表示操作成功。
     *
     * 12:参数错误。
     *
     * 50x: 服务器内部错误，请稍后重试。
     *
     * 500: 音频当前未被关闭，无需重复开启。
     */
    fun reconnectMyAudio(callback: NECallback<Unit>? = null)

    /**
     * 采集设备静音，启用该方法时，SDK 不再采集音频，但是依然处于音频通话中，停止或者开启音频采集。
     *
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun setRecordDeviceMute(mute: Boolean): Int

    /**
     * 静音本地视频
     *
     * @param callback 操作结果回调
     */
    fun muteMyVideo(callback: NECallback<Unit>? = null)

    /**
     * 取消静音本地视频
     *
     * @param callback 操作结果回调
     */
    fun unmuteMyVideo(callback: NECallback<Unit>? = null)

    /**
     * 暂停视频发送以及本地采集
     *
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun pauseLocalVideoCapture(): Int

    /**
     * 恢复视频发送以及本地采集
     *
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun resumeLocalVideoCapture(): Int

    /**
     * 播放特效音乐文件。---支持播放在线 or 本地音乐文件, 目前最多支持两路音效混音同时播放
     *
     * @param effectId 指定音效 id。每个音效均应有一个唯一的 ID
     * @param option 待播放的音效文件信息
     * @return 0:表示成功，负数表示异常错误码
     */
    fun playEffect(effectId: Int, option: NERoomCreateAudioEffectOption): Int

    /**
     * 停止播放音效文件
     *
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun stopEffect(effectId: Int): Int

    /**
     * 停止播放所有音效。
     *
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun stopAllEffects(): Int

    /**
     * 暂停音效文件的播放
     *
     * @param effectId 指定每个音效的 ID。每个音效均有一个唯一的 ID。
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun pauseEffect(effectId: Int): Int

    /**
     * 恢复音效文件的播放
     *
     * @param effectId 指定每个音效的 ID。每个音效均有一个唯一的 ID。
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun resumeEffect(effectId: Int): Int

    /**
     * 指定某个音效播放的声音大小。
     *
     * @param effectId 指定每个音效的 ID。每个音效均有一个唯一的 ID。
     * @param volume 音效音量，取值范围 0~100（默认 100）。
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun setEffectPlaybackVolume(effectId: Int, volume: Int): Int

    /**
     * 获取指定某个音效播放的声音大小。
     *
     * @param effectId 指定每个音效的 ID。每个音效均有一个唯一的 ID。
     * @return 音效播放音量
     */
    fun getEffectPlaybackVolume(effectId: Int): Int

    /**
     * 指定音效播放进度。
     *
     * @param effectId 指定每个音效的 ID。每个音效均有一个唯一的 ID。
     * @param pos 音效进度，取值范围 0~duration（音频持续时间）
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun setEffectPositionWithId(effectId: Int, pos: Long): Int

    /**
     * 获取音效的时长。
     *
     * @param effectId 指定每个音效的 ID。每个音效均有一个唯一的 ID。
     * @return 音频文件时长
     */
    fun getEffectDurationWithId(effectId: Int): Long

    /**
     * 获取音效的播放进度。
     *
     * @param effectId 指定每个音效的 ID。每个音效均有一个唯一的 ID。
     * @return 音效播放进度
     */
    fun getEffectCurrentPositionWithId(effectId: Int): Long

    /**
     * 设置音乐文件的本地音效和拉远端时的播放音量。
     *
     * @param effectId 指定每个音效的 ID。每个音效均有一个唯一的 ID。
     * @param volume 音效音量，取值范围 0~100（默认 100）。
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun setEffectSendVolume(effectId: Int, volume: Int): Int

    /**
     * 获取音乐文件的本地音效和拉远端时的播放音量。
     *
     * @param effectId 每个音效的 ID。每个音效均有一个唯一的 ID。
     * @return 音效发送音量
     */
    fun getEffectSendVolume(effectId: Int): Int

    /**
     * SDK 提供的混音功能，能将一个音频文件 (voice) 与你的采集的麦克风 (voice) 进行混音。比如同时播放音乐与麦克风
     * 录音。可设置是否需要发送到对端（房间其他观众)，以及允许发送到对端的音量。
     *
     * @param option 混音参数
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun startAudioMixing(option: NERoomCreateAudioMixingOption): Int

    /**
     * 暂停混音
     *
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun pauseAudioMixing(): Int

    /**
     * 恢复播放混音文件
     *
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun resumeAudioMixing(): Int

    /**
     * 停止播放混音文件
     *
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun stopAudioMixing(): Int

    /**
     * 获取当前混音文件的播放进度
     *
     * @return 播放进度
     */
    val audioMixingCurrentPosition: Long

    /**
     * 设置混音文件的本地播放音量大小
     *
     * @param volume 音量大小，取值范围为 0~100
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun setAudioMixingPlaybackVolume(volume: Int): Int

    /**
     * 设置混音文件发送到远端的音量
     *
     * @param volume 音量大小，取值范围为 0~100
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun setAudioMixingSendVolume(volume: Int): Int

    /**
     * 设置混音文件对端播放音调
     *
     * @param pitch 取值范围是：[-12,12]。默认值为 0，表示 SDK 原始音频文件音调。
     * 每相邻两个值的音高距离相差半音,取值为正值，说明音调升高，取值为负值，说明音调降低
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun setAudioMixingPitch(pitch: Int): Int

    /**
     * 获取混音文件对端播放音调
     *
     * @return 混音文件音调
     */
    val audioMixingPitch: Int

    /**
     * 音效改变人声
     *
     * @param pitch 声音偏调，取值范围是：[-1.0,1.0]。默认值为 0，表示使用 SDK 原始音
     * 频文件音调。
     * 每相邻两个值的音高距离相差1个正常音阶,取值为正值，说明音调升高，取值为负值，说明音调降
     * 低
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun setLocalVoicePitch(pitch: Double): Int

    /**
     * 设置本地语音混响参数
     *
     * @param param 混响参数
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun setLocalVoiceReverbParam(param: NERoomReverbParam): Int

    /**
     * 设置语音均衡
     *
     * @param bandFrequency 频谱子带索引，取值范围是[0-9]，分别代表 10 个频
     * 带，对应的中心频率是[31，62，125，250，500，1K，2K，4K，8K，16K] Hz。
     * @param bandGain 每个 band 的增益，单位是 dB，每一个值的范围是[-15，15]，默认值为 0。
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun setLocalVoiceEqualization(bandFrequency: Int, bandGain: Int): Int

    /**
     * 启用 in-ear monitoring
     *
     * @param volume 耳返音量
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun enableEarBack(volume: Int): Int

    /**
     * 禁用 in-ear monitoring
     *
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun disableEarBack(): Int

    /**
     * 调节本地播放的所有远端用户混音之后的音乐音量大小.
     * 该方法调节本地播放的远端用户混音信号的音量大小
     *
     * @param volume 音量大小，取值范围为 0~100
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun adjustPlaybackSignalVolume(volume: Int): Int

    /**
     * 调节本地播放的指定远端用户混音之后的音乐音量大小.
     * 该方法调节本地播放的指定远端用户混音信号的音量大小
     *
     * @param volume 音量大小，取值范围为 0~100
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun adjustUserPlaybackSignalVolume(userUuid: String, volume: Int): Int

    /**
     * 调节本地播放的指定频道的音量大小
     *
     * @param channelName 频道名
     * @param volume 音量大小
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun adjustChannelPlaybackSignalVolume(channelName: String, volume: Int): Int

    /**
     * 音频采集信号音量
     *
     * @param volume 音量大小，取值范围为 0~100
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun adjustRecordingSignalVolume(volume: Int): Int

    /**
     * 开启音频能量返回，即对每个说话人的音量大小进行评估并反馈。
     *
     * @param enable true 代表开启音量提示，false表示关闭
     * @param interval 提示间隔，单位为毫秒。建议设置到大于 100 毫秒。
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun enableAudioVolumeIndication(enable: Boolean, interval: Int): Int

    /**
     * 开启音频能量返回，即对每个说话人的音量大小进行评估并反馈。
     *
     * @param enable true 代表开启音量提示，false表示关闭
     * @param interval 提示间隔，单位为毫秒。建议设置到大于 100 毫秒。
     * @param enableVad 是否启用人声检测
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun enableAudioVolumeIndication(enable: Boolean, interval: Int, enableVad: Boolean): Int

    /**
     * 开启音频能量返回，即对每个说话人的音量大小进行评估并反馈。
     *
     * @param channelName 频道名
     * @param enable true 代表开启音量提示，false表示关闭
     * @param interval 提示间隔，单位为毫秒。建议设置到大于 100 毫秒。
     * @param enableVad 是否启用人声检测
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun enableAudioVolumeIndication(
        channelName: String,
        enable: Boolean,
        interval: Int,
        enableVad: Boolean
    ): Int

    /**
     * startAudioDump:
     * 开启并设置音频的 dump 录制
     *
     * @param type TYPE_MIX、TYPE_APM_PLAYBACK、TYPE_APM_RECORD
     */
    fun startAudioDump(type: NEAudioDumpType): Int

    /**
     * 停止音谱文件的录制。
     *
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun stopAudioDump(): Int

    /**
     * 推送外部视频帧
     *
     * @return <0 invalid argument
     * @return =0 success, but not be pushed
     * @return =1 ok
     */
    fun pushExternalVideoFrame(frame: NERoomVideoFrame): Int

    /**
     * 设置内部混音数据的抽取音频格式，可设置的参数包括 sampleRate、channels 和 mode。
     *
     * @param format 音频格式
     */
    fun setMixedAudioFrameParameters(format: NERoomRtcAudioFrameRequestFormat): Int

    /**
     * 设置本地采集音频的抽取音频格式，可设置的参数包括 sampleRate、channels 和 mode。
     *
     * @param format 音频格式
     */
    fun setRecordingAudioFrameParameters(format: NERoomRtcAudioFrameRequestFormat): Int

    /**
     * 注册音频数据观测器，对录制数据和播放数据进行调节和处理。注册后，即可在 onRecordFrame、onPlaybackFrame、onPlaybackFrameBeforeMixing、onMixedFrame 回调。
     *
     * @param observer 观测器实例。如果设置为 null，表示注销观测器
     * @return <0 invalid argument,
     * @return =0, success,
     * @return =1, no need
     */
    fun setAudioFrameObserver(observer: NERoomRtcAudioFrameObserver?): Int

    /**
     * 开启或关闭媒体流发布
     *
     * @param mediaType 媒体类型,音频，视频
     * @param enable 开启，关闭
     */
    fun enableMediaPub(mediaType: Int, enable: Boolean): Int

    /**
     * 在指定频道开启或关闭媒体流发布
     *
     * @param channelName 频道名
     * @param mediaType 媒体类型,音频，视频
     * @param enable 开启，关闭
     */
    fun enableMediaPub(channelName: String, mediaType: Int, enable: Boolean): Int

    /**
     * 在指定频道开启或关闭本地音频
     *
     * @param channelName 频道名
     * @param enable 开启，关闭
     */
    fun enableLocalAudio(channelName: String, enable: Boolean): Int

    /**
     * 暂停录制本地的音频数据。调用成功后，远端用户会收到 onAudioMuted 回调，提示音频录制已暂停。
     */
    fun pauseLocalAudioRecording(): Int

    /**
     * 恢复录制本地的音频数据。调用成功后，远端用户会收到 onAudioUnmuted 回调，提示音频录制已恢复。
     * 调用 [pauseLocalAudioRecording] 暂停音频数据录制后，调用该方法可恢复录制。
     */
    fun resumeLocalAudioRecording(): Int

    /**
     * 开启或关闭声卡采集。
     *
     * @param enable true，开启；false，关闭。
     * @param mediaProjectionResultIntent 屏幕录制请求返回的 Intent
     * @param mediaProjectionCallback 监听 MediaProjection 状态的回调
     * @return
     * ERR_OK = 0
     *
     * ERR_FAILED = 1
     *
     * ERR_INVALID_ARGUMENT = 2
     *
     * ERR_ENGINE_UNINITIALIZED = 3
     */
    fun enableLoopbackRecording(
        enable: Boolean,
        mediaProjectionResultIntent: Intent?,
        mediaProjectionCallback: MediaProjection.Callback?
    ): Int

    /**
     * 设置是否使用外部视频源。设置为 true 后，可以调用 [pushExternalVideoFrame] 将外部视频帧推送给 SDK。
     *
     * @param enable 是否使用外部视频源
     *
     * @return 0：success，<0：failure
     */
    fun setExternalVideoSource(enable: Boolean): Int

    /**
     * 启用加密
     *
     * @param gmEncryptKey 加密 key，长度为 16 字节
     * @param encryptionMode GM 加密模式
     */
    fun enableEncryption(
        gmEncryptKey: String,
        encryptionMode: NEEncryptionMode = NEEncryptionMode.GMCryptoSM4ECB
    ): Int

    /**
     * 禁用加密，禁止后无法再次开启，需要重进频道才能开启
     */
    fun disableEncryption(): Int

    /**
     * 启用本地子流（共享流、白板流等）的音频
     */
    fun enableLocalSubStreamAudio(): Int

    /**
     * 关闭真实的麦克风，禁用本地子流（共享流、白板流等）的音频
     */
    fun disableLocalSubStreamAudio(): Int

    /**
     * 订阅指定远端音频主流
     *
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun subscribeRemoteAudioStream(userUuid: String): Int

    /**
     * 取消订阅指定远端音频主流
     *
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun unsubscribeRemoteAudioStream(userUuid: String): Int

    /**
     * 订阅指定远端音频子流
     *
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun subscribeRemoteAudioSubStream(userUuid: String): Int

    /**
     * 取消订阅指定远端音频子流
     *
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun unsubscribeRemoteAudioSubStream(userUuid: String): Int

    /**
     * 订阅指定远端视频流
     *
     * @param userUuid 用户 ID
     * @param streamType 视频流类型
     */
    fun subscribeRemoteVideoStream(userUuid: String, streamType: NEVideoStreamType): Int

    /**
     * 取消订阅指定远端视频流
     *
     * @param userUuid 用户 ID
     * @param streamType 视频流类型
     */
    fun unsubscribeRemoteVideoStream(userUuid: String, streamType: NEVideoStreamType): Int

    /**
     * 订阅指定远端视频子流
     *
     * @param userUuid 用户 ID
     */
    fun subscribeRemoteVideoSubStream(userUuid: String): Int

    /**
     * 取消订阅指定远端视频子流
     *
     * @param userUuid 用户 ID
     */
    fun unsubscribeRemoteVideoSubStream(userUuid: String): Int

    /**
     * 设置远端用户画布，并指定渲染模式
     *
     * @param videoView 渲染画布（可携带渲染模式的属性）
     * @param userUuid 用户 ID
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun setupRemoteVideoCanvas(videoView: NERoomVideoView?, userUuid: String): Int

    /**
     * setupRemoteVideoRender:
     * 设置远端用户画面渲染器
     *
     * @param videoRender 渲染器
     * @param userUuid 用户 ID
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun setupRemoteVideoRender(videoRender: IVideoRender?, userUuid: String): Int

    /**
     * 设置远端用户辅流画布，并指定渲染模式
     *
     * @param videoView 渲染画布（可携带渲染模式的属性）
     * @param userUuid 用户 ID
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun setupRemoteVideoSubStreamCanvas(videoView: NERoomVideoView?, userUuid: String): Int

    /**
     * setupRemoteVideoSubStreamRender:
     * 设置远端用户辅流画面渲染器
     *
     * @param videoRender 渲染器
     * @param userUuid 用户 ID
     * @return 零表示方法调用成功，负数表示异常错误码
     */
    fun setupRemoteVideoSubStreamRender(videoRender: IVideoRender?, userUuid: String): Int

    /**
     * 开始屏幕共享
     *
     * @param intent 调用MediaProjectionManager 请求屏幕录制后返回的数据
     * @param mediaProjectionCallback 监听屏幕共享状态的回调。
     * @param callback 无 value 的回调，`code=0` 表示操作成功
     * 回调的 code （错误码）有以下几种情况：
     *
     * * 0: 表示操作成功。
     *
     * * 12: 入参不合法
     *
     * * 500: 开始屏幕共享的成员不属于此会议
     *
     * * 501: 无操作权限
     *
     * * 803: 当前已有共享者
     *
     * * 805: 已经在共享屏幕
     */
    fun startScreenShare(
        intent: Intent,
        mediaProjectionCallback: MediaProjection.Callback,
        callback: NECallback<Unit>? = null
    )

    /**
     * 指定成员停止屏幕共享，当前会议操作者有权限时才能进行操作
     *
     * @param userUuid 被操作成员的用户 ID
     * @param callback 操作结果回调
     */
    fun stopMemberScreenShare(userUuid: String, callback: NECallback<Unit>? = null)

    /**
     * 停止屏幕共享
     *
     * @param callback 操作结果回调
     */
    fun stopScreenShare(callback: NECallback<Unit>? = null)

    /**
     * 获取当前屏幕共享的用户 Id
     *
     * @return 当前共享屏幕的UserUuid
     */
    fun getScreenSharingUserUuid(): String?

    /**
     * 停止指定成员的系统声音共享 code： 0; //操作成功 501: 无操作权限 502: 未处于系统声音共享状态 503: 暂停共享为主持人或管理员才有的操作 504: 未处于系统声音共享状态 505: 无被操作成员或被操作成员不在会议中
     */
    fun stopMemberSystemAudioShare(userUuid: String, callback: NECallback<Unit>? = null)

    /**
     * 获取与会的成员音频流禁用列表。操作者必须是可管理流禁用的成员权限。
     *
     * @param callback 返回被禁用音频流的成员列表
     */
    fun getAudioBannedMembers(callback: NECallback<List<NERoomMember>>)

    /**
     * 获取与会的成员视频流禁用列表。操作者必须是可管理流禁用的成员权限。
     *
     * @param callback 返回被禁用视频流的成员列表
     */
    fun getVideoBannedMembers(callback: NECallback<List<NERoomMember>>)

    /**
     * 主持人或管理员禁用指定成员开启视频流。
     * 在流管理权限范围里，可以禁用同级或低级成员开启视频流。
     * 被禁用的成员将无法开启视频流。
     * 如果指定成员当前正在播放视频，播放状态同时发送请求禁用该成员播放状态。
     *
     * @param userUuid 被操作成员的用户 ID
     * @param duration ms
     * @param reason 原因
     * @param callback 操作结果回调
     */
    fun banMemberVideo(
        userUuid: String,
        duration: Long,
        reason: String?,
        callback: NECallback<Unit>? = null
    )

    /**
     * 主持人或管理员禁用指定成员开启音频流。
     * 在流管理权限范围里，可以禁用同级或低级成员开启音频流。
     * 被禁用的成员将无法开启音频流。
     * 如果指定成员当前正在播放音频，播放状态同时发送请求禁用该成员播放状态。
     *
     * @param userUuid 被操作成员的用户 ID
     * @param duration ms
     * @param reason 原因
     * @param callback 操作结果回调
     */
    fun banMemberAudio(
        userUuid: String,
        duration: Long,
        reason: String?,
        callback: NECallback<Unit>? = null
    )

    /**
     * 主持人或管理员取消禁用指定成员开启视频流。
     *
     * @param userUuid 被操作成员的用户 ID
     * @param reason 原因
     */
    fun unbanMemberVideo(userUuid: String, reason: String?, callback: NECallback<Unit>? = null)

    /**
     * 主持人或管理员取消禁用指定成员开启音频流。
     *
     * @param userUuid 被操作成员的用户 ID
     * @param reason 原因
     */
    fun unbanMemberAudio(userUuid: String, reason: String?, callback: NECallback<Unit>? = null)

    /**
     * 对于拥有流管理权限的成员，可以请求同级或低级成员停止视频流。
     *
     * @param userUuid 被操作成员的用户 ID
     * @param callback 操作结果回调
     */
    fun muteMemberVideo(userUuid: String, callback: NECallback<Unit>? = null)

    /**
     * 对于拥有流管理权限的成员，可以请求同级或低级成员提供视频流。
     * 如果被请求的成员视频流设置禁用，则此成员将无法开启视频。请求同时会自动解禁。
     * 被请求的成员可以提供视频流，或者拒绝提供，SDK分别产生回调。
     *
     * @param userUuid 被操作成员的用户 ID
     * @param callback 操作结果回调
     */
    fun unmuteMemberVideo(userUuid: String, callback: NECallback<Unit>? = null)

    /**
     * 发送SEI消息
     *
     * @param seiData seiData
     */
    fun sendSEIMsg(seiData: String)

    /**
     * 获取本设备与 NTP 时钟之间的差值
     *
     * @return -1表示无效值，其他代表差值
     */
    fun getNtpTimeOffset(): Long

    /**
     * 开始频道媒体转发
     *
     * @param callback 操作结果回调
     */
    fun startChannelMediaRelay(callback: NECallback<Unit>? = null)

    /**
     * 停止单频道媒体转发
     */
    fun stopChannelMediaRelay(): Int

    /**
     * 设置角色，观众模式下静音连麦用户，前提房间静音
     *
     * @param role 角色 1 打开 2 关闭
     */
    fun setClientRole(role: Int): Int

    /**
     * 设置音频属性和音频场景
     *
     * @param profile 音频属性
     * @param scenario 音频场景
     *
     */
    fun setAudioProfile(profile: Int, scenario: Int): Int

    /**
     * 设置频道模式
     *
     * @param value 频道模式，1-通话
     * @return <0 invalid argument,
     * @return =0, success,
     * @return =1, no need
     */
    fun setChannelProfile(value: Int): Int

    /**
     * 是否开启字幕回调
     *
     * @param enable 是否开启
     * @return <0 invalid argument,
     * @return =0, success,
     * @return =1, no need
     */
    fun enableCaption(enable: Boolean): Int

    /**
     * 设置字幕翻译语言
     *
     * @param language 字幕语言
     * @return <0 invalid argument,
     * @return =0, success,
     * @return =1, no need
     */
    fun setCaptionTranslationLanguage(language: NERoomCaptionTranslationLanguage): Int

    /**
     * 获取参数
     *
     * @param parameterKey 参数键
     * @param extraInfo 附加信息
     * @return 参数值
     */
    fun getParameter(parameterKey: String, extraInfo: String): String

    /**
     * 设置参数
     *
     * @param key 参数键
     * @param value 参数值
     */
    fun setParameters(key: String, value: Any)

    /**
     * Reads the pitch of a single sound effect, identified by the effectId that was passed to
     * playEffect. It is the getter paired with setEffectPitch on the next line.
     */
    fun getEffectPitch(effectId: Int): Int
    /**
     * Sets the pitch of one effect only. setAudioMixingPitch changes the mixing file and
     * setLocalVoicePitch changes the local voice; neither one touches effects started with
     * playEffect.
     */
    fun setEffectPitch(effectId: Int, pitch: Int): Int
    /**
     * Takes the same parameter types as setEffectPositionWithId. Both are abstract members, so
     * every implementation has to supply both. pos is a Long, like the values returned by
     * getEffectDurationWithId and getEffectCurrentPositionWithId.
     */
    fun setEffectPosition(effectId: Int, pos: Long): Int
}
