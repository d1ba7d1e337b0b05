package com.netease.yunxin.kit.roomkit.api

import android.opengl.EGLContext
import com.netease.lava.api.IVideoRender
import com.netease.yunxin.kit.roomkit.api.model.NERoomCameraPositionType
import com.netease.yunxin.kit.roomkit.api.model.NERoomVideoConfig
import com.netease.yunxin.kit.roomkit.api.model.NERoomVirtualBackgroundSource
import com.netease.yunxin.kit.roomkit.api.view.NERoomVideoView

/**
 * 音视频控制器，管理房间中成员的自己音视频流发布和推流配置相关功能。
 */
interface NERoomRtcBaseController : NEBaseController {

    /**
     * 获取 EGL 上下文。
     * @return 返回 OpenGL ES 的 EGL 上下文。
     */
    val eglContext: EGLContext

    /**
     * 开启视频预览。
     *
     * - 您可以在加入房间前调用此方法开始视频预览。
     * - 调用此方法来启动视频采集并渲染视频效果。默认视频预览界面是开启摄像头后的视频画面。
     * - 预览成功后，房间内的其他成员会在 [NERoomListener.onMemberVideoMuteChanged] 中收到你的音频静音回调。
     *
     * @return 参见 [NERoomErrorCode]。
     */
    fun startPreview(): Int

    /**
     * 开启视频预览。
     *
     * - 您可以在加入房间前调用此方法开始视频预览。
     * - 调用此方法来启动视频采集并渲染视频效果。默认视频预览界面是开启摄像头后的视频画面。
     * - 预览成功后，房间内的其他成员会在 [NERoomListener.onMemberVideoMuteChanged] 中收到你的音频静音回调。
     * @param videoView 视频渲染控件。
     * @return 参见 [NERoomErrorCode]。
     */
    fun startPreview(videoView: NERoomVideoView): Int

    /**
     * 停止视频预览。
     *
     * - 您可以在加入房间前调用此方法停止视频预览。
     * - 停止预览。停止成功后，房间内的其他成员会在 [NERoomListener.onMemberVideoMuteChanged] 中收到你的静音通知。
     *
     * @return 参见 [NERoomErrorCode]。
     */
    fun stopPreview(): Int

    /**
     * 停止视频预览。
     *
     * - 自动化测试过程中，可释放 rtc 资源。
     *
     * @param releaseRtc 是否释放 rtc 资源。
     * @return 参见 [NERoomErrorCode]。
     */
    fun stopPreview(releaseRtc: Boolean): Int

    /**
     * 开启/关闭美颜
     * @param isOpenBeauty true 开启/false 关闭
     */
    fun enableBeauty(isOpenBeauty: Boolean): Int;

    /**
     * 添加贴纸
     * @param path 贴纸路径
     */
    fun addBeautySticker(path:String):Int;

    /**
     * 移除贴纸
     */
    fun removeBeautySticker():Int;


    /**
     * 添加滤镜
     * @param path 滤镜路径
     */
    fun addBeautyFilter(path:String):Int;

    /**
     * 移除滤镜
     */
    fun removeBeautyFilter():Int;



    /**
     * 设置美颜效果。
     *
     * @param beautyType 美颜效果，参见 [NERoomBeautyEffectType]。
     * @param level 美颜效果的数值，范围是 [0 - 1]，默认值是 `0`，数值越大效果越明显。
     * @return 参见 [NERoomErrorCode]。
     */
    fun setBeautyEffect(beautyType: NERoomBeautyEffectType, level: Float): Int

    /**
     * 设置美颜滤镜强度。
     *
     * @param level 美颜滤镜强度，范围 [0 - 1]。默认值是 `0.5`，数值越大效果越明显。
     * @return 参见 [NERoomErrorCode]。
     */
    fun setBeautyFilterLevel(level: Float): Int

    /**
     * 启动美颜效果。
     *
     * @return 参见 [NERoomErrorCode]。
     */
    fun startBeauty(): Int

