/*
 * onFrame reports size or rotation changes, converts the I420 planes to ARGB pixel by pixel, and
 * draw rotates, mirrors and paints the result through a Surface canvas after resizing the texture
 * buffer. Nothing shows before surfaceCreated, since drawing returns early while there is no
 * Surface. onFrame, clearImage and release all lock the instance, so release cannot free the
 * Surface in the middle of a draw. prepareToAttach rearms the first-frame event.
 */
package com.netease.yunxin.flutter.plugins.roomkit.rtc

import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.view.Surface
import com.netease.lava.webrtc.EglBase
import com.netease.lava.webrtc.VideoFrame

/**
 * Draws the RTC engine's I420 frames into a Flutter texture's SurfaceTexture (converted to ARGB,
 * rotated and optionally mirrored) and reports the first frame and each change of frame size or
 * rotation to its [FlutterVideoRenderer.RendererEvents].
 */
class SurfaceTextureRenderer(val name: String) {
    /**
     * Set by init and cleared by release; every callback goes through ?. so frames arriving after
     * release report nothing.
     */
    private var events: FlutterVideoRenderer.RendererEvents? = null
    private var surface: Surface? = null
    private var texture: SurfaceTexture? = null
    private var mirror = false
    private var firstFrameRendered = false
    /**
     * These start at zero, so the first frame with a nonzero size is always reported as a change.
     */
    private var frameWidth = 0
    private var frameHeight = 0
    private var frameRotation = 0

    fun init(sharedContext: EglBase.Context?, events: FlutterVideoRenderer.RendererEvents) {
        this.events = events
    }

    fun surfaceCreated(texture: SurfaceTexture) {
        this.texture = texture
        surface = Surface(texture)
    }

    /** The next frame counts as a first frame again, for the stream about to be attached. */
    fun prepareToAttach() {
        firstFrameRendered = false
    }

    fun setMirror(mirror: Boolean) {
        this.mirror = mirror
    }

    @Synchronized
    fun onFrame(frame: VideoFrame) {
        val buffer = frame.buffer
        // Reports the unrotated buffer size: a 640x480 frame at rotation 90 reports (640, 480,
        // 90), though the drawn picture is 480x640.
        if (buffer.width != frameWidth || buffer.height != frameHeight || frame.rotation != frameRotation) {
            frameWidth = buffer.width
            frameHeight = buffer.height
            frameRotation = frame.rotation
            events?.onFrameResolutionChanged(frameWidth, frameHeight, frameRotation)
        }
        draw(toBitmap(buffer), frame.rotation)
        // Set even when draw returned early for lack of a Surface, so the event marks the first
        // frame handled, not necessarily shown.
        if (!firstFrameRendered) {
            firstFrameRendered = true
            events?.onFirstFrameRendered()
        }
    }

    @Synchronized
    fun clearImage() {
        val surface = surface ?: return
        val canvas = surface.lockCanvas(null)
        canvas.drawColor(Color.BLACK)
        surface.unlockCanvasAndPost(canvas)
    }

    @Synchronized
    fun release() {
        surface?.release()
        surface = null
        texture = null
        events = null
    }

    private fun draw(bitmap: Bitmap, rotation: Int) {
        val surface = surface ?: return
        // Post order rotates first and then flips horizontally; createBitmap shifts the result
        // back to start at (0,0), so 640x480 at rotation 90 becomes 480x640.
        val matrix = Matrix().apply {
            postRotate(rotation.toFloat())
            if (mirror) postScale(-1f, 1f)
        }
        val picture = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
        // Matching the buffer to the rotated picture lets drawing at (0,0) fill it exactly.
        texture?.setDefaultBufferSize(picture.width, picture.height)
        val canvas = surface.lockCanvas(null)
        canvas.drawBitmap(picture, 0f, 0f, null)
        surface.unlockCanvasAndPost(canvas)
    }

    private fun toBitmap(buffer: VideoFrame.I420Buffer): Bitmap {
        val pixels = IntArray(buffer.width * buffer.height)
        for (row in 0 until buffer.height) {
            for (col in 0 until buffer.width) {
                // BT.601 limited range: Y minus 16, U and V minus 128, each channel clamped to
                // 0..255. row/2 and col/2 share one chroma sample per 2x2 block. Y=235 with
                // U=V=128 gives 1.164*219 = 254.9, so white comes out as 254.
                val y = (buffer.dataY.get(row * buffer.strideY + col).toInt() and 0xFF) - 16
                val u = (buffer.dataU.get(row / 2 * buffer.strideU + col / 2).toInt() and 0xFF) - 128
                val v = (buffer.dataV.get(row / 2 * buffer.strideV + col / 2).toInt() and 0xFF) - 128
                val r = (1.164f * y + 1.596f * v).toInt().coerceIn(0, 255)
                val g = (1.164f * y - 0.392f * u - 0.813f * v).toInt().coerceIn(0, 255)
                val b = (1.164f * y + 2.017f * u).toInt().coerceIn(0, 255)
                pixels[row * buffer.width + col] = Color.rgb(r, g, b)
            }
        }
        return Bitmap.createBitmap(pixels, buffer.width, buffer.height, Bitmap.Config.ARGB_8888)
    }
}
