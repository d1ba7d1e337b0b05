/*
 * Exposes the room kit as an XKit service with the fixed name "RoomKit" and an app key set at
 * construction. The version is read from NERoomKit on each call rather than stored. create returns
 * this same instance, dependencies is empty, and onMethodCall returns null for every method.
 */
package com.netease.yunxin.kit.roomkit.impl;

import android.content.Context;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netease.yunxin.kit.corekit.XKitService;
import com.netease.yunxin.kit.corekit.startup.Initializer;
import com.netease.yunxin.kit.roomkit.api.NERoomKit;

import java.util.Collections;
import java.util.List;
import java.util.Map;

@Keep
public final class RoomXKitService implements XKitService {

  @Nullable
  @Override
  public String getAppKey() {
    return this.appKey;
  }

  @NonNull
  @Override
  public String getServiceName() {
    return this.serviceName;
  }

  @NonNull
  @Override
  public String getVersionName() {
    return NERoomKit.Companion.getInstance().getSdkVersions().getRoomKitVersion();
  }

  @Nullable
  @Override
  public Object onMethodCall(@NonNull String method, @Nullable Map<String, ? extends Object> param) {
    return null;
  }

  @NonNull
  @Override
  public RoomXKitService create(@NonNull Context context) {
    return this;
  }

  @NonNull
  @Override
  public List<Class<? extends Initializer<?>>> dependencies() {
    return Collections.emptyList();
  }

  /**
   * appKey may be null, in which case getAppKey returns null.
   */
  public RoomXKitService(@Nullable String appKey) {
    this.appKey = appKey;
    this.serviceName = "RoomKit";
  }

  @Nullable
  private final String appKey;

  @NonNull
  private final String serviceName;
}
