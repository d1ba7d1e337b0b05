// Stand-in for the vendor kit's message calls on the account's sessions: unread messages and count, deletion on this
// client and on the server, paged history; done by the IM server stand-in.
package com.netease.yunxin.kit.corekit.im.provider

import com.netease.nimlib.sdk.IMServer
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum
import com.netease.nimlib.sdk.msg.model.GetMessagesDynamicallyParam
import com.netease.nimlib.sdk.msg.model.GetMessagesDynamicallyResult
import com.netease.nimlib.sdk.msg.model.IMMessage
import com.netease.yunxin.kit.corekit.model.ResultInfo

object MessageProvider {
    suspend fun queryUnreadMessageList(sessionId: String, type: SessionTypeEnum): ResultInfo<List<IMMessage>>? =
        imCall { IMServer.unreadMessages(sessionId, type) }

    suspend fun clearUnreadCount(sessionId: String, type: SessionTypeEnum): ResultInfo<Unit> =
        imCall { IMServer.clearUnreadCount(sessionId, type) }

    /** The extension is kept for the kit's signature: no other client hears of the deletion here. */
    suspend fun deleteMsgSelf(messages: List<IMMessage>, extension: String?): ResultInfo<Long> =
        imCall { IMServer.deleteMessages(messages) }

    /** syncToOtherClients and the extension are kept for the kit's signature: this process is the only client. */
    suspend fun clearServerHistory(
        sessionId: String,
        type: SessionTypeEnum,
        syncToOtherClients: Boolean,
        extension: String
    ): ResultInfo<Unit> = imCall { IMServer.clearHistory(sessionId, type) }

    suspend fun getMessagesDynamically(param: GetMessagesDynamicallyParam): ResultInfo<GetMessagesDynamicallyResult> =
        imCall { GetMessagesDynamicallyResult(IMServer.sessionHistory(param)) }
}
