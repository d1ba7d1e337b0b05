// Stand-in for the IM SDK's message (com.netease.nimlib.sdk.msg.model.IMMessage): the fields the room SDK reads and
// sets. attachStr is a custom message's attachment text.
package com.netease.nimlib.sdk.msg.model;

import com.netease.nimlib.sdk.msg.attachment.MsgAttachment;
import com.netease.nimlib.sdk.msg.constant.AttachStatusEnum;
import com.netease.nimlib.sdk.msg.constant.MsgTypeEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import java.util.Map;
import java.util.UUID;

public class IMMessage {
    public String uuid = UUID.randomUUID().toString().replace("-", "");
    public String sessionId;
    public SessionTypeEnum sessionType;
    public MsgTypeEnum msgType;
    public long time;
    public String fromAccount;
    public String fromNick;
    public String content;
    public String attachStr;
    public MsgAttachment attachment;
    public AttachStatusEnum attachStatus = AttachStatusEnum.def;
    public Map<String, Object> remoteExtension;
}
