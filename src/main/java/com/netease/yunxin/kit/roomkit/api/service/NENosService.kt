package com.netease.yunxin.kit.roomkit.api.service

import com.netease.yunxin.kit.roomkit.api.NECallback

/**
 * File upload and download interface class
 * 文件上传下载接口类
 */
interface NENosService : NEBaseService {
    /**
     * upload resource
     * 上传资源
     *
     * @param originalFilePath Local file path
     *                         本地文件路径
     * @param callback Results callback, upload success will return nos path and related
     *                 结果回调，上传成功会返回nos路径及相关信息
     */
    fun uploadResource(originalFilePath: String, callback: NECallback<String>?)

    /**
     * add transmission monitoring
     * 添加传输监听
     *
     * @param listener File transfer listener
     *                 文件传输监听器
     */
    fun addFileTransferListener(listener: NEFileTransferListener)

    /**
     * remove transmission monitoring
     * 移除传输监听
     *
     * @param listener File transfer listener
     *                 文件传输监听器
     */
    fun removeFileTransferListener(listener: NEFileTransferListener)
}
