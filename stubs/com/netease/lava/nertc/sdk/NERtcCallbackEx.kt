// Stand-in for the RTC SDK's engine callback (com.netease.lava.nertc.sdk.NERtcCallbackEx), which
// can't be had here. The api names only the type.
package com.netease.lava.nertc.sdk

interface NERtcCallbackEx
