// Stand-in for the RTC SDK's engine (com.netease.lava.nertc.sdk.NERtcEx), which can't be had
// here. The api names only the type.
package com.netease.lava.nertc.sdk

abstract class NERtcEx
