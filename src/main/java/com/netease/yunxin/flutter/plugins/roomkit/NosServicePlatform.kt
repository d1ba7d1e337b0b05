/*
 * Bridges the room kit's NOS upload service to Flutter in both directions. Dart calls
 * uploadResource through the Pigeon host API, and the native callback's code, message and data
 * come back as a SimpleResponse. Upload progress flows the other way: the transfer listener pushes
 * it through RoomNosSink to Dart. onAttachedToEngine must run first, since it registers the API,
 * creates the sink and adds the listener; onDetachedFromEngine undoes all three, and progress
 * events arriving after that are dropped.
 */
package com.netease.yunxin.flutter.plugins.roomkit

import com.netease.yunxin.flutter.plugins.roomkit.pigeon.Pigeon
import com.netease.yunxin.kit.roomkit.api.NECallback
import com.netease.yunxin.kit.roomkit.api.NERoomKit
import com.netease.yunxin.kit.roomkit.api.service.NEFileTransferListener
import com.netease.yunxin.kit.roomkit.api.service.NENosService
import io.flutter.embedding.engine.plugins.FlutterPlugin

internal class NosServicePlatform : Pigeon.RoomNosServiceApi, IPlatform {

  var fileTransferEventSink: Pigeon.RoomNosSink? = null

  val doNothingReply = Pigeon.RoomNosSink.Reply<Void> { }

  private val nosService: NENosService by lazy {
    NERoomKit.instance.getService(NENosService::class.java)
  }

  /**
   * Lazy so that the one instance added on attach is the same one removed on detach.
   */
  private val fileTransferListener by lazy {
    object : NEFileTransferListener {
      override fun onFileTransferProgress(key: String, curSize: Long, totalSize: Long) {
        val eventSink = fileTransferEventSink ?: return
        // Progress is sent as a fraction, e.g. 512 of 2048 bytes gives 0.25.
        eventSink.onUploadResourceProgress(key, curSize.toDouble() / totalSize, doNothingReply)
      }
    }
  }

  override fun onAttachedToEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    Pigeon.RoomNosServiceApi.setUp(binding.binaryMessenger, this)
    fileTransferEventSink = Pigeon.RoomNosSink(binding.binaryMessenger)

    nosService.addFileTransferListener(fileTransferListener)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    Pigeon.RoomNosServiceApi.setUp(binding.binaryMessenger, null)
    fileTransferEventSink = null

    nosService.removeFileTransferListener(fileTransferListener)
  }

  override fun uploadResource(
    filePath: String,
    result: Pigeon.Result<Pigeon.SimpleResponse>
  ) {
    nosService.uploadResource(filePath, object : NECallback<String> {
      override fun onResult(
        code: Int,
        msg: String?,
        data: String?
      ) {
        // Answers through success for every code, so Dart reads the outcome from the code field.
        result.success(
          Pigeon.SimpleResponse.Builder()
            .setCode(code.toLong())
            .setMsg(msg)
            .setData3(data)
            .build()
        )
      }
    })
  }

}
