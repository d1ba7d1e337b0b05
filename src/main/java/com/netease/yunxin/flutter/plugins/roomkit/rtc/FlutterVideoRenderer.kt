/*
 * Bridges RTC video frames into a Flutter texture and reports render events back to Dart. The
 * constructor takes the texture registry entry's id and surface, then opens an event channel named
 * after that id, on which Dart receives first-frame and resolution-change events posted on the
 * main thread. EGL setup of the SurfaceTextureRenderer waits for the first frame, and frames are
 * dropped until that setup has run. dispose tears down the channel, the renderer and the texture
 * entry.
 */
package com.netease.yunxin.flutter.plugins.roomkit.rtc

import android.graphics.SurfaceTexture

import com.netease.lava.api.IVideoRender
import com.netease.lava.webrtc.EglBase
import com.netease.lava.webrtc.VideoFrame
import com.netease.yunxin.lite.video.VideoViewActionListener

import io.flutter.plugin.common.BinaryMessenger
import io.flutter.plugin.common.EventChannel
import io.flutter.view.TextureRegistry

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class FlutterVideoRenderer(
    messenger: BinaryMessenger,
    private val entry: TextureRegistry.SurfaceTextureEntry,
    sharedEglContext: EglBase.Context?,
) : IVideoRender,
    EventChannel.StreamHandler {
    private var isMirror: Boolean = false
    /**
     * Null means no mirror value has been applied yet; once any value is stored, setMirror from
     * the engine is ignored.
     */
    private var userRequestedMirror: Boolean? = null

    private var surfaceTextureRenderer: SurfaceTextureRenderer?

    private var sharedEglContext: EglBase.Context? = null

    private val eventChannel: EventChannel

    private var eventSink: EventChannel.EventSink? = null

    private val id: Long

    private val texture: SurfaceTexture

    /**
     * Written by dispose and read inside the main-thread init coroutine, so the write must be
     * visible across threads.
     */
    @Volatile
    private var disposed: Boolean = false

    /**
     * Becomes true only after init and surfaceCreated have run, so onFrame cannot feed an
     * unprepared renderer.
     */
    private var isInitialized: Boolean = false

    /**
     * Makes ensureRenderInitialized launch setup at most once, even when several frames arrive
     * before setup finishes.
     */
    private var isInitializeCalled: Boolean = false

    interface RendererEvents {
        fun onFirstFrameRendered()

        fun onFrameResolutionChanged(
            width: Int,
            height: Int,
            rotation: Int,
        )
    }

    private val rendererEvents: RendererEvents =
        object : RendererEvents {
            override fun onFirstFrameRendered() {
                // Flutter event sinks must be called on the platform thread, so renderer callbacks
                // hop to Main before emitting.
                GlobalScope.launch(
                    Dispatchers.Main,
                ) {
                    // The sink is null while Dart is not listening, so the event is dropped.
                    eventSink?.success(
                        mapOf(
                            "id" to id,
                            "event" to "onFirstFrameRendered",
                        ),
                    )
                }
            }

            override fun onFrameResolutionChanged(
                width: Int,
                height: Int,
                rotation: Int,
            ) {
                GlobalScope.launch(
                    Dispatchers.Main,
                ) {
                    eventSink?.success(
                        mapOf(
                            "id" to id,
                            "event" to "onFrameResolutionChanged",
                            "width" to width,
                            "height" to height,
                            "rotation" to rotation,
                        ),
                    )
                }
            }
        }

    init {
        id = entry.id()
        texture = entry.surfaceTexture()

        surfaceTextureRenderer =
            SurfaceTextureRenderer("SurfaceTextureRenderer/$id")
        // One channel per texture, e.g. id 7 gives the name ending in Texture7.
        eventChannel =
            EventChannel(messenger, "NERoomKitFlutterVideoRenderer/Texture$id")
        eventChannel.setStreamHandler(this)

        if (sharedEglContext != null) {
            this.sharedEglContext = sharedEglContext
        }
    }

    /// 延迟EGL资源创建
    private fun ensureRenderInitialized() {
        if (isInitializeCalled) {
            return
        }
        isInitializeCalled = true

        // Main.immediate runs the block inline when already on the main thread, otherwise it is
        // queued.
        GlobalScope.launch(
            Dispatchers.Main.immediate,
        ) {
            // If dispose ran before this block started, the renderer is already released and must
            // not be initialized.
            if (disposed) return@launch
            surfaceTextureRenderer?.init(sharedEglContext, rendererEvents)
            surfaceTextureRenderer?.surfaceCreated(texture)
            isInitialized = true
        }
    }

    fun dispose() {
        // Set first so any still-pending setup coroutine exits without touching released
        // resources.
        disposed = true

        eventChannel.setStreamHandler(null)
        surfaceTextureRenderer?.release()
        surfaceTextureRenderer = null
        sharedEglContext = null
        entry.release()
    }


    override fun clearImage() {
        surfaceTextureRenderer?.clearImage()
    }


    override fun getVideoBufferType(): IVideoRender.VideoBufferType = IVideoRender.VideoBufferType.VIDEO_BUFFER_TYPE_RAW_DATA


    override fun onFrame(videoFrame: VideoFrame) {
        ensureRenderInitialized()
        // When onFrame runs on the main thread, setup completes inline and this same frame
        // renders; from other threads, frames are dropped until setup lands.
        if (isInitialized) surfaceTextureRenderer?.onFrame(videoFrame)
    }

    override fun isExternalRender(): Boolean = true

    override fun isMirror(): Boolean = isMirror

    override fun onListen(
        arguments: Any?,
        events: EventChannel.EventSink,
    ) {
        this.eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        this.eventSink = null
    }

    override fun setExternalRender(externalRender: Boolean) {
    }

    override fun setMirror(mirror: Boolean) {
        if (userRequestedMirror != null) {
            // Once a mirror value has been set, do not overwrite it.
            return
        }
        setRequestedMirror(mirror)
    }

    fun id(): Long = id

    internal fun prepareToAttach() = surfaceTextureRenderer?.prepareToAttach()

    /**
     * Bypasses setMirror's once-only guard, so an internal caller can override the mirror at any
     * time and block later engine values.
     */
    internal fun setRequestedMirror(mirror: Boolean) {
        userRequestedMirror = mirror
        isMirror = mirror
        surfaceTextureRenderer?.setMirror(mirror)
    }

    override fun setScalingType(scalingType: IVideoRender.ScalingType) {
    }

    override fun setVideoBufferType(videoBufferType: IVideoRender.VideoBufferType) {
    }

    override fun setViewActionListener(
        listener: VideoViewActionListener?,
        type: Int,
    ) {
    }
}
