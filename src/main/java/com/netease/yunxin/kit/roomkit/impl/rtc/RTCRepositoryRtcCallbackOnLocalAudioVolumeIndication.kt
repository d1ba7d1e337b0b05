/*
 * Forwards the local volume and vadFlag, in that order, to onLocalAudioVolumeIndication on the
 * invoked callback.
 */
package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcCallbackEx

private class RTCRepositoryRtcCallbackOnLocalAudioVolumeIndication(volume: Int, vadFlag: Boolean) :
  Function1<NERtcCallbackEx, Unit> by { it.onLocalAudioVolumeIndication(volume, vadFlag) }
