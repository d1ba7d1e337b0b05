/*
 * Forwards a lab-feature key and its nullable param unchanged to onLabFeatureCallback when
 * invoked.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class RTCRepositoryRtcCallbackOnLabFeatureCallback(key: String, param: Any?) :
  Function1<NERtcCallbackEx, Unit> by { it.onLabFeatureCallback(key, param) }
