package com.netease.yunxin.kit.roomkit.api;

import com.netease.yunxin.kit.roomkit.api.model.NERoomRtcLastmileProbeConfig;

import kotlin.Metadata;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0018\u0002\n\u0002\b\u0002\bf\u0018\u00002\u00020\u0001J\u0010\u0010\u0002\u001a\u00020\u00032\u0006\u0010\u0004\u001a\u00020\u0005H&J\b\u0010\u0006\u001a\u00020\u0003H&\u00a8\u0006\u0007", d2 = {"Lcom/netease/yunxin/kit/roomkit/api/NEPreviewRoomRtcController;",
        "Lcom/netease/yunxin/kit/roomkit/api/NERoomRtcBaseController;", "startLastmileProbeTest", "", "config",
        "Lcom/netease/yunxin/kit/roomkit/api/model/NERoomRtcLastmileProbeConfig;", "stopLastmileProbeTest",
        "roomkit_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public interface NEPreviewRoomRtcController extends NERoomRtcBaseController {

    int startLastmileProbeTest(@NotNull NERoomRtcLastmileProbeConfig config);

    int stopLastmileProbeTest();
}
