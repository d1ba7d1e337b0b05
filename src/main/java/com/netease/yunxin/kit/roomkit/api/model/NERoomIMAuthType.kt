/*
 * Two token kinds in a plain enum without fields.
 */
package com.netease.yunxin.kit.roomkit.api.model

/**
 * Kind of IM token used by NEAuthService.loginByIM.
 */
enum class NERoomIMAuthType {
    STATIC,
    DYNAMIC
}
