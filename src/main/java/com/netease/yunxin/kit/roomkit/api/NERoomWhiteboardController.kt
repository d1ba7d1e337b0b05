package com.netease.yunxin.kit.roomkit.api

import com.netease.yunxin.kit.roomkit.api.view.NEWhiteboardView
import org.json.JSONException

/**
 * 房间白板控制器
 */
interface NERoomWhiteboardController : NEBaseController {

    /**
     * 设置白板视图画布
     *
     * @param view 白板视图
     */
    @Throws(JSONException::class)
    fun setupWhiteboardCanvas(view: NEWhiteboardView): Int

    /**
     * 开始白板共享
     * <p>
     *
     * @param callback 无 value 的回调，`code=0` 表示操作成功
     * <p>
     *                 回调的 code （错误码）有以下几种情况：
     *                 <p>
     *                 0: 表示操作成功
     *                 <p>
     *                 500: 当前有多人同时共享屏幕
     *                 <p>
     *                 501: 未处于屏幕共享高级设置“允许所有人开启屏幕共享”状态 或者当前有他人开启白板共享
     */
    fun startWhiteboardShare(callback: NECallback<Unit>)

    /**
     * 停止白板共享
     *
     * @param callback 无 value 的回调，`code=0` 表示操作成功
     *                 code as below：
     *                 0：表示操作成功
     *                 500：未处于共享白板状态。
     */
    fun stopWhiteboardShare(callback: NECallback<Unit>)

    /**
     * 停止指定成员白板共享
     *
     * @param userUuid 操作停止共享的成员UserUuid
     * @param callback 无 value 的回调，`code=0` 表示操作成功
     *                 0：表示操作成功。
     *                 500: 无被操作成员或被操作成员不在会议中。
     *                 501: 无操作权限
     *                 502: 被操作成员未处于白板共享状态。
     */
    fun stopMemberWhiteboardShare(userUuid: String, callback: NECallback<Unit>)

    /**
     * 获取白板共享用户的UserUuid
     *
     * @return Uuid
     */
    val whiteboardSharingUserUuid: String?

    /**
     * 重置白板内容
     *
     * @param view 视图
     */
    fun resetWhiteboardCanvas(view: NEWhiteboardView?): Int

    /**
     * 锁定白板视角以适配指定尺寸的内容
     *
     * @param width 内容宽度
     * @param height 内容高度
     */
    @Throws(JSONException::class)
    fun lockCameraWithContent(width: Int, height: Int): Int

    /**
     * 设置白板背景色
     *
     * @param color 颜色
     * @return 处理结果
     */
    @Throws(JSONException::class)
    fun setCanvasBackgroundColor(color: String): Int

    /**
     * 白板设置是否可绘制
     *
     * @param enable 是否可绘制
     */
    @Throws(JSONException::class)
    fun setEnableDraw(enable: Boolean): Int
}
