package com.netease.yunxin.kit.roomkit.impl.rtc

import com.netease.lava.nertc.sdk.NERtcEx

/** NERTC引擎的getter */
private object RTCRepositoryEngineGetter :
  Function0<NERtcEx> by { NERtcEx.getInstance() }
