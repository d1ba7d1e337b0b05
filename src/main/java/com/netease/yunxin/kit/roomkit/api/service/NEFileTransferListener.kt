package com.netease.yunxin.kit.roomkit.api.service

/**
 * Registered through NENosService.addFileTransferListener. Progress is reported per file, keyed by
 * fileUuid, as current out of total.
 */
interface NEFileTransferListener {
    /**
     *
     * File transfer progress callback
     *
     * @param fileUuid file id
     * @param current current progress
     * @param total total progress
     */
    fun onFileTransferProgress(fileUuid: String, current: Long, total: Long)
}
