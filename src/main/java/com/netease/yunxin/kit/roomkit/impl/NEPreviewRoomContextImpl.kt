/*
 * Holds a preview room's parameters and options and gives them, with the RTC part of the server
 * config, to a preview controller. Listeners added or removed here go into one registry, and the
 * controller receives that same registry.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.common.utils.ListenerRegistry
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomContext
import com.netease.yunxin.kit.roomkit.api.NEPreviewRoomListener
import com.netease.yunxin.kit.roomkit.api.model.NEServerConfig
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomOptions
import com.netease.yunxin.kit.roomkit.api.service.NEPreviewRoomParams
import com.netease.yunxin.kit.roomkit.impl.rtc.PreviewControllerImpl

internal class NEPreviewRoomContextImpl(
    private val params: NEPreviewRoomParams,
    private val options: NEPreviewRoomOptions,
    private val serverConfig: NEServerConfig?
) : NEPreviewRoomContext {
    private val previewRoomListenerRegistry = ListenerRegistry<NEPreviewRoomListener>()

    /**
     * Built lazily, so no controller exists until previewController is first read. A null
     * serverConfig passes null RTC settings.
     */
    override val previewController: PreviewControllerImpl by
        lazy {
            PreviewControllerImpl(
                params,
                options,
                serverConfig?.rtcServerConfig,
                previewRoomListenerRegistry
            )
        }

    override fun addPreviewRoomListener(listener: NEPreviewRoomListener) {
        previewRoomListenerRegistry.addListener(listener)
    }

    override fun removePreviewRoomListener(listener: NEPreviewRoomListener) {
        previewRoomListenerRegistry.removeListener(listener)
    }
}
