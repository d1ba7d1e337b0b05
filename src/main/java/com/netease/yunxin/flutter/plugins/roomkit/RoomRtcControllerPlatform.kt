/*
 * Bridges Flutter's RoomRtcControllerApi calls to the room kit's per-room RTC controller on
 * Android. Most handlers look up the room context by its uuid and convert Pigeon's Long and Double
 * arguments to the SDK's Int, Float and enum types. They then call the controller and answer the
 * Dart side through the Pigeon Result, either at once with the returned code or later through
 * simpleCallback. Screen sharing takes two steps: startScreenShare launches the system
 * capture-permission activity and parks the request and its result, and onActivityResult picks
 * them up, starts the share and keeps the granted intent for later loopback recording. The Pigeon
 * handlers are registered on engine attach and removed on detach, while the activity-result
 * listener is added once at construction.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.projection.MediaProjectionManager
import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NEEncryptionMode
import com.netease.yunxin.kit.roomkit.api.NERoomBeautyEffectType
import com.netease.yunxin.kit.roomkit.api.NERoomCaptionTranslationLanguage
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.model.NEAudioDumpType
import com.netease.yunxin.kit.roomkit.api.model.NERoomCameraPositionType
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioEffectOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomCreateAudioMixingOption
import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcAudioStreamType
import com.netease.yunxin.kit.roomkit.api.model.NERoomVideoConfig
import com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSource
import com.netease.yunxin.kit.roomkit.api.model.NEVideoStreamType
import com.netease.yunxin.kit.roomkit.api.service.NERoomService
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.PluginRegistry

/**
 * Acts both as the Pigeon host API and as an activity-result listener; the injected
 * ActivityResultLauncher provides the launch used by startScreenShare and the listener
 * registration done in init, so one instance owns the whole screen-capture permission round trip.
 */
