/*
 * Captures one progress sample for a file path and, when invoked, passes the transferred and total
 * counts unchanged to a file transfer listener.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.yunxin.kit.roomkit.api.service.NEFileTransferListener

private class IMRepositoryImplNotifyFileTransferProgress(
    val filePath: String,
    val transferred: Long,
    val total: Long
) : Function1<NEFileTransferListener, Unit> {
    override fun invoke(listener: NEFileTransferListener) {
        listener.onFileTransferProgress(filePath, transferred, total)
    }
}
