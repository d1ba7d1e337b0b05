package com.netease.yunxin.kit.roomkit.api.service

/**
 * Marker of the services that [com.netease.yunxin.kit.roomkit.api.NERoomKit.getService] hands out.
 */
interface NEBaseService
