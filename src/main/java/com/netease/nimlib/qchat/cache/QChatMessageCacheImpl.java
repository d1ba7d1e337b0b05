/*
 * Holds the raw packet readers for one message and, optionally, for the message it replies to, the
 * thread root it belongs to and its quick-comment detail, and turns them into public model objects
 * on request. The reply and thread ids are read from the main message's reader, so the id
 * accessors and both update methods depend on message being non-null. updateReplyMessage and
 * updateThreadMessage accept a reader only when its tag-13 string equals the id the main message
 * points to. The two isXMissing checks show which linked message still has to be fetched and
 * passed back through those update methods.
 */
package com.netease.nimlib.qchat.cache;

import com.netease.nimlib.o.StringUtil;
import com.netease.nimlib.push.packet.b.PacketReader;
import com.netease.nimlib.qchat.model.QChatMessageImpl;
import com.netease.nimlib.qchat.model.QChatQuickCommentDetailParser;
import com.netease.nimlib.sdk.qchat.model.QChatMessage;
import com.netease.nimlib.sdk.qchat.model.QChatMessageCache;
import com.netease.nimlib.sdk.qchat.model.QChatMessageQuickCommentDetail;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Objects;

public class QChatMessageCacheImpl implements QChatMessageCache {

    private PacketReader message;

    /**
     * Null until a matching reader is passed in, either at construction or through
     * updateThreadMessage.
     */
    private PacketReader threadMessage;

    private PacketReader replyMessage;

    private PacketReader quickCommentDetail;

    public QChatMessageCacheImpl(@NonNull PacketReader message, PacketReader threadMessage, PacketReader replyMessage, PacketReader quickCommentDetail) {
        this.message = message;
        this.threadMessage = threadMessage;
        this.replyMessage = replyMessage;
        this.quickCommentDetail = quickCommentDetail;
    }

    @Nullable
    public String getMessageId() {
        return message.getString(13);
    }

    @Nullable
    public String getThreadMessageId() {
        return message.getString(30);
    }

    @Nullable
    public String getReplyMessageId() {
        return message.getString(26);
    }

    /**
     * Unlike the update methods, this replaces the detail without any id check; passing null
     * clears it.
     */
    public void setQuickCommentDetail(@Nullable PacketReader quickCommentPromise) {
        this.quickCommentDetail = quickCommentPromise;
    }

    /**
     * Ids are tried in order: main, then reply, then thread, so if two ids are equal the earlier
     * slot wins. A null messageId matches the first of these ids that is also null.
     */
    @Nullable
    public PacketReader findMessageProperty(String messageId) {
        if (Objects.equals(messageId, getMessageId())) {
            return message;
        } else if (Objects.equals(messageId, getReplyMessageId())) {
            return replyMessage;
        } else if (Objects.equals(messageId, getThreadMessageId())) {
            return threadMessage;
        }
        return null;
    }

    /**
     * Worked case: the main message's tag 26 is "m2", so a reader whose tag 13 is "m2" is stored
     * and true is returned. A reader with "m3", a null reader, or a main message with an empty
     * reply id leaves replyMessage unchanged and returns false.
     */
    public boolean updateReplyMessage(PacketReader property) {
        if (property == null) {
            return false;
        }

        String replyMessageId = getReplyMessageId();
        if (StringUtil.isEmpty((CharSequence) replyMessageId)) {
            return false;
        }

        // Compares against tag 13, the same tag that getMessageId reads from the main message.
        if (!Objects.equals(property.getString(13), replyMessageId)) {
            return false;
        }

        replyMessage = property;
        return true;
    }

    public boolean updateThreadMessage(PacketReader property) {
        if (property == null) {
            return false;
        }

        String threadMessageId = getThreadMessageId();
        if (StringUtil.isEmpty((CharSequence) threadMessageId)) {
            return false;
        }

        if (!Objects.equals(property.getString(13), threadMessageId)) {
            return false;
        }

        threadMessage = property;
        return true;
    }

    /**
     * Goes through getReplyMessage, which parses the stored reader on every call just to test it
     * for null.
     */
    public boolean isReplyMessageMissing() {
        return getReplyMessage() == null && StringUtil.isNotEmpty((CharSequence) getReplyMessageId());
    }

    /**
     * Does not touch the reply or thread readers, which may no longer match the ids carried by the
     * new message.
     */
    public boolean setMessage(PacketReader property) {
        if (property == null) {
            return false;
        }
        this.message = property;
        return true;
    }

    public boolean isThreadMessageMissing() {
        return getThreadMessage() == null && StringUtil.isNotEmpty((CharSequence) getThreadMessageId());
    }

    @Nullable
    public PacketReader getMessageProperty() {
        return message;
    }

    @Nullable
    public PacketReader getThreadMessageProperty() {
        return threadMessage;
    }

    @Override
    public QChatMessage getMessage() {
        // A new model is parsed from the reader on each call, so callers get separate objects
        // rather than a cached one.
        return message == null ? null : QChatMessageImpl.fromProperty(message);
    }

    @Override
    public QChatMessageQuickCommentDetail getMessageQuickCommentDetail() {
        return quickCommentDetail == null ? null : QChatQuickCommentDetailParser.fromProperty(quickCommentDetail);
    }

    @Override
    public QChatMessage getReplyMessage() {
        return replyMessage == null ? null : QChatMessageImpl.fromProperty(replyMessage);
    }

    @Override
    public QChatMessage getThreadMessage() {
        return threadMessage == null ? null : QChatMessageImpl.fromProperty(threadMessage);
    }

    @Nullable
    public PacketReader getReplyMessageProperty() {
        return replyMessage;
    }

    @Nullable
    public PacketReader getQuickCommentDetailProperty() {
        return quickCommentDetail;
    }

}