class RoomRtcControllerPlatform(private val activityResultLauncher: ActivityResultLauncher) :
    Pigeon.RoomRtcControllerApi, IPlatform, PluginRegistry.ActivityResultListener {
    /**
     * Set only in onAttachedToEngine; startScreenShare reads it to reach the
     * MediaProjectionManager, so a call before attach throws UninitializedPropertyAccessException.
     * Detaching does not clear it.
     */
    private lateinit var applicationContext: Context
    /**
     * Masking with 0xFFFF keeps the code in 0..65535, the range Android activity request codes
     * must fit in. For example, a hashCode of 0x12345678 gives 0x5678 = 22136. onActivityResult
     * matches on this value to recognise its own capture request.
     */
    private val screenShareRequestCode = hashCode() and 0x0000FFFF
    /**
     * Non-null only while a capture-permission activity launched by startScreenShare is awaiting
     * its result; it doubles as the guard against a second concurrent start and carries the
     * roomUuid that onActivityResult needs.
     */
    private var startScreenShareRequest: Pigeon.StartScreenShareRequest? = null
    /**
     * The Dart reply parked alongside startScreenShareRequest; the two are always set together
     * after a successful launch and cleared together in onActivityResult and stopScreenShare.
     */
    private var startScreenShareResult: Pigeon.Result<Pigeon.SimpleResponse>? = null

    // Screen capture permission result, kept for loopback recording while sharing
    private var mediaProjectionIntent: Intent? = null

    /**
     * Registration happens at construction rather than on engine attach, so activity results can
     * reach this object even before the Pigeon handlers are set up.
     */
    init {
        activityResultLauncher.addActivityResultListener(this)
    }

    /**
     * Order matters only in that the context must be in place before Dart can call
     * startScreenShare, which is why it is assigned before the handlers are registered.
     */
    override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        applicationContext = binding.applicationContext
        Pigeon.RoomRtcControllerApi.setUp(binding.binaryMessenger, this)
    }

    /**
     * Passing null to setUp unregisters every handler on this messenger; parked screen-share state
     * and mediaProjectionIntent are left as they are.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        Pigeon.RoomRtcControllerApi.setUp(binding.binaryMessenger, null)
    }

    /**
     * Template shared by the synchronous handlers: the safe-call chain yields null when the room
     * context is missing or has no rtcController, and the Elvis branch then replies
     * RoomContextNotFound. Because result.success returns Unit, the let block never evaluates to
     * null, so the Elvis branch cannot fire after a reply has already been sent. The SDK's integer
     * return code is passed to consequence to build the response.
     */
    override fun addBeautyFilter(
        roomUuid: String,
        path: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.addBeautyFilter(path)
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun addBeautySticker(
        roomUuid: String,
        path: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.addBeautySticker(path)
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * A null channelId adjusts playback volume for the whole room; a non-null one targets only
     * that RTC channel. Pigeon delivers Dart ints as Long, so volume is narrowed with toInt, which
     * keeps only the low 32 bits of values outside the Int range.
     */
    override fun adjustPlaybackSignalVolume(
        roomUuid: String,
        channelId: String?,
        volume: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = if (channelId == null) {
                it.adjustPlaybackSignalVolume(volume.toInt())
            } else {
                it.adjustChannelPlaybackSignalVolume(channelId, volume.toInt())
            }
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun adjustRecordingSignalVolume(
        roomUuid: String,
        volume: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.adjustRecordingSignalVolume(volume.toInt())
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * Adjusts how loudly one remote user, identified by userUuid, is played back locally, using
     * the same Long-to-Int narrowing as the other volume handlers.
     */
    override fun adjustUserPlaybackSignalVolume(
        roomUuid: String,
        userUuid: String,
        volume: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.adjustUserPlaybackSignalVolume(userUuid, volume.toInt())
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun disableEncryption(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.disableEncryption()
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * Asynchronous form of the template: the SDK completes later and the reply is sent through the
     * callback built by simpleCallback, so nothing is replied here when the controller exists.
     */
    override fun disconnectMyAudio(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            it.disconnectMyAudio(result.simpleCallback())
        } ?: result.success(RoomContextNotFound)
    }

    override fun enableAudioAINS(
        roomUuid: String,
        enabled: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.enableAudioAINS(enabled)
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * The interval arrives as Long and is narrowed to Int; enableSpectrum is passed straight
     * through together with the channel name.
     */
    override fun enableAudioVolumeIndication(
        roomUuid: String,
        channel: String,
        enabled: Boolean,
        interval: Long,
        enableSpectrum: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code =
                it.enableAudioVolumeIndication(channel, enabled, interval.toInt(), enableSpectrum)
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun enableBeauty(
        roomUuid: String,
        enabled: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.enableBeauty(enabled)
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun enableCaption(
        roomUuid: String,
        enabled: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.enableCaption(enabled)
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * One Dart call covers both directions: enabling forwards the volume, while disabling calls
     * disableEarBack and ignores the volume argument entirely.
     */
    override fun enableEarBack(
        roomUuid: String,
        enabled: Boolean,
        volume: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = if (enabled) it.enableEarBack(volume.toInt()) else it.disableEarBack()
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * The mode is used as an ordinal into NEEncryptionMode.values(), so 0 selects the first
     * declared constant; any value outside the constant count throws
     * ArrayIndexOutOfBoundsException from the array index.
     */
    override fun enableEncryption(
        roomUuid: String,
        gmEncryptKey: String,
        mode: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.enableEncryption(gmEncryptKey, NEEncryptionMode.values()[mode.toInt()])
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun enableLocalAudio(
        roomUuid: String,
        channel: String,
        enabled: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.enableLocalAudio(channel, enabled)
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * Loopback recording reuses the screen-capture permission granted for screen sharing, which is
     * why the stored projection intent is passed in.
     */
    override fun enableLoopbackRecording(
        roomUuid: String,
        enabled: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            // Enabling without a stored projection intent is refused with -1 and a message;
            // disabling goes ahead even when the intent is null.
            if (enabled && mediaProjectionIntent == null) {
                result.success(consequence(-1, "Loopback recording is only supported when screen sharing"))
                // Because let is inline, this return leaves enableLoopbackRecording itself, so the
                // Elvis branch below does not also reply.
                return
            }
            val code = it.enableLoopbackRecording(
                enabled,
                mediaProjectionIntent,
                MediaProjectionCallback()
            )
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * mediaType is narrowed to Int and handed to the SDK unchanged; no mapping to named media
     * types happens here.
     */
    override fun enableMediaPub(
        roomUuid: String,
        channel: String,
        mediaType: Long,
        enabled: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.enableMediaPub(channel, mediaType.toInt(), enabled)
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun enableVirtualBackground(
        roomUuid: String,
        enabled: Boolean,
        backgroundSource: Pigeon.NERoomVirtualBackgroundSource,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            // Builds the SDK background description positionally from the Pigeon object: source
            // type, color, source and blur degree, each numeric field narrowed from Long to Int.
            val virtualBackgroundSource = NERoomVirtualBackgroundSource(
                backgroundSource.backgroundSourceType.toInt(),
                backgroundSource.color.toInt(),
                backgroundSource.source,
                backgroundSource.blurDegree.toInt()
            )
            val code = it.enableVirtualBackground(enabled, virtualBackgroundSource)
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * writeToGlobal is passed straight to the SDK, and the reply arrives asynchronously through
     * simpleCallback.
     */
    override fun muteMyAudio(
        roomUuid: String,
        writeToGlobal: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            it.muteMyAudio(writeToGlobal, result.simpleCallback())
        } ?: result.success(RoomContextNotFound)
    }

    override fun playEffect(
        roomUuid: String,
        effectId: Long,
        option: Pigeon.CreateAudioEffectOption,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            // Only AUDIO_STREAM_TYPE_MAIN selects the main stream; every other value sends the
            // effect on the sub stream.
            val streamType =
                if (option.sendWithAudioType == Pigeon.AudioStreamType.AUDIO_STREAM_TYPE_MAIN)
                    NERoomRtcAudioStreamType.NERtcAudioStreamTypeMain
                else
                    NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub
            // Differs from startAudioMixing only by the effect id and the progressInterval field;
            // the arguments follow the SDK constructor's positional order, so reordering them
            // would silently swap values.
            val code = it.playEffect(
                effectId.toInt(),
                NERoomCreateAudioEffectOption(
                    option.path,
                    option.loopCount.toInt(),
                    option.sendEnabled,
                    option.sendVolume.toInt(),
                    option.playbackEnabled,
                    option.playbackVolume.toInt(),
                    option.startTimeStamp.toLong(),
                    option.progressInterval.toLong(),
                    streamType
                )
            )
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun reconnectMyAudio(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            it.reconnectMyAudio(result.simpleCallback())
        } ?: result.success(RoomContextNotFound)
    }

    override fun removeBeautyFilter(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.removeBeautyFilter()
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun removeBeautySticker(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.removeBeautySticker()
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun setAudioMixingPlaybackVolume(
        roomUuid: String,
        volume: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.setAudioMixingPlaybackVolume(volume.toInt())
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun setAudioMixingSendVolume(
        roomUuid: String,
        volume: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.setAudioMixingSendVolume(volume.toInt())
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * effectType indexes NERoomBeautyEffectType.values() directly, so it must be a valid ordinal
     * or the lookup throws; the intensity arrives as Double and is narrowed to Float.
     */
    override fun setBeautyEffect(
        roomUuid: String,
        effectType: Long,
        obj: Double,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.setBeautyEffect(
                NERoomBeautyEffectType.values()[effectType.toInt()],
                obj.toFloat()
            )
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * The level is narrowed from Double to Float before reaching the SDK; no range check is
     * applied here.
     */
    override fun setBeautyFilterLevel(
        roomUuid: String,
        level: Double,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.setBeautyFilterLevel(level.toFloat())
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * Unlike the direct ordinal indexing in enableEncryption and setBeautyEffect, an unmatched
     * value falls back to NONE: for example, langEn = -1, or a value equal to the number of
     * constants, selects NONE instead of throwing.
     */
    override fun setCaptionTranslationLanguage(
        roomUuid: String,
        langEn: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        // Resolved before the room lookup, so the conversion happens even when the reply will be
        // RoomContextNotFound.
        val selectedLanguage: NERoomCaptionTranslationLanguage =
            NERoomCaptionTranslationLanguage.values()
                .firstOrNull { it.ordinal.toLong() == langEn }
                ?: NERoomCaptionTranslationLanguage.NONE
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.setCaptionTranslationLanguage(selectedLanguage)
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * The profile and role values below are narrowed to Int and interpreted by the SDK, not by
     * this bridge.
     */
    override fun setChannelProfile(
        roomUuid: String,
        profile: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.setChannelProfile(profile.toInt())
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun setClientRole(
        roomUuid: String,
        role: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.setClientRole(role.toInt())
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun setEffectPlaybackVolume(
        roomUuid: String,
        effectId: Long,
        volume: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.setEffectPlaybackVolume(effectId.toInt(), volume.toInt())
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun setEffectSendVolume(
        roomUuid: String,
        effectId: Long,
        volume: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.setEffectSendVolume(effectId.toInt(), volume.toInt())
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * The Dart-facing name differs from the SDK call, which is setAudioProfile taking profile and
     * scenario as Ints.
     */
    override fun setLocalAudioProfile(
        roomUuid: String,
        profile: Long,
        scenario: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.setAudioProfile(profile.toInt(), scenario.toInt())
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * Only width, height and fps are carried over into NERoomVideoConfig; each is narrowed from
     * Long to Int.
     */
    override fun setLocalVideoConfig(
        roomUuid: String,
        videoConfig: Pigeon.RoomVideoConfig,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val config = NERoomVideoConfig(
                videoConfig.width.toInt(),
                videoConfig.height.toInt(),
                videoConfig.fps.toInt()
            )
            val code = it.setLocalVideoConfig(config)
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * Each map entry becomes one setParameters call, in the map's iteration order. Individual
     * return values are discarded, so the reply is consequence() with no code even if some entries
     * were rejected, and an empty map makes no SDK calls yet still replies.
     */
    override fun setParameters(
        roomUuid: String,
        params: Map<String, Any>,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            params.forEach { (key, value) -> it.setParameters(key, value) }
            result.success(consequence())
        } ?: result.success(RoomContextNotFound)
    }

    override fun setRecordDeviceMute(
        roomUuid: String,
        mute: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.setRecordDeviceMute(mute)
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun setSpeakerphoneOn(
        roomUuid: String,
        enabled: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.setSpeakerphoneOn(enabled)
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun startAudioDump(
        roomUuid: String,
        dumpType: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            // Dump type mapping: 1 selects ALL, 2 selects WAV, and any other value, including 0
            // and negatives, falls back to PCM.
            val audioDumpType = when {
                dumpType == 1L -> NEAudioDumpType.ALL
                dumpType == 2L -> NEAudioDumpType.WAV
                else -> NEAudioDumpType.PCM
            }
            val code = it.startAudioDump(audioDumpType)
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun startAudioMixing(
        roomUuid: String,
        option: Pigeon.CreateAudioMixingOption,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            // Same main/sub choice as in playEffect: anything other than AUDIO_STREAM_TYPE_MAIN
            // mixes on the sub stream.
            val streamType =
                if (option.sendWithAudioType == Pigeon.AudioStreamType.AUDIO_STREAM_TYPE_MAIN)
                    NERoomRtcAudioStreamType.NERtcAudioStreamTypeMain
                else
                    NERoomRtcAudioStreamType.NERtcAudioStreamTypeSub
            // Arguments are positional in the SDK constructor order: path, loop count, send flag
            // and volume, playback flag and volume, then start timestamp and stream type.
            val code = it.startAudioMixing(
                NERoomCreateAudioMixingOption(
                    option.path,
                    option.loopCount.toInt(),
                    option.sendEnabled,
                    option.sendVolume.toInt(),
                    option.playbackEnabled,
                    option.playbackVolume.toInt(),
                    option.startTimeStamp.toLong(),
                    streamType
                )
            )
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun startBeauty(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.startBeauty()
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun startPreview(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.startPreview()
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * Starting the relay is asynchronous and replies through simpleCallback, while
     * stopRtcChannelMediaRelay further down replies at once with a return code.
     */
    override fun startRtcChannelMediaRelay(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            it.startChannelMediaRelay(
                result.simpleCallback()
            )
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * Unlike the other handlers, this one takes no roomUuid argument; the room is read from the
     * request later in onActivityResult. When the launch succeeds, no reply is sent here and the
     * parked result is answered once the permission activity returns.
     */
    override fun startScreenShare(
        request: Pigeon.StartScreenShareRequest,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        // While one capture request is pending, a second call is answered immediately with -1; the
        // first request keeps its parked result and is still answered by onActivityResult.
        if (startScreenShareRequest != null) {
            result.success(
                consequence(
                    -1,
                    "duplicate request"
                )
            )
        } else {
            // createScreenCaptureIntent gives the system permission screen whose returned data is
            // needed later to start the projection.
            val mediaProjectionManager =
                applicationContext.getSystemService(Context.MEDIA_PROJECTION_SERVICE) as MediaProjectionManager
            val intent = mediaProjectionManager.createScreenCaptureIntent()
            // Listeners are told a capture prompt is about to appear before the launch is
            // attempted, so they are notified even if the launch fails.
            RoomKitEventDispatcher.forEachListener(RoomRtcControllerPlatformOnBeforeCapture)
            // State is parked only when the launcher reports success; on failure nothing is
            // stored, so a later call is not rejected as a duplicate.
            if (activityResultLauncher.launch(intent, screenShareRequestCode)) {
                startScreenShareRequest = request
                startScreenShareResult = result
            } else {
                result.success(consequence(-1, "request screen capture intent error"))
            }
        }
    }

    override fun stopAllEffects(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.stopAllEffects()
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun stopAudioDump(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.stopAudioDump()
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun stopAudioMixing(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.stopAudioMixing()
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun stopBeauty(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.stopBeauty()
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun stopEffect(
        roomUuid: String,
        effectId: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.stopEffect(effectId.toInt())
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * Stops another member's screen share by their uuid; completion is reported asynchronously
     * through simpleCallback.
     */
    override fun stopMemberScreenShare(
        roomUuid: String,
        uuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            it.stopMemberScreenShare(
                uuid,
                result.simpleCallback()
            )
        } ?: result.success(RoomContextNotFound)
    }

    override fun stopMemberSystemAudioShare(
        roomUuid: String,
        uuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            it.stopMemberSystemAudioShare(
                uuid,
                result.simpleCallback()
            )
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * The boolean is forwarded unchanged to the SDK's stopPreview.
     */
    override fun stopPreview(
        roomUuid: String,
        enabled: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.stopPreview(enabled)
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun stopRtcChannelMediaRelay(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.stopChannelMediaRelay()
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * Local screen-share state is cleared before the room lookup, so it is reset even when the
     * reply is RoomContextNotFound. After this, onActivityResult no longer recognises a permission
     * result from an earlier launch and returns false for it.
     */
    override fun stopScreenShare(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        startScreenShareRequest = null
        startScreenShareResult = null
        mediaProjectionIntent = null
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            it.stopScreenShare(result.simpleCallback())
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * One Dart call drives both subscribe and unsubscribe, depending on the flag.
     */
    override fun subscribeRemoteAudioStream(
        roomUuid: String,
        userUuid: String,
        subscribe: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = if (subscribe) {
                it.subscribeRemoteAudioStream(userUuid)
            } else {
                it.unsubscribeRemoteAudioStream(userUuid)
            }
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun subscribeRemoteSubStreamVideo(
        roomUuid: String,
        userUuid: String,
        subscribe: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = if (subscribe) {
                it.subscribeRemoteVideoSubStream(userUuid)
            } else {
                it.unsubscribeRemoteVideoSubStream(userUuid)
            }
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * Stream type 0 selects HIGH; every other value, negative or positive, selects LOW. The same
     * type is used for unsubscribing, so callers must pass the type they subscribed with.
     */
    override fun subscribeRemoteVideoStream(
        roomUuid: String,
        userUuid: String,
        streamType: Long,
        subscribe: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val type =
                if (streamType == 0L)
                    NEVideoStreamType.HIGH
                else
                    NEVideoStreamType.LOW
            val code = if (subscribe) {
                it.subscribeRemoteVideoStream(userUuid, type)
            } else {
                it.unsubscribeRemoteVideoStream(userUuid, type)
            }
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun switchCamera(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.switchCamera()
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * Position 1 selects FRONT; 0 and every other value select BACK.
     */
    override fun switchCameraWithPosition(
        roomUuid: String,
        position: Long,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val cameraType = if (position == 0L) NERoomCameraPositionType.BACK else if (
                position == 1L
            ) NERoomCameraPositionType.FRONT else NERoomCameraPositionType.BACK
            val code = it.switchCameraWithPosition(cameraType)
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun unmuteMyAudio(
        roomUuid: String,
        enabled: Boolean,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            it.unmuteMyAudio(
                enabled,
                result.simpleCallback()
            )
        } ?: result.success(RoomContextNotFound)
    }

    override fun unmuteMemberAudio(
        roomUuid: String,
        uuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            it.unmuteMemberAudio(uuid, result.simpleCallback())
        } ?: result.success(RoomContextNotFound)
    }

    override fun unmuteMemberVideo(
        roomUuid: String,
        uuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            it.unmuteMemberVideo(uuid, result.simpleCallback())
        } ?: result.success(RoomContextNotFound)
    }

    override fun unmuteMyVideo(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            it.unmuteMyVideo(result.simpleCallback())
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * Joining and leaving a named RTC channel are both asynchronous and reply through
     * simpleCallback.
     */
    override fun joinRtcChannel(
        roomUuid: String,
        channel: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            it.joinRtcChannel(channel, result.simpleCallback())
        } ?: result.success(RoomContextNotFound)
    }

    override fun leaveRtcChannel(
        roomUuid: String,
        channel: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            it.leaveRtcChannel(channel, result.simpleCallback())
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * The state is encoded in the response code rather than in a payload: speakerphone on gives 0
     * and off gives 1, so a Dart caller treating 0 as success reads success as on.
     */
    override fun isSpeakerphoneOn(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            result.success(consequence(if (!it.isSpeakerphoneOn()) 1 else 0))
        } ?: result.success(RoomContextNotFound)
    }

    override fun muteMemberAudio(
        roomUuid: String,
        uuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            it.muteMemberAudio(uuid, result.simpleCallback())
        } ?: result.success(RoomContextNotFound)
    }

    override fun muteMemberVideo(
        roomUuid: String,
        uuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            it.muteMemberVideo(uuid, result.simpleCallback())
        } ?: result.success(RoomContextNotFound)
    }

    override fun muteMyVideo(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            it.muteMyVideo(result.simpleCallback())
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * Pause and resume handlers reply at once with the SDK's code; pausing recording or capture
     * here does not touch the mute state handled by the mute handlers above.
     */
    override fun pauseAudioMixing(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.pauseAudioMixing()
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun pauseLocalAudioRecording(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.pauseLocalAudioRecording()
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun pauseLocalVideoCapture(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.pauseLocalVideoCapture()
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun resumeAudioMixing(roomUuid: String, result: Pigeon.Result<Pigeon.SimpleResponse>) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.resumeAudioMixing()
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun resumeLocalAudioRecording(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.resumeLocalAudioRecording()
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    override fun resumeLocalVideoCapture(
        roomUuid: String,
        result: Pigeon.Result<Pigeon.SimpleResponse>
    ) {
        roomService.getRoomContext(roomUuid)?.rtcController?.let {
            val code = it.resumeLocalVideoCapture()
            result.success(consequence(code))
        } ?: result.success(RoomContextNotFound)
    }

    /**
     * Handles only results whose code matches screenShareRequestCode while a request is parked;
     * anything else returns false so other listeners can handle it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean {
        if (requestCode == screenShareRequestCode && startScreenShareRequest != null) {
            // Permission counts as granted only when the activity returns RESULT_OK together with
            // data, which startScreenShare needs to begin the projection.
            if (resultCode == Activity.RESULT_OK && data != null) {
                // Listeners are notified before the room lookup, so they hear about the start even
                // when the reply then turns out to be RoomContextNotFound.
                RoomKitEventDispatcher.forEachListener { it.onStartScreenShare() }

                // The room comes from the parked request. The projection-stopped callback is bound
                // to this controller, and the block passed to simpleCallback stores data as
                // mediaProjectionIntent for enableLoopbackRecording. simpleCallback is built from
                // the parked result before the fields are cleared below, so the later SDK
                // completion still has its own reference to the reply.
                roomService.getRoomContext(startScreenShareRequest!!.roomUuid)?.rtcController?.let { rtcController ->
                    rtcController.startScreenShare(
                        data,
                        MediaProjectionCallback(RoomRtcControllerPlatformOnProjectionStopped(rtcController)),
                        startScreenShareResult!!.simpleCallback {
                            mediaProjectionIntent = data
                        }
                    )
                } ?: run {
                    // A room that disappeared while the permission screen was open still gets an
                    // answer, and the parked state is cleared below like in the other branches.
                    startScreenShareResult!!.success(RoomContextNotFound)
                }
            } else {
                // Permission was denied or no data came back. The reply carries -1 with a message.
                startScreenShareResult!!.success(consequence(-1, "request screen capture intent error"))
            }
            // Cleared on every handled path, granted or denied, so the duplicate guard in
            // startScreenShare releases and a new share can be requested.
            startScreenShareRequest = null
            startScreenShareResult = null
            // Returning true marks the result as consumed by this listener.
            return true
        }
        return false
    }

    /**
     * Resolved lazily on first access through RoomRtcControllerPlatformRoomService instead of at
     * construction, and then cached for every later handler call.
     */
    private val roomService: NERoomService by lazy(RoomRtcControllerPlatformRoomService)
}
