/*
 * Uploads local files and manages file-transfer listeners by delegating to an IM repository
 * fetched from RepositoryCenter. An upload first checks that the file exists, then works out a
 * MIME type from the path's extension, then runs the repository upload in a coroutine started
 * through CoroutineRunner, so the callback comes later. A missing file fails at once with code -1.
 */
package com.netease.yunxin.kit.roomkit.impl

import android.webkit.MimeTypeMap
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.service.NEFileTransferListener
import com.netease.yunxin.kit.roomkit.api.service.NENosService
import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter
import com.netease.yunxin.kit.roomkit.impl.utils.CoroutineRunner
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog
import java.io.File

internal class NosServiceImpl : CoroutineRunner(), InitializeAwareService, NENosService {

    companion object {
        const val TAG = "NENosService"
    }

    /**
     * Looked up on first use, so no repository is fetched until a listener or upload call needs
     * it.
     */
    private val imRepository: IMRepository by lazy {
        RepositoryCenter.ofRepo(IMRepository::class.java)
    }

    override fun addFileTransferListener(listener: NEFileTransferListener) {
        imRepository.addFileTransferListener(listener)
    }

    override fun removeFileTransferListener(listener: NEFileTransferListener) {
        imRepository.removeFileTransferListener(listener)
    }

    override fun uploadResource(filePath: String, callback: NECallback<String>?) {
        RoomLog.i(TAG, "uploadResource: $filePath")
        val file = File(filePath)
        if (!file.exists()) {
            RoomLog.i(TAG, "uploadResource: $filePath")
            // The callback is nullable, so with no callback this failure is not reported anywhere.
            callback?.onResult(-1, "file not exist", null)
        } else {
            val mine = getMimeType(filePath)
            launch {
                imRepository.uploadFile(file, mine, callback)
            }
        }
    }

    /**
     * For example, "/sdcard/a.png" gives the extension "png", which maps to "image/png". An
     * unrecognised or empty extension falls back to the generic binary type.
     */
    private fun getMimeType(filePath: String): String {
        val extension = MimeTypeMap.getFileExtensionFromUrl(filePath)
        val tmp = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        return tmp ?: "application/octet-stream"
    }
}
