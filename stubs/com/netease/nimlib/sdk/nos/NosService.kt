// Stand-in for the IM SDK's file-storage (NOS) service: uploads a file into the IM server stand-in's file store and
// answers its address.
package com.netease.nimlib.sdk.nos

import com.netease.nimlib.sdk.AbortableFuture
import com.netease.nimlib.sdk.IMServer
import java.io.File

class NosService {
    /** The mime type is not needed by the local file store. */
    fun upload(file: File, mimeType: String): AbortableFuture<String> = IMServer.uploadFile(file)
}