    /**
     * 停止美颜效果。
     *
     * @return 参见 [NERoomErrorCode]。
     */
    fun stopBeauty(): Int


    /**
     * 设置是否启用虚拟背景以及自定义虚拟背景图像。
     *
     * @param enabled 是否开启虚拟背景 true 开启 false 关闭。
     * @param backgroundSource 虚拟背景图像，参见 [NERoomVirtualBackgroundSource]。
     * @return 参见 [NERoomErrorCode]。
     */
    fun enableVirtualBackground(
        enabled: Boolean,
        backgroundSource: NERoomVirtualBackgroundSource?
    ): Int

    /**
     * 配置视频编码参数。
     *
     * - 您可以在加入房间后，直接调用此方法设置视频编码参数。
     * - 参数如需生效，可以先调用此方法后，再调用 [startPreview] 开启预览。
     *
     * @param videoConfig 详细配置参见 [NERoomVideoConfig]。
     * @return 参见 [NERoomErrorCode]。
     */
    fun setLocalVideoConfig(videoConfig: NERoomVideoConfig): Int

    /**
     * 设置渲染视图。
     *
     * > !!注意:<br/>
     * > 如果使用系统提供的 [NERoomSurfaceView] 或者 [SurfaceRenderer] ，不要设置为 `null`。<br/>
     * > 如果使用自定义 View ，需要调用本方法，绑定视频数据流和视图。<br/>
     * > 如果使用自定义 [IVideoRender]，不需要调用此方法。
     * @param videoView 视频渲染控件。
     * @return 参见 [NERoomErrorCode]。
     */
    fun setupLocalVideoCanvas(videoView: NERoomVideoView?): Int

    /**
     * 配置视频渲染组件。
     *
     * - 您可以在加入房间后，直接调用此方法配置视频渲染组件。
     * - 默认提供了构建视频渲染组件。
     * - 如果使用系统提供的视频渲染组件，不需要调用此方法。
     * - 如果使用自定义 View ，需要调用本方法，绑定视频数据流和视图。
     *
     * @param videoRender 视频渲染组件对象，参见 [IVideoRender]。
     * @return 参见 [NERoomErrorCode]。
     */
    fun setupLocalVideoRender(videoRender: IVideoRender?): Int


    /**
     * 切换摄像头。
     *
     * - 开启摄像头的情况下才可以调用。
     * - 调用此方法切换摄像头。操作成功后，房间内的其他成员会监听到摄像头变化，同时会收到摄像头切换回调。
     *
     * @return 参见 [NERoomErrorCode]。
     */
    fun switchCamera(): Int

    /**
     * 切换到指定位置的摄像头。
     *
     * - 开启摄像头的情况下才可以调用。
     * - 调用此方法切换摄像头。操作成功后，房间内的其他成员会监听到摄像头变化，同时会收到摄像头切换回调。
     *
     * @param cameraPos 摄像头位置，参见 [NERoomCameraPositionType]。
     * @return 参见 [NERoomErrorCode]。
     */
    fun switchCameraWithPosition(cameraPos: NERoomCameraPositionType): Int

    /**
     * 设置视频帧回调。
     *
     * - 用于抓取视频数据。
     * - 回调触发不用于决定和其他交互功能的联动事件，容易导致卡顿。
     * - 返回 `frame` 对象内部的 `buffer` 字段对象为匿名内部对象。建议使用 `copy()` 方法进行深拷贝，以延长其生命周期。
     * - 在回调时间段内，请避免大批量 `buffer` 或其他大对象的构造操作。避免内存抖动导致 GC，会出现视频卡顿。
     *
     * @param isOpen 是否开启。
     * @param configCallback 视频帧回调，接收并返回 [NERoomVideoFrame]。
     */
    fun setVideoFrameCallback(
        isOpen: Boolean = false,
        configCallback: (NERoomVideoFrame) -> NERoomVideoFrame,
    )
}
