package com.netease.yunxin.kit.roomkit.impl

/**
 * The sender extension of a chatroom message: the sender's user uuid and the receivers. Moved out of
 * NERoomChatControllerImpl's companion, so the IM repository reads it without the chat controller.
 */
internal object ChatroomMessageExtension {

    internal const val EXTENSION_KEY_FROM_ACCOUNT = "fromAccount"
    internal const val EXTENSION_KEY_TO_ACCOUNTS = "toAccounts"

    fun parseChatroomMessageExtension(ext: Map<String?, Any?>?): Pair<String, List<String>?> {
      val fromAccount = ext?.get(EXTENSION_KEY_FROM_ACCOUNT) as String? ?: ""
      val toAccounts: List<String>? = ext?.get(EXTENSION_KEY_TO_ACCOUNTS) as List<String>?
      return Pair(fromAccount, toAccounts)
    }
}
