/*
 * Supplies this kit's log options through XKitInitOptions: verbose level, with the path taken from
 * RoomLog's root path for the given context.
 */
package com.netease.yunxin.kit.roomkit.impl;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.netease.yunxin.kit.corekit.XKitInitOptions;
import com.netease.yunxin.kit.corekit.XKitLogLevel;
import com.netease.yunxin.kit.corekit.XKitLogOptions;
import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog;

@Keep
public final class RoomXKitInitOptions implements XKitInitOptions {
  @NonNull
  @Override
  public XKitLogOptions logOption(@NonNull Context context) {
    // Builds a fresh options object on each call.
    return new XKitLogOptions.Builder().level(XKitLogLevel.VERBOSE)
        .path(RoomLog.INSTANCE.getRoomKitRootPath(context)).build();
  }
}
