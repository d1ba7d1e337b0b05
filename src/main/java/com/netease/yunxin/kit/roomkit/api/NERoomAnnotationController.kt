package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import org.json.JSONException

/**
 * 标注服务控制器。
 */
interface NERoomAnnotationController : NEBaseController {

    /**
     * 是否允许标注。
     * @return true：允许，false：不允许。
     */
    fun isAnnotationEnabled(): Boolean

    /**
     * 停止共享标注。
     * @param callback 操作结果回调。
     */
    fun stopAnnotationShare(callback: NECallback<Unit>)

    /**
     * 设置标注视图。
     * @param view 画布。
     */
    @Throws(JSONException::class)
    fun setupCanvas(view: NEWhiteboardView): Int

    /**
     * 重置画布。
     * @param view 画布。
     */
    fun resetCanvas(view: NEWhiteboardView?): Int

    /**
     * 锁定主窗口的标注缩放。
     * @param width 白板窗口宽度。
     * @param height 白板窗口高度。
     */
    @Throws(JSONException::class)
    fun lockCameraWithContent(width: Int, height: Int): Int

    /**
     * 是否允许绘制。
     * @param enable true表示允许，false为不允许。
     * @return 状态码。
     */
    @Throws(JSONException::class)
    fun setEnableDraw(enable: Boolean): Int
}
