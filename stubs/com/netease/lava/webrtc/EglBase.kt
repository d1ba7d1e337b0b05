// Stand-in for the RTC SDK's EGL helpers (com.netease.lava.webrtc.EglBase and its EGL14 / EGL10
// implementations): a shared context object that carries the native EGL context it wraps. No GL
// surface is made here; the engine stand-in draws nothing.
package com.netease.lava.webrtc

interface EglBase {

    interface Context {
        val eglContext: Any?
    }

    val eglBaseContext: Context

    fun release()

    companion object {
        /** Makes an EglBase sharing [sharedContext], or a fresh one when it is null. */
        @JvmStatic
        fun create(sharedContext: Context? = null): EglBase = EglBase14Impl(sharedContext)
    }
}

class EglBase14Impl(shared: EglBase.Context?) : EglBase {
    class Context(override val eglContext: Any?) : EglBase.Context

    // A context of its own: a new EGLContext object standing for a native handle of this
    // instance (no GL is set up here).
    override val eglBaseContext: EglBase.Context =
        Context(shared?.eglContext ?: newEglContext(System.identityHashCode(this).toLong()))

    private fun newEglContext(handle: Long): android.opengl.EGLContext =
        android.opengl.EGLContext::class.java.getDeclaredConstructor(Long::class.javaPrimitiveType)
            .apply { isAccessible = true }
            .newInstance(handle)

    override fun release() {}
}

class EglBase10Impl(shared: EglBase.Context?) : EglBase {
    class Context(override val eglContext: Any?) : EglBase.Context

    /**
     * With no shared context, eglContext stays null here, whereas WebRTC makes a new context; a
     * given context is reused as it is, not shared with a new one.
     */
    override val eglBaseContext: EglBase.Context = Context(shared?.eglContext)

    override fun release() {}
}
