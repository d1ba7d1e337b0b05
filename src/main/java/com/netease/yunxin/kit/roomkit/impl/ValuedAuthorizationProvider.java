/*
 * Serves fixed authorization values: the constructor wraps the app key and header map in lambdas
 * that act as the two providers. getAppKey and getAuthorization delegate to the interface's
 * DefaultImpls, passing this object.
 */
package com.netease.yunxin.kit.roomkit.impl;

import androidx.annotation.NonNull;

import java.util.Map;

public final class ValuedAuthorizationProvider implements AuthorizationProvider {

  @NonNull private final AppKeyProvider appKeyProvider;

  @NonNull private final UserTokenHeadersProvider userTokenHeadersProvider;

  public ValuedAuthorizationProvider(@NonNull String appKey, @NonNull Map<String, String> userTokenHeaders) {
    appKeyProvider = () -> appKey;
    // The lambda captures the map reference rather than a copy, so later changes to the caller's
    // map show through this provider.
    userTokenHeadersProvider = () -> userTokenHeaders;
  }

  @NonNull
  @Override
  public String getAppKey() {
    return AuthorizationProvider.DefaultImpls.getAppKey(this);
  }

  @NonNull
  @Override
  public AppKeyProvider getAppKeyProvider() {
    return this.appKeyProvider;
  }

  @NonNull
  @Override
  public Map<String, String> getAuthorization() {
    return AuthorizationProvider.DefaultImpls.getAuthorization(this);
  }

  @NonNull
  @Override
  public UserTokenHeadersProvider getUserTokenHeadersProvider() {
    return this.userTokenHeadersProvider;
  }
}
