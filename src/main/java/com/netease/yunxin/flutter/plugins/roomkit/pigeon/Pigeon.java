// The channels between the room SDK's Flutter plugin and its Dart side, in the layout of Pigeon's (v10) generated
// Java: host APIs that Dart calls ("dev.flutter.pigeon.<Api>.<method>"), Flutter APIs ("sinks") carrying the plugin's
// events to Dart, and the data classes both carry, each sent as a type byte of 128 or more and its field list, with
// enums as their index. No Pigeon definition is in the project: the members are those the plugin's files use.

package com.netease.yunxin.flutter.plugins.roomkit.pigeon;

import android.util.Log;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.MessageCodec;
import io.flutter.plugin.common.StandardMessageCodec;
import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@SuppressWarnings({"unused", "unchecked", "CodeBlock2Expr", "RedundantSuppression", "serial"})
public class Pigeon {

  @NonNull
  protected static ArrayList<Object> wrapError(@NonNull Throwable exception) {
    ArrayList<Object> errorList = new ArrayList<Object>(3);
    errorList.add(exception.toString());
    errorList.add(exception.getClass().getSimpleName());
    errorList.add(
        "Cause: " + exception.getCause() + ", Stacktrace: " + Log.getStackTraceString(exception));
    return errorList;
  }

  /** A host method's handler: the decoded arguments and the reply to send. */
  private interface MethodHandler {
    void handle(@NonNull ArrayList<Object> args, @NonNull BasicMessageChannel.Reply<Object> reply);
  }

  /** Sets up (or, with a null handler, clears) one host method's channel. */
  private static void setUpMethod(@NonNull BinaryMessenger binaryMessenger, @NonNull String name,
      @NonNull MessageCodec<Object> codec, @Nullable MethodHandler handler) {
    new BasicMessageChannel<>(binaryMessenger, name, codec).setMessageHandler(handler == null ? null
        : (message, reply) -> handler.handle((ArrayList<Object>) message, reply));
  }

  /** An async host method's result: its value, or its error, wrapped as the reply. */
  private static <T> Result<T> result(@NonNull BasicMessageChannel.Reply<Object> reply) {
    return new Result<T>() {
      public void success(T result) {
        ArrayList<Object> wrapped = new ArrayList<Object>();
        wrapped.add(0, result);
        reply.reply(wrapped);
      }

      public void error(@NonNull Throwable error) {
        reply.reply(wrapError(error));
      }
    };
  }

  /** A sync host method's value, or the exception it threw, wrapped as the reply. */
  private static void sync(@NonNull BasicMessageChannel.Reply<Object> reply, @NonNull java.util.concurrent.Callable<Object> method) {
    ArrayList<Object> wrapped = new ArrayList<Object>();
    try {
      wrapped.add(0, method.call());
    } catch (Throwable exception) {
      wrapped = wrapError(exception);
    }
    reply.reply(wrapped);
  }

  public enum AudioStreamType {
    AUDIO_STREAM_TYPE_MAIN(0),
    AUDIO_STREAM_TYPE_SUB(1);

    final int index;

    private AudioStreamType(final int index) {
      this.index = index;
    }
  }

  public static final class SimpleResponse {
    private @NonNull Long code;

    public void setCode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"code\" is null.");
      }
      this.code = setterArg;
    }

    private @Nullable String msg;

    public void setMsg(@Nullable String setterArg) {
      this.msg = setterArg;
    }

    private @Nullable String data3;

    public void setData3(@Nullable String setterArg) {
      this.data3 = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    SimpleResponse() {}

    public static final class Builder {

      private @Nullable Long code;

      public @NonNull Builder setCode(@NonNull Long setterArg) {
        this.code = setterArg;
        return this;
      }

      private @Nullable String msg;

      public @NonNull Builder setMsg(@Nullable String setterArg) {
        this.msg = setterArg;
        return this;
      }

      private @Nullable String data3;

      public @NonNull Builder setData3(@Nullable String setterArg) {
        this.data3 = setterArg;
        return this;
      }

      public @NonNull SimpleResponse build() {
        SimpleResponse pigeonReturn = new SimpleResponse();
        pigeonReturn.setCode(code);
        pigeonReturn.setMsg(msg);
        pigeonReturn.setData3(data3);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add(data3);
      return toListResult;
    }

    static @NonNull SimpleResponse fromList(@NonNull ArrayList<Object> list) {
      SimpleResponse pigeonResult = new SimpleResponse();
      Object code = list.get(0);
      pigeonResult.setCode((code == null) ? null : ((code instanceof Integer) ? (Integer) code : (Long) code));
      Object msg = list.get(1);
      pigeonResult.setMsg((String) msg);
      Object data3 = list.get(2);
      pigeonResult.setData3((String) data3);
      return pigeonResult;
    }
  }

  public static final class SDKVersions {
    private @NonNull String imVersion;

    public void setImVersion(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"imVersion\" is null.");
      }
      this.imVersion = setterArg;
    }

    private @NonNull String rtcVersion;

    public void setRtcVersion(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"rtcVersion\" is null.");
      }
      this.rtcVersion = setterArg;
    }

    private @NonNull String whiteboardVersion;

    public void setWhiteboardVersion(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"whiteboardVersion\" is null.");
      }
      this.whiteboardVersion = setterArg;
    }

    private @NonNull String roomKitVersion;

    public void setRoomKitVersion(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomKitVersion\" is null.");
      }
      this.roomKitVersion = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    SDKVersions() {}

    public static final class Builder {

      private @Nullable String imVersion;

      public @NonNull Builder setImVersion(@NonNull String setterArg) {
        this.imVersion = setterArg;
        return this;
      }

      private @Nullable String rtcVersion;

      public @NonNull Builder setRtcVersion(@NonNull String setterArg) {
        this.rtcVersion = setterArg;
        return this;
      }

      private @Nullable String whiteboardVersion;

      public @NonNull Builder setWhiteboardVersion(@NonNull String setterArg) {
        this.whiteboardVersion = setterArg;
        return this;
      }

      private @Nullable String roomKitVersion;

      public @NonNull Builder setRoomKitVersion(@NonNull String setterArg) {
        this.roomKitVersion = setterArg;
        return this;
      }

      public @NonNull SDKVersions build() {
        SDKVersions pigeonReturn = new SDKVersions();
        pigeonReturn.setImVersion(imVersion);
        pigeonReturn.setRtcVersion(rtcVersion);
        pigeonReturn.setWhiteboardVersion(whiteboardVersion);
        pigeonReturn.setRoomKitVersion(roomKitVersion);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(imVersion);
      toListResult.add(rtcVersion);
      toListResult.add(whiteboardVersion);
      toListResult.add(roomKitVersion);
      return toListResult;
    }

    static @NonNull SDKVersions fromList(@NonNull ArrayList<Object> list) {
      SDKVersions pigeonResult = new SDKVersions();
      Object imVersion = list.get(0);
      pigeonResult.setImVersion((String) imVersion);
      Object rtcVersion = list.get(1);
      pigeonResult.setRtcVersion((String) rtcVersion);
      Object whiteboardVersion = list.get(2);
      pigeonResult.setWhiteboardVersion((String) whiteboardVersion);
      Object roomKitVersion = list.get(3);
      pigeonResult.setRoomKitVersion((String) roomKitVersion);
      return pigeonResult;
    }
  }

  // RoomRole, RoomMember, RoomSnapshot, RoomMessage, RoomRecord, WaitingRoomMember and WaitingRoomInfo are built only by
  // the plugin's mapper functions: their fields follow the SDK models that those map.
  public static final class RoomRole {
    private @NonNull String name;

    public void setName(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"name\" is null.");
      }
      this.name = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomRole() {}

    public static final class Builder {

      private @Nullable String name;

      public @NonNull Builder setName(@NonNull String setterArg) {
        this.name = setterArg;
        return this;
      }

      public @NonNull RoomRole build() {
        RoomRole pigeonReturn = new RoomRole();
        pigeonReturn.setName(name);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(1);
      toListResult.add(name);
      return toListResult;
    }

    static @NonNull RoomRole fromList(@NonNull ArrayList<Object> list) {
      RoomRole pigeonResult = new RoomRole();
      Object name = list.get(0);
      pigeonResult.setName((String) name);
      return pigeonResult;
    }
  }

  public static final class RoomMember {
    private @NonNull String uuid;

    public void setUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"uuid\" is null.");
      }
      this.uuid = setterArg;
    }

    private @NonNull String name;

    public void setName(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"name\" is null.");
      }
      this.name = setterArg;
    }

    private @NonNull RoomRole role;

    public void setRole(@NonNull RoomRole setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"role\" is null.");
      }
      this.role = setterArg;
    }

    private @NonNull Boolean isAudioOn;

    public void setIsAudioOn(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isAudioOn\" is null.");
      }
      this.isAudioOn = setterArg;
    }

    private @NonNull Boolean isVideoOn;

    public void setIsVideoOn(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isVideoOn\" is null.");
      }
      this.isVideoOn = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomMember() {}

    public static final class Builder {

      private @Nullable String uuid;

      public @NonNull Builder setUuid(@NonNull String setterArg) {
        this.uuid = setterArg;
        return this;
      }

      private @Nullable String name;

      public @NonNull Builder setName(@NonNull String setterArg) {
        this.name = setterArg;
        return this;
      }

      private @Nullable RoomRole role;

      public @NonNull Builder setRole(@NonNull RoomRole setterArg) {
        this.role = setterArg;
        return this;
      }

      private @Nullable Boolean isAudioOn;

      public @NonNull Builder setIsAudioOn(@NonNull Boolean setterArg) {
        this.isAudioOn = setterArg;
        return this;
      }

      private @Nullable Boolean isVideoOn;

      public @NonNull Builder setIsVideoOn(@NonNull Boolean setterArg) {
        this.isVideoOn = setterArg;
        return this;
      }

      public @NonNull RoomMember build() {
        RoomMember pigeonReturn = new RoomMember();
        pigeonReturn.setUuid(uuid);
        pigeonReturn.setName(name);
        pigeonReturn.setRole(role);
        pigeonReturn.setIsAudioOn(isAudioOn);
        pigeonReturn.setIsVideoOn(isVideoOn);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(5);
      toListResult.add(uuid);
      toListResult.add(name);
      toListResult.add((role == null) ? null : role.toList());
      toListResult.add(isAudioOn);
      toListResult.add(isVideoOn);
      return toListResult;
    }

    static @NonNull RoomMember fromList(@NonNull ArrayList<Object> list) {
      RoomMember pigeonResult = new RoomMember();
      Object uuid = list.get(0);
      pigeonResult.setUuid((String) uuid);
      Object name = list.get(1);
      pigeonResult.setName((String) name);
      Object role = list.get(2);
      pigeonResult.setRole((role == null) ? null : RoomRole.fromList((ArrayList<Object>) role));
      Object isAudioOn = list.get(3);
      pigeonResult.setIsAudioOn((Boolean) isAudioOn);
      Object isVideoOn = list.get(4);
      pigeonResult.setIsVideoOn((Boolean) isVideoOn);
      return pigeonResult;
    }
  }

  public static final class RoomSnapshot {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @Nullable String roomName;

    public void setRoomName(@Nullable String setterArg) {
      this.roomName = setterArg;
    }

    private @Nullable RoomMember localMember;

    public void setLocalMember(@Nullable RoomMember setterArg) {
      this.localMember = setterArg;
    }

    private @NonNull List<RoomMember> remoteMembers;

    public void setRemoteMembers(@NonNull List<RoomMember> setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"remoteMembers\" is null.");
      }
      this.remoteMembers = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomSnapshot() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable String roomName;

      public @NonNull Builder setRoomName(@Nullable String setterArg) {
        this.roomName = setterArg;
        return this;
      }

      private @Nullable RoomMember localMember;

      public @NonNull Builder setLocalMember(@Nullable RoomMember setterArg) {
        this.localMember = setterArg;
        return this;
      }

      private @Nullable List<RoomMember> remoteMembers;

      public @NonNull Builder setRemoteMembers(@NonNull List<RoomMember> setterArg) {
        this.remoteMembers = setterArg;
        return this;
      }

      public @NonNull RoomSnapshot build() {
        RoomSnapshot pigeonReturn = new RoomSnapshot();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setRoomName(roomName);
        pigeonReturn.setLocalMember(localMember);
        pigeonReturn.setRemoteMembers(remoteMembers);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(roomUuid);
      toListResult.add(roomName);
      toListResult.add((localMember == null) ? null : localMember.toList());
      toListResult.add(remoteMembers);
      return toListResult;
    }

    static @NonNull RoomSnapshot fromList(@NonNull ArrayList<Object> list) {
      RoomSnapshot pigeonResult = new RoomSnapshot();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object roomName = list.get(1);
      pigeonResult.setRoomName((String) roomName);
      Object localMember = list.get(2);
      pigeonResult.setLocalMember((localMember == null) ? null : RoomMember.fromList((ArrayList<Object>) localMember));
      Object remoteMembers = list.get(3);
      pigeonResult.setRemoteMembers((List<RoomMember>) remoteMembers);
      return pigeonResult;
    }
  }

  public static final class JoinRoomResponse {
    private @NonNull Long code;

    public void setCode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"code\" is null.");
      }
      this.code = setterArg;
    }

    private @Nullable String msg;

    public void setMsg(@Nullable String setterArg) {
      this.msg = setterArg;
    }

    private @Nullable RoomSnapshot snapshot;

    public void setSnapshot(@Nullable RoomSnapshot setterArg) {
      this.snapshot = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    JoinRoomResponse() {}

    public static final class Builder {

      private @Nullable Long code;

      public @NonNull Builder setCode(@NonNull Long setterArg) {
        this.code = setterArg;
        return this;
      }

      private @Nullable String msg;

      public @NonNull Builder setMsg(@Nullable String setterArg) {
        this.msg = setterArg;
        return this;
      }

      private @Nullable RoomSnapshot snapshot;

      public @NonNull Builder setSnapshot(@Nullable RoomSnapshot setterArg) {
        this.snapshot = setterArg;
        return this;
      }

      public @NonNull JoinRoomResponse build() {
        JoinRoomResponse pigeonReturn = new JoinRoomResponse();
        pigeonReturn.setCode(code);
        pigeonReturn.setMsg(msg);
        pigeonReturn.setSnapshot(snapshot);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add((snapshot == null) ? null : snapshot.toList());
      return toListResult;
    }

    static @NonNull JoinRoomResponse fromList(@NonNull ArrayList<Object> list) {
      JoinRoomResponse pigeonResult = new JoinRoomResponse();
      Object code = list.get(0);
      pigeonResult.setCode((code == null) ? null : ((code instanceof Integer) ? (Integer) code : (Long) code));
      Object msg = list.get(1);
      pigeonResult.setMsg((String) msg);
      Object snapshot = list.get(2);
      pigeonResult.setSnapshot((snapshot == null) ? null : RoomSnapshot.fromList((ArrayList<Object>) snapshot));
      return pigeonResult;
    }
  }

  public static final class ChatRoomMember {
    private @NonNull String uuid;

    public void setUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"uuid\" is null.");
      }
      this.uuid = setterArg;
    }

    private @Nullable String nick;

    public void setNick(@Nullable String setterArg) {
      this.nick = setterArg;
    }

    private @Nullable String avatar;

    public void setAvatar(@Nullable String setterArg) {
      this.avatar = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    ChatRoomMember() {}

    public static final class Builder {

      private @Nullable String uuid;

      public @NonNull Builder setUuid(@NonNull String setterArg) {
        this.uuid = setterArg;
        return this;
      }

      private @Nullable String nick;

      public @NonNull Builder setNick(@Nullable String setterArg) {
        this.nick = setterArg;
        return this;
      }

      private @Nullable String avatar;

      public @NonNull Builder setAvatar(@Nullable String setterArg) {
        this.avatar = setterArg;
        return this;
      }

      public @NonNull ChatRoomMember build() {
        ChatRoomMember pigeonReturn = new ChatRoomMember();
        pigeonReturn.setUuid(uuid);
        pigeonReturn.setNick(nick);
        pigeonReturn.setAvatar(avatar);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(uuid);
      toListResult.add(nick);
      toListResult.add(avatar);
      return toListResult;
    }

    static @NonNull ChatRoomMember fromList(@NonNull ArrayList<Object> list) {
      ChatRoomMember pigeonResult = new ChatRoomMember();
      Object uuid = list.get(0);
      pigeonResult.setUuid((String) uuid);
      Object nick = list.get(1);
      pigeonResult.setNick((String) nick);
      Object avatar = list.get(2);
      pigeonResult.setAvatar((String) avatar);
      return pigeonResult;
    }
  }

  public static final class ChatRoomMembersResponse {
    private @NonNull Long code;

    public void setCode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"code\" is null.");
      }
      this.code = setterArg;
    }

    private @Nullable String msg;

    public void setMsg(@Nullable String setterArg) {
      this.msg = setterArg;
    }

    private @NonNull List<ChatRoomMember> chatRoomMembers;

    public void setChatRoomMembers(@NonNull List<ChatRoomMember> setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"chatRoomMembers\" is null.");
      }
      this.chatRoomMembers = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    ChatRoomMembersResponse() {}

    public static final class Builder {

      private @Nullable Long code;

      public @NonNull Builder setCode(@NonNull Long setterArg) {
        this.code = setterArg;
        return this;
      }

      private @Nullable String msg;

      public @NonNull Builder setMsg(@Nullable String setterArg) {
        this.msg = setterArg;
        return this;
      }

      private @Nullable List<ChatRoomMember> chatRoomMembers;

      public @NonNull Builder setChatRoomMembers(@NonNull List<ChatRoomMember> setterArg) {
        this.chatRoomMembers = setterArg;
        return this;
      }

      public @NonNull ChatRoomMembersResponse build() {
        ChatRoomMembersResponse pigeonReturn = new ChatRoomMembersResponse();
        pigeonReturn.setCode(code);
        pigeonReturn.setMsg(msg);
        pigeonReturn.setChatRoomMembers(chatRoomMembers);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add(chatRoomMembers);
      return toListResult;
    }

    static @NonNull ChatRoomMembersResponse fromList(@NonNull ArrayList<Object> list) {
      ChatRoomMembersResponse pigeonResult = new ChatRoomMembersResponse();
      Object code = list.get(0);
      pigeonResult.setCode((code == null) ? null : ((code instanceof Integer) ? (Integer) code : (Long) code));
      Object msg = list.get(1);
      pigeonResult.setMsg((String) msg);
      Object chatRoomMembers = list.get(2);
      pigeonResult.setChatRoomMembers((List<ChatRoomMember>) chatRoomMembers);
      return pigeonResult;
    }
  }

  public static final class RoomMessage {
    private @NonNull String messageUuid;

    public void setMessageUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"messageUuid\" is null.");
      }
      this.messageUuid = setterArg;
    }

    private @Nullable String fromUserUuid;

    public void setFromUserUuid(@Nullable String setterArg) {
      this.fromUserUuid = setterArg;
    }

    private @Nullable String fromNick;

    public void setFromNick(@Nullable String setterArg) {
      this.fromNick = setterArg;
    }

    private @Nullable String fromAvatar;

    public void setFromAvatar(@Nullable String setterArg) {
      this.fromAvatar = setterArg;
    }

    private @NonNull Long chatroomType;

    public void setChatroomType(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"chatroomType\" is null.");
      }
      this.chatroomType = setterArg;
    }

    private @Nullable List<String> toUserUuids;

    public void setToUserUuids(@Nullable List<String> setterArg) {
      this.toUserUuids = setterArg;
    }

    private @Nullable String text;

    public void setText(@Nullable String setterArg) {
      this.text = setterArg;
    }

    private @Nullable Long time;

    public void setTime(@Nullable Long setterArg) {
      this.time = setterArg;
    }

    private @Nullable String attachStr;

    public void setAttachStr(@Nullable String setterArg) {
      this.attachStr = setterArg;
    }

    private @Nullable String displayName;

    public void setDisplayName(@Nullable String setterArg) {
      this.displayName = setterArg;
    }

    private @Nullable String extension;

    public void setExtension(@Nullable String setterArg) {
      this.extension = setterArg;
    }

    private @Nullable String url;

    public void setUrl(@Nullable String setterArg) {
      this.url = setterArg;
    }

    private @Nullable Long size;

    public void setSize(@Nullable Long setterArg) {
      this.size = setterArg;
    }

    private @Nullable String thumbPath;

    public void setThumbPath(@Nullable String setterArg) {
      this.thumbPath = setterArg;
    }

    private @Nullable String path;

    public void setPath(@Nullable String setterArg) {
      this.path = setterArg;
    }

    private @Nullable Long width;

    public void setWidth(@Nullable Long setterArg) {
      this.width = setterArg;
    }

    private @Nullable Long height;

    public void setHeight(@Nullable Long setterArg) {
      this.height = setterArg;
    }

    private @Nullable Long eventType;

    public void setEventType(@Nullable Long setterArg) {
      this.eventType = setterArg;
    }

    private @Nullable RoomMember operator;

    public void setOperator(@Nullable RoomMember setterArg) {
      this.operator = setterArg;
    }

    private @Nullable List<RoomMember> targets;

    public void setTargets(@Nullable List<RoomMember> setterArg) {
      this.targets = setterArg;
    }

    private @Nullable String recallMessageUuid;

    public void setRecallMessageUuid(@Nullable String setterArg) {
      this.recallMessageUuid = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomMessage() {}

    public static final class Builder {

      private @Nullable String messageUuid;

      public @NonNull Builder setMessageUuid(@NonNull String setterArg) {
        this.messageUuid = setterArg;
        return this;
      }

      private @Nullable String fromUserUuid;

      public @NonNull Builder setFromUserUuid(@Nullable String setterArg) {
        this.fromUserUuid = setterArg;
        return this;
      }

      private @Nullable String fromNick;

      public @NonNull Builder setFromNick(@Nullable String setterArg) {
        this.fromNick = setterArg;
        return this;
      }

      private @Nullable String fromAvatar;

      public @NonNull Builder setFromAvatar(@Nullable String setterArg) {
        this.fromAvatar = setterArg;
        return this;
      }

      private @Nullable Long chatroomType;

      public @NonNull Builder setChatroomType(@NonNull Long setterArg) {
        this.chatroomType = setterArg;
        return this;
      }

      private @Nullable List<String> toUserUuids;

      public @NonNull Builder setToUserUuids(@Nullable List<String> setterArg) {
        this.toUserUuids = setterArg;
        return this;
      }

      private @Nullable String text;

      public @NonNull Builder setText(@Nullable String setterArg) {
        this.text = setterArg;
        return this;
      }

      private @Nullable Long time;

      public @NonNull Builder setTime(@Nullable Long setterArg) {
        this.time = setterArg;
        return this;
      }

      private @Nullable String attachStr;

      public @NonNull Builder setAttachStr(@Nullable String setterArg) {
        this.attachStr = setterArg;
        return this;
      }

      private @Nullable String displayName;

      public @NonNull Builder setDisplayName(@Nullable String setterArg) {
        this.displayName = setterArg;
        return this;
      }

      private @Nullable String extension;

      public @NonNull Builder setExtension(@Nullable String setterArg) {
        this.extension = setterArg;
        return this;
      }

      private @Nullable String url;

      public @NonNull Builder setUrl(@Nullable String setterArg) {
        this.url = setterArg;
        return this;
      }

      private @Nullable Long size;

      public @NonNull Builder setSize(@Nullable Long setterArg) {
        this.size = setterArg;
        return this;
      }

      private @Nullable String thumbPath;

      public @NonNull Builder setThumbPath(@Nullable String setterArg) {
        this.thumbPath = setterArg;
        return this;
      }

      private @Nullable String path;

      public @NonNull Builder setPath(@Nullable String setterArg) {
        this.path = setterArg;
        return this;
      }

      private @Nullable Long width;

      public @NonNull Builder setWidth(@Nullable Long setterArg) {
        this.width = setterArg;
        return this;
      }

      private @Nullable Long height;

      public @NonNull Builder setHeight(@Nullable Long setterArg) {
        this.height = setterArg;
        return this;
      }

      private @Nullable Long eventType;

      public @NonNull Builder setEventType(@Nullable Long setterArg) {
        this.eventType = setterArg;
        return this;
      }

      private @Nullable RoomMember operator;

      public @NonNull Builder setOperator(@Nullable RoomMember setterArg) {
        this.operator = setterArg;
        return this;
      }

      private @Nullable List<RoomMember> targets;

      public @NonNull Builder setTargets(@Nullable List<RoomMember> setterArg) {
        this.targets = setterArg;
        return this;
      }

      private @Nullable String recallMessageUuid;

      public @NonNull Builder setRecallMessageUuid(@Nullable String setterArg) {
        this.recallMessageUuid = setterArg;
        return this;
      }

      public @NonNull RoomMessage build() {
        RoomMessage pigeonReturn = new RoomMessage();
        pigeonReturn.setMessageUuid(messageUuid);
        pigeonReturn.setFromUserUuid(fromUserUuid);
        pigeonReturn.setFromNick(fromNick);
        pigeonReturn.setFromAvatar(fromAvatar);
        pigeonReturn.setChatroomType(chatroomType);
        pigeonReturn.setToUserUuids(toUserUuids);
        pigeonReturn.setText(text);
        pigeonReturn.setTime(time);
        pigeonReturn.setAttachStr(attachStr);
        pigeonReturn.setDisplayName(displayName);
        pigeonReturn.setExtension(extension);
        pigeonReturn.setUrl(url);
        pigeonReturn.setSize(size);
        pigeonReturn.setThumbPath(thumbPath);
        pigeonReturn.setPath(path);
        pigeonReturn.setWidth(width);
        pigeonReturn.setHeight(height);
        pigeonReturn.setEventType(eventType);
        pigeonReturn.setOperator(operator);
        pigeonReturn.setTargets(targets);
        pigeonReturn.setRecallMessageUuid(recallMessageUuid);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(21);
      toListResult.add(messageUuid);
      toListResult.add(fromUserUuid);
      toListResult.add(fromNick);
      toListResult.add(fromAvatar);
      toListResult.add(chatroomType);
      toListResult.add(toUserUuids);
      toListResult.add(text);
      toListResult.add(time);
      toListResult.add(attachStr);
      toListResult.add(displayName);
      toListResult.add(extension);
      toListResult.add(url);
      toListResult.add(size);
      toListResult.add(thumbPath);
      toListResult.add(path);
      toListResult.add(width);
      toListResult.add(height);
      toListResult.add(eventType);
      toListResult.add((operator == null) ? null : operator.toList());
      toListResult.add(targets);
      toListResult.add(recallMessageUuid);
      return toListResult;
    }

    static @NonNull RoomMessage fromList(@NonNull ArrayList<Object> list) {
      RoomMessage pigeonResult = new RoomMessage();
      Object messageUuid = list.get(0);
      pigeonResult.setMessageUuid((String) messageUuid);
      Object fromUserUuid = list.get(1);
      pigeonResult.setFromUserUuid((String) fromUserUuid);
      Object fromNick = list.get(2);
      pigeonResult.setFromNick((String) fromNick);
      Object fromAvatar = list.get(3);
      pigeonResult.setFromAvatar((String) fromAvatar);
      Object chatroomType = list.get(4);
      pigeonResult.setChatroomType((chatroomType == null) ? null : ((chatroomType instanceof Integer) ? (Integer) chatroomType : (Long) chatroomType));
      Object toUserUuids = list.get(5);
      pigeonResult.setToUserUuids((List<String>) toUserUuids);
      Object text = list.get(6);
      pigeonResult.setText((String) text);
      Object time = list.get(7);
      pigeonResult.setTime((time == null) ? null : ((time instanceof Integer) ? (Integer) time : (Long) time));
      Object attachStr = list.get(8);
      pigeonResult.setAttachStr((String) attachStr);
      Object displayName = list.get(9);
      pigeonResult.setDisplayName((String) displayName);
      Object extension = list.get(10);
      pigeonResult.setExtension((String) extension);
      Object url = list.get(11);
      pigeonResult.setUrl((String) url);
      Object size = list.get(12);
      pigeonResult.setSize((size == null) ? null : ((size instanceof Integer) ? (Integer) size : (Long) size));
      Object thumbPath = list.get(13);
      pigeonResult.setThumbPath((String) thumbPath);
      Object path = list.get(14);
      pigeonResult.setPath((String) path);
      Object width = list.get(15);
      pigeonResult.setWidth((width == null) ? null : ((width instanceof Integer) ? (Integer) width : (Long) width));
      Object height = list.get(16);
      pigeonResult.setHeight((height == null) ? null : ((height instanceof Integer) ? (Integer) height : (Long) height));
      Object eventType = list.get(17);
      pigeonResult.setEventType((eventType == null) ? null : ((eventType instanceof Integer) ? (Integer) eventType : (Long) eventType));
      Object operator = list.get(18);
      pigeonResult.setOperator((operator == null) ? null : RoomMember.fromList((ArrayList<Object>) operator));
      Object targets = list.get(19);
      pigeonResult.setTargets((List<RoomMember>) targets);
      Object recallMessageUuid = list.get(20);
      pigeonResult.setRecallMessageUuid((String) recallMessageUuid);
      return pigeonResult;
    }
  }

  public static final class ChatRoomMessageResponse {
    private @NonNull Long code;

    public void setCode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"code\" is null.");
      }
      this.code = setterArg;
    }

    private @Nullable String msg;

    public void setMsg(@Nullable String setterArg) {
      this.msg = setterArg;
    }

    private @Nullable RoomMessage message;

    public void setMessage(@Nullable RoomMessage setterArg) {
      this.message = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    ChatRoomMessageResponse() {}

    public static final class Builder {

      private @Nullable Long code;

      public @NonNull Builder setCode(@NonNull Long setterArg) {
        this.code = setterArg;
        return this;
      }

      private @Nullable String msg;

      public @NonNull Builder setMsg(@Nullable String setterArg) {
        this.msg = setterArg;
        return this;
      }

      private @Nullable RoomMessage message;

      public @NonNull Builder setMessage(@Nullable RoomMessage setterArg) {
        this.message = setterArg;
        return this;
      }

      public @NonNull ChatRoomMessageResponse build() {
        ChatRoomMessageResponse pigeonReturn = new ChatRoomMessageResponse();
        pigeonReturn.setCode(code);
        pigeonReturn.setMsg(msg);
        pigeonReturn.setMessage(message);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add((message == null) ? null : message.toList());
      return toListResult;
    }

    static @NonNull ChatRoomMessageResponse fromList(@NonNull ArrayList<Object> list) {
      ChatRoomMessageResponse pigeonResult = new ChatRoomMessageResponse();
      Object code = list.get(0);
      pigeonResult.setCode((code == null) ? null : ((code instanceof Integer) ? (Integer) code : (Long) code));
      Object msg = list.get(1);
      pigeonResult.setMsg((String) msg);
      Object message = list.get(2);
      pigeonResult.setMessage((message == null) ? null : RoomMessage.fromList((ArrayList<Object>) message));
      return pigeonResult;
    }
  }

  public static final class ChatRoomMessagesResponse {
    private @NonNull Long code;

    public void setCode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"code\" is null.");
      }
      this.code = setterArg;
    }

    private @Nullable String msg;

    public void setMsg(@Nullable String setterArg) {
      this.msg = setterArg;
    }

    private @Nullable List<RoomMessage> messages;

    public void setMessages(@Nullable List<RoomMessage> setterArg) {
      this.messages = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    ChatRoomMessagesResponse() {}

    public static final class Builder {

      private @Nullable Long code;

      public @NonNull Builder setCode(@NonNull Long setterArg) {
        this.code = setterArg;
        return this;
      }

      private @Nullable String msg;

      public @NonNull Builder setMsg(@Nullable String setterArg) {
        this.msg = setterArg;
        return this;
      }

      private @Nullable List<RoomMessage> messages;

      public @NonNull Builder setMessages(@Nullable List<RoomMessage> setterArg) {
        this.messages = setterArg;
        return this;
      }

      public @NonNull ChatRoomMessagesResponse build() {
        ChatRoomMessagesResponse pigeonReturn = new ChatRoomMessagesResponse();
        pigeonReturn.setCode(code);
        pigeonReturn.setMsg(msg);
        pigeonReturn.setMessages(messages);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add(messages);
      return toListResult;
    }

    static @NonNull ChatRoomMessagesResponse fromList(@NonNull ArrayList<Object> list) {
      ChatRoomMessagesResponse pigeonResult = new ChatRoomMessagesResponse();
      Object code = list.get(0);
      pigeonResult.setCode((code == null) ? null : ((code instanceof Integer) ? (Integer) code : (Long) code));
      Object msg = list.get(1);
      pigeonResult.setMsg((String) msg);
      Object messages = list.get(2);
      pigeonResult.setMessages((List<RoomMessage>) messages);
      return pigeonResult;
    }
  }

  public static final class RoomRecord {
    private @Nullable String recordId;

    public void setRecordId(@Nullable String setterArg) {
      this.recordId = setterArg;
    }

    private @Nullable Long startTime;

    public void setStartTime(@Nullable Long setterArg) {
      this.startTime = setterArg;
    }

    private @Nullable Long endTime;

    public void setEndTime(@Nullable Long setterArg) {
      this.endTime = setterArg;
    }

    public static final class Builder {

      private @Nullable String recordId;

      public @NonNull Builder setRecordId(@Nullable String setterArg) {
        this.recordId = setterArg;
        return this;
      }

      private @Nullable Long startTime;

      public @NonNull Builder setStartTime(@Nullable Long setterArg) {
        this.startTime = setterArg;
        return this;
      }

      private @Nullable Long endTime;

      public @NonNull Builder setEndTime(@Nullable Long setterArg) {
        this.endTime = setterArg;
        return this;
      }

      public @NonNull RoomRecord build() {
        RoomRecord pigeonReturn = new RoomRecord();
        pigeonReturn.setRecordId(recordId);
        pigeonReturn.setStartTime(startTime);
        pigeonReturn.setEndTime(endTime);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(recordId);
      toListResult.add(startTime);
      toListResult.add(endTime);
      return toListResult;
    }

    static @NonNull RoomRecord fromList(@NonNull ArrayList<Object> list) {
      RoomRecord pigeonResult = new RoomRecord();
      Object recordId = list.get(0);
      pigeonResult.setRecordId((String) recordId);
      Object startTime = list.get(1);
      pigeonResult.setStartTime((startTime == null) ? null : ((startTime instanceof Integer) ? (Integer) startTime : (Long) startTime));
      Object endTime = list.get(2);
      pigeonResult.setEndTime((endTime == null) ? null : ((endTime instanceof Integer) ? (Integer) endTime : (Long) endTime));
      return pigeonResult;
    }
  }

  public static final class RecordListResponse {
    private @NonNull Long code;

    public void setCode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"code\" is null.");
      }
      this.code = setterArg;
    }

    private @Nullable String msg;

    public void setMsg(@Nullable String setterArg) {
      this.msg = setterArg;
    }

    private @Nullable List<RoomRecord> recordList;

    public void setRecordList(@Nullable List<RoomRecord> setterArg) {
      this.recordList = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RecordListResponse() {}

    public static final class Builder {

      private @Nullable Long code;

      public @NonNull Builder setCode(@NonNull Long setterArg) {
        this.code = setterArg;
        return this;
      }

      private @Nullable String msg;

      public @NonNull Builder setMsg(@Nullable String setterArg) {
        this.msg = setterArg;
        return this;
      }

      private @Nullable List<RoomRecord> recordList;

      public @NonNull Builder setRecordList(@Nullable List<RoomRecord> setterArg) {
        this.recordList = setterArg;
        return this;
      }

      public @NonNull RecordListResponse build() {
        RecordListResponse pigeonReturn = new RecordListResponse();
        pigeonReturn.setCode(code);
        pigeonReturn.setMsg(msg);
        pigeonReturn.setRecordList(recordList);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add(recordList);
      return toListResult;
    }

    static @NonNull RecordListResponse fromList(@NonNull ArrayList<Object> list) {
      RecordListResponse pigeonResult = new RecordListResponse();
      Object code = list.get(0);
      pigeonResult.setCode((code == null) ? null : ((code instanceof Integer) ? (Integer) code : (Long) code));
      Object msg = list.get(1);
      pigeonResult.setMsg((String) msg);
      Object recordList = list.get(2);
      pigeonResult.setRecordList((List<RoomRecord>) recordList);
      return pigeonResult;
    }
  }

  public static final class SipCallResponse {
    private @NonNull Long code;

    public void setCode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"code\" is null.");
      }
      this.code = setterArg;
    }

    private @Nullable String msg;

    public void setMsg(@Nullable String setterArg) {
      this.msg = setterArg;
    }

    private @NonNull Boolean isRepeatedCall;

    public void setIsRepeatedCall(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isRepeatedCall\" is null.");
      }
      this.isRepeatedCall = setterArg;
    }

    private @Nullable String name;

    public void setName(@Nullable String setterArg) {
      this.name = setterArg;
    }

    private @Nullable String userUuid;

    public void setUserUuid(@Nullable String setterArg) {
      this.userUuid = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    SipCallResponse() {}

    public static final class Builder {

      private @Nullable Long code;

      public @NonNull Builder setCode(@NonNull Long setterArg) {
        this.code = setterArg;
        return this;
      }

      private @Nullable String msg;

      public @NonNull Builder setMsg(@Nullable String setterArg) {
        this.msg = setterArg;
        return this;
      }

      private @Nullable Boolean isRepeatedCall;

      public @NonNull Builder setIsRepeatedCall(@NonNull Boolean setterArg) {
        this.isRepeatedCall = setterArg;
        return this;
      }

      private @Nullable String name;

      public @NonNull Builder setName(@Nullable String setterArg) {
        this.name = setterArg;
        return this;
      }

      private @Nullable String userUuid;

      public @NonNull Builder setUserUuid(@Nullable String setterArg) {
        this.userUuid = setterArg;
        return this;
      }

      public @NonNull SipCallResponse build() {
        SipCallResponse pigeonReturn = new SipCallResponse();
        pigeonReturn.setCode(code);
        pigeonReturn.setMsg(msg);
        pigeonReturn.setIsRepeatedCall(isRepeatedCall);
        pigeonReturn.setName(name);
        pigeonReturn.setUserUuid(userUuid);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(5);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add(isRepeatedCall);
      toListResult.add(name);
      toListResult.add(userUuid);
      return toListResult;
    }

    static @NonNull SipCallResponse fromList(@NonNull ArrayList<Object> list) {
      SipCallResponse pigeonResult = new SipCallResponse();
      Object code = list.get(0);
      pigeonResult.setCode((code == null) ? null : ((code instanceof Integer) ? (Integer) code : (Long) code));
      Object msg = list.get(1);
      pigeonResult.setMsg((String) msg);
      Object isRepeatedCall = list.get(2);
      pigeonResult.setIsRepeatedCall((Boolean) isRepeatedCall);
      Object name = list.get(3);
      pigeonResult.setName((String) name);
      Object userUuid = list.get(4);
      pigeonResult.setUserUuid((String) userUuid);
      return pigeonResult;
    }
  }

  public static final class RoomLiveInfo {
    private @Nullable String chatRoomId;

    public void setChatRoomId(@Nullable String setterArg) {
      this.chatRoomId = setterArg;
    }

    private @Nullable String rtmpPullUrl;

    public void setRtmpPullUrl(@Nullable String setterArg) {
      this.rtmpPullUrl = setterArg;
    }

    private @Nullable String hlsPullUrl;

    public void setHlsPullUrl(@Nullable String setterArg) {
      this.hlsPullUrl = setterArg;
    }

    private @Nullable String httpPullUrl;

    public void setHttpPullUrl(@Nullable String setterArg) {
      this.httpPullUrl = setterArg;
    }

    private @NonNull Long liveLayout;

    public void setLiveLayout(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"liveLayout\" is null.");
      }
      this.liveLayout = setterArg;
    }

    private @Nullable String password;

    public void setPassword(@Nullable String setterArg) {
      this.password = setterArg;
    }

    private @Nullable List<String> userUuidList;

    public void setUserUuidList(@Nullable List<String> setterArg) {
      this.userUuidList = setterArg;
    }

    private @Nullable String extensionConfig;

    public void setExtensionConfig(@Nullable String setterArg) {
      this.extensionConfig = setterArg;
    }

    private @Nullable String pushUrl;

    public void setPushUrl(@Nullable String setterArg) {
      this.pushUrl = setterArg;
    }

    private @Nullable String taskId;

    public void setTaskId(@Nullable String setterArg) {
      this.taskId = setterArg;
    }

    private @NonNull Long state;

    public void setState(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"state\" is null.");
      }
      this.state = setterArg;
    }

    private @Nullable String title;

    public void setTitle(@Nullable String setterArg) {
      this.title = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomLiveInfo() {}

    public static final class Builder {

      private @Nullable String chatRoomId;

      public @NonNull Builder setChatRoomId(@Nullable String setterArg) {
        this.chatRoomId = setterArg;
        return this;
      }

      private @Nullable String rtmpPullUrl;

      public @NonNull Builder setRtmpPullUrl(@Nullable String setterArg) {
        this.rtmpPullUrl = setterArg;
        return this;
      }

      private @Nullable String hlsPullUrl;

      public @NonNull Builder setHlsPullUrl(@Nullable String setterArg) {
        this.hlsPullUrl = setterArg;
        return this;
      }

      private @Nullable String httpPullUrl;

      public @NonNull Builder setHttpPullUrl(@Nullable String setterArg) {
        this.httpPullUrl = setterArg;
        return this;
      }

      private @Nullable Long liveLayout;

      public @NonNull Builder setLiveLayout(@NonNull Long setterArg) {
        this.liveLayout = setterArg;
        return this;
      }

      private @Nullable String password;

      public @NonNull Builder setPassword(@Nullable String setterArg) {
        this.password = setterArg;
        return this;
      }

      private @Nullable List<String> userUuidList;

      public @NonNull Builder setUserUuidList(@Nullable List<String> setterArg) {
        this.userUuidList = setterArg;
        return this;
      }

      private @Nullable String extensionConfig;

      public @NonNull Builder setExtensionConfig(@Nullable String setterArg) {
        this.extensionConfig = setterArg;
        return this;
      }

      private @Nullable String pushUrl;

      public @NonNull Builder setPushUrl(@Nullable String setterArg) {
        this.pushUrl = setterArg;
        return this;
      }

      private @Nullable String taskId;

      public @NonNull Builder setTaskId(@Nullable String setterArg) {
        this.taskId = setterArg;
        return this;
      }

      private @Nullable Long state;

      public @NonNull Builder setState(@NonNull Long setterArg) {
        this.state = setterArg;
        return this;
      }

      private @Nullable String title;

      public @NonNull Builder setTitle(@Nullable String setterArg) {
        this.title = setterArg;
        return this;
      }

      public @NonNull RoomLiveInfo build() {
        RoomLiveInfo pigeonReturn = new RoomLiveInfo();
        pigeonReturn.setChatRoomId(chatRoomId);
        pigeonReturn.setRtmpPullUrl(rtmpPullUrl);
        pigeonReturn.setHlsPullUrl(hlsPullUrl);
        pigeonReturn.setHttpPullUrl(httpPullUrl);
        pigeonReturn.setLiveLayout(liveLayout);
        pigeonReturn.setPassword(password);
        pigeonReturn.setUserUuidList(userUuidList);
        pigeonReturn.setExtensionConfig(extensionConfig);
        pigeonReturn.setPushUrl(pushUrl);
        pigeonReturn.setTaskId(taskId);
        pigeonReturn.setState(state);
        pigeonReturn.setTitle(title);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(12);
      toListResult.add(chatRoomId);
      toListResult.add(rtmpPullUrl);
      toListResult.add(hlsPullUrl);
      toListResult.add(httpPullUrl);
      toListResult.add(liveLayout);
      toListResult.add(password);
      toListResult.add(userUuidList);
      toListResult.add(extensionConfig);
      toListResult.add(pushUrl);
      toListResult.add(taskId);
      toListResult.add(state);
      toListResult.add(title);
      return toListResult;
    }

    static @NonNull RoomLiveInfo fromList(@NonNull ArrayList<Object> list) {
      RoomLiveInfo pigeonResult = new RoomLiveInfo();
      Object chatRoomId = list.get(0);
      pigeonResult.setChatRoomId((String) chatRoomId);
      Object rtmpPullUrl = list.get(1);
      pigeonResult.setRtmpPullUrl((String) rtmpPullUrl);
      Object hlsPullUrl = list.get(2);
      pigeonResult.setHlsPullUrl((String) hlsPullUrl);
      Object httpPullUrl = list.get(3);
      pigeonResult.setHttpPullUrl((String) httpPullUrl);
      Object liveLayout = list.get(4);
      pigeonResult.setLiveLayout((liveLayout == null) ? null : ((liveLayout instanceof Integer) ? (Integer) liveLayout : (Long) liveLayout));
      Object password = list.get(5);
      pigeonResult.setPassword((String) password);
      Object userUuidList = list.get(6);
      pigeonResult.setUserUuidList((List<String>) userUuidList);
      Object extensionConfig = list.get(7);
      pigeonResult.setExtensionConfig((String) extensionConfig);
      Object pushUrl = list.get(8);
      pigeonResult.setPushUrl((String) pushUrl);
      Object taskId = list.get(9);
      pigeonResult.setTaskId((String) taskId);
      Object state = list.get(10);
      pigeonResult.setState((state == null) ? null : ((state instanceof Integer) ? (Integer) state : (Long) state));
      Object title = list.get(11);
      pigeonResult.setTitle((String) title);
      return pigeonResult;
    }
  }

  public static final class RoomLiveResponse {
    private @NonNull Long code;

    public void setCode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"code\" is null.");
      }
      this.code = setterArg;
    }

    private @Nullable String msg;

    public void setMsg(@Nullable String setterArg) {
      this.msg = setterArg;
    }

    private @Nullable RoomLiveInfo liveInfo;

    public void setLiveInfo(@Nullable RoomLiveInfo setterArg) {
      this.liveInfo = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomLiveResponse() {}

    public static final class Builder {

      private @Nullable Long code;

      public @NonNull Builder setCode(@NonNull Long setterArg) {
        this.code = setterArg;
        return this;
      }

      private @Nullable String msg;

      public @NonNull Builder setMsg(@Nullable String setterArg) {
        this.msg = setterArg;
        return this;
      }

      private @Nullable RoomLiveInfo liveInfo;

      public @NonNull Builder setLiveInfo(@Nullable RoomLiveInfo setterArg) {
        this.liveInfo = setterArg;
        return this;
      }

      public @NonNull RoomLiveResponse build() {
        RoomLiveResponse pigeonReturn = new RoomLiveResponse();
        pigeonReturn.setCode(code);
        pigeonReturn.setMsg(msg);
        pigeonReturn.setLiveInfo(liveInfo);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add((liveInfo == null) ? null : liveInfo.toList());
      return toListResult;
    }

    static @NonNull RoomLiveResponse fromList(@NonNull ArrayList<Object> list) {
      RoomLiveResponse pigeonResult = new RoomLiveResponse();
      Object code = list.get(0);
      pigeonResult.setCode((code == null) ? null : ((code instanceof Integer) ? (Integer) code : (Long) code));
      Object msg = list.get(1);
      pigeonResult.setMsg((String) msg);
      Object liveInfo = list.get(2);
      pigeonResult.setLiveInfo((liveInfo == null) ? null : RoomLiveInfo.fromList((ArrayList<Object>) liveInfo));
      return pigeonResult;
    }
  }

  public static final class CustomSessionMessage {
    private @Nullable String sessionId;

    public void setSessionId(@Nullable String setterArg) {
      this.sessionId = setterArg;
    }

    private @NonNull Long sessionType;

    public void setSessionType(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"sessionType\" is null.");
      }
      this.sessionType = setterArg;
    }

    private @Nullable String messageId;

    public void setMessageId(@Nullable String setterArg) {
      this.messageId = setterArg;
    }

    private @NonNull String data;

    public void setData(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"data\" is null.");
      }
      this.data = setterArg;
    }

    private @NonNull Long time;

    public void setTime(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"time\" is null.");
      }
      this.time = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    CustomSessionMessage() {}

    public static final class Builder {

      private @Nullable String sessionId;

      public @NonNull Builder setSessionId(@Nullable String setterArg) {
        this.sessionId = setterArg;
        return this;
      }

      private @Nullable Long sessionType;

      public @NonNull Builder setSessionType(@NonNull Long setterArg) {
        this.sessionType = setterArg;
        return this;
      }

      private @Nullable String messageId;

      public @NonNull Builder setMessageId(@Nullable String setterArg) {
        this.messageId = setterArg;
        return this;
      }

      private @Nullable String data;

      public @NonNull Builder setData(@NonNull String setterArg) {
        this.data = setterArg;
        return this;
      }

      private @Nullable Long time;

      public @NonNull Builder setTime(@NonNull Long setterArg) {
        this.time = setterArg;
        return this;
      }

      public @NonNull CustomSessionMessage build() {
        CustomSessionMessage pigeonReturn = new CustomSessionMessage();
        pigeonReturn.setSessionId(sessionId);
        pigeonReturn.setSessionType(sessionType);
        pigeonReturn.setMessageId(messageId);
        pigeonReturn.setData(data);
        pigeonReturn.setTime(time);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(5);
      toListResult.add(sessionId);
      toListResult.add(sessionType);
      toListResult.add(messageId);
      toListResult.add(data);
      toListResult.add(time);
      return toListResult;
    }

    static @NonNull CustomSessionMessage fromList(@NonNull ArrayList<Object> list) {
      CustomSessionMessage pigeonResult = new CustomSessionMessage();
      Object sessionId = list.get(0);
      pigeonResult.setSessionId((String) sessionId);
      Object sessionType = list.get(1);
      pigeonResult.setSessionType((sessionType == null) ? null : ((sessionType instanceof Integer) ? (Integer) sessionType : (Long) sessionType));
      Object messageId = list.get(2);
      pigeonResult.setMessageId((String) messageId);
      Object data = list.get(3);
      pigeonResult.setData((String) data);
      Object time = list.get(4);
      pigeonResult.setTime((time == null) ? null : ((time instanceof Integer) ? (Integer) time : (Long) time));
      return pigeonResult;
    }
  }

  public static final class CustomSessionMessageResponse {
    private @NonNull Long code;

    public void setCode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"code\" is null.");
      }
      this.code = setterArg;
    }

    private @Nullable String msg;

    public void setMsg(@Nullable String setterArg) {
      this.msg = setterArg;
    }

    private @NonNull List<CustomSessionMessage> sessionMessages;

    public void setSessionMessages(@NonNull List<CustomSessionMessage> setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"sessionMessages\" is null.");
      }
      this.sessionMessages = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    CustomSessionMessageResponse() {}

    public static final class Builder {

      private @Nullable Long code;

      public @NonNull Builder setCode(@NonNull Long setterArg) {
        this.code = setterArg;
        return this;
      }

      private @Nullable String msg;

      public @NonNull Builder setMsg(@Nullable String setterArg) {
        this.msg = setterArg;
        return this;
      }

      private @Nullable List<CustomSessionMessage> sessionMessages;

      public @NonNull Builder setSessionMessages(@NonNull List<CustomSessionMessage> setterArg) {
        this.sessionMessages = setterArg;
        return this;
      }

      public @NonNull CustomSessionMessageResponse build() {
        CustomSessionMessageResponse pigeonReturn = new CustomSessionMessageResponse();
        pigeonReturn.setCode(code);
        pigeonReturn.setMsg(msg);
        pigeonReturn.setSessionMessages(sessionMessages);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add(sessionMessages);
      return toListResult;
    }

    static @NonNull CustomSessionMessageResponse fromList(@NonNull ArrayList<Object> list) {
      CustomSessionMessageResponse pigeonResult = new CustomSessionMessageResponse();
      Object code = list.get(0);
      pigeonResult.setCode((code == null) ? null : ((code instanceof Integer) ? (Integer) code : (Long) code));
      Object msg = list.get(1);
      pigeonResult.setMsg((String) msg);
      Object sessionMessages = list.get(2);
      pigeonResult.setSessionMessages((List<CustomSessionMessage>) sessionMessages);
      return pigeonResult;
    }
  }

  public static final class SeatItem {
    private @NonNull Long index;

    public void setIndex(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"index\" is null.");
      }
      this.index = setterArg;
    }

    private @NonNull Long status;

    public void setStatus(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"status\" is null.");
      }
      this.status = setterArg;
    }

    private @NonNull Long onSeatType;

    public void setOnSeatType(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"onSeatType\" is null.");
      }
      this.onSeatType = setterArg;
    }

    private @NonNull Long updated;

    public void setUpdated(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"updated\" is null.");
      }
      this.updated = setterArg;
    }

    private @Nullable String user;

    public void setUser(@Nullable String setterArg) {
      this.user = setterArg;
    }

    private @Nullable String userName;

    public void setUserName(@Nullable String setterArg) {
      this.userName = setterArg;
    }

    private @Nullable String icon;

    public void setIcon(@Nullable String setterArg) {
      this.icon = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    SeatItem() {}

    public static final class Builder {

      private @Nullable Long index;

      public @NonNull Builder setIndex(@NonNull Long setterArg) {
        this.index = setterArg;
        return this;
      }

      private @Nullable Long status;

      public @NonNull Builder setStatus(@NonNull Long setterArg) {
        this.status = setterArg;
        return this;
      }

      private @Nullable Long onSeatType;

      public @NonNull Builder setOnSeatType(@NonNull Long setterArg) {
        this.onSeatType = setterArg;
        return this;
      }

      private @Nullable Long updated;

      public @NonNull Builder setUpdated(@NonNull Long setterArg) {
        this.updated = setterArg;
        return this;
      }

      private @Nullable String user;

      public @NonNull Builder setUser(@Nullable String setterArg) {
        this.user = setterArg;
        return this;
      }

      private @Nullable String userName;

      public @NonNull Builder setUserName(@Nullable String setterArg) {
        this.userName = setterArg;
        return this;
      }

      private @Nullable String icon;

      public @NonNull Builder setIcon(@Nullable String setterArg) {
        this.icon = setterArg;
        return this;
      }

      public @NonNull SeatItem build() {
        SeatItem pigeonReturn = new SeatItem();
        pigeonReturn.setIndex(index);
        pigeonReturn.setStatus(status);
        pigeonReturn.setOnSeatType(onSeatType);
        pigeonReturn.setUpdated(updated);
        pigeonReturn.setUser(user);
        pigeonReturn.setUserName(userName);
        pigeonReturn.setIcon(icon);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(7);
      toListResult.add(index);
      toListResult.add(status);
      toListResult.add(onSeatType);
      toListResult.add(updated);
      toListResult.add(user);
      toListResult.add(userName);
      toListResult.add(icon);
      return toListResult;
    }

    static @NonNull SeatItem fromList(@NonNull ArrayList<Object> list) {
      SeatItem pigeonResult = new SeatItem();
      Object index = list.get(0);
      pigeonResult.setIndex((index == null) ? null : ((index instanceof Integer) ? (Integer) index : (Long) index));
      Object status = list.get(1);
      pigeonResult.setStatus((status == null) ? null : ((status instanceof Integer) ? (Integer) status : (Long) status));
      Object onSeatType = list.get(2);
      pigeonResult.setOnSeatType((onSeatType == null) ? null : ((onSeatType instanceof Integer) ? (Integer) onSeatType : (Long) onSeatType));
      Object updated = list.get(3);
      pigeonResult.setUpdated((updated == null) ? null : ((updated instanceof Integer) ? (Integer) updated : (Long) updated));
      Object user = list.get(4);
      pigeonResult.setUser((String) user);
      Object userName = list.get(5);
      pigeonResult.setUserName((String) userName);
      Object icon = list.get(6);
      pigeonResult.setIcon((String) icon);
      return pigeonResult;
    }
  }

  public static final class SeatInfo {
    private @Nullable String creator;

    public void setCreator(@Nullable String setterArg) {
      this.creator = setterArg;
    }

    private @Nullable List<String> managers;

    public void setManagers(@Nullable List<String> setterArg) {
      this.managers = setterArg;
    }

    private @NonNull List<SeatItem> seatItems;

    public void setSeatItems(@NonNull List<SeatItem> setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"seatItems\" is null.");
      }
      this.seatItems = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    SeatInfo() {}

    public static final class Builder {

      private @Nullable String creator;

      public @NonNull Builder setCreator(@Nullable String setterArg) {
        this.creator = setterArg;
        return this;
      }

      private @Nullable List<String> managers;

      public @NonNull Builder setManagers(@Nullable List<String> setterArg) {
        this.managers = setterArg;
        return this;
      }

      private @Nullable List<SeatItem> seatItems;

      public @NonNull Builder setSeatItems(@NonNull List<SeatItem> setterArg) {
        this.seatItems = setterArg;
        return this;
      }

      public @NonNull SeatInfo build() {
        SeatInfo pigeonReturn = new SeatInfo();
        pigeonReturn.setCreator(creator);
        pigeonReturn.setManagers(managers);
        pigeonReturn.setSeatItems(seatItems);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(creator);
      toListResult.add(managers);
      toListResult.add(seatItems);
      return toListResult;
    }

    static @NonNull SeatInfo fromList(@NonNull ArrayList<Object> list) {
      SeatInfo pigeonResult = new SeatInfo();
      Object creator = list.get(0);
      pigeonResult.setCreator((String) creator);
      Object managers = list.get(1);
      pigeonResult.setManagers((List<String>) managers);
      Object seatItems = list.get(2);
      pigeonResult.setSeatItems((List<SeatItem>) seatItems);
      return pigeonResult;
    }
  }

  public static final class SeatInfoResponse {
    private @NonNull Long code;

    public void setCode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"code\" is null.");
      }
      this.code = setterArg;
    }

    private @Nullable String msg;

    public void setMsg(@Nullable String setterArg) {
      this.msg = setterArg;
    }

    private @NonNull SeatInfo seatInfo;

    public void setSeatInfo(@NonNull SeatInfo setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"seatInfo\" is null.");
      }
      this.seatInfo = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    SeatInfoResponse() {}

    public static final class Builder {

      private @Nullable Long code;

      public @NonNull Builder setCode(@NonNull Long setterArg) {
        this.code = setterArg;
        return this;
      }

      private @Nullable String msg;

      public @NonNull Builder setMsg(@Nullable String setterArg) {
        this.msg = setterArg;
        return this;
      }

      private @Nullable SeatInfo seatInfo;

      public @NonNull Builder setSeatInfo(@NonNull SeatInfo setterArg) {
        this.seatInfo = setterArg;
        return this;
      }

      public @NonNull SeatInfoResponse build() {
        SeatInfoResponse pigeonReturn = new SeatInfoResponse();
        pigeonReturn.setCode(code);
        pigeonReturn.setMsg(msg);
        pigeonReturn.setSeatInfo(seatInfo);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add((seatInfo == null) ? null : seatInfo.toList());
      return toListResult;
    }

    static @NonNull SeatInfoResponse fromList(@NonNull ArrayList<Object> list) {
      SeatInfoResponse pigeonResult = new SeatInfoResponse();
      Object code = list.get(0);
      pigeonResult.setCode((code == null) ? null : ((code instanceof Integer) ? (Integer) code : (Long) code));
      Object msg = list.get(1);
      pigeonResult.setMsg((String) msg);
      Object seatInfo = list.get(2);
      pigeonResult.setSeatInfo((seatInfo == null) ? null : SeatInfo.fromList((ArrayList<Object>) seatInfo));
      return pigeonResult;
    }
  }

  public static final class SeatRequestItem {
    private @NonNull Long index;

    public void setIndex(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"index\" is null.");
      }
      this.index = setterArg;
    }

    private @NonNull String user;

    public void setUser(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"user\" is null.");
      }
      this.user = setterArg;
    }

    private @Nullable String userName;

    public void setUserName(@Nullable String setterArg) {
      this.userName = setterArg;
    }

    private @Nullable String icon;

    public void setIcon(@Nullable String setterArg) {
      this.icon = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    SeatRequestItem() {}

    public static final class Builder {

      private @Nullable Long index;

      public @NonNull Builder setIndex(@NonNull Long setterArg) {
        this.index = setterArg;
        return this;
      }

      private @Nullable String user;

      public @NonNull Builder setUser(@NonNull String setterArg) {
        this.user = setterArg;
        return this;
      }

      private @Nullable String userName;

      public @NonNull Builder setUserName(@Nullable String setterArg) {
        this.userName = setterArg;
        return this;
      }

      private @Nullable String icon;

      public @NonNull Builder setIcon(@Nullable String setterArg) {
        this.icon = setterArg;
        return this;
      }

      public @NonNull SeatRequestItem build() {
        SeatRequestItem pigeonReturn = new SeatRequestItem();
        pigeonReturn.setIndex(index);
        pigeonReturn.setUser(user);
        pigeonReturn.setUserName(userName);
        pigeonReturn.setIcon(icon);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(index);
      toListResult.add(user);
      toListResult.add(userName);
      toListResult.add(icon);
      return toListResult;
    }

    static @NonNull SeatRequestItem fromList(@NonNull ArrayList<Object> list) {
      SeatRequestItem pigeonResult = new SeatRequestItem();
      Object index = list.get(0);
      pigeonResult.setIndex((index == null) ? null : ((index instanceof Integer) ? (Integer) index : (Long) index));
      Object user = list.get(1);
      pigeonResult.setUser((String) user);
      Object userName = list.get(2);
      pigeonResult.setUserName((String) userName);
      Object icon = list.get(3);
      pigeonResult.setIcon((String) icon);
      return pigeonResult;
    }
  }

  public static final class SeatRequestListResponse {
    private @NonNull Long code;

    public void setCode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"code\" is null.");
      }
      this.code = setterArg;
    }

    private @Nullable String msg;

    public void setMsg(@Nullable String setterArg) {
      this.msg = setterArg;
    }

    private @NonNull List<SeatRequestItem> seatRequestList;

    public void setSeatRequestList(@NonNull List<SeatRequestItem> setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"seatRequestList\" is null.");
      }
      this.seatRequestList = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    SeatRequestListResponse() {}

    public static final class Builder {

      private @Nullable Long code;

      public @NonNull Builder setCode(@NonNull Long setterArg) {
        this.code = setterArg;
        return this;
      }

      private @Nullable String msg;

      public @NonNull Builder setMsg(@Nullable String setterArg) {
        this.msg = setterArg;
        return this;
      }

      private @Nullable List<SeatRequestItem> seatRequestList;

      public @NonNull Builder setSeatRequestList(@NonNull List<SeatRequestItem> setterArg) {
        this.seatRequestList = setterArg;
        return this;
      }

      public @NonNull SeatRequestListResponse build() {
        SeatRequestListResponse pigeonReturn = new SeatRequestListResponse();
        pigeonReturn.setCode(code);
        pigeonReturn.setMsg(msg);
        pigeonReturn.setSeatRequestList(seatRequestList);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add(seatRequestList);
      return toListResult;
    }

    static @NonNull SeatRequestListResponse fromList(@NonNull ArrayList<Object> list) {
      SeatRequestListResponse pigeonResult = new SeatRequestListResponse();
      Object code = list.get(0);
      pigeonResult.setCode((code == null) ? null : ((code instanceof Integer) ? (Integer) code : (Long) code));
      Object msg = list.get(1);
      pigeonResult.setMsg((String) msg);
      Object seatRequestList = list.get(2);
      pigeonResult.setSeatRequestList((List<SeatRequestItem>) seatRequestList);
      return pigeonResult;
    }
  }

  public static final class SeatInvitationItem {
    private @NonNull Long index;

    public void setIndex(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"index\" is null.");
      }
      this.index = setterArg;
    }

    private @NonNull String user;

    public void setUser(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"user\" is null.");
      }
      this.user = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    SeatInvitationItem() {}

    public static final class Builder {

      private @Nullable Long index;

      public @NonNull Builder setIndex(@NonNull Long setterArg) {
        this.index = setterArg;
        return this;
      }

      private @Nullable String user;

      public @NonNull Builder setUser(@NonNull String setterArg) {
        this.user = setterArg;
        return this;
      }

      public @NonNull SeatInvitationItem build() {
        SeatInvitationItem pigeonReturn = new SeatInvitationItem();
        pigeonReturn.setIndex(index);
        pigeonReturn.setUser(user);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(2);
      toListResult.add(index);
      toListResult.add(user);
      return toListResult;
    }

    static @NonNull SeatInvitationItem fromList(@NonNull ArrayList<Object> list) {
      SeatInvitationItem pigeonResult = new SeatInvitationItem();
      Object index = list.get(0);
      pigeonResult.setIndex((index == null) ? null : ((index instanceof Integer) ? (Integer) index : (Long) index));
      Object user = list.get(1);
      pigeonResult.setUser((String) user);
      return pigeonResult;
    }
  }

  public static final class SeatInvitationListResponse {
    private @NonNull Long code;

    public void setCode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"code\" is null.");
      }
      this.code = setterArg;
    }

    private @Nullable String msg;

    public void setMsg(@Nullable String setterArg) {
      this.msg = setterArg;
    }

    private @NonNull List<SeatInvitationItem> seatInvitationList;

    public void setSeatInvitationList(@NonNull List<SeatInvitationItem> setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"seatInvitationList\" is null.");
      }
      this.seatInvitationList = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    SeatInvitationListResponse() {}

    public static final class Builder {

      private @Nullable Long code;

      public @NonNull Builder setCode(@NonNull Long setterArg) {
        this.code = setterArg;
        return this;
      }

      private @Nullable String msg;

      public @NonNull Builder setMsg(@Nullable String setterArg) {
        this.msg = setterArg;
        return this;
      }

      private @Nullable List<SeatInvitationItem> seatInvitationList;

      public @NonNull Builder setSeatInvitationList(@NonNull List<SeatInvitationItem> setterArg) {
        this.seatInvitationList = setterArg;
        return this;
      }

      public @NonNull SeatInvitationListResponse build() {
        SeatInvitationListResponse pigeonReturn = new SeatInvitationListResponse();
        pigeonReturn.setCode(code);
        pigeonReturn.setMsg(msg);
        pigeonReturn.setSeatInvitationList(seatInvitationList);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add(seatInvitationList);
      return toListResult;
    }

    static @NonNull SeatInvitationListResponse fromList(@NonNull ArrayList<Object> list) {
      SeatInvitationListResponse pigeonResult = new SeatInvitationListResponse();
      Object code = list.get(0);
      pigeonResult.setCode((code == null) ? null : ((code instanceof Integer) ? (Integer) code : (Long) code));
      Object msg = list.get(1);
      pigeonResult.setMsg((String) msg);
      Object seatInvitationList = list.get(2);
      pigeonResult.setSeatInvitationList((List<SeatInvitationItem>) seatInvitationList);
      return pigeonResult;
    }
  }

  public static final class RoomManager {
    private @NonNull String uuid;

    public void setUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"uuid\" is null.");
      }
      this.uuid = setterArg;
    }

    private @Nullable String avatar;

    public void setAvatar(@Nullable String setterArg) {
      this.avatar = setterArg;
    }

    private @Nullable String name;

    public void setName(@Nullable String setterArg) {
      this.name = setterArg;
    }

    private @Nullable String role;

    public void setRole(@Nullable String setterArg) {
      this.role = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomManager() {}

    public static final class Builder {

      private @Nullable String uuid;

      public @NonNull Builder setUuid(@NonNull String setterArg) {
        this.uuid = setterArg;
        return this;
      }

      private @Nullable String avatar;

      public @NonNull Builder setAvatar(@Nullable String setterArg) {
        this.avatar = setterArg;
        return this;
      }

      private @Nullable String name;

      public @NonNull Builder setName(@Nullable String setterArg) {
        this.name = setterArg;
        return this;
      }

      private @Nullable String role;

      public @NonNull Builder setRole(@Nullable String setterArg) {
        this.role = setterArg;
        return this;
      }

      public @NonNull RoomManager build() {
        RoomManager pigeonReturn = new RoomManager();
        pigeonReturn.setUuid(uuid);
        pigeonReturn.setAvatar(avatar);
        pigeonReturn.setName(name);
        pigeonReturn.setRole(role);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(uuid);
      toListResult.add(avatar);
      toListResult.add(name);
      toListResult.add(role);
      return toListResult;
    }

    static @NonNull RoomManager fromList(@NonNull ArrayList<Object> list) {
      RoomManager pigeonResult = new RoomManager();
      Object uuid = list.get(0);
      pigeonResult.setUuid((String) uuid);
      Object avatar = list.get(1);
      pigeonResult.setAvatar((String) avatar);
      Object name = list.get(2);
      pigeonResult.setName((String) name);
      Object role = list.get(3);
      pigeonResult.setRole((String) role);
      return pigeonResult;
    }
  }

  public static final class WaitingRoomGetManagerListResult {
    private @NonNull Long code;

    public void setCode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"code\" is null.");
      }
      this.code = setterArg;
    }

    private @Nullable String msg;

    public void setMsg(@Nullable String setterArg) {
      this.msg = setterArg;
    }

    private @Nullable List<RoomManager> managers;

    public void setManagers(@Nullable List<RoomManager> setterArg) {
      this.managers = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    WaitingRoomGetManagerListResult() {}

    public static final class Builder {

      private @Nullable Long code;

      public @NonNull Builder setCode(@NonNull Long setterArg) {
        this.code = setterArg;
        return this;
      }

      private @Nullable String msg;

      public @NonNull Builder setMsg(@Nullable String setterArg) {
        this.msg = setterArg;
        return this;
      }

      private @Nullable List<RoomManager> managers;

      public @NonNull Builder setManagers(@Nullable List<RoomManager> setterArg) {
        this.managers = setterArg;
        return this;
      }

      public @NonNull WaitingRoomGetManagerListResult build() {
        WaitingRoomGetManagerListResult pigeonReturn = new WaitingRoomGetManagerListResult();
        pigeonReturn.setCode(code);
        pigeonReturn.setMsg(msg);
        pigeonReturn.setManagers(managers);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add(managers);
      return toListResult;
    }

    static @NonNull WaitingRoomGetManagerListResult fromList(@NonNull ArrayList<Object> list) {
      WaitingRoomGetManagerListResult pigeonResult = new WaitingRoomGetManagerListResult();
      Object code = list.get(0);
      pigeonResult.setCode((code == null) ? null : ((code instanceof Integer) ? (Integer) code : (Long) code));
      Object msg = list.get(1);
      pigeonResult.setMsg((String) msg);
      Object managers = list.get(2);
      pigeonResult.setManagers((List<RoomManager>) managers);
      return pigeonResult;
    }
  }

  public static final class WaitingRoomMember {
    private @NonNull String uuid;

    public void setUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"uuid\" is null.");
      }
      this.uuid = setterArg;
    }

    private @Nullable String name;

    public void setName(@Nullable String setterArg) {
      this.name = setterArg;
    }

    private @Nullable String avatar;

    public void setAvatar(@Nullable String setterArg) {
      this.avatar = setterArg;
    }

    private @NonNull Long joinTime;

    public void setJoinTime(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"joinTime\" is null.");
      }
      this.joinTime = setterArg;
    }

    private @NonNull Long status;

    public void setStatus(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"status\" is null.");
      }
      this.status = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    WaitingRoomMember() {}

    public static final class Builder {

      private @Nullable String uuid;

      public @NonNull Builder setUuid(@NonNull String setterArg) {
        this.uuid = setterArg;
        return this;
      }

      private @Nullable String name;

      public @NonNull Builder setName(@Nullable String setterArg) {
        this.name = setterArg;
        return this;
      }

      private @Nullable String avatar;

      public @NonNull Builder setAvatar(@Nullable String setterArg) {
        this.avatar = setterArg;
        return this;
      }

      private @Nullable Long joinTime;

      public @NonNull Builder setJoinTime(@NonNull Long setterArg) {
        this.joinTime = setterArg;
        return this;
      }

      private @Nullable Long status;

      public @NonNull Builder setStatus(@NonNull Long setterArg) {
        this.status = setterArg;
        return this;
      }

      public @NonNull WaitingRoomMember build() {
        WaitingRoomMember pigeonReturn = new WaitingRoomMember();
        pigeonReturn.setUuid(uuid);
        pigeonReturn.setName(name);
        pigeonReturn.setAvatar(avatar);
        pigeonReturn.setJoinTime(joinTime);
        pigeonReturn.setStatus(status);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(5);
      toListResult.add(uuid);
      toListResult.add(name);
      toListResult.add(avatar);
      toListResult.add(joinTime);
      toListResult.add(status);
      return toListResult;
    }

    static @NonNull WaitingRoomMember fromList(@NonNull ArrayList<Object> list) {
      WaitingRoomMember pigeonResult = new WaitingRoomMember();
      Object uuid = list.get(0);
      pigeonResult.setUuid((String) uuid);
      Object name = list.get(1);
      pigeonResult.setName((String) name);
      Object avatar = list.get(2);
      pigeonResult.setAvatar((String) avatar);
      Object joinTime = list.get(3);
      pigeonResult.setJoinTime((joinTime == null) ? null : ((joinTime instanceof Integer) ? (Integer) joinTime : (Long) joinTime));
      Object status = list.get(4);
      pigeonResult.setStatus((status == null) ? null : ((status instanceof Integer) ? (Integer) status : (Long) status));
      return pigeonResult;
    }
  }

  public static final class WaitingRoomGetMemberListResult {
    private @NonNull Long code;

    public void setCode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"code\" is null.");
      }
      this.code = setterArg;
    }

    private @Nullable String msg;

    public void setMsg(@Nullable String setterArg) {
      this.msg = setterArg;
    }

    private @Nullable List<WaitingRoomMember> members;

    public void setMembers(@Nullable List<WaitingRoomMember> setterArg) {
      this.members = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    WaitingRoomGetMemberListResult() {}

    public static final class Builder {

      private @Nullable Long code;

      public @NonNull Builder setCode(@NonNull Long setterArg) {
        this.code = setterArg;
        return this;
      }

      private @Nullable String msg;

      public @NonNull Builder setMsg(@Nullable String setterArg) {
        this.msg = setterArg;
        return this;
      }

      private @Nullable List<WaitingRoomMember> members;

      public @NonNull Builder setMembers(@Nullable List<WaitingRoomMember> setterArg) {
        this.members = setterArg;
        return this;
      }

      public @NonNull WaitingRoomGetMemberListResult build() {
        WaitingRoomGetMemberListResult pigeonReturn = new WaitingRoomGetMemberListResult();
        pigeonReturn.setCode(code);
        pigeonReturn.setMsg(msg);
        pigeonReturn.setMembers(members);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(code);
      toListResult.add(msg);
      toListResult.add(members);
      return toListResult;
    }

    static @NonNull WaitingRoomGetMemberListResult fromList(@NonNull ArrayList<Object> list) {
      WaitingRoomGetMemberListResult pigeonResult = new WaitingRoomGetMemberListResult();
      Object code = list.get(0);
      pigeonResult.setCode((code == null) ? null : ((code instanceof Integer) ? (Integer) code : (Long) code));
      Object msg = list.get(1);
      pigeonResult.setMsg((String) msg);
      Object members = list.get(2);
      pigeonResult.setMembers((List<WaitingRoomMember>) members);
      return pigeonResult;
    }
  }

  public static final class WaitingRoomInfo {
    private @NonNull Long memberCount;

    public void setMemberCount(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"memberCount\" is null.");
      }
      this.memberCount = setterArg;
    }

    private @NonNull Boolean isEnabledOnEntry;

    public void setIsEnabledOnEntry(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isEnabledOnEntry\" is null.");
      }
      this.isEnabledOnEntry = setterArg;
    }

    private @Nullable String backgroundImageUrl;

    public void setBackgroundImageUrl(@Nullable String setterArg) {
      this.backgroundImageUrl = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    WaitingRoomInfo() {}

    public static final class Builder {

      private @Nullable Long memberCount;

      public @NonNull Builder setMemberCount(@NonNull Long setterArg) {
        this.memberCount = setterArg;
        return this;
      }

      private @Nullable Boolean isEnabledOnEntry;

      public @NonNull Builder setIsEnabledOnEntry(@NonNull Boolean setterArg) {
        this.isEnabledOnEntry = setterArg;
        return this;
      }

      private @Nullable String backgroundImageUrl;

      public @NonNull Builder setBackgroundImageUrl(@Nullable String setterArg) {
        this.backgroundImageUrl = setterArg;
        return this;
      }

      public @NonNull WaitingRoomInfo build() {
        WaitingRoomInfo pigeonReturn = new WaitingRoomInfo();
        pigeonReturn.setMemberCount(memberCount);
        pigeonReturn.setIsEnabledOnEntry(isEnabledOnEntry);
        pigeonReturn.setBackgroundImageUrl(backgroundImageUrl);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(memberCount);
      toListResult.add(isEnabledOnEntry);
      toListResult.add(backgroundImageUrl);
      return toListResult;
    }

    static @NonNull WaitingRoomInfo fromList(@NonNull ArrayList<Object> list) {
      WaitingRoomInfo pigeonResult = new WaitingRoomInfo();
      Object memberCount = list.get(0);
      pigeonResult.setMemberCount((memberCount == null) ? null : ((memberCount instanceof Integer) ? (Integer) memberCount : (Long) memberCount));
      Object isEnabledOnEntry = list.get(1);
      pigeonResult.setIsEnabledOnEntry((Boolean) isEnabledOnEntry);
      Object backgroundImageUrl = list.get(2);
      pigeonResult.setBackgroundImageUrl((String) backgroundImageUrl);
      return pigeonResult;
    }
  }

  public static final class AuthStatusEvent {
    private @NonNull String status;

    public void setStatus(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"status\" is null.");
      }
      this.status = setterArg;
    }

    private @NonNull Boolean isLoggedIn;

    public void setIsLoggedIn(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isLoggedIn\" is null.");
      }
      this.isLoggedIn = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    AuthStatusEvent() {}

    public static final class Builder {

      private @Nullable String status;

      public @NonNull Builder setStatus(@NonNull String setterArg) {
        this.status = setterArg;
        return this;
      }

      private @Nullable Boolean isLoggedIn;

      public @NonNull Builder setIsLoggedIn(@NonNull Boolean setterArg) {
        this.isLoggedIn = setterArg;
        return this;
      }

      public @NonNull AuthStatusEvent build() {
        AuthStatusEvent pigeonReturn = new AuthStatusEvent();
        pigeonReturn.setStatus(status);
        pigeonReturn.setIsLoggedIn(isLoggedIn);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(2);
      toListResult.add(status);
      toListResult.add(isLoggedIn);
      return toListResult;
    }

    static @NonNull AuthStatusEvent fromList(@NonNull ArrayList<Object> list) {
      AuthStatusEvent pigeonResult = new AuthStatusEvent();
      Object status = list.get(0);
      pigeonResult.setStatus((String) status);
      Object isLoggedIn = list.get(1);
      pigeonResult.setIsLoggedIn((Boolean) isLoggedIn);
      return pigeonResult;
    }
  }

  public static final class MembersEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @Nullable List<RoomMember> members;

    public void setMembers(@Nullable List<RoomMember> setterArg) {
      this.members = setterArg;
    }

    private @Nullable List<String> uuids;

    public void setUuids(@Nullable List<String> setterArg) {
      this.uuids = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    MembersEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable List<RoomMember> members;

      public @NonNull Builder setMembers(@Nullable List<RoomMember> setterArg) {
        this.members = setterArg;
        return this;
      }

      private @Nullable List<String> uuids;

      public @NonNull Builder setUuids(@Nullable List<String> setterArg) {
        this.uuids = setterArg;
        return this;
      }

      public @NonNull MembersEvent build() {
        MembersEvent pigeonReturn = new MembersEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setMembers(members);
        pigeonReturn.setUuids(uuids);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(roomUuid);
      toListResult.add(members);
      toListResult.add(uuids);
      return toListResult;
    }

    static @NonNull MembersEvent fromList(@NonNull ArrayList<Object> list) {
      MembersEvent pigeonResult = new MembersEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object members = list.get(1);
      pigeonResult.setMembers((List<RoomMember>) members);
      Object uuids = list.get(2);
      pigeonResult.setUuids((List<String>) uuids);
      return pigeonResult;
    }
  }

  public static final class MemberToggleEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @NonNull String userUuid;

    public void setUserUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"userUuid\" is null.");
      }
      this.userUuid = setterArg;
    }

    private @Nullable String operateUuid;

    public void setOperateUuid(@Nullable String setterArg) {
      this.operateUuid = setterArg;
    }

    private @NonNull Boolean isOn;

    public void setIsOn(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isOn\" is null.");
      }
      this.isOn = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    MemberToggleEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable String userUuid;

      public @NonNull Builder setUserUuid(@NonNull String setterArg) {
        this.userUuid = setterArg;
        return this;
      }

      private @Nullable String operateUuid;

      public @NonNull Builder setOperateUuid(@Nullable String setterArg) {
        this.operateUuid = setterArg;
        return this;
      }

      private @Nullable Boolean isOn;

      public @NonNull Builder setIsOn(@NonNull Boolean setterArg) {
        this.isOn = setterArg;
        return this;
      }

      public @NonNull MemberToggleEvent build() {
        MemberToggleEvent pigeonReturn = new MemberToggleEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setUserUuid(userUuid);
        pigeonReturn.setOperateUuid(operateUuid);
        pigeonReturn.setIsOn(isOn);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(roomUuid);
      toListResult.add(userUuid);
      toListResult.add(operateUuid);
      toListResult.add(isOn);
      return toListResult;
    }

    static @NonNull MemberToggleEvent fromList(@NonNull ArrayList<Object> list) {
      MemberToggleEvent pigeonResult = new MemberToggleEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object userUuid = list.get(1);
      pigeonResult.setUserUuid((String) userUuid);
      Object operateUuid = list.get(2);
      pigeonResult.setOperateUuid((String) operateUuid);
      Object isOn = list.get(3);
      pigeonResult.setIsOn((Boolean) isOn);
      return pigeonResult;
    }
  }

  public static final class WhiteboardShareStateChangeEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @NonNull RoomMember member;

    public void setMember(@NonNull RoomMember setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"member\" is null.");
      }
      this.member = setterArg;
    }

    private @Nullable RoomMember operateBy;

    public void setOperateBy(@Nullable RoomMember setterArg) {
      this.operateBy = setterArg;
    }

    private @NonNull Boolean isOn;

    public void setIsOn(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isOn\" is null.");
      }
      this.isOn = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    WhiteboardShareStateChangeEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable RoomMember member;

      public @NonNull Builder setMember(@NonNull RoomMember setterArg) {
        this.member = setterArg;
        return this;
      }

      private @Nullable RoomMember operateBy;

      public @NonNull Builder setOperateBy(@Nullable RoomMember setterArg) {
        this.operateBy = setterArg;
        return this;
      }

      private @Nullable Boolean isOn;

      public @NonNull Builder setIsOn(@NonNull Boolean setterArg) {
        this.isOn = setterArg;
        return this;
      }

      public @NonNull WhiteboardShareStateChangeEvent build() {
        WhiteboardShareStateChangeEvent pigeonReturn = new WhiteboardShareStateChangeEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setMember(member);
        pigeonReturn.setOperateBy(operateBy);
        pigeonReturn.setIsOn(isOn);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(roomUuid);
      toListResult.add((member == null) ? null : member.toList());
      toListResult.add((operateBy == null) ? null : operateBy.toList());
      toListResult.add(isOn);
      return toListResult;
    }

    static @NonNull WhiteboardShareStateChangeEvent fromList(@NonNull ArrayList<Object> list) {
      WhiteboardShareStateChangeEvent pigeonResult = new WhiteboardShareStateChangeEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object member = list.get(1);
      pigeonResult.setMember((member == null) ? null : RoomMember.fromList((ArrayList<Object>) member));
      Object operateBy = list.get(2);
      pigeonResult.setOperateBy((operateBy == null) ? null : RoomMember.fromList((ArrayList<Object>) operateBy));
      Object isOn = list.get(3);
      pigeonResult.setIsOn((Boolean) isOn);
      return pigeonResult;
    }
  }

  public static final class MemberAudioConnectStateChangedEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @NonNull String userUuid;

    public void setUserUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"userUuid\" is null.");
      }
      this.userUuid = setterArg;
    }

    private @NonNull Boolean isAudioConnected;

    public void setIsAudioConnected(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isAudioConnected\" is null.");
      }
      this.isAudioConnected = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    MemberAudioConnectStateChangedEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable String userUuid;

      public @NonNull Builder setUserUuid(@NonNull String setterArg) {
        this.userUuid = setterArg;
        return this;
      }

      private @Nullable Boolean isAudioConnected;

      public @NonNull Builder setIsAudioConnected(@NonNull Boolean setterArg) {
        this.isAudioConnected = setterArg;
        return this;
      }

      public @NonNull MemberAudioConnectStateChangedEvent build() {
        MemberAudioConnectStateChangedEvent pigeonReturn = new MemberAudioConnectStateChangedEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setUserUuid(userUuid);
        pigeonReturn.setIsAudioConnected(isAudioConnected);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(roomUuid);
      toListResult.add(userUuid);
      toListResult.add(isAudioConnected);
      return toListResult;
    }

    static @NonNull MemberAudioConnectStateChangedEvent fromList(@NonNull ArrayList<Object> list) {
      MemberAudioConnectStateChangedEvent pigeonResult = new MemberAudioConnectStateChangedEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object userUuid = list.get(1);
      pigeonResult.setUserUuid((String) userUuid);
      Object isAudioConnected = list.get(2);
      pigeonResult.setIsAudioConnected((Boolean) isAudioConnected);
      return pigeonResult;
    }
  }

  public static final class MemberRoleChangeEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @NonNull String userUuid;

    public void setUserUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"userUuid\" is null.");
      }
      this.userUuid = setterArg;
    }

    private @NonNull RoomRole role;

    public void setRole(@NonNull RoomRole setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"role\" is null.");
      }
      this.role = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    MemberRoleChangeEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable String userUuid;

      public @NonNull Builder setUserUuid(@NonNull String setterArg) {
        this.userUuid = setterArg;
        return this;
      }

      private @Nullable RoomRole role;

      public @NonNull Builder setRole(@NonNull RoomRole setterArg) {
        this.role = setterArg;
        return this;
      }

      public @NonNull MemberRoleChangeEvent build() {
        MemberRoleChangeEvent pigeonReturn = new MemberRoleChangeEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setUserUuid(userUuid);
        pigeonReturn.setRole(role);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(roomUuid);
      toListResult.add(userUuid);
      toListResult.add((role == null) ? null : role.toList());
      return toListResult;
    }

    static @NonNull MemberRoleChangeEvent fromList(@NonNull ArrayList<Object> list) {
      MemberRoleChangeEvent pigeonResult = new MemberRoleChangeEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object userUuid = list.get(1);
      pigeonResult.setUserUuid((String) userUuid);
      Object role = list.get(2);
      pigeonResult.setRole((role == null) ? null : RoomRole.fromList((ArrayList<Object>) role));
      return pigeonResult;
    }
  }

  public static final class PropertyEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @Nullable String userUuid;

    public void setUserUuid(@Nullable String setterArg) {
      this.userUuid = setterArg;
    }

    private @NonNull Map<String, String> properties;

    public void setProperties(@NonNull Map<String, String> setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"properties\" is null.");
      }
      this.properties = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    PropertyEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable String userUuid;

      public @NonNull Builder setUserUuid(@Nullable String setterArg) {
        this.userUuid = setterArg;
        return this;
      }

      private @Nullable Map<String, String> properties;

      public @NonNull Builder setProperties(@NonNull Map<String, String> setterArg) {
        this.properties = setterArg;
        return this;
      }

      public @NonNull PropertyEvent build() {
        PropertyEvent pigeonReturn = new PropertyEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setUserUuid(userUuid);
        pigeonReturn.setProperties(properties);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(roomUuid);
      toListResult.add(userUuid);
      toListResult.add(properties);
      return toListResult;
    }

    static @NonNull PropertyEvent fromList(@NonNull ArrayList<Object> list) {
      PropertyEvent pigeonResult = new PropertyEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object userUuid = list.get(1);
      pigeonResult.setUserUuid((String) userUuid);
      Object properties = list.get(2);
      pigeonResult.setProperties((Map<String, String>) properties);
      return pigeonResult;
    }
  }

  public static final class RoomMessageEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @NonNull List<RoomMessage> messages;

    public void setMessages(@NonNull List<RoomMessage> setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"messages\" is null.");
      }
      this.messages = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomMessageEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable List<RoomMessage> messages;

      public @NonNull Builder setMessages(@NonNull List<RoomMessage> setterArg) {
        this.messages = setterArg;
        return this;
      }

      public @NonNull RoomMessageEvent build() {
        RoomMessageEvent pigeonReturn = new RoomMessageEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setMessages(messages);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(2);
      toListResult.add(roomUuid);
      toListResult.add(messages);
      return toListResult;
    }

    static @NonNull RoomMessageEvent fromList(@NonNull ArrayList<Object> list) {
      RoomMessageEvent pigeonResult = new RoomMessageEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object messages = list.get(1);
      pigeonResult.setMessages((List<RoomMessage>) messages);
      return pigeonResult;
    }
  }

  public static final class CommonEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @Nullable Long arg1;

    public void setArg1(@Nullable Long setterArg) {
      this.arg1 = setterArg;
    }

    private @Nullable Long arg2;

    public void setArg2(@Nullable Long setterArg) {
      this.arg2 = setterArg;
    }

    private @Nullable String sArg1;

    public void setSArg1(@Nullable String setterArg) {
      this.sArg1 = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    CommonEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable Long arg1;

      public @NonNull Builder setArg1(@Nullable Long setterArg) {
        this.arg1 = setterArg;
        return this;
      }

      private @Nullable Long arg2;

      public @NonNull Builder setArg2(@Nullable Long setterArg) {
        this.arg2 = setterArg;
        return this;
      }

      private @Nullable String sArg1;

      public @NonNull Builder setSArg1(@Nullable String setterArg) {
        this.sArg1 = setterArg;
        return this;
      }

      public @NonNull CommonEvent build() {
        CommonEvent pigeonReturn = new CommonEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setArg1(arg1);
        pigeonReturn.setArg2(arg2);
        pigeonReturn.setSArg1(sArg1);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(roomUuid);
      toListResult.add(arg1);
      toListResult.add(arg2);
      toListResult.add(sArg1);
      return toListResult;
    }

    static @NonNull CommonEvent fromList(@NonNull ArrayList<Object> list) {
      CommonEvent pigeonResult = new CommonEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object arg1 = list.get(1);
      pigeonResult.setArg1((arg1 == null) ? null : ((arg1 instanceof Integer) ? (Integer) arg1 : (Long) arg1));
      Object arg2 = list.get(2);
      pigeonResult.setArg2((arg2 == null) ? null : ((arg2 instanceof Integer) ? (Integer) arg2 : (Long) arg2));
      Object sArg1 = list.get(3);
      pigeonResult.setSArg1((String) sArg1);
      return pigeonResult;
    }
  }

  public static final class LocalVolumeEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @NonNull Long volume;

    public void setVolume(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"volume\" is null.");
      }
      this.volume = setterArg;
    }

    private @Nullable String channel;

    public void setChannel(@Nullable String setterArg) {
      this.channel = setterArg;
    }

    private @NonNull Boolean enableVad;

    public void setEnableVad(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"enableVad\" is null.");
      }
      this.enableVad = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    LocalVolumeEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable Long volume;

      public @NonNull Builder setVolume(@NonNull Long setterArg) {
        this.volume = setterArg;
        return this;
      }

      private @Nullable String channel;

      public @NonNull Builder setChannel(@Nullable String setterArg) {
        this.channel = setterArg;
        return this;
      }

      private @Nullable Boolean enableVad;

      public @NonNull Builder setEnableVad(@NonNull Boolean setterArg) {
        this.enableVad = setterArg;
        return this;
      }

      public @NonNull LocalVolumeEvent build() {
        LocalVolumeEvent pigeonReturn = new LocalVolumeEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setVolume(volume);
        pigeonReturn.setChannel(channel);
        pigeonReturn.setEnableVad(enableVad);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(roomUuid);
      toListResult.add(volume);
      toListResult.add(channel);
      toListResult.add(enableVad);
      return toListResult;
    }

    static @NonNull LocalVolumeEvent fromList(@NonNull ArrayList<Object> list) {
      LocalVolumeEvent pigeonResult = new LocalVolumeEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object volume = list.get(1);
      pigeonResult.setVolume((volume == null) ? null : ((volume instanceof Integer) ? (Integer) volume : (Long) volume));
      Object channel = list.get(2);
      pigeonResult.setChannel((String) channel);
      Object enableVad = list.get(3);
      pigeonResult.setEnableVad((Boolean) enableVad);
      return pigeonResult;
    }
  }

  public static final class MemberVolumeInfo {
    private @NonNull String userUuid;

    public void setUserUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"userUuid\" is null.");
      }
      this.userUuid = setterArg;
    }

    private @NonNull Long volume;

    public void setVolume(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"volume\" is null.");
      }
      this.volume = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    MemberVolumeInfo() {}

    public static final class Builder {

      private @Nullable String userUuid;

      public @NonNull Builder setUserUuid(@NonNull String setterArg) {
        this.userUuid = setterArg;
        return this;
      }

      private @Nullable Long volume;

      public @NonNull Builder setVolume(@NonNull Long setterArg) {
        this.volume = setterArg;
        return this;
      }

      public @NonNull MemberVolumeInfo build() {
        MemberVolumeInfo pigeonReturn = new MemberVolumeInfo();
        pigeonReturn.setUserUuid(userUuid);
        pigeonReturn.setVolume(volume);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(2);
      toListResult.add(userUuid);
      toListResult.add(volume);
      return toListResult;
    }

    static @NonNull MemberVolumeInfo fromList(@NonNull ArrayList<Object> list) {
      MemberVolumeInfo pigeonResult = new MemberVolumeInfo();
      Object userUuid = list.get(0);
      pigeonResult.setUserUuid((String) userUuid);
      Object volume = list.get(1);
      pigeonResult.setVolume((volume == null) ? null : ((volume instanceof Integer) ? (Integer) volume : (Long) volume));
      return pigeonResult;
    }
  }

  public static final class RtcVolumeEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @Nullable String channel;

    public void setChannel(@Nullable String setterArg) {
      this.channel = setterArg;
    }

    private @NonNull Long totalVolume;

    public void setTotalVolume(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"totalVolume\" is null.");
      }
      this.totalVolume = setterArg;
    }

    private @NonNull List<MemberVolumeInfo> volumes;

    public void setVolumes(@NonNull List<MemberVolumeInfo> setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"volumes\" is null.");
      }
      this.volumes = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RtcVolumeEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable String channel;

      public @NonNull Builder setChannel(@Nullable String setterArg) {
        this.channel = setterArg;
        return this;
      }

      private @Nullable Long totalVolume;

      public @NonNull Builder setTotalVolume(@NonNull Long setterArg) {
        this.totalVolume = setterArg;
        return this;
      }

      private @Nullable List<MemberVolumeInfo> volumes;

      public @NonNull Builder setVolumes(@NonNull List<MemberVolumeInfo> setterArg) {
        this.volumes = setterArg;
        return this;
      }

      public @NonNull RtcVolumeEvent build() {
        RtcVolumeEvent pigeonReturn = new RtcVolumeEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setChannel(channel);
        pigeonReturn.setTotalVolume(totalVolume);
        pigeonReturn.setVolumes(volumes);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(roomUuid);
      toListResult.add(channel);
      toListResult.add(totalVolume);
      toListResult.add(volumes);
      return toListResult;
    }

    static @NonNull RtcVolumeEvent fromList(@NonNull ArrayList<Object> list) {
      RtcVolumeEvent pigeonResult = new RtcVolumeEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object channel = list.get(1);
      pigeonResult.setChannel((String) channel);
      Object totalVolume = list.get(2);
      pigeonResult.setTotalVolume((totalVolume == null) ? null : ((totalVolume instanceof Integer) ? (Integer) totalVolume : (Long) totalVolume));
      Object volumes = list.get(3);
      pigeonResult.setVolumes((List<MemberVolumeInfo>) volumes);
      return pigeonResult;
    }
  }

  public static final class MemberNameChangeEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @NonNull String member;

    public void setMember(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"member\" is null.");
      }
      this.member = setterArg;
    }

    private @NonNull String name;

    public void setName(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"name\" is null.");
      }
      this.name = setterArg;
    }

    private @Nullable RoomMember operateBy;

    public void setOperateBy(@Nullable RoomMember setterArg) {
      this.operateBy = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    MemberNameChangeEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable String member;

      public @NonNull Builder setMember(@NonNull String setterArg) {
        this.member = setterArg;
        return this;
      }

      private @Nullable String name;

      public @NonNull Builder setName(@NonNull String setterArg) {
        this.name = setterArg;
        return this;
      }

      private @Nullable RoomMember operateBy;

      public @NonNull Builder setOperateBy(@Nullable RoomMember setterArg) {
        this.operateBy = setterArg;
        return this;
      }

      public @NonNull MemberNameChangeEvent build() {
        MemberNameChangeEvent pigeonReturn = new MemberNameChangeEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setMember(member);
        pigeonReturn.setName(name);
        pigeonReturn.setOperateBy(operateBy);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(roomUuid);
      toListResult.add(member);
      toListResult.add(name);
      toListResult.add((operateBy == null) ? null : operateBy.toList());
      return toListResult;
    }

    static @NonNull MemberNameChangeEvent fromList(@NonNull ArrayList<Object> list) {
      MemberNameChangeEvent pigeonResult = new MemberNameChangeEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object member = list.get(1);
      pigeonResult.setMember((String) member);
      Object name = list.get(2);
      pigeonResult.setName((String) name);
      Object operateBy = list.get(3);
      pigeonResult.setOperateBy((operateBy == null) ? null : RoomMember.fromList((ArrayList<Object>) operateBy));
      return pigeonResult;
    }
  }

  public static final class RoomMaxMembersChangeEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @NonNull Long maxMembers;

    public void setMaxMembers(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"maxMembers\" is null.");
      }
      this.maxMembers = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomMaxMembersChangeEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable Long maxMembers;

      public @NonNull Builder setMaxMembers(@NonNull Long setterArg) {
        this.maxMembers = setterArg;
        return this;
      }

      public @NonNull RoomMaxMembersChangeEvent build() {
        RoomMaxMembersChangeEvent pigeonReturn = new RoomMaxMembersChangeEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setMaxMembers(maxMembers);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(2);
      toListResult.add(roomUuid);
      toListResult.add(maxMembers);
      return toListResult;
    }

    static @NonNull RoomMaxMembersChangeEvent fromList(@NonNull ArrayList<Object> list) {
      RoomMaxMembersChangeEvent pigeonResult = new RoomMaxMembersChangeEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object maxMembers = list.get(1);
      pigeonResult.setMaxMembers((maxMembers == null) ? null : ((maxMembers instanceof Integer) ? (Integer) maxMembers : (Long) maxMembers));
      return pigeonResult;
    }
  }

  public static final class RoomToggleEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @NonNull Boolean isOn;

    public void setIsOn(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isOn\" is null.");
      }
      this.isOn = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomToggleEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable Boolean isOn;

      public @NonNull Builder setIsOn(@NonNull Boolean setterArg) {
        this.isOn = setterArg;
        return this;
      }

      public @NonNull RoomToggleEvent build() {
        RoomToggleEvent pigeonReturn = new RoomToggleEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setIsOn(isOn);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(2);
      toListResult.add(roomUuid);
      toListResult.add(isOn);
      return toListResult;
    }

    static @NonNull RoomToggleEvent fromList(@NonNull ArrayList<Object> list) {
      RoomToggleEvent pigeonResult = new RoomToggleEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object isOn = list.get(1);
      pigeonResult.setIsOn((Boolean) isOn);
      return pigeonResult;
    }
  }

  public static final class SipInviteStateEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @NonNull RoomMember member;

    public void setMember(@NonNull RoomMember setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"member\" is null.");
      }
      this.member = setterArg;
    }

    private @Nullable RoomMember operateBy;

    public void setOperateBy(@Nullable RoomMember setterArg) {
      this.operateBy = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    SipInviteStateEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable RoomMember member;

      public @NonNull Builder setMember(@NonNull RoomMember setterArg) {
        this.member = setterArg;
        return this;
      }

      private @Nullable RoomMember operateBy;

      public @NonNull Builder setOperateBy(@Nullable RoomMember setterArg) {
        this.operateBy = setterArg;
        return this;
      }

      public @NonNull SipInviteStateEvent build() {
        SipInviteStateEvent pigeonReturn = new SipInviteStateEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setMember(member);
        pigeonReturn.setOperateBy(operateBy);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(roomUuid);
      toListResult.add((member == null) ? null : member.toList());
      toListResult.add((operateBy == null) ? null : operateBy.toList());
      return toListResult;
    }

    static @NonNull SipInviteStateEvent fromList(@NonNull ArrayList<Object> list) {
      SipInviteStateEvent pigeonResult = new SipInviteStateEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object member = list.get(1);
      pigeonResult.setMember((member == null) ? null : RoomMember.fromList((ArrayList<Object>) member));
      Object operateBy = list.get(2);
      pigeonResult.setOperateBy((operateBy == null) ? null : RoomMember.fromList((ArrayList<Object>) operateBy));
      return pigeonResult;
    }
  }

  public static final class AppInviteStateEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @NonNull RoomMember member;

    public void setMember(@NonNull RoomMember setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"member\" is null.");
      }
      this.member = setterArg;
    }

    private @Nullable RoomMember operateBy;

    public void setOperateBy(@Nullable RoomMember setterArg) {
      this.operateBy = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    AppInviteStateEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable RoomMember member;

      public @NonNull Builder setMember(@NonNull RoomMember setterArg) {
        this.member = setterArg;
        return this;
      }

      private @Nullable RoomMember operateBy;

      public @NonNull Builder setOperateBy(@Nullable RoomMember setterArg) {
        this.operateBy = setterArg;
        return this;
      }

      public @NonNull AppInviteStateEvent build() {
        AppInviteStateEvent pigeonReturn = new AppInviteStateEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setMember(member);
        pigeonReturn.setOperateBy(operateBy);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(roomUuid);
      toListResult.add((member == null) ? null : member.toList());
      toListResult.add((operateBy == null) ? null : operateBy.toList());
      return toListResult;
    }

    static @NonNull AppInviteStateEvent fromList(@NonNull ArrayList<Object> list) {
      AppInviteStateEvent pigeonResult = new AppInviteStateEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object member = list.get(1);
      pigeonResult.setMember((member == null) ? null : RoomMember.fromList((ArrayList<Object>) member));
      Object operateBy = list.get(2);
      pigeonResult.setOperateBy((operateBy == null) ? null : RoomMember.fromList((ArrayList<Object>) operateBy));
      return pigeonResult;
    }
  }

  public static final class RoomCaptionMessage {
    private @NonNull String fromUserUuid;

    public void setFromUserUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"fromUserUuid\" is null.");
      }
      this.fromUserUuid = setterArg;
    }

    private @NonNull Long timestamp;

    public void setTimestamp(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"timestamp\" is null.");
      }
      this.timestamp = setterArg;
    }

    private @NonNull Boolean isFinal;

    public void setIsFinal(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"isFinal\" is null.");
      }
      this.isFinal = setterArg;
    }

    private @NonNull String content;

    public void setContent(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"content\" is null.");
      }
      this.content = setterArg;
    }

    private @Nullable String translationContent;

    public void setTranslationContent(@Nullable String setterArg) {
      this.translationContent = setterArg;
    }

    private @NonNull Long translationLanguage;

    public void setTranslationLanguage(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"translationLanguage\" is null.");
      }
      this.translationLanguage = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomCaptionMessage() {}

    public static final class Builder {

      private @Nullable String fromUserUuid;

      public @NonNull Builder setFromUserUuid(@NonNull String setterArg) {
        this.fromUserUuid = setterArg;
        return this;
      }

      private @Nullable Long timestamp;

      public @NonNull Builder setTimestamp(@NonNull Long setterArg) {
        this.timestamp = setterArg;
        return this;
      }

      private @Nullable Boolean isFinal;

      public @NonNull Builder setIsFinal(@NonNull Boolean setterArg) {
        this.isFinal = setterArg;
        return this;
      }

      private @Nullable String content;

      public @NonNull Builder setContent(@NonNull String setterArg) {
        this.content = setterArg;
        return this;
      }

      private @Nullable String translationContent;

      public @NonNull Builder setTranslationContent(@Nullable String setterArg) {
        this.translationContent = setterArg;
        return this;
      }

      private @Nullable Long translationLanguage;

      public @NonNull Builder setTranslationLanguage(@NonNull Long setterArg) {
        this.translationLanguage = setterArg;
        return this;
      }

      public @NonNull RoomCaptionMessage build() {
        RoomCaptionMessage pigeonReturn = new RoomCaptionMessage();
        pigeonReturn.setFromUserUuid(fromUserUuid);
        pigeonReturn.setTimestamp(timestamp);
        pigeonReturn.setIsFinal(isFinal);
        pigeonReturn.setContent(content);
        pigeonReturn.setTranslationContent(translationContent);
        pigeonReturn.setTranslationLanguage(translationLanguage);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(6);
      toListResult.add(fromUserUuid);
      toListResult.add(timestamp);
      toListResult.add(isFinal);
      toListResult.add(content);
      toListResult.add(translationContent);
      toListResult.add(translationLanguage);
      return toListResult;
    }

    static @NonNull RoomCaptionMessage fromList(@NonNull ArrayList<Object> list) {
      RoomCaptionMessage pigeonResult = new RoomCaptionMessage();
      Object fromUserUuid = list.get(0);
      pigeonResult.setFromUserUuid((String) fromUserUuid);
      Object timestamp = list.get(1);
      pigeonResult.setTimestamp((timestamp == null) ? null : ((timestamp instanceof Integer) ? (Integer) timestamp : (Long) timestamp));
      Object isFinal = list.get(2);
      pigeonResult.setIsFinal((Boolean) isFinal);
      Object content = list.get(3);
      pigeonResult.setContent((String) content);
      Object translationContent = list.get(4);
      pigeonResult.setTranslationContent((String) translationContent);
      Object translationLanguage = list.get(5);
      pigeonResult.setTranslationLanguage((translationLanguage == null) ? null : ((translationLanguage instanceof Integer) ? (Integer) translationLanguage : (Long) translationLanguage));
      return pigeonResult;
    }
  }

  public static final class RoomCaptionMessageEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @Nullable String channel;

    public void setChannel(@Nullable String setterArg) {
      this.channel = setterArg;
    }

    private @NonNull List<RoomCaptionMessage> messages;

    public void setMessages(@NonNull List<RoomCaptionMessage> setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"messages\" is null.");
      }
      this.messages = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomCaptionMessageEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable String channel;

      public @NonNull Builder setChannel(@Nullable String setterArg) {
        this.channel = setterArg;
        return this;
      }

      private @Nullable List<RoomCaptionMessage> messages;

      public @NonNull Builder setMessages(@NonNull List<RoomCaptionMessage> setterArg) {
        this.messages = setterArg;
        return this;
      }

      public @NonNull RoomCaptionMessageEvent build() {
        RoomCaptionMessageEvent pigeonReturn = new RoomCaptionMessageEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setChannel(channel);
        pigeonReturn.setMessages(messages);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(roomUuid);
      toListResult.add(channel);
      toListResult.add(messages);
      return toListResult;
    }

    static @NonNull RoomCaptionMessageEvent fromList(@NonNull ArrayList<Object> list) {
      RoomCaptionMessageEvent pigeonResult = new RoomCaptionMessageEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object channel = list.get(1);
      pigeonResult.setChannel((String) channel);
      Object messages = list.get(2);
      pigeonResult.setMessages((List<RoomCaptionMessage>) messages);
      return pigeonResult;
    }
  }

  public static final class RtcVirtualBackgroundSourceEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @NonNull Boolean enabled;

    public void setEnabled(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"enabled\" is null.");
      }
      this.enabled = setterArg;
    }

    private @NonNull Long reason;

    public void setReason(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"reason\" is null.");
      }
      this.reason = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RtcVirtualBackgroundSourceEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable Boolean enabled;

      public @NonNull Builder setEnabled(@NonNull Boolean setterArg) {
        this.enabled = setterArg;
        return this;
      }

      private @Nullable Long reason;

      public @NonNull Builder setReason(@NonNull Long setterArg) {
        this.reason = setterArg;
        return this;
      }

      public @NonNull RtcVirtualBackgroundSourceEvent build() {
        RtcVirtualBackgroundSourceEvent pigeonReturn = new RtcVirtualBackgroundSourceEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setEnabled(enabled);
        pigeonReturn.setReason(reason);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(roomUuid);
      toListResult.add(enabled);
      toListResult.add(reason);
      return toListResult;
    }

    static @NonNull RtcVirtualBackgroundSourceEvent fromList(@NonNull ArrayList<Object> list) {
      RtcVirtualBackgroundSourceEvent pigeonResult = new RtcVirtualBackgroundSourceEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object enabled = list.get(1);
      pigeonResult.setEnabled((Boolean) enabled);
      Object reason = list.get(2);
      pigeonResult.setReason((reason == null) ? null : ((reason instanceof Integer) ? (Integer) reason : (Long) reason));
      return pigeonResult;
    }
  }

  public static final class MemberAnnotationEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @Nullable String operateUuid;

    public void setOperateUuid(@Nullable String setterArg) {
      this.operateUuid = setterArg;
    }

    private @NonNull Boolean enabled;

    public void setEnabled(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"enabled\" is null.");
      }
      this.enabled = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    MemberAnnotationEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable String operateUuid;

      public @NonNull Builder setOperateUuid(@Nullable String setterArg) {
        this.operateUuid = setterArg;
        return this;
      }

      private @Nullable Boolean enabled;

      public @NonNull Builder setEnabled(@NonNull Boolean setterArg) {
        this.enabled = setterArg;
        return this;
      }

      public @NonNull MemberAnnotationEvent build() {
        MemberAnnotationEvent pigeonReturn = new MemberAnnotationEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setOperateUuid(operateUuid);
        pigeonReturn.setEnabled(enabled);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(roomUuid);
      toListResult.add(operateUuid);
      toListResult.add(enabled);
      return toListResult;
    }

    static @NonNull MemberAnnotationEvent fromList(@NonNull ArrayList<Object> list) {
      MemberAnnotationEvent pigeonResult = new MemberAnnotationEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object operateUuid = list.get(1);
      pigeonResult.setOperateUuid((String) operateUuid);
      Object enabled = list.get(2);
      pigeonResult.setEnabled((Boolean) enabled);
      return pigeonResult;
    }
  }

  public static final class RoomBlacklistStateEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @NonNull Boolean enEnable;

    public void setEnEnable(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"enEnable\" is null.");
      }
      this.enEnable = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomBlacklistStateEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable Boolean enEnable;

      public @NonNull Builder setEnEnable(@NonNull Boolean setterArg) {
        this.enEnable = setterArg;
        return this;
      }

      public @NonNull RoomBlacklistStateEvent build() {
        RoomBlacklistStateEvent pigeonReturn = new RoomBlacklistStateEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setEnEnable(enEnable);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(2);
      toListResult.add(roomUuid);
      toListResult.add(enEnable);
      return toListResult;
    }

    static @NonNull RoomBlacklistStateEvent fromList(@NonNull ArrayList<Object> list) {
      RoomBlacklistStateEvent pigeonResult = new RoomBlacklistStateEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object enEnable = list.get(1);
      pigeonResult.setEnEnable((Boolean) enEnable);
      return pigeonResult;
    }
  }

  public static final class WhiteboardShowFileChooserTypeEvent {
    private @NonNull String roomUuid;

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @NonNull List<String> types;

    public void setTypes(@NonNull List<String> setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"types\" is null.");
      }
      this.types = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    WhiteboardShowFileChooserTypeEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@NonNull String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable List<String> types;

      public @NonNull Builder setTypes(@NonNull List<String> setterArg) {
        this.types = setterArg;
        return this;
      }

      public @NonNull WhiteboardShowFileChooserTypeEvent build() {
        WhiteboardShowFileChooserTypeEvent pigeonReturn = new WhiteboardShowFileChooserTypeEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setTypes(types);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(2);
      toListResult.add(roomUuid);
      toListResult.add(types);
      return toListResult;
    }

    static @NonNull WhiteboardShowFileChooserTypeEvent fromList(@NonNull ArrayList<Object> list) {
      WhiteboardShowFileChooserTypeEvent pigeonResult = new WhiteboardShowFileChooserTypeEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object types = list.get(1);
      pigeonResult.setTypes((List<String>) types);
      return pigeonResult;
    }
  }

  public static final class RoomNetworkQuality {
    private @NonNull String userId;

    public void setUserId(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"userId\" is null.");
      }
      this.userId = setterArg;
    }

    private @NonNull Long upStatus;

    public void setUpStatus(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"upStatus\" is null.");
      }
      this.upStatus = setterArg;
    }

    private @NonNull Long downStatus;

    public void setDownStatus(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"downStatus\" is null.");
      }
      this.downStatus = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomNetworkQuality() {}

    public static final class Builder {

      private @Nullable String userId;

      public @NonNull Builder setUserId(@NonNull String setterArg) {
        this.userId = setterArg;
        return this;
      }

      private @Nullable Long upStatus;

      public @NonNull Builder setUpStatus(@NonNull Long setterArg) {
        this.upStatus = setterArg;
        return this;
      }

      private @Nullable Long downStatus;

      public @NonNull Builder setDownStatus(@NonNull Long setterArg) {
        this.downStatus = setterArg;
        return this;
      }

      public @NonNull RoomNetworkQuality build() {
        RoomNetworkQuality pigeonReturn = new RoomNetworkQuality();
        pigeonReturn.setUserId(userId);
        pigeonReturn.setUpStatus(upStatus);
        pigeonReturn.setDownStatus(downStatus);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(userId);
      toListResult.add(upStatus);
      toListResult.add(downStatus);
      return toListResult;
    }

    static @NonNull RoomNetworkQuality fromList(@NonNull ArrayList<Object> list) {
      RoomNetworkQuality pigeonResult = new RoomNetworkQuality();
      Object userId = list.get(0);
      pigeonResult.setUserId((String) userId);
      Object upStatus = list.get(1);
      pigeonResult.setUpStatus((upStatus == null) ? null : ((upStatus instanceof Integer) ? (Integer) upStatus : (Long) upStatus));
      Object downStatus = list.get(2);
      pigeonResult.setDownStatus((downStatus == null) ? null : ((downStatus instanceof Integer) ? (Integer) downStatus : (Long) downStatus));
      return pigeonResult;
    }
  }

  public static final class RoomStatsEvent {
    private @NonNull Long cpuAppUsage;

    public void setCpuAppUsage(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"cpuAppUsage\" is null.");
      }
      this.cpuAppUsage = setterArg;
    }

    private @NonNull Long cpuTotalUsage;

    public void setCpuTotalUsage(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"cpuTotalUsage\" is null.");
      }
      this.cpuTotalUsage = setterArg;
    }

    private @NonNull Long downRtt;

    public void setDownRtt(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"downRtt\" is null.");
      }
      this.downRtt = setterArg;
    }

    private @NonNull Long upRtt;

    public void setUpRtt(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"upRtt\" is null.");
      }
      this.upRtt = setterArg;
    }

    private @NonNull Long rxBytes;

    public void setRxBytes(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"rxBytes\" is null.");
      }
      this.rxBytes = setterArg;
    }

    private @NonNull Long txBytes;

    public void setTxBytes(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"txBytes\" is null.");
      }
      this.txBytes = setterArg;
    }

    private @NonNull Long rxAudioBytes;

    public void setRxAudioBytes(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"rxAudioBytes\" is null.");
      }
      this.rxAudioBytes = setterArg;
    }

    private @NonNull Long txAudioBytes;

    public void setTxAudioBytes(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"txAudioBytes\" is null.");
      }
      this.txAudioBytes = setterArg;
    }

    private @NonNull Long rxAudioJitter;

    public void setRxAudioJitter(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"rxAudioJitter\" is null.");
      }
      this.rxAudioJitter = setterArg;
    }

    private @NonNull Long txAudioJitter;

    public void setTxAudioJitter(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"txAudioJitter\" is null.");
      }
      this.txAudioJitter = setterArg;
    }

    private @NonNull Long rxAudioKBitRate;

    public void setRxAudioKBitRate(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"rxAudioKBitRate\" is null.");
      }
      this.rxAudioKBitRate = setterArg;
    }

    private @NonNull Long txAudioKBitRate;

    public void setTxAudioKBitRate(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"txAudioKBitRate\" is null.");
      }
      this.txAudioKBitRate = setterArg;
    }

    private @NonNull Long rxVideoBytes;

    public void setRxVideoBytes(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"rxVideoBytes\" is null.");
      }
      this.rxVideoBytes = setterArg;
    }

    private @NonNull Long txVideoBytes;

    public void setTxVideoBytes(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"txVideoBytes\" is null.");
      }
      this.txVideoBytes = setterArg;
    }

    private @NonNull Long rxVideoJitter;

    public void setRxVideoJitter(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"rxVideoJitter\" is null.");
      }
      this.rxVideoJitter = setterArg;
    }

    private @NonNull Long txVideoJitter;

    public void setTxVideoJitter(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"txVideoJitter\" is null.");
      }
      this.txVideoJitter = setterArg;
    }

    private @NonNull Long rxVideoKBitRate;

    public void setRxVideoKBitRate(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"rxVideoKBitRate\" is null.");
      }
      this.rxVideoKBitRate = setterArg;
    }

    private @NonNull Long txVideoKBitRate;

    public void setTxVideoKBitRate(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"txVideoKBitRate\" is null.");
      }
      this.txVideoKBitRate = setterArg;
    }

    private @NonNull Long memoryAppUsageInKBytes;

    public void setMemoryAppUsageInKBytes(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"memoryAppUsageInKBytes\" is null.");
      }
      this.memoryAppUsageInKBytes = setterArg;
    }

    private @NonNull Long memoryAppUsageRatio;

    public void setMemoryAppUsageRatio(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"memoryAppUsageRatio\" is null.");
      }
      this.memoryAppUsageRatio = setterArg;
    }

    private @NonNull Long memoryTotalUsageRatio;

    public void setMemoryTotalUsageRatio(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"memoryTotalUsageRatio\" is null.");
      }
      this.memoryTotalUsageRatio = setterArg;
    }

    private @NonNull Long totalDuration;

    public void setTotalDuration(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"totalDuration\" is null.");
      }
      this.totalDuration = setterArg;
    }

    private @NonNull Long rxAudioPacketLossRate;

    public void setRxAudioPacketLossRate(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"rxAudioPacketLossRate\" is null.");
      }
      this.rxAudioPacketLossRate = setterArg;
    }

    private @NonNull Long txAudioPacketLossRate;

    public void setTxAudioPacketLossRate(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"txAudioPacketLossRate\" is null.");
      }
      this.txAudioPacketLossRate = setterArg;
    }

    private @NonNull Long rxAudioPacketLossSum;

    public void setRxAudioPacketLossSum(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"rxAudioPacketLossSum\" is null.");
      }
      this.rxAudioPacketLossSum = setterArg;
    }

    private @NonNull Long txAudioPacketLossSum;

    public void setTxAudioPacketLossSum(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"txAudioPacketLossSum\" is null.");
      }
      this.txAudioPacketLossSum = setterArg;
    }

    private @NonNull Long rxVideoPacketLossRate;

    public void setRxVideoPacketLossRate(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"rxVideoPacketLossRate\" is null.");
      }
      this.rxVideoPacketLossRate = setterArg;
    }

    private @NonNull Long txVideoPacketLossRate;

    public void setTxVideoPacketLossRate(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"txVideoPacketLossRate\" is null.");
      }
      this.txVideoPacketLossRate = setterArg;
    }

    private @NonNull Long rxVideoPacketLossSum;

    public void setRxVideoPacketLossSum(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"rxVideoPacketLossSum\" is null.");
      }
      this.rxVideoPacketLossSum = setterArg;
    }

    private @NonNull Long txVideoPacketLossSum;

    public void setTxVideoPacketLossSum(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"txVideoPacketLossSum\" is null.");
      }
      this.txVideoPacketLossSum = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomStatsEvent() {}

    public static final class Builder {

      private @Nullable Long cpuAppUsage;

      public @NonNull Builder setCpuAppUsage(@NonNull Long setterArg) {
        this.cpuAppUsage = setterArg;
        return this;
      }

      private @Nullable Long cpuTotalUsage;

      public @NonNull Builder setCpuTotalUsage(@NonNull Long setterArg) {
        this.cpuTotalUsage = setterArg;
        return this;
      }

      private @Nullable Long downRtt;

      public @NonNull Builder setDownRtt(@NonNull Long setterArg) {
        this.downRtt = setterArg;
        return this;
      }

      private @Nullable Long upRtt;

      public @NonNull Builder setUpRtt(@NonNull Long setterArg) {
        this.upRtt = setterArg;
        return this;
      }

      private @Nullable Long rxBytes;

      public @NonNull Builder setRxBytes(@NonNull Long setterArg) {
        this.rxBytes = setterArg;
        return this;
      }

      private @Nullable Long txBytes;

      public @NonNull Builder setTxBytes(@NonNull Long setterArg) {
        this.txBytes = setterArg;
        return this;
      }

      private @Nullable Long rxAudioBytes;

      public @NonNull Builder setRxAudioBytes(@NonNull Long setterArg) {
        this.rxAudioBytes = setterArg;
        return this;
      }

      private @Nullable Long txAudioBytes;

      public @NonNull Builder setTxAudioBytes(@NonNull Long setterArg) {
        this.txAudioBytes = setterArg;
        return this;
      }

      private @Nullable Long rxAudioJitter;

      public @NonNull Builder setRxAudioJitter(@NonNull Long setterArg) {
        this.rxAudioJitter = setterArg;
        return this;
      }

      private @Nullable Long txAudioJitter;

      public @NonNull Builder setTxAudioJitter(@NonNull Long setterArg) {
        this.txAudioJitter = setterArg;
        return this;
      }

      private @Nullable Long rxAudioKBitRate;

      public @NonNull Builder setRxAudioKBitRate(@NonNull Long setterArg) {
        this.rxAudioKBitRate = setterArg;
        return this;
      }

      private @Nullable Long txAudioKBitRate;

      public @NonNull Builder setTxAudioKBitRate(@NonNull Long setterArg) {
        this.txAudioKBitRate = setterArg;
        return this;
      }

      private @Nullable Long rxVideoBytes;

      public @NonNull Builder setRxVideoBytes(@NonNull Long setterArg) {
        this.rxVideoBytes = setterArg;
        return this;
      }

      private @Nullable Long txVideoBytes;

      public @NonNull Builder setTxVideoBytes(@NonNull Long setterArg) {
        this.txVideoBytes = setterArg;
        return this;
      }

      private @Nullable Long rxVideoJitter;

      public @NonNull Builder setRxVideoJitter(@NonNull Long setterArg) {
        this.rxVideoJitter = setterArg;
        return this;
      }

      private @Nullable Long txVideoJitter;

      public @NonNull Builder setTxVideoJitter(@NonNull Long setterArg) {
        this.txVideoJitter = setterArg;
        return this;
      }

      private @Nullable Long rxVideoKBitRate;

      public @NonNull Builder setRxVideoKBitRate(@NonNull Long setterArg) {
        this.rxVideoKBitRate = setterArg;
        return this;
      }

      private @Nullable Long txVideoKBitRate;

      public @NonNull Builder setTxVideoKBitRate(@NonNull Long setterArg) {
        this.txVideoKBitRate = setterArg;
        return this;
      }

      private @Nullable Long memoryAppUsageInKBytes;

      public @NonNull Builder setMemoryAppUsageInKBytes(@NonNull Long setterArg) {
        this.memoryAppUsageInKBytes = setterArg;
        return this;
      }

      private @Nullable Long memoryAppUsageRatio;

      public @NonNull Builder setMemoryAppUsageRatio(@NonNull Long setterArg) {
        this.memoryAppUsageRatio = setterArg;
        return this;
      }

      private @Nullable Long memoryTotalUsageRatio;

      public @NonNull Builder setMemoryTotalUsageRatio(@NonNull Long setterArg) {
        this.memoryTotalUsageRatio = setterArg;
        return this;
      }

      private @Nullable Long totalDuration;

      public @NonNull Builder setTotalDuration(@NonNull Long setterArg) {
        this.totalDuration = setterArg;
        return this;
      }

      private @Nullable Long rxAudioPacketLossRate;

      public @NonNull Builder setRxAudioPacketLossRate(@NonNull Long setterArg) {
        this.rxAudioPacketLossRate = setterArg;
        return this;
      }

      private @Nullable Long txAudioPacketLossRate;

      public @NonNull Builder setTxAudioPacketLossRate(@NonNull Long setterArg) {
        this.txAudioPacketLossRate = setterArg;
        return this;
      }

      private @Nullable Long rxAudioPacketLossSum;

      public @NonNull Builder setRxAudioPacketLossSum(@NonNull Long setterArg) {
        this.rxAudioPacketLossSum = setterArg;
        return this;
      }

      private @Nullable Long txAudioPacketLossSum;

      public @NonNull Builder setTxAudioPacketLossSum(@NonNull Long setterArg) {
        this.txAudioPacketLossSum = setterArg;
        return this;
      }

      private @Nullable Long rxVideoPacketLossRate;

      public @NonNull Builder setRxVideoPacketLossRate(@NonNull Long setterArg) {
        this.rxVideoPacketLossRate = setterArg;
        return this;
      }

      private @Nullable Long txVideoPacketLossRate;

      public @NonNull Builder setTxVideoPacketLossRate(@NonNull Long setterArg) {
        this.txVideoPacketLossRate = setterArg;
        return this;
      }

      private @Nullable Long rxVideoPacketLossSum;

      public @NonNull Builder setRxVideoPacketLossSum(@NonNull Long setterArg) {
        this.rxVideoPacketLossSum = setterArg;
        return this;
      }

      private @Nullable Long txVideoPacketLossSum;

      public @NonNull Builder setTxVideoPacketLossSum(@NonNull Long setterArg) {
        this.txVideoPacketLossSum = setterArg;
        return this;
      }

      public @NonNull RoomStatsEvent build() {
        RoomStatsEvent pigeonReturn = new RoomStatsEvent();
        pigeonReturn.setCpuAppUsage(cpuAppUsage);
        pigeonReturn.setCpuTotalUsage(cpuTotalUsage);
        pigeonReturn.setDownRtt(downRtt);
        pigeonReturn.setUpRtt(upRtt);
        pigeonReturn.setRxBytes(rxBytes);
        pigeonReturn.setTxBytes(txBytes);
        pigeonReturn.setRxAudioBytes(rxAudioBytes);
        pigeonReturn.setTxAudioBytes(txAudioBytes);
        pigeonReturn.setRxAudioJitter(rxAudioJitter);
        pigeonReturn.setTxAudioJitter(txAudioJitter);
        pigeonReturn.setRxAudioKBitRate(rxAudioKBitRate);
        pigeonReturn.setTxAudioKBitRate(txAudioKBitRate);
        pigeonReturn.setRxVideoBytes(rxVideoBytes);
        pigeonReturn.setTxVideoBytes(txVideoBytes);
        pigeonReturn.setRxVideoJitter(rxVideoJitter);
        pigeonReturn.setTxVideoJitter(txVideoJitter);
        pigeonReturn.setRxVideoKBitRate(rxVideoKBitRate);
        pigeonReturn.setTxVideoKBitRate(txVideoKBitRate);
        pigeonReturn.setMemoryAppUsageInKBytes(memoryAppUsageInKBytes);
        pigeonReturn.setMemoryAppUsageRatio(memoryAppUsageRatio);
        pigeonReturn.setMemoryTotalUsageRatio(memoryTotalUsageRatio);
        pigeonReturn.setTotalDuration(totalDuration);
        pigeonReturn.setRxAudioPacketLossRate(rxAudioPacketLossRate);
        pigeonReturn.setTxAudioPacketLossRate(txAudioPacketLossRate);
        pigeonReturn.setRxAudioPacketLossSum(rxAudioPacketLossSum);
        pigeonReturn.setTxAudioPacketLossSum(txAudioPacketLossSum);
        pigeonReturn.setRxVideoPacketLossRate(rxVideoPacketLossRate);
        pigeonReturn.setTxVideoPacketLossRate(txVideoPacketLossRate);
        pigeonReturn.setRxVideoPacketLossSum(rxVideoPacketLossSum);
        pigeonReturn.setTxVideoPacketLossSum(txVideoPacketLossSum);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(30);
      toListResult.add(cpuAppUsage);
      toListResult.add(cpuTotalUsage);
      toListResult.add(downRtt);
      toListResult.add(upRtt);
      toListResult.add(rxBytes);
      toListResult.add(txBytes);
      toListResult.add(rxAudioBytes);
      toListResult.add(txAudioBytes);
      toListResult.add(rxAudioJitter);
      toListResult.add(txAudioJitter);
      toListResult.add(rxAudioKBitRate);
      toListResult.add(txAudioKBitRate);
      toListResult.add(rxVideoBytes);
      toListResult.add(txVideoBytes);
      toListResult.add(rxVideoJitter);
      toListResult.add(txVideoJitter);
      toListResult.add(rxVideoKBitRate);
      toListResult.add(txVideoKBitRate);
      toListResult.add(memoryAppUsageInKBytes);
      toListResult.add(memoryAppUsageRatio);
      toListResult.add(memoryTotalUsageRatio);
      toListResult.add(totalDuration);
      toListResult.add(rxAudioPacketLossRate);
      toListResult.add(txAudioPacketLossRate);
      toListResult.add(rxAudioPacketLossSum);
      toListResult.add(txAudioPacketLossSum);
      toListResult.add(rxVideoPacketLossRate);
      toListResult.add(txVideoPacketLossRate);
      toListResult.add(rxVideoPacketLossSum);
      toListResult.add(txVideoPacketLossSum);
      return toListResult;
    }

    static @NonNull RoomStatsEvent fromList(@NonNull ArrayList<Object> list) {
      RoomStatsEvent pigeonResult = new RoomStatsEvent();
      Object cpuAppUsage = list.get(0);
      pigeonResult.setCpuAppUsage((cpuAppUsage == null) ? null : ((cpuAppUsage instanceof Integer) ? (Integer) cpuAppUsage : (Long) cpuAppUsage));
      Object cpuTotalUsage = list.get(1);
      pigeonResult.setCpuTotalUsage((cpuTotalUsage == null) ? null : ((cpuTotalUsage instanceof Integer) ? (Integer) cpuTotalUsage : (Long) cpuTotalUsage));
      Object downRtt = list.get(2);
      pigeonResult.setDownRtt((downRtt == null) ? null : ((downRtt instanceof Integer) ? (Integer) downRtt : (Long) downRtt));
      Object upRtt = list.get(3);
      pigeonResult.setUpRtt((upRtt == null) ? null : ((upRtt instanceof Integer) ? (Integer) upRtt : (Long) upRtt));
      Object rxBytes = list.get(4);
      pigeonResult.setRxBytes((rxBytes == null) ? null : ((rxBytes instanceof Integer) ? (Integer) rxBytes : (Long) rxBytes));
      Object txBytes = list.get(5);
      pigeonResult.setTxBytes((txBytes == null) ? null : ((txBytes instanceof Integer) ? (Integer) txBytes : (Long) txBytes));
      Object rxAudioBytes = list.get(6);
      pigeonResult.setRxAudioBytes((rxAudioBytes == null) ? null : ((rxAudioBytes instanceof Integer) ? (Integer) rxAudioBytes : (Long) rxAudioBytes));
      Object txAudioBytes = list.get(7);
      pigeonResult.setTxAudioBytes((txAudioBytes == null) ? null : ((txAudioBytes instanceof Integer) ? (Integer) txAudioBytes : (Long) txAudioBytes));
      Object rxAudioJitter = list.get(8);
      pigeonResult.setRxAudioJitter((rxAudioJitter == null) ? null : ((rxAudioJitter instanceof Integer) ? (Integer) rxAudioJitter : (Long) rxAudioJitter));
      Object txAudioJitter = list.get(9);
      pigeonResult.setTxAudioJitter((txAudioJitter == null) ? null : ((txAudioJitter instanceof Integer) ? (Integer) txAudioJitter : (Long) txAudioJitter));
      Object rxAudioKBitRate = list.get(10);
      pigeonResult.setRxAudioKBitRate((rxAudioKBitRate == null) ? null : ((rxAudioKBitRate instanceof Integer) ? (Integer) rxAudioKBitRate : (Long) rxAudioKBitRate));
      Object txAudioKBitRate = list.get(11);
      pigeonResult.setTxAudioKBitRate((txAudioKBitRate == null) ? null : ((txAudioKBitRate instanceof Integer) ? (Integer) txAudioKBitRate : (Long) txAudioKBitRate));
      Object rxVideoBytes = list.get(12);
      pigeonResult.setRxVideoBytes((rxVideoBytes == null) ? null : ((rxVideoBytes instanceof Integer) ? (Integer) rxVideoBytes : (Long) rxVideoBytes));
      Object txVideoBytes = list.get(13);
      pigeonResult.setTxVideoBytes((txVideoBytes == null) ? null : ((txVideoBytes instanceof Integer) ? (Integer) txVideoBytes : (Long) txVideoBytes));
      Object rxVideoJitter = list.get(14);
      pigeonResult.setRxVideoJitter((rxVideoJitter == null) ? null : ((rxVideoJitter instanceof Integer) ? (Integer) rxVideoJitter : (Long) rxVideoJitter));
      Object txVideoJitter = list.get(15);
      pigeonResult.setTxVideoJitter((txVideoJitter == null) ? null : ((txVideoJitter instanceof Integer) ? (Integer) txVideoJitter : (Long) txVideoJitter));
      Object rxVideoKBitRate = list.get(16);
      pigeonResult.setRxVideoKBitRate((rxVideoKBitRate == null) ? null : ((rxVideoKBitRate instanceof Integer) ? (Integer) rxVideoKBitRate : (Long) rxVideoKBitRate));
      Object txVideoKBitRate = list.get(17);
      pigeonResult.setTxVideoKBitRate((txVideoKBitRate == null) ? null : ((txVideoKBitRate instanceof Integer) ? (Integer) txVideoKBitRate : (Long) txVideoKBitRate));
      Object memoryAppUsageInKBytes = list.get(18);
      pigeonResult.setMemoryAppUsageInKBytes((memoryAppUsageInKBytes == null) ? null : ((memoryAppUsageInKBytes instanceof Integer) ? (Integer) memoryAppUsageInKBytes : (Long) memoryAppUsageInKBytes));
      Object memoryAppUsageRatio = list.get(19);
      pigeonResult.setMemoryAppUsageRatio((memoryAppUsageRatio == null) ? null : ((memoryAppUsageRatio instanceof Integer) ? (Integer) memoryAppUsageRatio : (Long) memoryAppUsageRatio));
      Object memoryTotalUsageRatio = list.get(20);
      pigeonResult.setMemoryTotalUsageRatio((memoryTotalUsageRatio == null) ? null : ((memoryTotalUsageRatio instanceof Integer) ? (Integer) memoryTotalUsageRatio : (Long) memoryTotalUsageRatio));
      Object totalDuration = list.get(21);
      pigeonResult.setTotalDuration((totalDuration == null) ? null : ((totalDuration instanceof Integer) ? (Integer) totalDuration : (Long) totalDuration));
      Object rxAudioPacketLossRate = list.get(22);
      pigeonResult.setRxAudioPacketLossRate((rxAudioPacketLossRate == null) ? null : ((rxAudioPacketLossRate instanceof Integer) ? (Integer) rxAudioPacketLossRate : (Long) rxAudioPacketLossRate));
      Object txAudioPacketLossRate = list.get(23);
      pigeonResult.setTxAudioPacketLossRate((txAudioPacketLossRate == null) ? null : ((txAudioPacketLossRate instanceof Integer) ? (Integer) txAudioPacketLossRate : (Long) txAudioPacketLossRate));
      Object rxAudioPacketLossSum = list.get(24);
      pigeonResult.setRxAudioPacketLossSum((rxAudioPacketLossSum == null) ? null : ((rxAudioPacketLossSum instanceof Integer) ? (Integer) rxAudioPacketLossSum : (Long) rxAudioPacketLossSum));
      Object txAudioPacketLossSum = list.get(25);
      pigeonResult.setTxAudioPacketLossSum((txAudioPacketLossSum == null) ? null : ((txAudioPacketLossSum instanceof Integer) ? (Integer) txAudioPacketLossSum : (Long) txAudioPacketLossSum));
      Object rxVideoPacketLossRate = list.get(26);
      pigeonResult.setRxVideoPacketLossRate((rxVideoPacketLossRate == null) ? null : ((rxVideoPacketLossRate instanceof Integer) ? (Integer) rxVideoPacketLossRate : (Long) rxVideoPacketLossRate));
      Object txVideoPacketLossRate = list.get(27);
      pigeonResult.setTxVideoPacketLossRate((txVideoPacketLossRate == null) ? null : ((txVideoPacketLossRate instanceof Integer) ? (Integer) txVideoPacketLossRate : (Long) txVideoPacketLossRate));
      Object rxVideoPacketLossSum = list.get(28);
      pigeonResult.setRxVideoPacketLossSum((rxVideoPacketLossSum == null) ? null : ((rxVideoPacketLossSum instanceof Integer) ? (Integer) rxVideoPacketLossSum : (Long) rxVideoPacketLossSum));
      Object txVideoPacketLossSum = list.get(29);
      pigeonResult.setTxVideoPacketLossSum((txVideoPacketLossSum == null) ? null : ((txVideoPacketLossSum instanceof Integer) ? (Integer) txVideoPacketLossSum : (Long) txVideoPacketLossSum));
      return pigeonResult;
    }
  }

  public static final class PassThroughMessageEvent {
    private @Nullable String roomUuid;

    public void setRoomUuid(@Nullable String setterArg) {
      this.roomUuid = setterArg;
    }

    private @NonNull String senderUuid;

    public void setSenderUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"senderUuid\" is null.");
      }
      this.senderUuid = setterArg;
    }

    private @NonNull Long commandId;

    public void setCommandId(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"commandId\" is null.");
      }
      this.commandId = setterArg;
    }

    private @NonNull String data;

    public void setData(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"data\" is null.");
      }
      this.data = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    PassThroughMessageEvent() {}

    public static final class Builder {

      private @Nullable String roomUuid;

      public @NonNull Builder setRoomUuid(@Nullable String setterArg) {
        this.roomUuid = setterArg;
        return this;
      }

      private @Nullable String senderUuid;

      public @NonNull Builder setSenderUuid(@NonNull String setterArg) {
        this.senderUuid = setterArg;
        return this;
      }

      private @Nullable Long commandId;

      public @NonNull Builder setCommandId(@NonNull Long setterArg) {
        this.commandId = setterArg;
        return this;
      }

      private @Nullable String data;

      public @NonNull Builder setData(@NonNull String setterArg) {
        this.data = setterArg;
        return this;
      }

      public @NonNull PassThroughMessageEvent build() {
        PassThroughMessageEvent pigeonReturn = new PassThroughMessageEvent();
        pigeonReturn.setRoomUuid(roomUuid);
        pigeonReturn.setSenderUuid(senderUuid);
        pigeonReturn.setCommandId(commandId);
        pigeonReturn.setData(data);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(roomUuid);
      toListResult.add(senderUuid);
      toListResult.add(commandId);
      toListResult.add(data);
      return toListResult;
    }

    static @NonNull PassThroughMessageEvent fromList(@NonNull ArrayList<Object> list) {
      PassThroughMessageEvent pigeonResult = new PassThroughMessageEvent();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object senderUuid = list.get(1);
      pigeonResult.setSenderUuid((String) senderUuid);
      Object commandId = list.get(2);
      pigeonResult.setCommandId((commandId == null) ? null : ((commandId instanceof Integer) ? (Integer) commandId : (Long) commandId));
      Object data = list.get(3);
      pigeonResult.setData((String) data);
      return pigeonResult;
    }
  }

  public static final class RecentSessionChangeMessageItem {
    private @Nullable String sessionId;

    public void setSessionId(@Nullable String setterArg) {
      this.sessionId = setterArg;
    }

    private @Nullable Long sessionType;

    public void setSessionType(@Nullable Long setterArg) {
      this.sessionType = setterArg;
    }

    private @Nullable String fromAccount;

    public void setFromAccount(@Nullable String setterArg) {
      this.fromAccount = setterArg;
    }

    private @NonNull Long unreadCount;

    public void setUnreadCount(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"unreadCount\" is null.");
      }
      this.unreadCount = setterArg;
    }

    private @Nullable String recentMessageId;

    public void setRecentMessageId(@Nullable String setterArg) {
      this.recentMessageId = setterArg;
    }

    private @Nullable String fromNick;

    public void setFromNick(@Nullable String setterArg) {
      this.fromNick = setterArg;
    }

    private @Nullable String content;

    public void setContent(@Nullable String setterArg) {
      this.content = setterArg;
    }

    private @NonNull Long time;

    public void setTime(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"time\" is null.");
      }
      this.time = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RecentSessionChangeMessageItem() {}

    public static final class Builder {

      private @Nullable String sessionId;

      public @NonNull Builder setSessionId(@Nullable String setterArg) {
        this.sessionId = setterArg;
        return this;
      }

      private @Nullable Long sessionType;

      public @NonNull Builder setSessionType(@Nullable Long setterArg) {
        this.sessionType = setterArg;
        return this;
      }

      private @Nullable String fromAccount;

      public @NonNull Builder setFromAccount(@Nullable String setterArg) {
        this.fromAccount = setterArg;
        return this;
      }

      private @Nullable Long unreadCount;

      public @NonNull Builder setUnreadCount(@NonNull Long setterArg) {
        this.unreadCount = setterArg;
        return this;
      }

      private @Nullable String recentMessageId;

      public @NonNull Builder setRecentMessageId(@Nullable String setterArg) {
        this.recentMessageId = setterArg;
        return this;
      }

      private @Nullable String fromNick;

      public @NonNull Builder setFromNick(@Nullable String setterArg) {
        this.fromNick = setterArg;
        return this;
      }

      private @Nullable String content;

      public @NonNull Builder setContent(@Nullable String setterArg) {
        this.content = setterArg;
        return this;
      }

      private @Nullable Long time;

      public @NonNull Builder setTime(@NonNull Long setterArg) {
        this.time = setterArg;
        return this;
      }

      public @NonNull RecentSessionChangeMessageItem build() {
        RecentSessionChangeMessageItem pigeonReturn = new RecentSessionChangeMessageItem();
        pigeonReturn.setSessionId(sessionId);
        pigeonReturn.setSessionType(sessionType);
        pigeonReturn.setFromAccount(fromAccount);
        pigeonReturn.setUnreadCount(unreadCount);
        pigeonReturn.setRecentMessageId(recentMessageId);
        pigeonReturn.setFromNick(fromNick);
        pigeonReturn.setContent(content);
        pigeonReturn.setTime(time);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(8);
      toListResult.add(sessionId);
      toListResult.add(sessionType);
      toListResult.add(fromAccount);
      toListResult.add(unreadCount);
      toListResult.add(recentMessageId);
      toListResult.add(fromNick);
      toListResult.add(content);
      toListResult.add(time);
      return toListResult;
    }

    static @NonNull RecentSessionChangeMessageItem fromList(@NonNull ArrayList<Object> list) {
      RecentSessionChangeMessageItem pigeonResult = new RecentSessionChangeMessageItem();
      Object sessionId = list.get(0);
      pigeonResult.setSessionId((String) sessionId);
      Object sessionType = list.get(1);
      pigeonResult.setSessionType((sessionType == null) ? null : ((sessionType instanceof Integer) ? (Integer) sessionType : (Long) sessionType));
      Object fromAccount = list.get(2);
      pigeonResult.setFromAccount((String) fromAccount);
      Object unreadCount = list.get(3);
      pigeonResult.setUnreadCount((unreadCount == null) ? null : ((unreadCount instanceof Integer) ? (Integer) unreadCount : (Long) unreadCount));
      Object recentMessageId = list.get(4);
      pigeonResult.setRecentMessageId((String) recentMessageId);
      Object fromNick = list.get(5);
      pigeonResult.setFromNick((String) fromNick);
      Object content = list.get(6);
      pigeonResult.setContent((String) content);
      Object time = list.get(7);
      pigeonResult.setTime((time == null) ? null : ((time instanceof Integer) ? (Integer) time : (Long) time));
      return pigeonResult;
    }
  }

  public static final class RecentSession {
    private @Nullable List<RecentSessionChangeMessageItem> recentSessionMessageList;

    public void setRecentSessionMessageList(@Nullable List<RecentSessionChangeMessageItem> setterArg) {
      this.recentSessionMessageList = setterArg;
    }

    public static final class Builder {

      private @Nullable List<RecentSessionChangeMessageItem> recentSessionMessageList;

      public @NonNull Builder setRecentSessionMessageList(@Nullable List<RecentSessionChangeMessageItem> setterArg) {
        this.recentSessionMessageList = setterArg;
        return this;
      }

      public @NonNull RecentSession build() {
        RecentSession pigeonReturn = new RecentSession();
        pigeonReturn.setRecentSessionMessageList(recentSessionMessageList);
        return pigeonReturn;
      }
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(1);
      toListResult.add(recentSessionMessageList);
      return toListResult;
    }

    static @NonNull RecentSession fromList(@NonNull ArrayList<Object> list) {
      RecentSession pigeonResult = new RecentSession();
      Object recentSessionMessageList = list.get(0);
      pigeonResult.setRecentSessionMessageList((List<RecentSessionChangeMessageItem>) recentSessionMessageList);
      return pigeonResult;
    }
  }

  public static final class InitializeRequest {
    private @NonNull String appKey;

    public @NonNull String getAppKey() {
      return appKey;
    }

    public void setAppKey(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"appKey\" is null.");
      }
      this.appKey = setterArg;
    }

    private @NonNull Boolean useAssetServerConfig;

    public @NonNull Boolean getUseAssetServerConfig() {
      return useAssetServerConfig;
    }

    public void setUseAssetServerConfig(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"useAssetServerConfig\" is null.");
      }
      this.useAssetServerConfig = setterArg;
    }

    private @Nullable String serverConfigJson;

    public @Nullable String getServerConfigJson() {
      return serverConfigJson;
    }

    public void setServerConfigJson(@Nullable String setterArg) {
      this.serverConfigJson = setterArg;
    }

    private @Nullable String serverUrl;

    public @Nullable String getServerUrl() {
      return serverUrl;
    }

    public void setServerUrl(@Nullable String setterArg) {
      this.serverUrl = setterArg;
    }

    private @Nullable Map<String, Object> extras;

    public @Nullable Map<String, Object> getExtras() {
      return extras;
    }

    public void setExtras(@Nullable Map<String, Object> setterArg) {
      this.extras = setterArg;
    }

    private @Nullable Map<String, Object> mixPushConfigJson;

    public @Nullable Map<String, Object> getMixPushConfigJson() {
      return mixPushConfigJson;
    }

    public void setMixPushConfigJson(@Nullable Map<String, Object> setterArg) {
      this.mixPushConfigJson = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    InitializeRequest() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(6);
      toListResult.add(appKey);
      toListResult.add(useAssetServerConfig);
      toListResult.add(serverConfigJson);
      toListResult.add(serverUrl);
      toListResult.add(extras);
      toListResult.add(mixPushConfigJson);
      return toListResult;
    }

    static @NonNull InitializeRequest fromList(@NonNull ArrayList<Object> list) {
      InitializeRequest pigeonResult = new InitializeRequest();
      Object appKey = list.get(0);
      pigeonResult.setAppKey((String) appKey);
      Object useAssetServerConfig = list.get(1);
      pigeonResult.setUseAssetServerConfig((Boolean) useAssetServerConfig);
      Object serverConfigJson = list.get(2);
      pigeonResult.setServerConfigJson((String) serverConfigJson);
      Object serverUrl = list.get(3);
      pigeonResult.setServerUrl((String) serverUrl);
      Object extras = list.get(4);
      pigeonResult.setExtras((Map<String, Object>) extras);
      Object mixPushConfigJson = list.get(5);
      pigeonResult.setMixPushConfigJson((Map<String, Object>) mixPushConfigJson);
      return pigeonResult;
    }
  }

  public static final class InjectedAuthorization {
    private @NonNull String appKey;

    public @NonNull String getAppKey() {
      return appKey;
    }

    public void setAppKey(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"appKey\" is null.");
      }
      this.appKey = setterArg;
    }

    private @NonNull String user;

    public @NonNull String getUser() {
      return user;
    }

    public void setUser(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"user\" is null.");
      }
      this.user = setterArg;
    }

    private @NonNull String token;

    public @NonNull String getToken() {
      return token;
    }

    public void setToken(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"token\" is null.");
      }
      this.token = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    InjectedAuthorization() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(appKey);
      toListResult.add(user);
      toListResult.add(token);
      return toListResult;
    }

    static @NonNull InjectedAuthorization fromList(@NonNull ArrayList<Object> list) {
      InjectedAuthorization pigeonResult = new InjectedAuthorization();
      Object appKey = list.get(0);
      pigeonResult.setAppKey((String) appKey);
      Object user = list.get(1);
      pigeonResult.setUser((String) user);
      Object token = list.get(2);
      pigeonResult.setToken((String) token);
      return pigeonResult;
    }
  }

  public static final class JoinRoomParams {
    private @NonNull String roomUuid;

    public @NonNull String getRoomUuid() {
      return roomUuid;
    }

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @NonNull String userName;

    public @NonNull String getUserName() {
      return userName;
    }

    public void setUserName(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"userName\" is null.");
      }
      this.userName = setterArg;
    }

    private @Nullable String avatar;

    public @Nullable String getAvatar() {
      return avatar;
    }

    public void setAvatar(@Nullable String setterArg) {
      this.avatar = setterArg;
    }

    private @NonNull String role;

    public @NonNull String getRole() {
      return role;
    }

    public void setRole(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"role\" is null.");
      }
      this.role = setterArg;
    }

    private @Nullable String password;

    public @Nullable String getPassword() {
      return password;
    }

    public void setPassword(@Nullable String setterArg) {
      this.password = setterArg;
    }

    private @Nullable InjectedAuthorization injectedAuthorization;

    public @Nullable InjectedAuthorization getInjectedAuthorization() {
      return injectedAuthorization;
    }

    public void setInjectedAuthorization(@Nullable InjectedAuthorization setterArg) {
      this.injectedAuthorization = setterArg;
    }

    private @Nullable Map<String, String> initialProperties;

    public @Nullable Map<String, String> getInitialProperties() {
      return initialProperties;
    }

    public void setInitialProperties(@Nullable Map<String, String> setterArg) {
      this.initialProperties = setterArg;
    }

    private @Nullable Boolean agentMode;

    public @Nullable Boolean getAgentMode() {
      return agentMode;
    }

    public void setAgentMode(@Nullable Boolean setterArg) {
      this.agentMode = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    JoinRoomParams() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(8);
      toListResult.add(roomUuid);
      toListResult.add(userName);
      toListResult.add(avatar);
      toListResult.add(role);
      toListResult.add(password);
      toListResult.add((injectedAuthorization == null) ? null : injectedAuthorization.toList());
      toListResult.add(initialProperties);
      toListResult.add(agentMode);
      return toListResult;
    }

    static @NonNull JoinRoomParams fromList(@NonNull ArrayList<Object> list) {
      JoinRoomParams pigeonResult = new JoinRoomParams();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object userName = list.get(1);
      pigeonResult.setUserName((String) userName);
      Object avatar = list.get(2);
      pigeonResult.setAvatar((String) avatar);
      Object role = list.get(3);
      pigeonResult.setRole((String) role);
      Object password = list.get(4);
      pigeonResult.setPassword((String) password);
      Object injectedAuthorization = list.get(5);
      pigeonResult.setInjectedAuthorization((injectedAuthorization == null) ? null : InjectedAuthorization.fromList((ArrayList<Object>) injectedAuthorization));
      Object initialProperties = list.get(6);
      pigeonResult.setInitialProperties((Map<String, String>) initialProperties);
      Object agentMode = list.get(7);
      pigeonResult.setAgentMode((Boolean) agentMode);
      return pigeonResult;
    }
  }

  public static final class JoinRoomOptions {
    private @NonNull Boolean enableMyAudioDeviceOnJoinRtc;

    public @NonNull Boolean getEnableMyAudioDeviceOnJoinRtc() {
      return enableMyAudioDeviceOnJoinRtc;
    }

    public void setEnableMyAudioDeviceOnJoinRtc(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"enableMyAudioDeviceOnJoinRtc\" is null.");
      }
      this.enableMyAudioDeviceOnJoinRtc = setterArg;
    }

    private @NonNull Boolean autoSubscribeAudio;

    public @NonNull Boolean getAutoSubscribeAudio() {
      return autoSubscribeAudio;
    }

    public void setAutoSubscribeAudio(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"autoSubscribeAudio\" is null.");
      }
      this.autoSubscribeAudio = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    JoinRoomOptions() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(2);
      toListResult.add(enableMyAudioDeviceOnJoinRtc);
      toListResult.add(autoSubscribeAudio);
      return toListResult;
    }

    static @NonNull JoinRoomOptions fromList(@NonNull ArrayList<Object> list) {
      JoinRoomOptions pigeonResult = new JoinRoomOptions();
      Object enableMyAudioDeviceOnJoinRtc = list.get(0);
      pigeonResult.setEnableMyAudioDeviceOnJoinRtc((Boolean) enableMyAudioDeviceOnJoinRtc);
      Object autoSubscribeAudio = list.get(1);
      pigeonResult.setAutoSubscribeAudio((Boolean) autoSubscribeAudio);
      return pigeonResult;
    }
  }

  public static final class SeatInitParams {
    private @NonNull Long seatCount;

    public @NonNull Long getSeatCount() {
      return seatCount;
    }

    public void setSeatCount(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"seatCount\" is null.");
      }
      this.seatCount = setterArg;
    }

    private @NonNull Long seatRequestApprovalMode;

    public @NonNull Long getSeatRequestApprovalMode() {
      return seatRequestApprovalMode;
    }

    public void setSeatRequestApprovalMode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"seatRequestApprovalMode\" is null.");
      }
      this.seatRequestApprovalMode = setterArg;
    }

    private @NonNull Long seatInvitationConfirmMode;

    public @NonNull Long getSeatInvitationConfirmMode() {
      return seatInvitationConfirmMode;
    }

    public void setSeatInvitationConfirmMode(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"seatInvitationConfirmMode\" is null.");
      }
      this.seatInvitationConfirmMode = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    SeatInitParams() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(seatCount);
      toListResult.add(seatRequestApprovalMode);
      toListResult.add(seatInvitationConfirmMode);
      return toListResult;
    }

    static @NonNull SeatInitParams fromList(@NonNull ArrayList<Object> list) {
      SeatInitParams pigeonResult = new SeatInitParams();
      Object seatCount = list.get(0);
      pigeonResult.setSeatCount((seatCount == null) ? null : ((seatCount instanceof Integer) ? (Integer) seatCount : (Long) seatCount));
      Object seatRequestApprovalMode = list.get(1);
      pigeonResult.setSeatRequestApprovalMode((seatRequestApprovalMode == null) ? null : ((seatRequestApprovalMode instanceof Integer) ? (Integer) seatRequestApprovalMode : (Long) seatRequestApprovalMode));
      Object seatInvitationConfirmMode = list.get(2);
      pigeonResult.setSeatInvitationConfirmMode((seatInvitationConfirmMode == null) ? null : ((seatInvitationConfirmMode instanceof Integer) ? (Integer) seatInvitationConfirmMode : (Long) seatInvitationConfirmMode));
      return pigeonResult;
    }
  }

  public static final class CreateRoomParams {
    private @NonNull String roomUuid;

    public @NonNull String getRoomUuid() {
      return roomUuid;
    }

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    private @NonNull String roomName;

    public @NonNull String getRoomName() {
      return roomName;
    }

    public void setRoomName(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomName\" is null.");
      }
      this.roomName = setterArg;
    }

    private @NonNull Long maxMembers;

    public @NonNull Long getMaxMembers() {
      return maxMembers;
    }

    public void setMaxMembers(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"maxMembers\" is null.");
      }
      this.maxMembers = setterArg;
    }

    private @NonNull Long templateId;

    public @NonNull Long getTemplateId() {
      return templateId;
    }

    public void setTemplateId(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"templateId\" is null.");
      }
      this.templateId = setterArg;
    }

    private @Nullable String password;

    public @Nullable String getPassword() {
      return password;
    }

    public void setPassword(@Nullable String setterArg) {
      this.password = setterArg;
    }

    private @Nullable SeatInitParams seatInitParams;

    public @Nullable SeatInitParams getSeatInitParams() {
      return seatInitParams;
    }

    public void setSeatInitParams(@Nullable SeatInitParams setterArg) {
      this.seatInitParams = setterArg;
    }

    private @Nullable Map<String, String> initialProperties;

    public @Nullable Map<String, String> getInitialProperties() {
      return initialProperties;
    }

    public void setInitialProperties(@Nullable Map<String, String> setterArg) {
      this.initialProperties = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    CreateRoomParams() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(7);
      toListResult.add(roomUuid);
      toListResult.add(roomName);
      toListResult.add(maxMembers);
      toListResult.add(templateId);
      toListResult.add(password);
      toListResult.add((seatInitParams == null) ? null : seatInitParams.toList());
      toListResult.add(initialProperties);
      return toListResult;
    }

    static @NonNull CreateRoomParams fromList(@NonNull ArrayList<Object> list) {
      CreateRoomParams pigeonResult = new CreateRoomParams();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      Object roomName = list.get(1);
      pigeonResult.setRoomName((String) roomName);
      Object maxMembers = list.get(2);
      pigeonResult.setMaxMembers((maxMembers == null) ? null : ((maxMembers instanceof Integer) ? (Integer) maxMembers : (Long) maxMembers));
      Object templateId = list.get(3);
      pigeonResult.setTemplateId((templateId == null) ? null : ((templateId instanceof Integer) ? (Integer) templateId : (Long) templateId));
      Object password = list.get(4);
      pigeonResult.setPassword((String) password);
      Object seatInitParams = list.get(5);
      pigeonResult.setSeatInitParams((seatInitParams == null) ? null : SeatInitParams.fromList((ArrayList<Object>) seatInitParams));
      Object initialProperties = list.get(6);
      pigeonResult.setInitialProperties((Map<String, String>) initialProperties);
      return pigeonResult;
    }
  }

  public static final class CreateRoomOptions {
    private @NonNull Boolean enableRecord;

    public @NonNull Boolean getEnableRecord() {
      return enableRecord;
    }

    public void setEnableRecord(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"enableRecord\" is null.");
      }
      this.enableRecord = setterArg;
    }

    private @NonNull Boolean enableLive;

    public @NonNull Boolean getEnableLive() {
      return enableLive;
    }

    public void setEnableLive(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"enableLive\" is null.");
      }
      this.enableLive = setterArg;
    }

    private @NonNull Boolean enableRtc;

    public @NonNull Boolean getEnableRtc() {
      return enableRtc;
    }

    public void setEnableRtc(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"enableRtc\" is null.");
      }
      this.enableRtc = setterArg;
    }

    private @NonNull Boolean enableChatroom;

    public @NonNull Boolean getEnableChatroom() {
      return enableChatroom;
    }

    public void setEnableChatroom(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"enableChatroom\" is null.");
      }
      this.enableChatroom = setterArg;
    }

    private @NonNull Boolean enableWhiteboard;

    public @NonNull Boolean getEnableWhiteboard() {
      return enableWhiteboard;
    }

    public void setEnableWhiteboard(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"enableWhiteboard\" is null.");
      }
      this.enableWhiteboard = setterArg;
    }

    private @NonNull Boolean enableWaitingRoom;

    public @NonNull Boolean getEnableWaitingRoom() {
      return enableWaitingRoom;
    }

    public void setEnableWaitingRoom(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"enableWaitingRoom\" is null.");
      }
      this.enableWaitingRoom = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    CreateRoomOptions() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(6);
      toListResult.add(enableRecord);
      toListResult.add(enableLive);
      toListResult.add(enableRtc);
      toListResult.add(enableChatroom);
      toListResult.add(enableWhiteboard);
      toListResult.add(enableWaitingRoom);
      return toListResult;
    }

    static @NonNull CreateRoomOptions fromList(@NonNull ArrayList<Object> list) {
      CreateRoomOptions pigeonResult = new CreateRoomOptions();
      Object enableRecord = list.get(0);
      pigeonResult.setEnableRecord((Boolean) enableRecord);
      Object enableLive = list.get(1);
      pigeonResult.setEnableLive((Boolean) enableLive);
      Object enableRtc = list.get(2);
      pigeonResult.setEnableRtc((Boolean) enableRtc);
      Object enableChatroom = list.get(3);
      pigeonResult.setEnableChatroom((Boolean) enableChatroom);
      Object enableWhiteboard = list.get(4);
      pigeonResult.setEnableWhiteboard((Boolean) enableWhiteboard);
      Object enableWaitingRoom = list.get(5);
      pigeonResult.setEnableWaitingRoom((Boolean) enableWaitingRoom);
      return pigeonResult;
    }
  }

  public static final class PreviewRoomParams {
    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(0);
      return toListResult;
    }

    static @NonNull PreviewRoomParams fromList(@NonNull ArrayList<Object> list) {
      PreviewRoomParams pigeonResult = new PreviewRoomParams();
      return pigeonResult;
    }
  }

  public static final class PreviewRoomOptions {
    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(0);
      return toListResult;
    }

    static @NonNull PreviewRoomOptions fromList(@NonNull ArrayList<Object> list) {
      PreviewRoomOptions pigeonResult = new PreviewRoomOptions();
      return pigeonResult;
    }
  }

  public static final class ChatroomHistoryMessageSearchOption {
    private @NonNull Long startTime;

    public @NonNull Long getStartTime() {
      return startTime;
    }

    public void setStartTime(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"startTime\" is null.");
      }
      this.startTime = setterArg;
    }

    private @NonNull Long limit;

    public @NonNull Long getLimit() {
      return limit;
    }

    public void setLimit(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"limit\" is null.");
      }
      this.limit = setterArg;
    }

    private @Nullable Long order;

    public @Nullable Long getOrder() {
      return order;
    }

    public void setOrder(@Nullable Long setterArg) {
      this.order = setterArg;
    }

    private @Nullable Long chatroomType;

    public @Nullable Long getChatroomType() {
      return chatroomType;
    }

    public void setChatroomType(@Nullable Long setterArg) {
      this.chatroomType = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    ChatroomHistoryMessageSearchOption() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(startTime);
      toListResult.add(limit);
      toListResult.add(order);
      toListResult.add(chatroomType);
      return toListResult;
    }

    static @NonNull ChatroomHistoryMessageSearchOption fromList(@NonNull ArrayList<Object> list) {
      ChatroomHistoryMessageSearchOption pigeonResult = new ChatroomHistoryMessageSearchOption();
      Object startTime = list.get(0);
      pigeonResult.setStartTime((startTime == null) ? null : ((startTime instanceof Integer) ? (Integer) startTime : (Long) startTime));
      Object limit = list.get(1);
      pigeonResult.setLimit((limit == null) ? null : ((limit instanceof Integer) ? (Integer) limit : (Long) limit));
      Object order = list.get(2);
      pigeonResult.setOrder((order == null) ? null : ((order instanceof Integer) ? (Integer) order : (Long) order));
      Object chatroomType = list.get(3);
      pigeonResult.setChatroomType((chatroomType == null) ? null : ((chatroomType instanceof Integer) ? (Integer) chatroomType : (Long) chatroomType));
      return pigeonResult;
    }
  }

  public static final class GetMessagesHistoryParamRequest {
    private @NonNull String sessionId;

    public @NonNull String getSessionId() {
      return sessionId;
    }

    public void setSessionId(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"sessionId\" is null.");
      }
      this.sessionId = setterArg;
    }

    private @Nullable Long sessionType;

    public @Nullable Long getSessionType() {
      return sessionType;
    }

    public void setSessionType(@Nullable Long setterArg) {
      this.sessionType = setterArg;
    }

    private @Nullable Long fromTime;

    public @Nullable Long getFromTime() {
      return fromTime;
    }

    public void setFromTime(@Nullable Long setterArg) {
      this.fromTime = setterArg;
    }

    private @Nullable Long toTime;

    public @Nullable Long getToTime() {
      return toTime;
    }

    public void setToTime(@Nullable Long setterArg) {
      this.toTime = setterArg;
    }

    private @Nullable Long limit;

    public @Nullable Long getLimit() {
      return limit;
    }

    public void setLimit(@Nullable Long setterArg) {
      this.limit = setterArg;
    }

    private @Nullable Long order;

    public @Nullable Long getOrder() {
      return order;
    }

    public void setOrder(@Nullable Long setterArg) {
      this.order = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    GetMessagesHistoryParamRequest() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(6);
      toListResult.add(sessionId);
      toListResult.add(sessionType);
      toListResult.add(fromTime);
      toListResult.add(toTime);
      toListResult.add(limit);
      toListResult.add(order);
      return toListResult;
    }

    static @NonNull GetMessagesHistoryParamRequest fromList(@NonNull ArrayList<Object> list) {
      GetMessagesHistoryParamRequest pigeonResult = new GetMessagesHistoryParamRequest();
      Object sessionId = list.get(0);
      pigeonResult.setSessionId((String) sessionId);
      Object sessionType = list.get(1);
      pigeonResult.setSessionType((sessionType == null) ? null : ((sessionType instanceof Integer) ? (Integer) sessionType : (Long) sessionType));
      Object fromTime = list.get(2);
      pigeonResult.setFromTime((fromTime == null) ? null : ((fromTime instanceof Integer) ? (Integer) fromTime : (Long) fromTime));
      Object toTime = list.get(3);
      pigeonResult.setToTime((toTime == null) ? null : ((toTime instanceof Integer) ? (Integer) toTime : (Long) toTime));
      Object limit = list.get(4);
      pigeonResult.setLimit((limit == null) ? null : ((limit instanceof Integer) ? (Integer) limit : (Long) limit));
      Object order = list.get(5);
      pigeonResult.setOrder((order == null) ? null : ((order instanceof Integer) ? (Integer) order : (Long) order));
      return pigeonResult;
    }
  }

  public static final class NERoomVirtualBackgroundSource {
    private @NonNull Long backgroundSourceType;

    public @NonNull Long getBackgroundSourceType() {
      return backgroundSourceType;
    }

    public void setBackgroundSourceType(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"backgroundSourceType\" is null.");
      }
      this.backgroundSourceType = setterArg;
    }

    private @NonNull Long color;

    public @NonNull Long getColor() {
      return color;
    }

    public void setColor(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"color\" is null.");
      }
      this.color = setterArg;
    }

    private @Nullable String source;

    public @Nullable String getSource() {
      return source;
    }

    public void setSource(@Nullable String setterArg) {
      this.source = setterArg;
    }

    private @NonNull Long blurDegree;

    public @NonNull Long getBlurDegree() {
      return blurDegree;
    }

    public void setBlurDegree(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"blurDegree\" is null.");
      }
      this.blurDegree = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    NERoomVirtualBackgroundSource() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(backgroundSourceType);
      toListResult.add(color);
      toListResult.add(source);
      toListResult.add(blurDegree);
      return toListResult;
    }

    static @NonNull NERoomVirtualBackgroundSource fromList(@NonNull ArrayList<Object> list) {
      NERoomVirtualBackgroundSource pigeonResult = new NERoomVirtualBackgroundSource();
      Object backgroundSourceType = list.get(0);
      pigeonResult.setBackgroundSourceType((backgroundSourceType == null) ? null : ((backgroundSourceType instanceof Integer) ? (Integer) backgroundSourceType : (Long) backgroundSourceType));
      Object color = list.get(1);
      pigeonResult.setColor((color == null) ? null : ((color instanceof Integer) ? (Integer) color : (Long) color));
      Object source = list.get(2);
      pigeonResult.setSource((String) source);
      Object blurDegree = list.get(3);
      pigeonResult.setBlurDegree((blurDegree == null) ? null : ((blurDegree instanceof Integer) ? (Integer) blurDegree : (Long) blurDegree));
      return pigeonResult;
    }
  }

  public static final class RoomVideoConfig {
    private @NonNull Long width;

    public @NonNull Long getWidth() {
      return width;
    }

    public void setWidth(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"width\" is null.");
      }
      this.width = setterArg;
    }

    private @NonNull Long height;

    public @NonNull Long getHeight() {
      return height;
    }

    public void setHeight(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"height\" is null.");
      }
      this.height = setterArg;
    }

    private @NonNull Long fps;

    public @NonNull Long getFps() {
      return fps;
    }

    public void setFps(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"fps\" is null.");
      }
      this.fps = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomVideoConfig() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(3);
      toListResult.add(width);
      toListResult.add(height);
      toListResult.add(fps);
      return toListResult;
    }

    static @NonNull RoomVideoConfig fromList(@NonNull ArrayList<Object> list) {
      RoomVideoConfig pigeonResult = new RoomVideoConfig();
      Object width = list.get(0);
      pigeonResult.setWidth((width == null) ? null : ((width instanceof Integer) ? (Integer) width : (Long) width));
      Object height = list.get(1);
      pigeonResult.setHeight((height == null) ? null : ((height instanceof Integer) ? (Integer) height : (Long) height));
      Object fps = list.get(2);
      pigeonResult.setFps((fps == null) ? null : ((fps instanceof Integer) ? (Integer) fps : (Long) fps));
      return pigeonResult;
    }
  }

  public static final class RoomRtcLastmileProbeConfig {
    private @Nullable Boolean probeUplink;

    public @Nullable Boolean getProbeUplink() {
      return probeUplink;
    }

    public void setProbeUplink(@Nullable Boolean setterArg) {
      this.probeUplink = setterArg;
    }

    private @Nullable Boolean probeDownlink;

    public @Nullable Boolean getProbeDownlink() {
      return probeDownlink;
    }

    public void setProbeDownlink(@Nullable Boolean setterArg) {
      this.probeDownlink = setterArg;
    }

    private @Nullable Long expectedUplinkBitrate;

    public @Nullable Long getExpectedUplinkBitrate() {
      return expectedUplinkBitrate;
    }

    public void setExpectedUplinkBitrate(@Nullable Long setterArg) {
      this.expectedUplinkBitrate = setterArg;
    }

    private @Nullable Long expectedDownlinkBitrate;

    public @Nullable Long getExpectedDownlinkBitrate() {
      return expectedDownlinkBitrate;
    }

    public void setExpectedDownlinkBitrate(@Nullable Long setterArg) {
      this.expectedDownlinkBitrate = setterArg;
    }

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(probeUplink);
      toListResult.add(probeDownlink);
      toListResult.add(expectedUplinkBitrate);
      toListResult.add(expectedDownlinkBitrate);
      return toListResult;
    }

    static @NonNull RoomRtcLastmileProbeConfig fromList(@NonNull ArrayList<Object> list) {
      RoomRtcLastmileProbeConfig pigeonResult = new RoomRtcLastmileProbeConfig();
      Object probeUplink = list.get(0);
      pigeonResult.setProbeUplink((Boolean) probeUplink);
      Object probeDownlink = list.get(1);
      pigeonResult.setProbeDownlink((Boolean) probeDownlink);
      Object expectedUplinkBitrate = list.get(2);
      pigeonResult.setExpectedUplinkBitrate((expectedUplinkBitrate == null) ? null : ((expectedUplinkBitrate instanceof Integer) ? (Integer) expectedUplinkBitrate : (Long) expectedUplinkBitrate));
      Object expectedDownlinkBitrate = list.get(3);
      pigeonResult.setExpectedDownlinkBitrate((expectedDownlinkBitrate == null) ? null : ((expectedDownlinkBitrate instanceof Integer) ? (Integer) expectedDownlinkBitrate : (Long) expectedDownlinkBitrate));
      return pigeonResult;
    }
  }

  public static final class CreateAudioEffectOption {
    private @NonNull String path;

    public @NonNull String getPath() {
      return path;
    }

    public void setPath(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"path\" is null.");
      }
      this.path = setterArg;
    }

    private @NonNull Long loopCount;

    public @NonNull Long getLoopCount() {
      return loopCount;
    }

    public void setLoopCount(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"loopCount\" is null.");
      }
      this.loopCount = setterArg;
    }

    private @NonNull Boolean sendEnabled;

    public @NonNull Boolean getSendEnabled() {
      return sendEnabled;
    }

    public void setSendEnabled(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"sendEnabled\" is null.");
      }
      this.sendEnabled = setterArg;
    }

    private @NonNull Long sendVolume;

    public @NonNull Long getSendVolume() {
      return sendVolume;
    }

    public void setSendVolume(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"sendVolume\" is null.");
      }
      this.sendVolume = setterArg;
    }

    private @NonNull Boolean playbackEnabled;

    public @NonNull Boolean getPlaybackEnabled() {
      return playbackEnabled;
    }

    public void setPlaybackEnabled(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"playbackEnabled\" is null.");
      }
      this.playbackEnabled = setterArg;
    }

    private @NonNull Long playbackVolume;

    public @NonNull Long getPlaybackVolume() {
      return playbackVolume;
    }

    public void setPlaybackVolume(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"playbackVolume\" is null.");
      }
      this.playbackVolume = setterArg;
    }

    private @NonNull Long startTimeStamp;

    public @NonNull Long getStartTimeStamp() {
      return startTimeStamp;
    }

    public void setStartTimeStamp(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"startTimeStamp\" is null.");
      }
      this.startTimeStamp = setterArg;
    }

    private @NonNull Long progressInterval;

    public @NonNull Long getProgressInterval() {
      return progressInterval;
    }

    public void setProgressInterval(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"progressInterval\" is null.");
      }
      this.progressInterval = setterArg;
    }

    private @Nullable AudioStreamType sendWithAudioType;

    public @Nullable AudioStreamType getSendWithAudioType() {
      return sendWithAudioType;
    }

    public void setSendWithAudioType(@Nullable AudioStreamType setterArg) {
      this.sendWithAudioType = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    CreateAudioEffectOption() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(9);
      toListResult.add(path);
      toListResult.add(loopCount);
      toListResult.add(sendEnabled);
      toListResult.add(sendVolume);
      toListResult.add(playbackEnabled);
      toListResult.add(playbackVolume);
      toListResult.add(startTimeStamp);
      toListResult.add(progressInterval);
      toListResult.add(sendWithAudioType == null ? null : sendWithAudioType.index);
      return toListResult;
    }

    static @NonNull CreateAudioEffectOption fromList(@NonNull ArrayList<Object> list) {
      CreateAudioEffectOption pigeonResult = new CreateAudioEffectOption();
      Object path = list.get(0);
      pigeonResult.setPath((String) path);
      Object loopCount = list.get(1);
      pigeonResult.setLoopCount((loopCount == null) ? null : ((loopCount instanceof Integer) ? (Integer) loopCount : (Long) loopCount));
      Object sendEnabled = list.get(2);
      pigeonResult.setSendEnabled((Boolean) sendEnabled);
      Object sendVolume = list.get(3);
      pigeonResult.setSendVolume((sendVolume == null) ? null : ((sendVolume instanceof Integer) ? (Integer) sendVolume : (Long) sendVolume));
      Object playbackEnabled = list.get(4);
      pigeonResult.setPlaybackEnabled((Boolean) playbackEnabled);
      Object playbackVolume = list.get(5);
      pigeonResult.setPlaybackVolume((playbackVolume == null) ? null : ((playbackVolume instanceof Integer) ? (Integer) playbackVolume : (Long) playbackVolume));
      Object startTimeStamp = list.get(6);
      pigeonResult.setStartTimeStamp((startTimeStamp == null) ? null : ((startTimeStamp instanceof Integer) ? (Integer) startTimeStamp : (Long) startTimeStamp));
      Object progressInterval = list.get(7);
      pigeonResult.setProgressInterval((progressInterval == null) ? null : ((progressInterval instanceof Integer) ? (Integer) progressInterval : (Long) progressInterval));
      Object sendWithAudioType = list.get(8);
      pigeonResult.setSendWithAudioType(sendWithAudioType == null ? null : AudioStreamType.values()[(int) sendWithAudioType]);
      return pigeonResult;
    }
  }

  public static final class CreateAudioMixingOption {
    private @NonNull String path;

    public @NonNull String getPath() {
      return path;
    }

    public void setPath(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"path\" is null.");
      }
      this.path = setterArg;
    }

    private @NonNull Long loopCount;

    public @NonNull Long getLoopCount() {
      return loopCount;
    }

    public void setLoopCount(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"loopCount\" is null.");
      }
      this.loopCount = setterArg;
    }

    private @NonNull Boolean sendEnabled;

    public @NonNull Boolean getSendEnabled() {
      return sendEnabled;
    }

    public void setSendEnabled(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"sendEnabled\" is null.");
      }
      this.sendEnabled = setterArg;
    }

    private @NonNull Long sendVolume;

    public @NonNull Long getSendVolume() {
      return sendVolume;
    }

    public void setSendVolume(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"sendVolume\" is null.");
      }
      this.sendVolume = setterArg;
    }

    private @NonNull Boolean playbackEnabled;

    public @NonNull Boolean getPlaybackEnabled() {
      return playbackEnabled;
    }

    public void setPlaybackEnabled(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"playbackEnabled\" is null.");
      }
      this.playbackEnabled = setterArg;
    }

    private @NonNull Long playbackVolume;

    public @NonNull Long getPlaybackVolume() {
      return playbackVolume;
    }

    public void setPlaybackVolume(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"playbackVolume\" is null.");
      }
      this.playbackVolume = setterArg;
    }

    private @NonNull Long startTimeStamp;

    public @NonNull Long getStartTimeStamp() {
      return startTimeStamp;
    }

    public void setStartTimeStamp(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"startTimeStamp\" is null.");
      }
      this.startTimeStamp = setterArg;
    }

    private @Nullable AudioStreamType sendWithAudioType;

    public @Nullable AudioStreamType getSendWithAudioType() {
      return sendWithAudioType;
    }

    public void setSendWithAudioType(@Nullable AudioStreamType setterArg) {
      this.sendWithAudioType = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    CreateAudioMixingOption() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(8);
      toListResult.add(path);
      toListResult.add(loopCount);
      toListResult.add(sendEnabled);
      toListResult.add(sendVolume);
      toListResult.add(playbackEnabled);
      toListResult.add(playbackVolume);
      toListResult.add(startTimeStamp);
      toListResult.add(sendWithAudioType == null ? null : sendWithAudioType.index);
      return toListResult;
    }

    static @NonNull CreateAudioMixingOption fromList(@NonNull ArrayList<Object> list) {
      CreateAudioMixingOption pigeonResult = new CreateAudioMixingOption();
      Object path = list.get(0);
      pigeonResult.setPath((String) path);
      Object loopCount = list.get(1);
      pigeonResult.setLoopCount((loopCount == null) ? null : ((loopCount instanceof Integer) ? (Integer) loopCount : (Long) loopCount));
      Object sendEnabled = list.get(2);
      pigeonResult.setSendEnabled((Boolean) sendEnabled);
      Object sendVolume = list.get(3);
      pigeonResult.setSendVolume((sendVolume == null) ? null : ((sendVolume instanceof Integer) ? (Integer) sendVolume : (Long) sendVolume));
      Object playbackEnabled = list.get(4);
      pigeonResult.setPlaybackEnabled((Boolean) playbackEnabled);
      Object playbackVolume = list.get(5);
      pigeonResult.setPlaybackVolume((playbackVolume == null) ? null : ((playbackVolume instanceof Integer) ? (Integer) playbackVolume : (Long) playbackVolume));
      Object startTimeStamp = list.get(6);
      pigeonResult.setStartTimeStamp((startTimeStamp == null) ? null : ((startTimeStamp instanceof Integer) ? (Integer) startTimeStamp : (Long) startTimeStamp));
      Object sendWithAudioType = list.get(7);
      pigeonResult.setSendWithAudioType(sendWithAudioType == null ? null : AudioStreamType.values()[(int) sendWithAudioType]);
      return pigeonResult;
    }
  }

  public static final class StartScreenShareRequest {
    private @NonNull String roomUuid;

    public @NonNull String getRoomUuid() {
      return roomUuid;
    }

    public void setRoomUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"roomUuid\" is null.");
      }
      this.roomUuid = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    StartScreenShareRequest() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(1);
      toListResult.add(roomUuid);
      return toListResult;
    }

    static @NonNull StartScreenShareRequest fromList(@NonNull ArrayList<Object> list) {
      StartScreenShareRequest pigeonResult = new StartScreenShareRequest();
      Object roomUuid = list.get(0);
      pigeonResult.setRoomUuid((String) roomUuid);
      return pigeonResult;
    }
  }

  public static final class RoomLiveRequest {
    private @NonNull String title;

    public @NonNull String getTitle() {
      return title;
    }

    public void setTitle(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"title\" is null.");
      }
      this.title = setterArg;
    }

    private @NonNull Long liveLayout;

    public @NonNull Long getLiveLayout() {
      return liveLayout;
    }

    public void setLiveLayout(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"liveLayout\" is null.");
      }
      this.liveLayout = setterArg;
    }

    private @Nullable String password;

    public @Nullable String getPassword() {
      return password;
    }

    public void setPassword(@Nullable String setterArg) {
      this.password = setterArg;
    }

    private @NonNull List<String> userUuidList;

    public @NonNull List<String> getUserUuidList() {
      return userUuidList;
    }

    public void setUserUuidList(@NonNull List<String> setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"userUuidList\" is null.");
      }
      this.userUuidList = setterArg;
    }

    private @Nullable String extensionConfig;

    public @Nullable String getExtensionConfig() {
      return extensionConfig;
    }

    public void setExtensionConfig(@Nullable String setterArg) {
      this.extensionConfig = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomLiveRequest() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(5);
      toListResult.add(title);
      toListResult.add(liveLayout);
      toListResult.add(password);
      toListResult.add(userUuidList);
      toListResult.add(extensionConfig);
      return toListResult;
    }

    static @NonNull RoomLiveRequest fromList(@NonNull ArrayList<Object> list) {
      RoomLiveRequest pigeonResult = new RoomLiveRequest();
      Object title = list.get(0);
      pigeonResult.setTitle((String) title);
      Object liveLayout = list.get(1);
      pigeonResult.setLiveLayout((liveLayout == null) ? null : ((liveLayout instanceof Integer) ? (Integer) liveLayout : (Long) liveLayout));
      Object password = list.get(2);
      pigeonResult.setPassword((String) password);
      Object userUuidList = list.get(3);
      pigeonResult.setUserUuidList((List<String>) userUuidList);
      Object extensionConfig = list.get(4);
      pigeonResult.setExtensionConfig((String) extensionConfig);
      return pigeonResult;
    }
  }

  public static final class RoomLiveStreamConfig {
    private @Nullable Long audioCodecProfile;

    public @Nullable Long getAudioCodecProfile() {
      return audioCodecProfile;
    }

    public void setAudioCodecProfile(@Nullable Long setterArg) {
      this.audioCodecProfile = setterArg;
    }

    private @NonNull Long channels;

    public @NonNull Long getChannels() {
      return channels;
    }

    public void setChannels(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"channels\" is null.");
      }
      this.channels = setterArg;
    }

    private @NonNull Long audioBitrate;

    public @NonNull Long getAudioBitrate() {
      return audioBitrate;
    }

    public void setAudioBitrate(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"audioBitrate\" is null.");
      }
      this.audioBitrate = setterArg;
    }

    private @NonNull Boolean singleVideoPassthrough;

    public @NonNull Boolean getSingleVideoPassthrough() {
      return singleVideoPassthrough;
    }

    public void setSingleVideoPassthrough(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"singleVideoPassthrough\" is null.");
      }
      this.singleVideoPassthrough = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomLiveStreamConfig() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(4);
      toListResult.add(audioCodecProfile);
      toListResult.add(channels);
      toListResult.add(audioBitrate);
      toListResult.add(singleVideoPassthrough);
      return toListResult;
    }

    static @NonNull RoomLiveStreamConfig fromList(@NonNull ArrayList<Object> list) {
      RoomLiveStreamConfig pigeonResult = new RoomLiveStreamConfig();
      Object audioCodecProfile = list.get(0);
      pigeonResult.setAudioCodecProfile((audioCodecProfile == null) ? null : ((audioCodecProfile instanceof Integer) ? (Integer) audioCodecProfile : (Long) audioCodecProfile));
      Object channels = list.get(1);
      pigeonResult.setChannels((channels == null) ? null : ((channels instanceof Integer) ? (Integer) channels : (Long) channels));
      Object audioBitrate = list.get(2);
      pigeonResult.setAudioBitrate((audioBitrate == null) ? null : ((audioBitrate instanceof Integer) ? (Integer) audioBitrate : (Long) audioBitrate));
      Object singleVideoPassthrough = list.get(3);
      pigeonResult.setSingleVideoPassthrough((Boolean) singleVideoPassthrough);
      return pigeonResult;
    }
  }

  public static final class RoomLiveStreamImageInfo {
    private @Nullable String url;

    public @Nullable String getUrl() {
      return url;
    }

    public void setUrl(@Nullable String setterArg) {
      this.url = setterArg;
    }

    private @NonNull Long height;

    public @NonNull Long getHeight() {
      return height;
    }

    public void setHeight(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"height\" is null.");
      }
      this.height = setterArg;
    }

    private @NonNull Long width;

    public @NonNull Long getWidth() {
      return width;
    }

    public void setWidth(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"width\" is null.");
      }
      this.width = setterArg;
    }

    private @NonNull Long x;

    public @NonNull Long getX() {
      return x;
    }

    public void setX(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"x\" is null.");
      }
      this.x = setterArg;
    }

    private @NonNull Long y;

    public @NonNull Long getY() {
      return y;
    }

    public void setY(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"y\" is null.");
      }
      this.y = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomLiveStreamImageInfo() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(5);
      toListResult.add(url);
      toListResult.add(height);
      toListResult.add(width);
      toListResult.add(x);
      toListResult.add(y);
      return toListResult;
    }

    static @NonNull RoomLiveStreamImageInfo fromList(@NonNull ArrayList<Object> list) {
      RoomLiveStreamImageInfo pigeonResult = new RoomLiveStreamImageInfo();
      Object url = list.get(0);
      pigeonResult.setUrl((String) url);
      Object height = list.get(1);
      pigeonResult.setHeight((height == null) ? null : ((height instanceof Integer) ? (Integer) height : (Long) height));
      Object width = list.get(2);
      pigeonResult.setWidth((width == null) ? null : ((width instanceof Integer) ? (Integer) width : (Long) width));
      Object x = list.get(3);
      pigeonResult.setX((x == null) ? null : ((x instanceof Integer) ? (Integer) x : (Long) x));
      Object y = list.get(4);
      pigeonResult.setY((y == null) ? null : ((y instanceof Integer) ? (Integer) y : (Long) y));
      return pigeonResult;
    }
  }

  public static final class RoomLiveStreamUserTranscoding {
    private @Nullable Long adaption;

    public @Nullable Long getAdaption() {
      return adaption;
    }

    public void setAdaption(@Nullable Long setterArg) {
      this.adaption = setterArg;
    }

    private @NonNull Boolean audioPush;

    public @NonNull Boolean getAudioPush() {
      return audioPush;
    }

    public void setAudioPush(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"audioPush\" is null.");
      }
      this.audioPush = setterArg;
    }

    private @NonNull Boolean videoPush;

    public @NonNull Boolean getVideoPush() {
      return videoPush;
    }

    public void setVideoPush(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"videoPush\" is null.");
      }
      this.videoPush = setterArg;
    }

    private @NonNull String userUuid;

    public @NonNull String getUserUuid() {
      return userUuid;
    }

    public void setUserUuid(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"userUuid\" is null.");
      }
      this.userUuid = setterArg;
    }

    private @NonNull Long height;

    public @NonNull Long getHeight() {
      return height;
    }

    public void setHeight(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"height\" is null.");
      }
      this.height = setterArg;
    }

    private @NonNull Long width;

    public @NonNull Long getWidth() {
      return width;
    }

    public void setWidth(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"width\" is null.");
      }
      this.width = setterArg;
    }

    private @NonNull Long x;

    public @NonNull Long getX() {
      return x;
    }

    public void setX(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"x\" is null.");
      }
      this.x = setterArg;
    }

    private @NonNull Long y;

    public @NonNull Long getY() {
      return y;
    }

    public void setY(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"y\" is null.");
      }
      this.y = setterArg;
    }

    private @NonNull Long zOrder;

    public @NonNull Long getZOrder() {
      return zOrder;
    }

    public void setZOrder(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"zOrder\" is null.");
      }
      this.zOrder = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomLiveStreamUserTranscoding() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(9);
      toListResult.add(adaption);
      toListResult.add(audioPush);
      toListResult.add(videoPush);
      toListResult.add(userUuid);
      toListResult.add(height);
      toListResult.add(width);
      toListResult.add(x);
      toListResult.add(y);
      toListResult.add(zOrder);
      return toListResult;
    }

    static @NonNull RoomLiveStreamUserTranscoding fromList(@NonNull ArrayList<Object> list) {
      RoomLiveStreamUserTranscoding pigeonResult = new RoomLiveStreamUserTranscoding();
      Object adaption = list.get(0);
      pigeonResult.setAdaption((adaption == null) ? null : ((adaption instanceof Integer) ? (Integer) adaption : (Long) adaption));
      Object audioPush = list.get(1);
      pigeonResult.setAudioPush((Boolean) audioPush);
      Object videoPush = list.get(2);
      pigeonResult.setVideoPush((Boolean) videoPush);
      Object userUuid = list.get(3);
      pigeonResult.setUserUuid((String) userUuid);
      Object height = list.get(4);
      pigeonResult.setHeight((height == null) ? null : ((height instanceof Integer) ? (Integer) height : (Long) height));
      Object width = list.get(5);
      pigeonResult.setWidth((width == null) ? null : ((width instanceof Integer) ? (Integer) width : (Long) width));
      Object x = list.get(6);
      pigeonResult.setX((x == null) ? null : ((x instanceof Integer) ? (Integer) x : (Long) x));
      Object y = list.get(7);
      pigeonResult.setY((y == null) ? null : ((y instanceof Integer) ? (Integer) y : (Long) y));
      Object zOrder = list.get(8);
      pigeonResult.setZOrder((zOrder == null) ? null : ((zOrder instanceof Integer) ? (Integer) zOrder : (Long) zOrder));
      return pigeonResult;
    }
  }

  public static final class RoomLiveStreamLayout {
    private @Nullable RoomLiveStreamImageInfo bgImage;

    public @Nullable RoomLiveStreamImageInfo getBgImage() {
      return bgImage;
    }

    public void setBgImage(@Nullable RoomLiveStreamImageInfo setterArg) {
      this.bgImage = setterArg;
    }

    private @Nullable List<RoomLiveStreamUserTranscoding> users;

    public @Nullable List<RoomLiveStreamUserTranscoding> getUsers() {
      return users;
    }

    public void setUsers(@Nullable List<RoomLiveStreamUserTranscoding> setterArg) {
      this.users = setterArg;
    }

    private @NonNull Long backgroundColor;

    public @NonNull Long getBackgroundColor() {
      return backgroundColor;
    }

    public void setBackgroundColor(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"backgroundColor\" is null.");
      }
      this.backgroundColor = setterArg;
    }

    private @NonNull Long height;

    public @NonNull Long getHeight() {
      return height;
    }

    public void setHeight(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"height\" is null.");
      }
      this.height = setterArg;
    }

    private @NonNull Long width;

    public @NonNull Long getWidth() {
      return width;
    }

    public void setWidth(@NonNull Long setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"width\" is null.");
      }
      this.width = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomLiveStreamLayout() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(5);
      toListResult.add((bgImage == null) ? null : bgImage.toList());
      toListResult.add(users);
      toListResult.add(backgroundColor);
      toListResult.add(height);
      toListResult.add(width);
      return toListResult;
    }

    static @NonNull RoomLiveStreamLayout fromList(@NonNull ArrayList<Object> list) {
      RoomLiveStreamLayout pigeonResult = new RoomLiveStreamLayout();
      Object bgImage = list.get(0);
      pigeonResult.setBgImage((bgImage == null) ? null : RoomLiveStreamImageInfo.fromList((ArrayList<Object>) bgImage));
      Object users = list.get(1);
      pigeonResult.setUsers((List<RoomLiveStreamUserTranscoding>) users);
      Object backgroundColor = list.get(2);
      pigeonResult.setBackgroundColor((backgroundColor == null) ? null : ((backgroundColor instanceof Integer) ? (Integer) backgroundColor : (Long) backgroundColor));
      Object height = list.get(3);
      pigeonResult.setHeight((height == null) ? null : ((height instanceof Integer) ? (Integer) height : (Long) height));
      Object width = list.get(4);
      pigeonResult.setWidth((width == null) ? null : ((width instanceof Integer) ? (Integer) width : (Long) width));
      return pigeonResult;
    }
  }

  public static final class RoomLiveStreamTaskInfo {
    private @Nullable RoomLiveStreamConfig config;

    public @Nullable RoomLiveStreamConfig getConfig() {
      return config;
    }

    public void setConfig(@Nullable RoomLiveStreamConfig setterArg) {
      this.config = setterArg;
    }

    private @Nullable RoomLiveStreamLayout layout;

    public @Nullable RoomLiveStreamLayout getLayout() {
      return layout;
    }

    public void setLayout(@Nullable RoomLiveStreamLayout setterArg) {
      this.layout = setterArg;
    }

    private @Nullable Long lsMode;

    public @Nullable Long getLsMode() {
      return lsMode;
    }

    public void setLsMode(@Nullable Long setterArg) {
      this.lsMode = setterArg;
    }

    private @Nullable String extraInfo;

    public @Nullable String getExtraInfo() {
      return extraInfo;
    }

    public void setExtraInfo(@Nullable String setterArg) {
      this.extraInfo = setterArg;
    }

    private @NonNull Boolean serverRecordEnabled;

    public @NonNull Boolean getServerRecordEnabled() {
      return serverRecordEnabled;
    }

    public void setServerRecordEnabled(@NonNull Boolean setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"serverRecordEnabled\" is null.");
      }
      this.serverRecordEnabled = setterArg;
    }

    private @NonNull String taskID;

    public @NonNull String getTaskID() {
      return taskID;
    }

    public void setTaskID(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"taskID\" is null.");
      }
      this.taskID = setterArg;
    }

    private @NonNull String streamURL;

    public @NonNull String getStreamURL() {
      return streamURL;
    }

    public void setStreamURL(@NonNull String setterArg) {
      if (setterArg == null) {
        throw new IllegalStateException("Nonnull field \"streamURL\" is null.");
      }
      this.streamURL = setterArg;
    }

    /** Constructor is non-public to enforce null safety. */
    RoomLiveStreamTaskInfo() {}

    @NonNull
    ArrayList<Object> toList() {
      ArrayList<Object> toListResult = new ArrayList<Object>(7);
      toListResult.add((config == null) ? null : config.toList());
      toListResult.add((layout == null) ? null : layout.toList());
      toListResult.add(lsMode);
      toListResult.add(extraInfo);
      toListResult.add(serverRecordEnabled);
      toListResult.add(taskID);
      toListResult.add(streamURL);
      return toListResult;
    }

    static @NonNull RoomLiveStreamTaskInfo fromList(@NonNull ArrayList<Object> list) {
      RoomLiveStreamTaskInfo pigeonResult = new RoomLiveStreamTaskInfo();
      Object config = list.get(0);
      pigeonResult.setConfig((config == null) ? null : RoomLiveStreamConfig.fromList((ArrayList<Object>) config));
      Object layout = list.get(1);
      pigeonResult.setLayout((layout == null) ? null : RoomLiveStreamLayout.fromList((ArrayList<Object>) layout));
      Object lsMode = list.get(2);
      pigeonResult.setLsMode((lsMode == null) ? null : ((lsMode instanceof Integer) ? (Integer) lsMode : (Long) lsMode));
      Object extraInfo = list.get(3);
      pigeonResult.setExtraInfo((String) extraInfo);
      Object serverRecordEnabled = list.get(4);
      pigeonResult.setServerRecordEnabled((Boolean) serverRecordEnabled);
      Object taskID = list.get(5);
      pigeonResult.setTaskID((String) taskID);
      Object streamURL = list.get(6);
      pigeonResult.setStreamURL((String) streamURL);
      return pigeonResult;
    }
  }

  public interface Result<T> {
    @SuppressWarnings("UnknownNullness")
    void success(T result);

    void error(@NonNull Throwable error);
  }

  private static class AuthServiceApiCodec extends StandardMessageCodec {
    public static final AuthServiceApiCodec INSTANCE = new AuthServiceApiCodec();

    private AuthServiceApiCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return SimpleResponse.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof SimpleResponse) {
        stream.write(128);
        writeValue(stream, ((SimpleResponse) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public interface AuthServiceApi {

    @NonNull
    Boolean isLoggedIn();

    void login(@NonNull String account, @NonNull String token, @NonNull Result<SimpleResponse> result);

    void logout(@NonNull Result<SimpleResponse> result);

    /** The codec used by AuthServiceApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return AuthServiceApiCodec.INSTANCE;
    }
    /**Sets up an instance of `AuthServiceApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable AuthServiceApi api) {
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.AuthServiceApi.isLoggedIn", getCodec(), api == null ? null : (args, reply) -> {
        sync(reply, () -> api.isLoggedIn());
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.AuthServiceApi.login", getCodec(), api == null ? null : (args, reply) -> {
        String accountArg = (String) args.get(0);
        String tokenArg = (String) args.get(1);
        api.login(accountArg, tokenArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.AuthServiceApi.logout", getCodec(), api == null ? null : (args, reply) -> {
        api.logout(result(reply));
      });
    }
  }

  private static class MessageServiceApiCodec extends StandardMessageCodec {
    public static final MessageServiceApiCodec INSTANCE = new MessageServiceApiCodec();

    private MessageServiceApiCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return CustomSessionMessage.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129:
          return CustomSessionMessageResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 130:
          return GetMessagesHistoryParamRequest.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 131:
          return InjectedAuthorization.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 132:
          return SimpleResponse.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof CustomSessionMessage) {
        stream.write(128);
        writeValue(stream, ((CustomSessionMessage) value).toList());
      } else if (value instanceof CustomSessionMessageResponse) {
        stream.write(129);
        writeValue(stream, ((CustomSessionMessageResponse) value).toList());
      } else if (value instanceof GetMessagesHistoryParamRequest) {
        stream.write(130);
        writeValue(stream, ((GetMessagesHistoryParamRequest) value).toList());
      } else if (value instanceof InjectedAuthorization) {
        stream.write(131);
        writeValue(stream, ((InjectedAuthorization) value).toList());
      } else if (value instanceof SimpleResponse) {
        stream.write(132);
        writeValue(stream, ((SimpleResponse) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public interface MessageServiceApi {

    void clearUnreadCount(@NonNull String sessionId, @NonNull Long sessionType, @NonNull Result<SimpleResponse> result);

    void deleteAllSessionMessage(@NonNull String sessionId, @NonNull Long sessionType, @NonNull Result<SimpleResponse> result);

    void deleteSessionMessage(@NonNull String sessionId, @NonNull Long sessionType, @NonNull List<String> messageIdList, @NonNull Result<SimpleResponse> result);

    void queryUnreadMessageList(@NonNull String sessionId, @NonNull Long sessionType, @NonNull Result<CustomSessionMessageResponse> result);

    void sendCustomMessage(@Nullable String sessionId, @NonNull String userUuid, @NonNull Long sessionType, @NonNull String data, @Nullable InjectedAuthorization authorization, @NonNull Result<SimpleResponse> result);

    void getSessionMessagesHistory(@NonNull GetMessagesHistoryParamRequest request, @NonNull Result<CustomSessionMessageResponse> result);

    /** The codec used by MessageServiceApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return MessageServiceApiCodec.INSTANCE;
    }
    /**Sets up an instance of `MessageServiceApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable MessageServiceApi api) {
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.MessageServiceApi.clearUnreadCount", getCodec(), api == null ? null : (args, reply) -> {
        String sessionIdArg = (String) args.get(0);
        Number sessionTypeArg = (Number) args.get(1);
        api.clearUnreadCount(sessionIdArg, (sessionTypeArg == null) ? null : sessionTypeArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.MessageServiceApi.deleteAllSessionMessage", getCodec(), api == null ? null : (args, reply) -> {
        String sessionIdArg = (String) args.get(0);
        Number sessionTypeArg = (Number) args.get(1);
        api.deleteAllSessionMessage(sessionIdArg, (sessionTypeArg == null) ? null : sessionTypeArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.MessageServiceApi.deleteSessionMessage", getCodec(), api == null ? null : (args, reply) -> {
        String sessionIdArg = (String) args.get(0);
        Number sessionTypeArg = (Number) args.get(1);
        List<String> messageIdListArg = (List<String>) args.get(2);
        api.deleteSessionMessage(sessionIdArg, (sessionTypeArg == null) ? null : sessionTypeArg.longValue(), messageIdListArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.MessageServiceApi.queryUnreadMessageList", getCodec(), api == null ? null : (args, reply) -> {
        String sessionIdArg = (String) args.get(0);
        Number sessionTypeArg = (Number) args.get(1);
        api.queryUnreadMessageList(sessionIdArg, (sessionTypeArg == null) ? null : sessionTypeArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.MessageServiceApi.sendCustomMessage", getCodec(), api == null ? null : (args, reply) -> {
        String sessionIdArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        Number sessionTypeArg = (Number) args.get(2);
        String dataArg = (String) args.get(3);
        InjectedAuthorization authorizationArg = (InjectedAuthorization) args.get(4);
        api.sendCustomMessage(sessionIdArg, userUuidArg, (sessionTypeArg == null) ? null : sessionTypeArg.longValue(), dataArg, authorizationArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.MessageServiceApi.getSessionMessagesHistory", getCodec(), api == null ? null : (args, reply) -> {
        GetMessagesHistoryParamRequest requestArg = (GetMessagesHistoryParamRequest) args.get(0);
        api.getSessionMessagesHistory(requestArg, result(reply));
      });
    }
  }

  private static class RoomNosServiceApiCodec extends StandardMessageCodec {
    public static final RoomNosServiceApiCodec INSTANCE = new RoomNosServiceApiCodec();

    private RoomNosServiceApiCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return SimpleResponse.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof SimpleResponse) {
        stream.write(128);
        writeValue(stream, ((SimpleResponse) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public interface RoomNosServiceApi {

    void uploadResource(@NonNull String filePath, @NonNull Result<SimpleResponse> result);

    /** The codec used by RoomNosServiceApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return RoomNosServiceApiCodec.INSTANCE;
    }
    /**Sets up an instance of `RoomNosServiceApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable RoomNosServiceApi api) {
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomNosServiceApi.uploadResource", getCodec(), api == null ? null : (args, reply) -> {
        String filePathArg = (String) args.get(0);
        api.uploadResource(filePathArg, result(reply));
      });
    }
  }

  private static class PreviewRoomRtcControllerApiCodec extends StandardMessageCodec {
    public static final PreviewRoomRtcControllerApiCodec INSTANCE = new PreviewRoomRtcControllerApiCodec();

    private PreviewRoomRtcControllerApiCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return NERoomVirtualBackgroundSource.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129:
          return RoomRtcLastmileProbeConfig.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 130:
          return RoomVideoConfig.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 131:
          return SimpleResponse.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof NERoomVirtualBackgroundSource) {
        stream.write(128);
        writeValue(stream, ((NERoomVirtualBackgroundSource) value).toList());
      } else if (value instanceof RoomRtcLastmileProbeConfig) {
        stream.write(129);
        writeValue(stream, ((RoomRtcLastmileProbeConfig) value).toList());
      } else if (value instanceof RoomVideoConfig) {
        stream.write(130);
        writeValue(stream, ((RoomVideoConfig) value).toList());
      } else if (value instanceof SimpleResponse) {
        stream.write(131);
        writeValue(stream, ((SimpleResponse) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public interface PreviewRoomRtcControllerApi {

    void addBeautyFilter(@NonNull String path, @NonNull Result<SimpleResponse> result);

    void addBeautySticker(@NonNull String path, @NonNull Result<SimpleResponse> result);

    void enableBeauty(@NonNull Boolean enable, @NonNull Result<SimpleResponse> result);

    void enableVirtualBackground(@NonNull Boolean enable, @NonNull NERoomVirtualBackgroundSource backgroundSource, @NonNull Result<SimpleResponse> result);

    void removeBeautyFilter(@NonNull Result<SimpleResponse> result);

    void removeBeautySticker(@NonNull Result<SimpleResponse> result);

    void setBeautyEffect(@NonNull Long effectType, @NonNull Double level, @NonNull Result<SimpleResponse> result);

    void setBeautyFilterLevel(@NonNull Double level, @NonNull Result<SimpleResponse> result);

    void setLocalVideoConfig(@NonNull RoomVideoConfig videoConfig, @NonNull Result<SimpleResponse> result);

    void startBeauty(@NonNull Result<SimpleResponse> result);

    void startLastmileProbeTest(@NonNull RoomRtcLastmileProbeConfig config, @NonNull Result<SimpleResponse> result);

    void startPreview(@NonNull Result<SimpleResponse> result);

    void stopBeauty(@NonNull Result<SimpleResponse> result);

    void stopLastmileProbeTest(@NonNull Result<SimpleResponse> result);

    void stopPreview(@NonNull Boolean destroy, @NonNull Result<SimpleResponse> result);

    void switchCamera(@NonNull Result<SimpleResponse> result);

    void switchCameraWithPosition(@NonNull Long position, @NonNull Result<SimpleResponse> result);

    /** The codec used by PreviewRoomRtcControllerApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return PreviewRoomRtcControllerApiCodec.INSTANCE;
    }
    /**Sets up an instance of `PreviewRoomRtcControllerApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable PreviewRoomRtcControllerApi api) {
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.PreviewRoomRtcControllerApi.addBeautyFilter", getCodec(), api == null ? null : (args, reply) -> {
        String pathArg = (String) args.get(0);
        api.addBeautyFilter(pathArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.PreviewRoomRtcControllerApi.addBeautySticker", getCodec(), api == null ? null : (args, reply) -> {
        String pathArg = (String) args.get(0);
        api.addBeautySticker(pathArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.PreviewRoomRtcControllerApi.enableBeauty", getCodec(), api == null ? null : (args, reply) -> {
        Boolean enableArg = (Boolean) args.get(0);
        api.enableBeauty(enableArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.PreviewRoomRtcControllerApi.enableVirtualBackground", getCodec(), api == null ? null : (args, reply) -> {
        Boolean enableArg = (Boolean) args.get(0);
        NERoomVirtualBackgroundSource backgroundSourceArg = (NERoomVirtualBackgroundSource) args.get(1);
        api.enableVirtualBackground(enableArg, backgroundSourceArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.PreviewRoomRtcControllerApi.removeBeautyFilter", getCodec(), api == null ? null : (args, reply) -> {
        api.removeBeautyFilter(result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.PreviewRoomRtcControllerApi.removeBeautySticker", getCodec(), api == null ? null : (args, reply) -> {
        api.removeBeautySticker(result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.PreviewRoomRtcControllerApi.setBeautyEffect", getCodec(), api == null ? null : (args, reply) -> {
        Number effectTypeArg = (Number) args.get(0);
        Double levelArg = (Double) args.get(1);
        api.setBeautyEffect((effectTypeArg == null) ? null : effectTypeArg.longValue(), levelArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.PreviewRoomRtcControllerApi.setBeautyFilterLevel", getCodec(), api == null ? null : (args, reply) -> {
        Double levelArg = (Double) args.get(0);
        api.setBeautyFilterLevel(levelArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.PreviewRoomRtcControllerApi.setLocalVideoConfig", getCodec(), api == null ? null : (args, reply) -> {
        RoomVideoConfig videoConfigArg = (RoomVideoConfig) args.get(0);
        api.setLocalVideoConfig(videoConfigArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.PreviewRoomRtcControllerApi.startBeauty", getCodec(), api == null ? null : (args, reply) -> {
        api.startBeauty(result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.PreviewRoomRtcControllerApi.startLastmileProbeTest", getCodec(), api == null ? null : (args, reply) -> {
        RoomRtcLastmileProbeConfig configArg = (RoomRtcLastmileProbeConfig) args.get(0);
        api.startLastmileProbeTest(configArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.PreviewRoomRtcControllerApi.startPreview", getCodec(), api == null ? null : (args, reply) -> {
        api.startPreview(result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.PreviewRoomRtcControllerApi.stopBeauty", getCodec(), api == null ? null : (args, reply) -> {
        api.stopBeauty(result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.PreviewRoomRtcControllerApi.stopLastmileProbeTest", getCodec(), api == null ? null : (args, reply) -> {
        api.stopLastmileProbeTest(result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.PreviewRoomRtcControllerApi.stopPreview", getCodec(), api == null ? null : (args, reply) -> {
        Boolean destroyArg = (Boolean) args.get(0);
        api.stopPreview(destroyArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.PreviewRoomRtcControllerApi.switchCamera", getCodec(), api == null ? null : (args, reply) -> {
        api.switchCamera(result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.PreviewRoomRtcControllerApi.switchCameraWithPosition", getCodec(), api == null ? null : (args, reply) -> {
        Number positionArg = (Number) args.get(0);
        api.switchCameraWithPosition((positionArg == null) ? null : positionArg.longValue(), result(reply));
      });
    }
  }

  private static class RoomAnnotationControllerApiCodec extends StandardMessageCodec {
    public static final RoomAnnotationControllerApiCodec INSTANCE = new RoomAnnotationControllerApiCodec();

    private RoomAnnotationControllerApiCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return SimpleResponse.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof SimpleResponse) {
        stream.write(128);
        writeValue(stream, ((SimpleResponse) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public interface RoomAnnotationControllerApi {

    @NonNull
    Boolean isAnnotationEnabled(@NonNull String roomUuid);

    void lockCameraWithContent(@NonNull String roomUuid, @NonNull Long actionType, @NonNull Long operator, @NonNull Result<SimpleResponse> result);

    void setEnableDraw(@NonNull String roomUuid, @NonNull Boolean enable, @NonNull Result<SimpleResponse> result);

    void stopAnnotationShare(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    /** The codec used by RoomAnnotationControllerApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return RoomAnnotationControllerApiCodec.INSTANCE;
    }
    /**Sets up an instance of `RoomAnnotationControllerApi` to handle messages through the `binaryMessenger`. */
    static void setUpRoomAnnotationControllerApi(@NonNull BinaryMessenger binaryMessenger, @Nullable RoomAnnotationControllerApi api) {
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomAnnotationControllerApi.isAnnotationEnabled", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        sync(reply, () -> api.isAnnotationEnabled(roomUuidArg));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomAnnotationControllerApi.lockCameraWithContent", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number actionTypeArg = (Number) args.get(1);
        Number operatorArg = (Number) args.get(2);
        api.lockCameraWithContent(roomUuidArg, (actionTypeArg == null) ? null : actionTypeArg.longValue(), (operatorArg == null) ? null : operatorArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomAnnotationControllerApi.setEnableDraw", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Boolean enableArg = (Boolean) args.get(1);
        api.setEnableDraw(roomUuidArg, enableArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomAnnotationControllerApi.stopAnnotationShare", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.stopAnnotationShare(roomUuidArg, result(reply));
      });
    }
  }

  private static class RoomAppControllerApiCodec extends StandardMessageCodec {
    public static final RoomAppControllerApiCodec INSTANCE = new RoomAppControllerApiCodec();

    private RoomAppControllerApiCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return SimpleResponse.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof SimpleResponse) {
        stream.write(128);
        writeValue(stream, ((SimpleResponse) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public interface RoomAppControllerApi {

    void callByUserUuid(@NonNull String roomUuid, @NonNull String userUuid, @NonNull Result<SimpleResponse> result);

    void callByUserUuids(@NonNull String roomUuid, @NonNull List<String> userUuids, @NonNull Result<SimpleResponse> result);

    void cancelCall(@NonNull String roomUuid, @NonNull String userUuid, @NonNull Result<SimpleResponse> result);

    void removeCall(@NonNull String roomUuid, @NonNull String userUuid, @NonNull Result<SimpleResponse> result);

    /** The codec used by RoomAppControllerApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return RoomAppControllerApiCodec.INSTANCE;
    }
    /**Sets up an instance of `RoomAppControllerApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable RoomAppControllerApi api) {
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomAppControllerApi.callByUserUuid", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        api.callByUserUuid(roomUuidArg, userUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomAppControllerApi.callByUserUuids", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        List<String> userUuidsArg = (List<String>) args.get(1);
        api.callByUserUuids(roomUuidArg, userUuidsArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomAppControllerApi.cancelCall", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        api.cancelCall(roomUuidArg, userUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomAppControllerApi.removeCall", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        api.removeCall(roomUuidArg, userUuidArg, result(reply));
      });
    }
  }

  private static class RoomChatControllerApiCodec extends StandardMessageCodec {
    public static final RoomChatControllerApiCodec INSTANCE = new RoomChatControllerApiCodec();

    private RoomChatControllerApiCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return ChatRoomMember.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129:
          return ChatRoomMembersResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 130:
          return ChatRoomMessageResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 131:
          return ChatRoomMessagesResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 132:
          return ChatroomHistoryMessageSearchOption.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 133:
          return RoomMember.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 134:
          return RoomMessage.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 135:
          return RoomRole.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 136:
          return SimpleResponse.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof ChatRoomMember) {
        stream.write(128);
        writeValue(stream, ((ChatRoomMember) value).toList());
      } else if (value instanceof ChatRoomMembersResponse) {
        stream.write(129);
        writeValue(stream, ((ChatRoomMembersResponse) value).toList());
      } else if (value instanceof ChatRoomMessageResponse) {
        stream.write(130);
        writeValue(stream, ((ChatRoomMessageResponse) value).toList());
      } else if (value instanceof ChatRoomMessagesResponse) {
        stream.write(131);
        writeValue(stream, ((ChatRoomMessagesResponse) value).toList());
      } else if (value instanceof ChatroomHistoryMessageSearchOption) {
        stream.write(132);
        writeValue(stream, ((ChatroomHistoryMessageSearchOption) value).toList());
      } else if (value instanceof RoomMember) {
        stream.write(133);
        writeValue(stream, ((RoomMember) value).toList());
      } else if (value instanceof RoomMessage) {
        stream.write(134);
        writeValue(stream, ((RoomMessage) value).toList());
      } else if (value instanceof RoomRole) {
        stream.write(135);
        writeValue(stream, ((RoomRole) value).toList());
      } else if (value instanceof SimpleResponse) {
        stream.write(136);
        writeValue(stream, ((SimpleResponse) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public interface RoomChatControllerApi {

    void cancelDownloadAttachment(@NonNull String roomUuid, @NonNull String messageUuid, @NonNull Result<SimpleResponse> result);

    void downloadAttachment(@NonNull String roomUuid, @NonNull String messageUuid, @NonNull Result<SimpleResponse> result);

    void fetchChatRoomMembers(@NonNull String roomUuid, @NonNull Long memberType, @NonNull Long limit, @NonNull Long chatroomType, @Nullable String anchor, @NonNull Result<ChatRoomMembersResponse> result);

    void fetchChatroomHistoryMessages(@NonNull String roomUuid, @NonNull ChatroomHistoryMessageSearchOption option, @NonNull Result<ChatRoomMessagesResponse> result);

    void joinChatroom(@NonNull String roomUuid, @NonNull Long chatroomType, @NonNull Result<SimpleResponse> result);

    void leaveChatroom(@NonNull String roomUuid, @NonNull Long chatroomType, @NonNull Result<SimpleResponse> result);

    void recallChatroomMessage(@NonNull String roomUuid, @NonNull String messageId, @NonNull Long reason, @NonNull Long chatroomType, @NonNull Result<SimpleResponse> result);

    void sendBroadcastTextMessage(@NonNull String roomUuid, @NonNull String message, @NonNull Long chatroomType, @NonNull Result<ChatRoomMessageResponse> result);

    void sendDirectTextMessage(@NonNull String roomUuid, @NonNull String userUuid, @NonNull String message, @NonNull Long chatroomType, @NonNull Result<ChatRoomMessageResponse> result);

    void sendFileMessage(@NonNull String roomUuid, @NonNull String messageUuid, @NonNull String filePath, @NonNull Long chatroomType, @NonNull List<String> userUuids, @NonNull Result<ChatRoomMessageResponse> result);

    void sendGroupTextMessage(@NonNull String roomUuid, @NonNull List<String> userUuids, @NonNull String message, @NonNull Long chatroomType, @NonNull Result<ChatRoomMessageResponse> result);

    void sendImageMessage(@NonNull String roomUuid, @NonNull String messageUuid, @NonNull String imagePath, @NonNull Long chatroomType, @NonNull List<String> userUuids, @NonNull Result<ChatRoomMessageResponse> result);

    /** The codec used by RoomChatControllerApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return RoomChatControllerApiCodec.INSTANCE;
    }
    /**Sets up an instance of `RoomChatControllerApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable RoomChatControllerApi api) {
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomChatControllerApi.cancelDownloadAttachment", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String messageUuidArg = (String) args.get(1);
        api.cancelDownloadAttachment(roomUuidArg, messageUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomChatControllerApi.downloadAttachment", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String messageUuidArg = (String) args.get(1);
        api.downloadAttachment(roomUuidArg, messageUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomChatControllerApi.fetchChatRoomMembers", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number memberTypeArg = (Number) args.get(1);
        Number limitArg = (Number) args.get(2);
        Number chatroomTypeArg = (Number) args.get(3);
        String anchorArg = (String) args.get(4);
        api.fetchChatRoomMembers(roomUuidArg, (memberTypeArg == null) ? null : memberTypeArg.longValue(), (limitArg == null) ? null : limitArg.longValue(), (chatroomTypeArg == null) ? null : chatroomTypeArg.longValue(), anchorArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomChatControllerApi.fetchChatroomHistoryMessages", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        ChatroomHistoryMessageSearchOption optionArg = (ChatroomHistoryMessageSearchOption) args.get(1);
        api.fetchChatroomHistoryMessages(roomUuidArg, optionArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomChatControllerApi.joinChatroom", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number chatroomTypeArg = (Number) args.get(1);
        api.joinChatroom(roomUuidArg, (chatroomTypeArg == null) ? null : chatroomTypeArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomChatControllerApi.leaveChatroom", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number chatroomTypeArg = (Number) args.get(1);
        api.leaveChatroom(roomUuidArg, (chatroomTypeArg == null) ? null : chatroomTypeArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomChatControllerApi.recallChatroomMessage", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String messageIdArg = (String) args.get(1);
        Number reasonArg = (Number) args.get(2);
        Number chatroomTypeArg = (Number) args.get(3);
        api.recallChatroomMessage(roomUuidArg, messageIdArg, (reasonArg == null) ? null : reasonArg.longValue(), (chatroomTypeArg == null) ? null : chatroomTypeArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomChatControllerApi.sendBroadcastTextMessage", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String messageArg = (String) args.get(1);
        Number chatroomTypeArg = (Number) args.get(2);
        api.sendBroadcastTextMessage(roomUuidArg, messageArg, (chatroomTypeArg == null) ? null : chatroomTypeArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomChatControllerApi.sendDirectTextMessage", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        String messageArg = (String) args.get(2);
        Number chatroomTypeArg = (Number) args.get(3);
        api.sendDirectTextMessage(roomUuidArg, userUuidArg, messageArg, (chatroomTypeArg == null) ? null : chatroomTypeArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomChatControllerApi.sendFileMessage", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String messageUuidArg = (String) args.get(1);
        String filePathArg = (String) args.get(2);
        Number chatroomTypeArg = (Number) args.get(3);
        List<String> userUuidsArg = (List<String>) args.get(4);
        api.sendFileMessage(roomUuidArg, messageUuidArg, filePathArg, (chatroomTypeArg == null) ? null : chatroomTypeArg.longValue(), userUuidsArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomChatControllerApi.sendGroupTextMessage", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        List<String> userUuidsArg = (List<String>) args.get(1);
        String messageArg = (String) args.get(2);
        Number chatroomTypeArg = (Number) args.get(3);
        api.sendGroupTextMessage(roomUuidArg, userUuidsArg, messageArg, (chatroomTypeArg == null) ? null : chatroomTypeArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomChatControllerApi.sendImageMessage", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String messageUuidArg = (String) args.get(1);
        String imagePathArg = (String) args.get(2);
        Number chatroomTypeArg = (Number) args.get(3);
        List<String> userUuidsArg = (List<String>) args.get(4);
        api.sendImageMessage(roomUuidArg, messageUuidArg, imagePathArg, (chatroomTypeArg == null) ? null : chatroomTypeArg.longValue(), userUuidsArg, result(reply));
      });
    }
  }

  private static class RoomContextApiCodec extends StandardMessageCodec {
    public static final RoomContextApiCodec INSTANCE = new RoomContextApiCodec();

    private RoomContextApiCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return JoinRoomResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129:
          return RoomMember.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 130:
          return RoomRole.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 131:
          return RoomSnapshot.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 132:
          return SimpleResponse.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof JoinRoomResponse) {
        stream.write(128);
        writeValue(stream, ((JoinRoomResponse) value).toList());
      } else if (value instanceof RoomMember) {
        stream.write(129);
        writeValue(stream, ((RoomMember) value).toList());
      } else if (value instanceof RoomRole) {
        stream.write(130);
        writeValue(stream, ((RoomRole) value).toList());
      } else if (value instanceof RoomSnapshot) {
        stream.write(131);
        writeValue(stream, ((RoomSnapshot) value).toList());
      } else if (value instanceof SimpleResponse) {
        stream.write(132);
        writeValue(stream, ((SimpleResponse) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public interface RoomContextApi {

    void changeMemberName(@NonNull String roomUuid, @NonNull String userUuid, @NonNull String name, @NonNull Result<SimpleResponse> result);

    void changeMemberRole(@NonNull String roomUuid, @NonNull String userUuid, @NonNull String role, @NonNull Result<SimpleResponse> result);

    void changeMembersRole(@NonNull String roomUuid, @NonNull Map<String, String> userRoleMap, @NonNull Result<SimpleResponse> result);

    void changeMyName(@NonNull String roomUuid, @NonNull String name, @NonNull Result<SimpleResponse> result);

    void deleteMemberProperty(@NonNull String roomUuid, @NonNull String userUuid, @NonNull String key, @NonNull Result<SimpleResponse> result);

    void deleteRoomProperty(@NonNull String roomUuid, @NonNull String key, @NonNull Result<SimpleResponse> result);

    void enableRoomBlacklist(@NonNull String roomUuid, @NonNull Boolean enable, @NonNull Result<SimpleResponse> result);

    void endRoom(@NonNull String roomUuid, @NonNull Boolean flag, @NonNull Result<SimpleResponse> result);

    void handOverMyRole(@NonNull String roomUuid, @NonNull String userUuid, @NonNull Result<SimpleResponse> result);

    void kickMemberOut(@NonNull String roomUuid, @NonNull String userUuid, @NonNull Boolean flag, @NonNull Result<SimpleResponse> result);

    void leaveRoom(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void lockRoom(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void rejoinAfterAdmittedToRoom(@NonNull String roomUuid, @NonNull Result<JoinRoomResponse> result);

    void startCloudRecord(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void stopCloudRecord(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void unlockRoom(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void updateMemberProperty(@NonNull String roomUuid, @NonNull String userUuid, @NonNull String key, @NonNull String value, @NonNull Result<SimpleResponse> result);

    void updateRoomProperty(@NonNull String roomUuid, @NonNull String key, @NonNull String value, @Nullable String extra, @NonNull Result<SimpleResponse> result);

    /** The codec used by RoomContextApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return RoomContextApiCodec.INSTANCE;
    }
    /**Sets up an instance of `RoomContextApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable RoomContextApi api) {
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomContextApi.changeMemberName", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        String nameArg = (String) args.get(2);
        api.changeMemberName(roomUuidArg, userUuidArg, nameArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomContextApi.changeMemberRole", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        String roleArg = (String) args.get(2);
        api.changeMemberRole(roomUuidArg, userUuidArg, roleArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomContextApi.changeMembersRole", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Map<String, String> userRoleMapArg = (Map<String, String>) args.get(1);
        api.changeMembersRole(roomUuidArg, userRoleMapArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomContextApi.changeMyName", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String nameArg = (String) args.get(1);
        api.changeMyName(roomUuidArg, nameArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomContextApi.deleteMemberProperty", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        String keyArg = (String) args.get(2);
        api.deleteMemberProperty(roomUuidArg, userUuidArg, keyArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomContextApi.deleteRoomProperty", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String keyArg = (String) args.get(1);
        api.deleteRoomProperty(roomUuidArg, keyArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomContextApi.enableRoomBlacklist", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Boolean enableArg = (Boolean) args.get(1);
        api.enableRoomBlacklist(roomUuidArg, enableArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomContextApi.endRoom", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Boolean flagArg = (Boolean) args.get(1);
        api.endRoom(roomUuidArg, flagArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomContextApi.handOverMyRole", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        api.handOverMyRole(roomUuidArg, userUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomContextApi.kickMemberOut", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        Boolean flagArg = (Boolean) args.get(2);
        api.kickMemberOut(roomUuidArg, userUuidArg, flagArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomContextApi.leaveRoom", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.leaveRoom(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomContextApi.lockRoom", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.lockRoom(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomContextApi.rejoinAfterAdmittedToRoom", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.rejoinAfterAdmittedToRoom(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomContextApi.startCloudRecord", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.startCloudRecord(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomContextApi.stopCloudRecord", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.stopCloudRecord(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomContextApi.unlockRoom", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.unlockRoom(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomContextApi.updateMemberProperty", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        String keyArg = (String) args.get(2);
        String valueArg = (String) args.get(3);
        api.updateMemberProperty(roomUuidArg, userUuidArg, keyArg, valueArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomContextApi.updateRoomProperty", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String keyArg = (String) args.get(1);
        String valueArg = (String) args.get(2);
        String extraArg = (String) args.get(3);
        api.updateRoomProperty(roomUuidArg, keyArg, valueArg, extraArg, result(reply));
      });
    }
  }

  private static class RoomKitApiCodec extends StandardMessageCodec {
    public static final RoomKitApiCodec INSTANCE = new RoomKitApiCodec();

    private RoomKitApiCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return InitializeRequest.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129:
          return SDKVersions.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 130:
          return SimpleResponse.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof InitializeRequest) {
        stream.write(128);
        writeValue(stream, ((InitializeRequest) value).toList());
      } else if (value instanceof SDKVersions) {
        stream.write(129);
        writeValue(stream, ((SDKVersions) value).toList());
      } else if (value instanceof SimpleResponse) {
        stream.write(130);
        writeValue(stream, ((SimpleResponse) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public interface RoomKitApi {

    void uploadLog(@NonNull Result<String> result);

    void getCurrentLogPath(@NonNull Result<String> result);

    void updateApnsToken(@NonNull String apnsToken, @Nullable String cerName, @NonNull Result<String> result);

    void initialize(@NonNull InitializeRequest options, @NonNull Result<SimpleResponse> result);

    void invokeMethod(@NonNull String method, @Nullable Map<String, Object> args, @NonNull Result<Object> result);

    @NonNull
    SDKVersions sdkVersions();

    @NonNull
    String getDeviceId();

    @NonNull
    Long switchLanguage(@NonNull String args);

    /** The codec used by RoomKitApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return RoomKitApiCodec.INSTANCE;
    }
    /**Sets up an instance of `RoomKitApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable RoomKitApi api) {
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomKitApi.uploadLog", getCodec(), api == null ? null : (args, reply) -> {
        api.uploadLog(result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomKitApi.getCurrentLogPath", getCodec(), api == null ? null : (args, reply) -> {
        api.getCurrentLogPath(result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomKitApi.updateApnsToken", getCodec(), api == null ? null : (args, reply) -> {
        String apnsTokenArg = (String) args.get(0);
        String cerNameArg = (String) args.get(1);
        api.updateApnsToken(apnsTokenArg, cerNameArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomKitApi.initialize", getCodec(), api == null ? null : (args, reply) -> {
        InitializeRequest optionsArg = (InitializeRequest) args.get(0);
        api.initialize(optionsArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomKitApi.invokeMethod", getCodec(), api == null ? null : (args, reply) -> {
        String methodArg = (String) args.get(0);
        Map<String, Object> argsArg = (Map<String, Object>) args.get(1);
        api.invokeMethod(methodArg, argsArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomKitApi.sdkVersions", getCodec(), api == null ? null : (args, reply) -> {
        sync(reply, () -> api.sdkVersions());
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomKitApi.getDeviceId", getCodec(), api == null ? null : (args, reply) -> {
        sync(reply, () -> api.getDeviceId());
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomKitApi.switchLanguage", getCodec(), api == null ? null : (args, reply) -> {
        String argsArg = (String) args.get(0);
        sync(reply, () -> api.switchLanguage(argsArg));
      });
    }
  }

  private static class RoomLiveControllerApiCodec extends StandardMessageCodec {
    public static final RoomLiveControllerApiCodec INSTANCE = new RoomLiveControllerApiCodec();

    private RoomLiveControllerApiCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return RoomLiveInfo.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129:
          return RoomLiveRequest.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 130:
          return RoomLiveResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 131:
          return RoomLiveStreamConfig.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 132:
          return RoomLiveStreamImageInfo.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 133:
          return RoomLiveStreamLayout.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 134:
          return RoomLiveStreamTaskInfo.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 135:
          return RoomLiveStreamUserTranscoding.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 136:
          return SimpleResponse.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof RoomLiveInfo) {
        stream.write(128);
        writeValue(stream, ((RoomLiveInfo) value).toList());
      } else if (value instanceof RoomLiveRequest) {
        stream.write(129);
        writeValue(stream, ((RoomLiveRequest) value).toList());
      } else if (value instanceof RoomLiveResponse) {
        stream.write(130);
        writeValue(stream, ((RoomLiveResponse) value).toList());
      } else if (value instanceof RoomLiveStreamConfig) {
        stream.write(131);
        writeValue(stream, ((RoomLiveStreamConfig) value).toList());
      } else if (value instanceof RoomLiveStreamImageInfo) {
        stream.write(132);
        writeValue(stream, ((RoomLiveStreamImageInfo) value).toList());
      } else if (value instanceof RoomLiveStreamLayout) {
        stream.write(133);
        writeValue(stream, ((RoomLiveStreamLayout) value).toList());
      } else if (value instanceof RoomLiveStreamTaskInfo) {
        stream.write(134);
        writeValue(stream, ((RoomLiveStreamTaskInfo) value).toList());
      } else if (value instanceof RoomLiveStreamUserTranscoding) {
        stream.write(135);
        writeValue(stream, ((RoomLiveStreamUserTranscoding) value).toList());
      } else if (value instanceof SimpleResponse) {
        stream.write(136);
        writeValue(stream, ((SimpleResponse) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public interface RoomLiveControllerApi {

    void addLiveStreamTask(@NonNull String roomUuid, @NonNull RoomLiveStreamTaskInfo taskInfo, @NonNull Result<SimpleResponse> result);

    void getLiveInfo(@NonNull String roomUuid, @NonNull Result<RoomLiveResponse> result);

    void removeLiveStreamTask(@NonNull String roomUuid, @NonNull String taskID, @NonNull Result<SimpleResponse> result);

    void startLive(@NonNull String roomUuid, @NonNull RoomLiveRequest request, @NonNull Result<RoomLiveResponse> result);

    void stopLive(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void updateLive(@NonNull String roomUuid, @NonNull RoomLiveRequest request, @NonNull Result<RoomLiveResponse> result);

    void updateLiveStreamTask(@NonNull String roomUuid, @NonNull RoomLiveStreamTaskInfo taskInfo, @NonNull Result<SimpleResponse> result);

    /** The codec used by RoomLiveControllerApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return RoomLiveControllerApiCodec.INSTANCE;
    }
    /**Sets up an instance of `RoomLiveControllerApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable RoomLiveControllerApi api) {
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomLiveControllerApi.addLiveStreamTask", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        RoomLiveStreamTaskInfo taskInfoArg = (RoomLiveStreamTaskInfo) args.get(1);
        api.addLiveStreamTask(roomUuidArg, taskInfoArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomLiveControllerApi.getLiveInfo", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.getLiveInfo(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomLiveControllerApi.removeLiveStreamTask", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String taskIDArg = (String) args.get(1);
        api.removeLiveStreamTask(roomUuidArg, taskIDArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomLiveControllerApi.startLive", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        RoomLiveRequest requestArg = (RoomLiveRequest) args.get(1);
        api.startLive(roomUuidArg, requestArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomLiveControllerApi.stopLive", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.stopLive(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomLiveControllerApi.updateLive", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        RoomLiveRequest requestArg = (RoomLiveRequest) args.get(1);
        api.updateLive(roomUuidArg, requestArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomLiveControllerApi.updateLiveStreamTask", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        RoomLiveStreamTaskInfo taskInfoArg = (RoomLiveStreamTaskInfo) args.get(1);
        api.updateLiveStreamTask(roomUuidArg, taskInfoArg, result(reply));
      });
    }
  }

  private static class RoomRtcControllerApiCodec extends StandardMessageCodec {
    public static final RoomRtcControllerApiCodec INSTANCE = new RoomRtcControllerApiCodec();

    private RoomRtcControllerApiCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return CreateAudioEffectOption.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129:
          return CreateAudioMixingOption.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 130:
          return NERoomVirtualBackgroundSource.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 131:
          return RoomVideoConfig.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 132:
          return SimpleResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 133:
          return StartScreenShareRequest.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof CreateAudioEffectOption) {
        stream.write(128);
        writeValue(stream, ((CreateAudioEffectOption) value).toList());
      } else if (value instanceof CreateAudioMixingOption) {
        stream.write(129);
        writeValue(stream, ((CreateAudioMixingOption) value).toList());
      } else if (value instanceof NERoomVirtualBackgroundSource) {
        stream.write(130);
        writeValue(stream, ((NERoomVirtualBackgroundSource) value).toList());
      } else if (value instanceof RoomVideoConfig) {
        stream.write(131);
        writeValue(stream, ((RoomVideoConfig) value).toList());
      } else if (value instanceof SimpleResponse) {
        stream.write(132);
        writeValue(stream, ((SimpleResponse) value).toList());
      } else if (value instanceof StartScreenShareRequest) {
        stream.write(133);
        writeValue(stream, ((StartScreenShareRequest) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public interface RoomRtcControllerApi {

    void addBeautyFilter(@NonNull String roomUuid, @NonNull String path, @NonNull Result<SimpleResponse> result);

    void addBeautySticker(@NonNull String roomUuid, @NonNull String path, @NonNull Result<SimpleResponse> result);

    void adjustPlaybackSignalVolume(@NonNull String roomUuid, @Nullable String channelId, @NonNull Long volume, @NonNull Result<SimpleResponse> result);

    void adjustRecordingSignalVolume(@NonNull String roomUuid, @NonNull Long volume, @NonNull Result<SimpleResponse> result);

    void adjustUserPlaybackSignalVolume(@NonNull String roomUuid, @NonNull String userUuid, @NonNull Long volume, @NonNull Result<SimpleResponse> result);

    void disableEncryption(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void disconnectMyAudio(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void enableAudioAINS(@NonNull String roomUuid, @NonNull Boolean enabled, @NonNull Result<SimpleResponse> result);

    void enableAudioVolumeIndication(@NonNull String roomUuid, @NonNull String channel, @NonNull Boolean enabled, @NonNull Long interval, @NonNull Boolean enableSpectrum, @NonNull Result<SimpleResponse> result);

    void enableBeauty(@NonNull String roomUuid, @NonNull Boolean enabled, @NonNull Result<SimpleResponse> result);

    void enableCaption(@NonNull String roomUuid, @NonNull Boolean enabled, @NonNull Result<SimpleResponse> result);

    void enableEarBack(@NonNull String roomUuid, @NonNull Boolean enabled, @NonNull Long volume, @NonNull Result<SimpleResponse> result);

    void enableEncryption(@NonNull String roomUuid, @NonNull String gmEncryptKey, @NonNull Long mode, @NonNull Result<SimpleResponse> result);

    void enableLocalAudio(@NonNull String roomUuid, @NonNull String channel, @NonNull Boolean enabled, @NonNull Result<SimpleResponse> result);

    void enableLoopbackRecording(@NonNull String roomUuid, @NonNull Boolean enabled, @NonNull Result<SimpleResponse> result);

    void enableMediaPub(@NonNull String roomUuid, @NonNull String channel, @NonNull Long mediaType, @NonNull Boolean enabled, @NonNull Result<SimpleResponse> result);

    void enableVirtualBackground(@NonNull String roomUuid, @NonNull Boolean enabled, @NonNull NERoomVirtualBackgroundSource backgroundSource, @NonNull Result<SimpleResponse> result);

    void muteMyAudio(@NonNull String roomUuid, @NonNull Boolean writeToGlobal, @NonNull Result<SimpleResponse> result);

    void playEffect(@NonNull String roomUuid, @NonNull Long effectId, @NonNull CreateAudioEffectOption option, @NonNull Result<SimpleResponse> result);

    void reconnectMyAudio(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void removeBeautyFilter(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void removeBeautySticker(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void setAudioMixingPlaybackVolume(@NonNull String roomUuid, @NonNull Long volume, @NonNull Result<SimpleResponse> result);

    void setAudioMixingSendVolume(@NonNull String roomUuid, @NonNull Long volume, @NonNull Result<SimpleResponse> result);

    void setBeautyEffect(@NonNull String roomUuid, @NonNull Long effectType, @NonNull Double obj, @NonNull Result<SimpleResponse> result);

    void setBeautyFilterLevel(@NonNull String roomUuid, @NonNull Double level, @NonNull Result<SimpleResponse> result);

    void setCaptionTranslationLanguage(@NonNull String roomUuid, @NonNull Long langEn, @NonNull Result<SimpleResponse> result);

    void setChannelProfile(@NonNull String roomUuid, @NonNull Long profile, @NonNull Result<SimpleResponse> result);

    void setClientRole(@NonNull String roomUuid, @NonNull Long role, @NonNull Result<SimpleResponse> result);

    void setEffectPlaybackVolume(@NonNull String roomUuid, @NonNull Long effectId, @NonNull Long volume, @NonNull Result<SimpleResponse> result);

    void setEffectSendVolume(@NonNull String roomUuid, @NonNull Long effectId, @NonNull Long volume, @NonNull Result<SimpleResponse> result);

    void setLocalAudioProfile(@NonNull String roomUuid, @NonNull Long profile, @NonNull Long scenario, @NonNull Result<SimpleResponse> result);

    void setLocalVideoConfig(@NonNull String roomUuid, @NonNull RoomVideoConfig videoConfig, @NonNull Result<SimpleResponse> result);

    void setParameters(@NonNull String roomUuid, @NonNull Map<String, Object> params, @NonNull Result<SimpleResponse> result);

    void setRecordDeviceMute(@NonNull String roomUuid, @NonNull Boolean mute, @NonNull Result<SimpleResponse> result);

    void setSpeakerphoneOn(@NonNull String roomUuid, @NonNull Boolean enabled, @NonNull Result<SimpleResponse> result);

    void startAudioDump(@NonNull String roomUuid, @NonNull Long dumpType, @NonNull Result<SimpleResponse> result);

    void startAudioMixing(@NonNull String roomUuid, @NonNull CreateAudioMixingOption option, @NonNull Result<SimpleResponse> result);

    void startBeauty(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void startPreview(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void startRtcChannelMediaRelay(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void startScreenShare(@NonNull StartScreenShareRequest request, @NonNull Result<SimpleResponse> result);

    void stopAllEffects(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void stopAudioDump(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void stopAudioMixing(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void stopBeauty(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void stopEffect(@NonNull String roomUuid, @NonNull Long effectId, @NonNull Result<SimpleResponse> result);

    void stopMemberScreenShare(@NonNull String roomUuid, @NonNull String uuid, @NonNull Result<SimpleResponse> result);

    void stopMemberSystemAudioShare(@NonNull String roomUuid, @NonNull String uuid, @NonNull Result<SimpleResponse> result);

    void stopPreview(@NonNull String roomUuid, @NonNull Boolean enabled, @NonNull Result<SimpleResponse> result);

    void stopRtcChannelMediaRelay(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void stopScreenShare(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void subscribeRemoteAudioStream(@NonNull String roomUuid, @NonNull String userUuid, @NonNull Boolean subscribe, @NonNull Result<SimpleResponse> result);

    void subscribeRemoteSubStreamVideo(@NonNull String roomUuid, @NonNull String userUuid, @NonNull Boolean subscribe, @NonNull Result<SimpleResponse> result);

    void subscribeRemoteVideoStream(@NonNull String roomUuid, @NonNull String userUuid, @NonNull Long streamType, @NonNull Boolean subscribe, @NonNull Result<SimpleResponse> result);

    void switchCamera(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void switchCameraWithPosition(@NonNull String roomUuid, @NonNull Long position, @NonNull Result<SimpleResponse> result);

    void unmuteMyAudio(@NonNull String roomUuid, @NonNull Boolean enabled, @NonNull Result<SimpleResponse> result);

    void unmuteMemberAudio(@NonNull String roomUuid, @NonNull String uuid, @NonNull Result<SimpleResponse> result);

    void unmuteMemberVideo(@NonNull String roomUuid, @NonNull String uuid, @NonNull Result<SimpleResponse> result);

    void unmuteMyVideo(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void joinRtcChannel(@NonNull String roomUuid, @NonNull String channel, @NonNull Result<SimpleResponse> result);

    void leaveRtcChannel(@NonNull String roomUuid, @NonNull String channel, @NonNull Result<SimpleResponse> result);

    void isSpeakerphoneOn(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void muteMemberAudio(@NonNull String roomUuid, @NonNull String uuid, @NonNull Result<SimpleResponse> result);

    void muteMemberVideo(@NonNull String roomUuid, @NonNull String uuid, @NonNull Result<SimpleResponse> result);

    void muteMyVideo(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void pauseAudioMixing(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void pauseLocalAudioRecording(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void pauseLocalVideoCapture(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void resumeAudioMixing(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void resumeLocalAudioRecording(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void resumeLocalVideoCapture(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    /** The codec used by RoomRtcControllerApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return RoomRtcControllerApiCodec.INSTANCE;
    }
    /**Sets up an instance of `RoomRtcControllerApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable RoomRtcControllerApi api) {
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.addBeautyFilter", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String pathArg = (String) args.get(1);
        api.addBeautyFilter(roomUuidArg, pathArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.addBeautySticker", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String pathArg = (String) args.get(1);
        api.addBeautySticker(roomUuidArg, pathArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.adjustPlaybackSignalVolume", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String channelIdArg = (String) args.get(1);
        Number volumeArg = (Number) args.get(2);
        api.adjustPlaybackSignalVolume(roomUuidArg, channelIdArg, (volumeArg == null) ? null : volumeArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.adjustRecordingSignalVolume", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number volumeArg = (Number) args.get(1);
        api.adjustRecordingSignalVolume(roomUuidArg, (volumeArg == null) ? null : volumeArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.adjustUserPlaybackSignalVolume", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        Number volumeArg = (Number) args.get(2);
        api.adjustUserPlaybackSignalVolume(roomUuidArg, userUuidArg, (volumeArg == null) ? null : volumeArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.disableEncryption", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.disableEncryption(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.disconnectMyAudio", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.disconnectMyAudio(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.enableAudioAINS", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Boolean enabledArg = (Boolean) args.get(1);
        api.enableAudioAINS(roomUuidArg, enabledArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.enableAudioVolumeIndication", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String channelArg = (String) args.get(1);
        Boolean enabledArg = (Boolean) args.get(2);
        Number intervalArg = (Number) args.get(3);
        Boolean enableSpectrumArg = (Boolean) args.get(4);
        api.enableAudioVolumeIndication(roomUuidArg, channelArg, enabledArg, (intervalArg == null) ? null : intervalArg.longValue(), enableSpectrumArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.enableBeauty", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Boolean enabledArg = (Boolean) args.get(1);
        api.enableBeauty(roomUuidArg, enabledArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.enableCaption", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Boolean enabledArg = (Boolean) args.get(1);
        api.enableCaption(roomUuidArg, enabledArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.enableEarBack", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Boolean enabledArg = (Boolean) args.get(1);
        Number volumeArg = (Number) args.get(2);
        api.enableEarBack(roomUuidArg, enabledArg, (volumeArg == null) ? null : volumeArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.enableEncryption", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String gmEncryptKeyArg = (String) args.get(1);
        Number modeArg = (Number) args.get(2);
        api.enableEncryption(roomUuidArg, gmEncryptKeyArg, (modeArg == null) ? null : modeArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.enableLocalAudio", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String channelArg = (String) args.get(1);
        Boolean enabledArg = (Boolean) args.get(2);
        api.enableLocalAudio(roomUuidArg, channelArg, enabledArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.enableLoopbackRecording", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Boolean enabledArg = (Boolean) args.get(1);
        api.enableLoopbackRecording(roomUuidArg, enabledArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.enableMediaPub", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String channelArg = (String) args.get(1);
        Number mediaTypeArg = (Number) args.get(2);
        Boolean enabledArg = (Boolean) args.get(3);
        api.enableMediaPub(roomUuidArg, channelArg, (mediaTypeArg == null) ? null : mediaTypeArg.longValue(), enabledArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.enableVirtualBackground", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Boolean enabledArg = (Boolean) args.get(1);
        NERoomVirtualBackgroundSource backgroundSourceArg = (NERoomVirtualBackgroundSource) args.get(2);
        api.enableVirtualBackground(roomUuidArg, enabledArg, backgroundSourceArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.muteMyAudio", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Boolean writeToGlobalArg = (Boolean) args.get(1);
        api.muteMyAudio(roomUuidArg, writeToGlobalArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.playEffect", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number effectIdArg = (Number) args.get(1);
        CreateAudioEffectOption optionArg = (CreateAudioEffectOption) args.get(2);
        api.playEffect(roomUuidArg, (effectIdArg == null) ? null : effectIdArg.longValue(), optionArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.reconnectMyAudio", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.reconnectMyAudio(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.removeBeautyFilter", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.removeBeautyFilter(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.removeBeautySticker", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.removeBeautySticker(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.setAudioMixingPlaybackVolume", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number volumeArg = (Number) args.get(1);
        api.setAudioMixingPlaybackVolume(roomUuidArg, (volumeArg == null) ? null : volumeArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.setAudioMixingSendVolume", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number volumeArg = (Number) args.get(1);
        api.setAudioMixingSendVolume(roomUuidArg, (volumeArg == null) ? null : volumeArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.setBeautyEffect", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number effectTypeArg = (Number) args.get(1);
        Double objArg = (Double) args.get(2);
        api.setBeautyEffect(roomUuidArg, (effectTypeArg == null) ? null : effectTypeArg.longValue(), objArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.setBeautyFilterLevel", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Double levelArg = (Double) args.get(1);
        api.setBeautyFilterLevel(roomUuidArg, levelArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.setCaptionTranslationLanguage", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number langEnArg = (Number) args.get(1);
        api.setCaptionTranslationLanguage(roomUuidArg, (langEnArg == null) ? null : langEnArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.setChannelProfile", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number profileArg = (Number) args.get(1);
        api.setChannelProfile(roomUuidArg, (profileArg == null) ? null : profileArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.setClientRole", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number roleArg = (Number) args.get(1);
        api.setClientRole(roomUuidArg, (roleArg == null) ? null : roleArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.setEffectPlaybackVolume", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number effectIdArg = (Number) args.get(1);
        Number volumeArg = (Number) args.get(2);
        api.setEffectPlaybackVolume(roomUuidArg, (effectIdArg == null) ? null : effectIdArg.longValue(), (volumeArg == null) ? null : volumeArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.setEffectSendVolume", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number effectIdArg = (Number) args.get(1);
        Number volumeArg = (Number) args.get(2);
        api.setEffectSendVolume(roomUuidArg, (effectIdArg == null) ? null : effectIdArg.longValue(), (volumeArg == null) ? null : volumeArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.setLocalAudioProfile", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number profileArg = (Number) args.get(1);
        Number scenarioArg = (Number) args.get(2);
        api.setLocalAudioProfile(roomUuidArg, (profileArg == null) ? null : profileArg.longValue(), (scenarioArg == null) ? null : scenarioArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.setLocalVideoConfig", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        RoomVideoConfig videoConfigArg = (RoomVideoConfig) args.get(1);
        api.setLocalVideoConfig(roomUuidArg, videoConfigArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.setParameters", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Map<String, Object> paramsArg = (Map<String, Object>) args.get(1);
        api.setParameters(roomUuidArg, paramsArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.setRecordDeviceMute", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Boolean muteArg = (Boolean) args.get(1);
        api.setRecordDeviceMute(roomUuidArg, muteArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.setSpeakerphoneOn", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Boolean enabledArg = (Boolean) args.get(1);
        api.setSpeakerphoneOn(roomUuidArg, enabledArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.startAudioDump", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number dumpTypeArg = (Number) args.get(1);
        api.startAudioDump(roomUuidArg, (dumpTypeArg == null) ? null : dumpTypeArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.startAudioMixing", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        CreateAudioMixingOption optionArg = (CreateAudioMixingOption) args.get(1);
        api.startAudioMixing(roomUuidArg, optionArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.startBeauty", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.startBeauty(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.startPreview", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.startPreview(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.startRtcChannelMediaRelay", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.startRtcChannelMediaRelay(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.startScreenShare", getCodec(), api == null ? null : (args, reply) -> {
        StartScreenShareRequest requestArg = (StartScreenShareRequest) args.get(0);
        api.startScreenShare(requestArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.stopAllEffects", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.stopAllEffects(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.stopAudioDump", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.stopAudioDump(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.stopAudioMixing", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.stopAudioMixing(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.stopBeauty", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.stopBeauty(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.stopEffect", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number effectIdArg = (Number) args.get(1);
        api.stopEffect(roomUuidArg, (effectIdArg == null) ? null : effectIdArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.stopMemberScreenShare", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String uuidArg = (String) args.get(1);
        api.stopMemberScreenShare(roomUuidArg, uuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.stopMemberSystemAudioShare", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String uuidArg = (String) args.get(1);
        api.stopMemberSystemAudioShare(roomUuidArg, uuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.stopPreview", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Boolean enabledArg = (Boolean) args.get(1);
        api.stopPreview(roomUuidArg, enabledArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.stopRtcChannelMediaRelay", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.stopRtcChannelMediaRelay(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.stopScreenShare", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.stopScreenShare(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.subscribeRemoteAudioStream", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        Boolean subscribeArg = (Boolean) args.get(2);
        api.subscribeRemoteAudioStream(roomUuidArg, userUuidArg, subscribeArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.subscribeRemoteSubStreamVideo", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        Boolean subscribeArg = (Boolean) args.get(2);
        api.subscribeRemoteSubStreamVideo(roomUuidArg, userUuidArg, subscribeArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.subscribeRemoteVideoStream", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        Number streamTypeArg = (Number) args.get(2);
        Boolean subscribeArg = (Boolean) args.get(3);
        api.subscribeRemoteVideoStream(roomUuidArg, userUuidArg, (streamTypeArg == null) ? null : streamTypeArg.longValue(), subscribeArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.switchCamera", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.switchCamera(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.switchCameraWithPosition", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number positionArg = (Number) args.get(1);
        api.switchCameraWithPosition(roomUuidArg, (positionArg == null) ? null : positionArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.unmuteMyAudio", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Boolean enabledArg = (Boolean) args.get(1);
        api.unmuteMyAudio(roomUuidArg, enabledArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.unmuteMemberAudio", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String uuidArg = (String) args.get(1);
        api.unmuteMemberAudio(roomUuidArg, uuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.unmuteMemberVideo", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String uuidArg = (String) args.get(1);
        api.unmuteMemberVideo(roomUuidArg, uuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.unmuteMyVideo", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.unmuteMyVideo(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.joinRtcChannel", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String channelArg = (String) args.get(1);
        api.joinRtcChannel(roomUuidArg, channelArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.leaveRtcChannel", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String channelArg = (String) args.get(1);
        api.leaveRtcChannel(roomUuidArg, channelArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.isSpeakerphoneOn", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.isSpeakerphoneOn(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.muteMemberAudio", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String uuidArg = (String) args.get(1);
        api.muteMemberAudio(roomUuidArg, uuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.muteMemberVideo", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String uuidArg = (String) args.get(1);
        api.muteMemberVideo(roomUuidArg, uuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.muteMyVideo", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.muteMyVideo(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.pauseAudioMixing", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.pauseAudioMixing(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.pauseLocalAudioRecording", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.pauseLocalAudioRecording(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.pauseLocalVideoCapture", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.pauseLocalVideoCapture(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.resumeAudioMixing", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.resumeAudioMixing(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.resumeLocalAudioRecording", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.resumeLocalAudioRecording(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcControllerApi.resumeLocalVideoCapture", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.resumeLocalVideoCapture(roomUuidArg, result(reply));
      });
    }
  }

  private static class RoomRtcVideoRenderCodec extends StandardMessageCodec {
    public static final RoomRtcVideoRenderCodec INSTANCE = new RoomRtcVideoRenderCodec();

    private RoomRtcVideoRenderCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return SimpleResponse.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof SimpleResponse) {
        stream.write(128);
        writeValue(stream, ((SimpleResponse) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public interface RoomRtcVideoRender {

    void createVideoRenderer(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void disposeVideoRenderer(@NonNull Long rendererId, @NonNull Result<SimpleResponse> result);

    void setMirror(@NonNull Long rendererId, @NonNull Boolean mirror, @NonNull Result<SimpleResponse> result);

    void setupRemoteVideoRenderer(@NonNull String userUuid, @NonNull Long rendererId, @NonNull Result<SimpleResponse> result);

    void setupRemoteSubStreamVideoRenderer(@NonNull String userUuid, @NonNull Long rendererId, @NonNull Result<SimpleResponse> result);

    void setupLocalVideoRenderer(@NonNull Long rendererId, @NonNull Result<SimpleResponse> result);

    void detachRemoteVideoRenderer(@NonNull String userUuid, @NonNull Boolean subStream, @NonNull Long rendererId, @NonNull Result<SimpleResponse> result);

    void detachLocalVideoRenderer(@NonNull Boolean subStream, @NonNull Long rendererId, @NonNull Result<SimpleResponse> result);

    /** The codec used by RoomRtcVideoRender. */
    static @NonNull MessageCodec<Object> getCodec() {
      return RoomRtcVideoRenderCodec.INSTANCE;
    }
    /**Sets up an instance of `RoomRtcVideoRender` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable RoomRtcVideoRender api) {
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcVideoRender.createVideoRenderer", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.createVideoRenderer(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcVideoRender.disposeVideoRenderer", getCodec(), api == null ? null : (args, reply) -> {
        Number rendererIdArg = (Number) args.get(0);
        api.disposeVideoRenderer((rendererIdArg == null) ? null : rendererIdArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcVideoRender.setMirror", getCodec(), api == null ? null : (args, reply) -> {
        Number rendererIdArg = (Number) args.get(0);
        Boolean mirrorArg = (Boolean) args.get(1);
        api.setMirror((rendererIdArg == null) ? null : rendererIdArg.longValue(), mirrorArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcVideoRender.setupRemoteVideoRenderer", getCodec(), api == null ? null : (args, reply) -> {
        String userUuidArg = (String) args.get(0);
        Number rendererIdArg = (Number) args.get(1);
        api.setupRemoteVideoRenderer(userUuidArg, (rendererIdArg == null) ? null : rendererIdArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcVideoRender.setupRemoteSubStreamVideoRenderer", getCodec(), api == null ? null : (args, reply) -> {
        String userUuidArg = (String) args.get(0);
        Number rendererIdArg = (Number) args.get(1);
        api.setupRemoteSubStreamVideoRenderer(userUuidArg, (rendererIdArg == null) ? null : rendererIdArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcVideoRender.setupLocalVideoRenderer", getCodec(), api == null ? null : (args, reply) -> {
        Number rendererIdArg = (Number) args.get(0);
        api.setupLocalVideoRenderer((rendererIdArg == null) ? null : rendererIdArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcVideoRender.detachRemoteVideoRenderer", getCodec(), api == null ? null : (args, reply) -> {
        String userUuidArg = (String) args.get(0);
        Boolean subStreamArg = (Boolean) args.get(1);
        Number rendererIdArg = (Number) args.get(2);
        api.detachRemoteVideoRenderer(userUuidArg, subStreamArg, (rendererIdArg == null) ? null : rendererIdArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomRtcVideoRender.detachLocalVideoRenderer", getCodec(), api == null ? null : (args, reply) -> {
        Boolean subStreamArg = (Boolean) args.get(0);
        Number rendererIdArg = (Number) args.get(1);
        api.detachLocalVideoRenderer(subStreamArg, (rendererIdArg == null) ? null : rendererIdArg.longValue(), result(reply));
      });
    }
  }

  private static class RoomSeatControllerApiCodec extends StandardMessageCodec {
    public static final RoomSeatControllerApiCodec INSTANCE = new RoomSeatControllerApiCodec();

    private RoomSeatControllerApiCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return SeatInfo.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129:
          return SeatInfoResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 130:
          return SeatInvitationItem.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 131:
          return SeatInvitationListResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 132:
          return SeatItem.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 133:
          return SeatRequestItem.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 134:
          return SeatRequestListResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 135:
          return SimpleResponse.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof SeatInfo) {
        stream.write(128);
        writeValue(stream, ((SeatInfo) value).toList());
      } else if (value instanceof SeatInfoResponse) {
        stream.write(129);
        writeValue(stream, ((SeatInfoResponse) value).toList());
      } else if (value instanceof SeatInvitationItem) {
        stream.write(130);
        writeValue(stream, ((SeatInvitationItem) value).toList());
      } else if (value instanceof SeatInvitationListResponse) {
        stream.write(131);
        writeValue(stream, ((SeatInvitationListResponse) value).toList());
      } else if (value instanceof SeatItem) {
        stream.write(132);
        writeValue(stream, ((SeatItem) value).toList());
      } else if (value instanceof SeatRequestItem) {
        stream.write(133);
        writeValue(stream, ((SeatRequestItem) value).toList());
      } else if (value instanceof SeatRequestListResponse) {
        stream.write(134);
        writeValue(stream, ((SeatRequestListResponse) value).toList());
      } else if (value instanceof SimpleResponse) {
        stream.write(135);
        writeValue(stream, ((SimpleResponse) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public interface RoomSeatControllerApi {

    void acceptSeatInvitation(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void approveSeatRequest(@NonNull String roomUuid, @NonNull String user, @NonNull Result<SimpleResponse> result);

    void cancelSeatInvitation(@NonNull String roomUuid, @NonNull String user, @NonNull Result<SimpleResponse> result);

    void cancelSeatRequest(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void closeSeats(@NonNull String roomUuid, @NonNull List<Long> seatIndices, @NonNull Result<SimpleResponse> result);

    void getSeatInfo(@NonNull String roomUuid, @NonNull Result<SeatInfoResponse> result);

    void getSeatInvitationList(@NonNull String roomUuid, @NonNull Result<SeatInvitationListResponse> result);

    void getSeatRequestList(@NonNull String roomUuid, @NonNull Result<SeatRequestListResponse> result);

    void kickSeat(@NonNull String roomUuid, @NonNull String user, @NonNull Result<SimpleResponse> result);

    void leaveSeat(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void openSeats(@NonNull String roomUuid, @NonNull List<Long> seatIndices, @NonNull Result<SimpleResponse> result);

    void rejectSeatInvitation(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void rejectSeatRequest(@NonNull String roomUuid, @NonNull String user, @NonNull Result<SimpleResponse> result);

    void sendSeatInvitation(@NonNull String roomUuid, @NonNull Long seatIndex, @NonNull String user, @NonNull Result<SimpleResponse> result);

    void submitSeatRequest(@NonNull String roomUuid, @Nullable Long seatIndex, @NonNull Boolean exclusive, @NonNull Result<SimpleResponse> result);

    /** The codec used by RoomSeatControllerApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return RoomSeatControllerApiCodec.INSTANCE;
    }
    /**Sets up an instance of `RoomSeatControllerApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable RoomSeatControllerApi api) {
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSeatControllerApi.acceptSeatInvitation", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.acceptSeatInvitation(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSeatControllerApi.approveSeatRequest", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userArg = (String) args.get(1);
        api.approveSeatRequest(roomUuidArg, userArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSeatControllerApi.cancelSeatInvitation", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userArg = (String) args.get(1);
        api.cancelSeatInvitation(roomUuidArg, userArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSeatControllerApi.cancelSeatRequest", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.cancelSeatRequest(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSeatControllerApi.closeSeats", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        // Dart sends ints that fit in 32 bits as Integer: each element is widened here.
        List<Long> seatIndicesArg = new ArrayList<Long>();
        for (Object item : (List<Object>) args.get(1)) {
          seatIndicesArg.add(((Number) item).longValue());
        }
        api.closeSeats(roomUuidArg, seatIndicesArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSeatControllerApi.getSeatInfo", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.getSeatInfo(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSeatControllerApi.getSeatInvitationList", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.getSeatInvitationList(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSeatControllerApi.getSeatRequestList", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.getSeatRequestList(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSeatControllerApi.kickSeat", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userArg = (String) args.get(1);
        api.kickSeat(roomUuidArg, userArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSeatControllerApi.leaveSeat", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.leaveSeat(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSeatControllerApi.openSeats", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        // Dart sends ints that fit in 32 bits as Integer: each element is widened here.
        List<Long> seatIndicesArg = new ArrayList<Long>();
        for (Object item : (List<Object>) args.get(1)) {
          seatIndicesArg.add(((Number) item).longValue());
        }
        api.openSeats(roomUuidArg, seatIndicesArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSeatControllerApi.rejectSeatInvitation", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.rejectSeatInvitation(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSeatControllerApi.rejectSeatRequest", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userArg = (String) args.get(1);
        api.rejectSeatRequest(roomUuidArg, userArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSeatControllerApi.sendSeatInvitation", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number seatIndexArg = (Number) args.get(1);
        String userArg = (String) args.get(2);
        api.sendSeatInvitation(roomUuidArg, (seatIndexArg == null) ? null : seatIndexArg.longValue(), userArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSeatControllerApi.submitSeatRequest", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number seatIndexArg = (Number) args.get(1);
        Boolean exclusiveArg = (Boolean) args.get(2);
        api.submitSeatRequest(roomUuidArg, (seatIndexArg == null) ? null : seatIndexArg.longValue(), exclusiveArg, result(reply));
      });
    }
  }

  private static class RoomServiceApiCodec extends StandardMessageCodec {
    public static final RoomServiceApiCodec INSTANCE = new RoomServiceApiCodec();

    private RoomServiceApiCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return ChatRoomMessagesResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129:
          return ChatroomHistoryMessageSearchOption.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 130:
          return CreateRoomOptions.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 131:
          return CreateRoomParams.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 132:
          return InjectedAuthorization.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 133:
          return JoinRoomOptions.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 134:
          return JoinRoomParams.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 135:
          return JoinRoomResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 136:
          return PreviewRoomOptions.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 137:
          return PreviewRoomParams.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 138:
          return RecordListResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 139:
          return RoomMember.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 140:
          return RoomMessage.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 141:
          return RoomRecord.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 142:
          return RoomRole.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 143:
          return RoomSnapshot.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 144:
          return SeatInitParams.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 145:
          return SimpleResponse.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof ChatRoomMessagesResponse) {
        stream.write(128);
        writeValue(stream, ((ChatRoomMessagesResponse) value).toList());
      } else if (value instanceof ChatroomHistoryMessageSearchOption) {
        stream.write(129);
        writeValue(stream, ((ChatroomHistoryMessageSearchOption) value).toList());
      } else if (value instanceof CreateRoomOptions) {
        stream.write(130);
        writeValue(stream, ((CreateRoomOptions) value).toList());
      } else if (value instanceof CreateRoomParams) {
        stream.write(131);
        writeValue(stream, ((CreateRoomParams) value).toList());
      } else if (value instanceof InjectedAuthorization) {
        stream.write(132);
        writeValue(stream, ((InjectedAuthorization) value).toList());
      } else if (value instanceof JoinRoomOptions) {
        stream.write(133);
        writeValue(stream, ((JoinRoomOptions) value).toList());
      } else if (value instanceof JoinRoomParams) {
        stream.write(134);
        writeValue(stream, ((JoinRoomParams) value).toList());
      } else if (value instanceof JoinRoomResponse) {
        stream.write(135);
        writeValue(stream, ((JoinRoomResponse) value).toList());
      } else if (value instanceof PreviewRoomOptions) {
        stream.write(136);
        writeValue(stream, ((PreviewRoomOptions) value).toList());
      } else if (value instanceof PreviewRoomParams) {
        stream.write(137);
        writeValue(stream, ((PreviewRoomParams) value).toList());
      } else if (value instanceof RecordListResponse) {
        stream.write(138);
        writeValue(stream, ((RecordListResponse) value).toList());
      } else if (value instanceof RoomMember) {
        stream.write(139);
        writeValue(stream, ((RoomMember) value).toList());
      } else if (value instanceof RoomMessage) {
        stream.write(140);
        writeValue(stream, ((RoomMessage) value).toList());
      } else if (value instanceof RoomRecord) {
        stream.write(141);
        writeValue(stream, ((RoomRecord) value).toList());
      } else if (value instanceof RoomRole) {
        stream.write(142);
        writeValue(stream, ((RoomRole) value).toList());
      } else if (value instanceof RoomSnapshot) {
        stream.write(143);
        writeValue(stream, ((RoomSnapshot) value).toList());
      } else if (value instanceof SeatInitParams) {
        stream.write(144);
        writeValue(stream, ((SeatInitParams) value).toList());
      } else if (value instanceof SimpleResponse) {
        stream.write(145);
        writeValue(stream, ((SimpleResponse) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public interface RoomServiceApi {

    void cancelJoinRoom(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void createRoom(@NonNull CreateRoomParams params, @NonNull CreateRoomOptions options, @NonNull Result<SimpleResponse> result);

    void downloadAttachment(@NonNull String messageUuid, @NonNull Result<SimpleResponse> result);

    void fetchChatroomHistoryMessages(@NonNull String roomArchiveId, @NonNull ChatroomHistoryMessageSearchOption option, @NonNull Result<ChatRoomMessagesResponse> result);

    void getRoomCloudRecordList(@NonNull String roomArchiveId, @NonNull Result<RecordListResponse> result);

    void joinRoom(@NonNull JoinRoomParams params, @NonNull JoinRoomOptions options, @NonNull Result<JoinRoomResponse> result);

    void joinRoomByInvite(@NonNull JoinRoomParams params, @NonNull JoinRoomOptions options, @NonNull Result<JoinRoomResponse> result);

    void previewRoom(@NonNull PreviewRoomParams params, @NonNull PreviewRoomOptions options, @NonNull Result<SimpleResponse> result);

    void rejectInvite(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    /** The codec used by RoomServiceApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return RoomServiceApiCodec.INSTANCE;
    }
    /**Sets up an instance of `RoomServiceApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable RoomServiceApi api) {
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomServiceApi.cancelJoinRoom", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.cancelJoinRoom(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomServiceApi.createRoom", getCodec(), api == null ? null : (args, reply) -> {
        CreateRoomParams paramsArg = (CreateRoomParams) args.get(0);
        CreateRoomOptions optionsArg = (CreateRoomOptions) args.get(1);
        api.createRoom(paramsArg, optionsArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomServiceApi.downloadAttachment", getCodec(), api == null ? null : (args, reply) -> {
        String messageUuidArg = (String) args.get(0);
        api.downloadAttachment(messageUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomServiceApi.fetchChatroomHistoryMessages", getCodec(), api == null ? null : (args, reply) -> {
        String roomArchiveIdArg = (String) args.get(0);
        ChatroomHistoryMessageSearchOption optionArg = (ChatroomHistoryMessageSearchOption) args.get(1);
        api.fetchChatroomHistoryMessages(roomArchiveIdArg, optionArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomServiceApi.getRoomCloudRecordList", getCodec(), api == null ? null : (args, reply) -> {
        String roomArchiveIdArg = (String) args.get(0);
        api.getRoomCloudRecordList(roomArchiveIdArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomServiceApi.joinRoom", getCodec(), api == null ? null : (args, reply) -> {
        JoinRoomParams paramsArg = (JoinRoomParams) args.get(0);
        JoinRoomOptions optionsArg = (JoinRoomOptions) args.get(1);
        api.joinRoom(paramsArg, optionsArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomServiceApi.joinRoomByInvite", getCodec(), api == null ? null : (args, reply) -> {
        JoinRoomParams paramsArg = (JoinRoomParams) args.get(0);
        JoinRoomOptions optionsArg = (JoinRoomOptions) args.get(1);
        api.joinRoomByInvite(paramsArg, optionsArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomServiceApi.previewRoom", getCodec(), api == null ? null : (args, reply) -> {
        PreviewRoomParams paramsArg = (PreviewRoomParams) args.get(0);
        PreviewRoomOptions optionsArg = (PreviewRoomOptions) args.get(1);
        api.previewRoom(paramsArg, optionsArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomServiceApi.rejectInvite", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.rejectInvite(roomUuidArg, result(reply));
      });
    }
  }

  private static class RoomSipControllerApiCodec extends StandardMessageCodec {
    public static final RoomSipControllerApiCodec INSTANCE = new RoomSipControllerApiCodec();

    private RoomSipControllerApiCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return SimpleResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129:
          return SipCallResponse.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof SimpleResponse) {
        stream.write(128);
        writeValue(stream, ((SimpleResponse) value).toList());
      } else if (value instanceof SipCallResponse) {
        stream.write(129);
        writeValue(stream, ((SipCallResponse) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public interface RoomSipControllerApi {

    void callByNumber(@NonNull String roomUuid, @NonNull String number, @NonNull String countryCode, @Nullable String extra, @NonNull Result<SipCallResponse> result);

    void callByUserUuid(@NonNull String roomUuid, @NonNull String userUuid, @NonNull Result<SimpleResponse> result);

    void callByUserUuids(@NonNull String roomUuid, @NonNull List<String> userUuids, @NonNull Result<SimpleResponse> result);

    void cancelCall(@NonNull String roomUuid, @NonNull String userUuid, @NonNull Result<SimpleResponse> result);

    void hangUpCall(@NonNull String roomUuid, @NonNull String userUuid, @NonNull Result<SimpleResponse> result);

    void removeCall(@NonNull String roomUuid, @NonNull String userUuid, @NonNull Result<SimpleResponse> result);

    /** The codec used by RoomSipControllerApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return RoomSipControllerApiCodec.INSTANCE;
    }
    /**Sets up an instance of `RoomSipControllerApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable RoomSipControllerApi api) {
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSipControllerApi.callByNumber", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String numberArg = (String) args.get(1);
        String countryCodeArg = (String) args.get(2);
        String extraArg = (String) args.get(3);
        api.callByNumber(roomUuidArg, numberArg, countryCodeArg, extraArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSipControllerApi.callByUserUuid", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        api.callByUserUuid(roomUuidArg, userUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSipControllerApi.callByUserUuids", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        List<String> userUuidsArg = (List<String>) args.get(1);
        api.callByUserUuids(roomUuidArg, userUuidsArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSipControllerApi.cancelCall", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        api.cancelCall(roomUuidArg, userUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSipControllerApi.hangUpCall", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        api.hangUpCall(roomUuidArg, userUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomSipControllerApi.removeCall", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        api.removeCall(roomUuidArg, userUuidArg, result(reply));
      });
    }
  }

  private static class RoomWhiteboardControllerApiCodec extends StandardMessageCodec {
    public static final RoomWhiteboardControllerApiCodec INSTANCE = new RoomWhiteboardControllerApiCodec();

    private RoomWhiteboardControllerApiCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return SimpleResponse.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof SimpleResponse) {
        stream.write(128);
        writeValue(stream, ((SimpleResponse) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public interface RoomWhiteboardControllerApi {

    void lockCameraWithContent(@NonNull String roomUuid, @NonNull Long width, @NonNull Long height, @NonNull Result<SimpleResponse> result);

    void setCanvasBackgroundColor(@NonNull String roomUuid, @NonNull String color, @NonNull Result<SimpleResponse> result);

    void setEnableDraw(@NonNull String roomUuid, @NonNull Boolean enableDraw, @NonNull Result<SimpleResponse> result);

    void startWhiteboardShare(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void stopWhiteboardShare(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void stopMemberWhiteboardShare(@NonNull String roomUuid, @NonNull String userUuid, @NonNull Result<SimpleResponse> result);

    /** The codec used by RoomWhiteboardControllerApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return RoomWhiteboardControllerApiCodec.INSTANCE;
    }
    /**Sets up an instance of `RoomWhiteboardControllerApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable RoomWhiteboardControllerApi api) {
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomWhiteboardControllerApi.lockCameraWithContent", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number widthArg = (Number) args.get(1);
        Number heightArg = (Number) args.get(2);
        api.lockCameraWithContent(roomUuidArg, (widthArg == null) ? null : widthArg.longValue(), (heightArg == null) ? null : heightArg.longValue(), result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomWhiteboardControllerApi.setCanvasBackgroundColor", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String colorArg = (String) args.get(1);
        api.setCanvasBackgroundColor(roomUuidArg, colorArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomWhiteboardControllerApi.setEnableDraw", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Boolean enableDrawArg = (Boolean) args.get(1);
        api.setEnableDraw(roomUuidArg, enableDrawArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomWhiteboardControllerApi.startWhiteboardShare", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.startWhiteboardShare(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomWhiteboardControllerApi.stopWhiteboardShare", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.stopWhiteboardShare(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.RoomWhiteboardControllerApi.stopMemberWhiteboardShare", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        api.stopMemberWhiteboardShare(roomUuidArg, userUuidArg, result(reply));
      });
    }
  }

  private static class WaitingRoomControllerApiCodec extends StandardMessageCodec {
    public static final WaitingRoomControllerApiCodec INSTANCE = new WaitingRoomControllerApiCodec();

    private WaitingRoomControllerApiCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return RoomManager.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129:
          return SimpleResponse.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 130:
          return WaitingRoomGetManagerListResult.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 131:
          return WaitingRoomGetMemberListResult.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 132:
          return WaitingRoomMember.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof RoomManager) {
        stream.write(128);
        writeValue(stream, ((RoomManager) value).toList());
      } else if (value instanceof SimpleResponse) {
        stream.write(129);
        writeValue(stream, ((SimpleResponse) value).toList());
      } else if (value instanceof WaitingRoomGetManagerListResult) {
        stream.write(130);
        writeValue(stream, ((WaitingRoomGetManagerListResult) value).toList());
      } else if (value instanceof WaitingRoomGetMemberListResult) {
        stream.write(131);
        writeValue(stream, ((WaitingRoomGetMemberListResult) value).toList());
      } else if (value instanceof WaitingRoomMember) {
        stream.write(132);
        writeValue(stream, ((WaitingRoomMember) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public interface WaitingRoomControllerApi {

    void admitAllMembers(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void changeMemberName(@NonNull String roomUuid, @NonNull String userUuid, @NonNull String name, @NonNull Result<SimpleResponse> result);

    void enableWaitingRoomOnEntry(@NonNull String roomUuid, @NonNull Result<SimpleResponse> result);

    void getWaitingRoomManagerList(@NonNull String roomUuid, @NonNull Result<WaitingRoomGetManagerListResult> result);

    void putInWaitingRoom(@NonNull String roomUuid, @NonNull String userUuid, @NonNull Result<SimpleResponse> result);

    void admitMember(@NonNull String roomUuid, @NonNull String userUuid, @NonNull Boolean enableChat, @NonNull Result<SimpleResponse> result);

    void disableWaitingRoomOnEntry(@NonNull String roomUuid, @NonNull Boolean enable, @NonNull Result<SimpleResponse> result);

    void expelAllMembers(@NonNull String roomUuid, @NonNull Boolean keepOwner, @NonNull Result<SimpleResponse> result);

    void expelMember(@NonNull String roomUuid, @NonNull String userUuid, @NonNull Boolean enable, @NonNull Result<SimpleResponse> result);

    void getMemberList(@NonNull String roomUuid, @NonNull Long pageSize, @NonNull Long anchor, @NonNull Boolean orderAsc, @NonNull Result<WaitingRoomGetMemberListResult> result);

    /** The codec used by WaitingRoomControllerApi. */
    static @NonNull MessageCodec<Object> getCodec() {
      return WaitingRoomControllerApiCodec.INSTANCE;
    }
    /**Sets up an instance of `WaitingRoomControllerApi` to handle messages through the `binaryMessenger`. */
    static void setUp(@NonNull BinaryMessenger binaryMessenger, @Nullable WaitingRoomControllerApi api) {
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.WaitingRoomControllerApi.admitAllMembers", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.admitAllMembers(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.WaitingRoomControllerApi.changeMemberName", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        String nameArg = (String) args.get(2);
        api.changeMemberName(roomUuidArg, userUuidArg, nameArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.WaitingRoomControllerApi.enableWaitingRoomOnEntry", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.enableWaitingRoomOnEntry(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.WaitingRoomControllerApi.getWaitingRoomManagerList", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        api.getWaitingRoomManagerList(roomUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.WaitingRoomControllerApi.putInWaitingRoom", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        api.putInWaitingRoom(roomUuidArg, userUuidArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.WaitingRoomControllerApi.admitMember", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        Boolean enableChatArg = (Boolean) args.get(2);
        api.admitMember(roomUuidArg, userUuidArg, enableChatArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.WaitingRoomControllerApi.disableWaitingRoomOnEntry", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Boolean enableArg = (Boolean) args.get(1);
        api.disableWaitingRoomOnEntry(roomUuidArg, enableArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.WaitingRoomControllerApi.expelAllMembers", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Boolean keepOwnerArg = (Boolean) args.get(1);
        api.expelAllMembers(roomUuidArg, keepOwnerArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.WaitingRoomControllerApi.expelMember", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        String userUuidArg = (String) args.get(1);
        Boolean enableArg = (Boolean) args.get(2);
        api.expelMember(roomUuidArg, userUuidArg, enableArg, result(reply));
      });
      setUpMethod(binaryMessenger, "dev.flutter.pigeon.WaitingRoomControllerApi.getMemberList", getCodec(), api == null ? null : (args, reply) -> {
        String roomUuidArg = (String) args.get(0);
        Number pageSizeArg = (Number) args.get(1);
        Number anchorArg = (Number) args.get(2);
        Boolean orderAscArg = (Boolean) args.get(3);
        api.getMemberList(roomUuidArg, (pageSizeArg == null) ? null : pageSizeArg.longValue(), (anchorArg == null) ? null : anchorArg.longValue(), orderAscArg, result(reply));
      });
    }
  }

  private static class AuthStatusEventSinkCodec extends StandardMessageCodec {
    public static final AuthStatusEventSinkCodec INSTANCE = new AuthStatusEventSinkCodec();

    private AuthStatusEventSinkCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return AuthStatusEvent.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof AuthStatusEvent) {
        stream.write(128);
        writeValue(stream, ((AuthStatusEvent) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public static class AuthStatusEventSink {
    private final @NonNull BinaryMessenger binaryMessenger;

    public AuthStatusEventSink(@NonNull BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }

    /** Public interface for sending reply. */
    @SuppressWarnings("UnknownNullness")
    public interface Reply<T> {
      void reply(T reply);
    }
    /** The codec used by AuthStatusEventSink. */
    static @NonNull MessageCodec<Object> getCodec() {
      return AuthStatusEventSinkCodec.INSTANCE;
    }

    public void onAuthStatusChanged(@NonNull AuthStatusEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.AuthStatusEventSink.onAuthStatusChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }
  }

  private static class RoomEventSinkCodec extends StandardMessageCodec {
    public static final RoomEventSinkCodec INSTANCE = new RoomEventSinkCodec();

    private RoomEventSinkCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return AppInviteStateEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129:
          return CommonEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 130:
          return LocalVolumeEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 131:
          return MemberAnnotationEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 132:
          return MemberAudioConnectStateChangedEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 133:
          return MemberNameChangeEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 134:
          return MemberRoleChangeEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 135:
          return MemberToggleEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 136:
          return MemberVolumeInfo.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 137:
          return MembersEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 138:
          return PropertyEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 139:
          return RoomBlacklistStateEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 140:
          return RoomCaptionMessage.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 141:
          return RoomCaptionMessageEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 142:
          return RoomMaxMembersChangeEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 143:
          return RoomMember.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 144:
          return RoomMessage.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 145:
          return RoomMessageEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 146:
          return RoomRole.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 147:
          return RoomToggleEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 148:
          return RtcVirtualBackgroundSourceEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 149:
          return RtcVolumeEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 150:
          return SipInviteStateEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 151:
          return WhiteboardShareStateChangeEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 152:
          return WhiteboardShowFileChooserTypeEvent.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof AppInviteStateEvent) {
        stream.write(128);
        writeValue(stream, ((AppInviteStateEvent) value).toList());
      } else if (value instanceof CommonEvent) {
        stream.write(129);
        writeValue(stream, ((CommonEvent) value).toList());
      } else if (value instanceof LocalVolumeEvent) {
        stream.write(130);
        writeValue(stream, ((LocalVolumeEvent) value).toList());
      } else if (value instanceof MemberAnnotationEvent) {
        stream.write(131);
        writeValue(stream, ((MemberAnnotationEvent) value).toList());
      } else if (value instanceof MemberAudioConnectStateChangedEvent) {
        stream.write(132);
        writeValue(stream, ((MemberAudioConnectStateChangedEvent) value).toList());
      } else if (value instanceof MemberNameChangeEvent) {
        stream.write(133);
        writeValue(stream, ((MemberNameChangeEvent) value).toList());
      } else if (value instanceof MemberRoleChangeEvent) {
        stream.write(134);
        writeValue(stream, ((MemberRoleChangeEvent) value).toList());
      } else if (value instanceof MemberToggleEvent) {
        stream.write(135);
        writeValue(stream, ((MemberToggleEvent) value).toList());
      } else if (value instanceof MemberVolumeInfo) {
        stream.write(136);
        writeValue(stream, ((MemberVolumeInfo) value).toList());
      } else if (value instanceof MembersEvent) {
        stream.write(137);
        writeValue(stream, ((MembersEvent) value).toList());
      } else if (value instanceof PropertyEvent) {
        stream.write(138);
        writeValue(stream, ((PropertyEvent) value).toList());
      } else if (value instanceof RoomBlacklistStateEvent) {
        stream.write(139);
        writeValue(stream, ((RoomBlacklistStateEvent) value).toList());
      } else if (value instanceof RoomCaptionMessage) {
        stream.write(140);
        writeValue(stream, ((RoomCaptionMessage) value).toList());
      } else if (value instanceof RoomCaptionMessageEvent) {
        stream.write(141);
        writeValue(stream, ((RoomCaptionMessageEvent) value).toList());
      } else if (value instanceof RoomMaxMembersChangeEvent) {
        stream.write(142);
        writeValue(stream, ((RoomMaxMembersChangeEvent) value).toList());
      } else if (value instanceof RoomMember) {
        stream.write(143);
        writeValue(stream, ((RoomMember) value).toList());
      } else if (value instanceof RoomMessage) {
        stream.write(144);
        writeValue(stream, ((RoomMessage) value).toList());
      } else if (value instanceof RoomMessageEvent) {
        stream.write(145);
        writeValue(stream, ((RoomMessageEvent) value).toList());
      } else if (value instanceof RoomRole) {
        stream.write(146);
        writeValue(stream, ((RoomRole) value).toList());
      } else if (value instanceof RoomToggleEvent) {
        stream.write(147);
        writeValue(stream, ((RoomToggleEvent) value).toList());
      } else if (value instanceof RtcVirtualBackgroundSourceEvent) {
        stream.write(148);
        writeValue(stream, ((RtcVirtualBackgroundSourceEvent) value).toList());
      } else if (value instanceof RtcVolumeEvent) {
        stream.write(149);
        writeValue(stream, ((RtcVolumeEvent) value).toList());
      } else if (value instanceof SipInviteStateEvent) {
        stream.write(150);
        writeValue(stream, ((SipInviteStateEvent) value).toList());
      } else if (value instanceof WhiteboardShareStateChangeEvent) {
        stream.write(151);
        writeValue(stream, ((WhiteboardShareStateChangeEvent) value).toList());
      } else if (value instanceof WhiteboardShowFileChooserTypeEvent) {
        stream.write(152);
        writeValue(stream, ((WhiteboardShowFileChooserTypeEvent) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public static class RoomEventSink {
    private final @NonNull BinaryMessenger binaryMessenger;

    public RoomEventSink(@NonNull BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }

    /** Public interface for sending reply. */
    @SuppressWarnings("UnknownNullness")
    public interface Reply<T> {
      void reply(T reply);
    }
    /** The codec used by RoomEventSink. */
    static @NonNull MessageCodec<Object> getCodec() {
      return RoomEventSinkCodec.INSTANCE;
    }

    public void onMemberJoinRoom(@NonNull MembersEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberJoinRoom", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberLeaveRoom(@NonNull MembersEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberLeaveRoom", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberJoinChatroom(@NonNull MembersEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberJoinChatroom", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberLeaveChatroom(@NonNull MembersEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberLeaveChatroom", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberAudioMuteChanged(@NonNull MemberToggleEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberAudioMuteChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberVideoMuteChanged(@NonNull MemberToggleEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberVideoMuteChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberScreenShareStateChanged(@NonNull MemberToggleEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberScreenShareStateChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberSystemAudioShareStateChanged(@NonNull MemberToggleEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberSystemAudioShareStateChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberWhiteboardShareStateChanged(@NonNull WhiteboardShareStateChangeEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberWhiteboardShareStateChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberAudioConnectStateChanged(@NonNull MemberAudioConnectStateChangedEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberAudioConnectStateChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberRoleChanged(@NonNull MemberRoleChangeEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberRoleChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRoomEnd(@NonNull String roomUuidArg, @NonNull String reasonArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRoomEnd", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(roomUuidArg, reasonArg)), channelReply -> callback.reply(null));
    }

    public void onRoomPropertiesChanged(@NonNull PropertyEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRoomPropertiesChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRoomPropertiesDeleted(@NonNull PropertyEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRoomPropertiesDeleted", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberPropertiesChanged(@NonNull PropertyEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberPropertiesChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberPropertiesDeleted(@NonNull PropertyEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberPropertiesDeleted", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onReceiveChatroomMessages(@NonNull RoomMessageEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onReceiveChatroomMessages", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onChatroomMessageAttachmentProgress(@NonNull CommonEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onChatroomMessageAttachmentProgress", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRtcChannelError(@NonNull CommonEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRtcChannelError", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRtcAudioOutputDeviceChanged(@NonNull CommonEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRtcAudioOutputDeviceChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onLocalAudioVolumeIndicationwithVad(@NonNull LocalVolumeEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onLocalAudioVolumeIndicationwithVad", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRtcAudioVolumeIndication(@NonNull RtcVolumeEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRtcAudioVolumeIndication", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRtcChannelDisconnect(@NonNull CommonEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRtcChannelDisconnect", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRoomConnectStateChanged(@NonNull String roomUuidArg, @NonNull Long stateArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRoomConnectStateChanged", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(roomUuidArg, stateArg)), channelReply -> callback.reply(null));
    }

    public void onMemberNameChanged(@NonNull MemberNameChangeEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberNameChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRoomMaxMembersChanged(@NonNull RoomMaxMembersChangeEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRoomMaxMembersChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRoomLockStateChanged(@NonNull RoomToggleEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRoomLockStateChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRoomRemainingSecondsRenewed(@NonNull String roomUuidArg, @NonNull Long secondsArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRoomRemainingSecondsRenewed", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(roomUuidArg, secondsArg)), channelReply -> callback.reply(null));
    }

    public void onWhiteboardError(@NonNull CommonEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onWhiteboardError", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberSipInviteStateChanged(@NonNull SipInviteStateEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberSipInviteStateChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberAppInviteStateChanged(@NonNull AppInviteStateEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberAppInviteStateChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onReceiveCaptionMessages(@NonNull RoomCaptionMessageEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onReceiveCaptionMessages", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onCaptionStateChanged(@NonNull CommonEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onCaptionStateChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRtcVirtualBackgroundSourceEnabled(@NonNull RtcVirtualBackgroundSourceEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRtcVirtualBackgroundSourceEnabled", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRoomAnnotationEnableChanged(@NonNull MemberAnnotationEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRoomAnnotationEnableChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRoomBlacklistStateChanged(@NonNull RoomBlacklistStateEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRoomBlacklistStateChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberJoinRtcChannel(@NonNull MembersEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberJoinRtcChannel", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onMemberLeaveRtcChannel(@NonNull MembersEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onMemberLeaveRtcChannel", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onAudioMixingStateChanged(@NonNull CommonEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onAudioMixingStateChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRtcAudioEffectFinished(@NonNull CommonEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRtcAudioEffectFinished", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRoomLiveStateChanged(@NonNull CommonEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRoomLiveStateChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }

    public void onRoomCloudRecordStateChanged(@NonNull String roomUuidArg, @NonNull Long stateArg, @Nullable String operateByArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onRoomCloudRecordStateChanged", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(roomUuidArg, stateArg, operateByArg)), channelReply -> callback.reply(null));
    }

    public void onWhiteboardShowFileChooser(@NonNull WhiteboardShowFileChooserTypeEvent eventArg, @NonNull Reply<String> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomEventSink.onWhiteboardShowFileChooser", getCodec());
      channel.send(
          new ArrayList<Object>(Collections.singletonList(eventArg)),
          channelReply -> {
            @SuppressWarnings("ConstantConditions")
            String output = (String) channelReply;
            callback.reply(output);
          });
    }
  }

  private static class RoomStatsSinkCodec extends StandardMessageCodec {
    public static final RoomStatsSinkCodec INSTANCE = new RoomStatsSinkCodec();

    private RoomStatsSinkCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return RoomNetworkQuality.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129:
          return RoomStatsEvent.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof RoomNetworkQuality) {
        stream.write(128);
        writeValue(stream, ((RoomNetworkQuality) value).toList());
      } else if (value instanceof RoomStatsEvent) {
        stream.write(129);
        writeValue(stream, ((RoomStatsEvent) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public static class RoomStatsSink {
    private final @NonNull BinaryMessenger binaryMessenger;

    public RoomStatsSink(@NonNull BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }

    /** Public interface for sending reply. */
    @SuppressWarnings("UnknownNullness")
    public interface Reply<T> {
      void reply(T reply);
    }
    /** The codec used by RoomStatsSink. */
    static @NonNull MessageCodec<Object> getCodec() {
      return RoomStatsSinkCodec.INSTANCE;
    }

    public void onNetworkQuality(@NonNull String roomUuidArg, @NonNull List<RoomNetworkQuality> qualitiesArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomStatsSink.onNetworkQuality", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(roomUuidArg, qualitiesArg)), channelReply -> callback.reply(null));
    }

    public void onRtcStats(@NonNull String roomUuidArg, @NonNull RoomStatsEvent statsArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomStatsSink.onRtcStats", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(roomUuidArg, statsArg)), channelReply -> callback.reply(null));
    }
  }

  private static class PreviewRoomEventSinkCodec extends StandardMessageCodec {
    public static final PreviewRoomEventSinkCodec INSTANCE = new PreviewRoomEventSinkCodec();

    private PreviewRoomEventSinkCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return RtcVirtualBackgroundSourceEvent.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof RtcVirtualBackgroundSourceEvent) {
        stream.write(128);
        writeValue(stream, ((RtcVirtualBackgroundSourceEvent) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public static class PreviewRoomEventSink {
    private final @NonNull BinaryMessenger binaryMessenger;

    public PreviewRoomEventSink(@NonNull BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }

    /** Public interface for sending reply. */
    @SuppressWarnings("UnknownNullness")
    public interface Reply<T> {
      void reply(T reply);
    }
    /** The codec used by PreviewRoomEventSink. */
    static @NonNull MessageCodec<Object> getCodec() {
      return PreviewRoomEventSinkCodec.INSTANCE;
    }

    public void onRtcVirtualBackgroundSourceEnabled(@NonNull RtcVirtualBackgroundSourceEvent eventArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.PreviewRoomEventSink.onRtcVirtualBackgroundSourceEnabled", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(eventArg)), channelReply -> callback.reply(null));
    }
  }

  private static class SeatEventSinkCodec extends StandardMessageCodec {
    public static final SeatEventSinkCodec INSTANCE = new SeatEventSinkCodec();

    private SeatEventSinkCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return SeatItem.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof SeatItem) {
        stream.write(128);
        writeValue(stream, ((SeatItem) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public static class SeatEventSink {
    private final @NonNull BinaryMessenger binaryMessenger;

    public SeatEventSink(@NonNull BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }

    /** Public interface for sending reply. */
    @SuppressWarnings("UnknownNullness")
    public interface Reply<T> {
      void reply(T reply);
    }
    /** The codec used by SeatEventSink. */
    static @NonNull MessageCodec<Object> getCodec() {
      return SeatEventSinkCodec.INSTANCE;
    }

    public void onSeatInvitationAccepted(@NonNull Long seatIndexArg, @NonNull String userArg, @NonNull Boolean rejectHandsUpArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.SeatEventSink.onSeatInvitationAccepted", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(seatIndexArg, userArg, rejectHandsUpArg)), channelReply -> callback.reply(null));
    }

    public void onSeatInvitationCancelled(@NonNull Long seatIndexArg, @NonNull String userArg, @NonNull String operateByArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.SeatEventSink.onSeatInvitationCancelled", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(seatIndexArg, userArg, operateByArg)), channelReply -> callback.reply(null));
    }

    public void onSeatInvitationReceived(@NonNull Long seatIndexArg, @NonNull String userArg, @NonNull String operateByArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.SeatEventSink.onSeatInvitationReceived", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(seatIndexArg, userArg, operateByArg)), channelReply -> callback.reply(null));
    }

    public void onSeatInvitationRejected(@NonNull Long seatIndexArg, @NonNull String userArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.SeatEventSink.onSeatInvitationRejected", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(seatIndexArg, userArg)), channelReply -> callback.reply(null));
    }

    public void onSeatKicked(@NonNull Long seatIndexArg, @NonNull String userArg, @NonNull String operateByArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.SeatEventSink.onSeatKicked", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(seatIndexArg, userArg, operateByArg)), channelReply -> callback.reply(null));
    }

    public void onSeatLeave(@NonNull Long seatIndexArg, @NonNull String userArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.SeatEventSink.onSeatLeave", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(seatIndexArg, userArg)), channelReply -> callback.reply(null));
    }

    public void onSeatListChanged(@NonNull List<SeatItem> seatItemsArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.SeatEventSink.onSeatListChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(seatItemsArg)), channelReply -> callback.reply(null));
    }

    public void onSeatManagerAdded(@NonNull List<String> managersArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.SeatEventSink.onSeatManagerAdded", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(managersArg)), channelReply -> callback.reply(null));
    }

    public void onSeatManagerRemoved(@NonNull List<String> managersArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.SeatEventSink.onSeatManagerRemoved", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(managersArg)), channelReply -> callback.reply(null));
    }

    public void onSeatRequestApproved(@NonNull Long seatIndexArg, @NonNull String userArg, @NonNull String operateByArg, @NonNull Boolean rejectHandsUpArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.SeatEventSink.onSeatRequestApproved", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(seatIndexArg, userArg, operateByArg, rejectHandsUpArg)), channelReply -> callback.reply(null));
    }

    public void onSeatRequestCancelled(@NonNull Long seatIndexArg, @NonNull String userArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.SeatEventSink.onSeatRequestCancelled", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(seatIndexArg, userArg)), channelReply -> callback.reply(null));
    }

    public void onSeatRequestRejected(@NonNull Long seatIndexArg, @NonNull String userArg, @NonNull String operateByArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.SeatEventSink.onSeatRequestRejected", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(seatIndexArg, userArg, operateByArg)), channelReply -> callback.reply(null));
    }

    public void onSeatRequestSubmitted(@NonNull Long seatIndexArg, @NonNull String userArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.SeatEventSink.onSeatRequestSubmitted", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(seatIndexArg, userArg)), channelReply -> callback.reply(null));
    }
  }

  private static class WaitingRoomEventSinkCodec extends StandardMessageCodec {
    public static final WaitingRoomEventSinkCodec INSTANCE = new WaitingRoomEventSinkCodec();

    private WaitingRoomEventSinkCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return RoomManager.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129:
          return RoomMember.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 130:
          return RoomRole.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 131:
          return WaitingRoomInfo.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 132:
          return WaitingRoomMember.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof RoomManager) {
        stream.write(128);
        writeValue(stream, ((RoomManager) value).toList());
      } else if (value instanceof RoomMember) {
        stream.write(129);
        writeValue(stream, ((RoomMember) value).toList());
      } else if (value instanceof RoomRole) {
        stream.write(130);
        writeValue(stream, ((RoomRole) value).toList());
      } else if (value instanceof WaitingRoomInfo) {
        stream.write(131);
        writeValue(stream, ((WaitingRoomInfo) value).toList());
      } else if (value instanceof WaitingRoomMember) {
        stream.write(132);
        writeValue(stream, ((WaitingRoomMember) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public static class WaitingRoomEventSink {
    private final @NonNull BinaryMessenger binaryMessenger;

    public WaitingRoomEventSink(@NonNull BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }

    /** Public interface for sending reply. */
    @SuppressWarnings("UnknownNullness")
    public interface Reply<T> {
      void reply(T reply);
    }
    /** The codec used by WaitingRoomEventSink. */
    static @NonNull MessageCodec<Object> getCodec() {
      return WaitingRoomEventSinkCodec.INSTANCE;
    }

    public void onManagersUpdated(@NonNull String roomUuidArg, @NonNull List<RoomManager> managersArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.WaitingRoomEventSink.onManagersUpdated", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(roomUuidArg, managersArg)), channelReply -> callback.reply(null));
    }

    public void onMemberAdmitted(@NonNull String roomUuidArg, @NonNull String memberArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.WaitingRoomEventSink.onMemberAdmitted", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(roomUuidArg, memberArg)), channelReply -> callback.reply(null));
    }

    public void onMemberJoin(@NonNull String roomUuidArg, @NonNull WaitingRoomMember memberArg, @NonNull Long memberCountArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.WaitingRoomEventSink.onMemberJoin", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(roomUuidArg, memberArg, memberCountArg)), channelReply -> callback.reply(null));
    }

    public void onMemberLeave(@NonNull String roomUuidArg, @NonNull String memberArg, @NonNull Long memberCountArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.WaitingRoomEventSink.onMemberLeave", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(roomUuidArg, memberArg, memberCountArg)), channelReply -> callback.reply(null));
    }

    public void onMemberNameChanged(@NonNull String roomUuidArg, @NonNull String memberArg, @NonNull String nameArg, @Nullable RoomMember operatorArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.WaitingRoomEventSink.onMemberNameChanged", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(roomUuidArg, memberArg, nameArg, operatorArg)), channelReply -> callback.reply(null));
    }

    public void onWaitingRoomInfoUpdated(@NonNull String roomUuidArg, @NonNull WaitingRoomInfo infoArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.WaitingRoomEventSink.onWaitingRoomInfoUpdated", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(roomUuidArg, infoArg)), channelReply -> callback.reply(null));
    }

    public void onAllMembersKicked(@NonNull String roomUuidArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.WaitingRoomEventSink.onAllMembersKicked", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(roomUuidArg)), channelReply -> callback.reply(null));
    }

    public void onMyWaitingRoomStatusChanged(@NonNull String roomUuidArg, @NonNull Long statusArg, @NonNull Long timeDurationArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.WaitingRoomEventSink.onMyWaitingRoomStatusChanged", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(roomUuidArg, statusArg, timeDurationArg)), channelReply -> callback.reply(null));
    }
  }

  private static class MessageEventSinkCodec extends StandardMessageCodec {
    public static final MessageEventSinkCodec INSTANCE = new MessageEventSinkCodec();

    private MessageEventSinkCodec() {}

    @Override
    protected Object readValueOfType(byte type, @NonNull ByteBuffer buffer) {
      switch (type) {
        case (byte) 128:
          return CustomSessionMessage.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 129:
          return PassThroughMessageEvent.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 130:
          return RecentSession.fromList((ArrayList<Object>) readValue(buffer));
        case (byte) 131:
          return RecentSessionChangeMessageItem.fromList((ArrayList<Object>) readValue(buffer));
        default:
          return super.readValueOfType(type, buffer);
      }
    }

    @Override
    protected void writeValue(@NonNull ByteArrayOutputStream stream, Object value) {
      if (value instanceof CustomSessionMessage) {
        stream.write(128);
        writeValue(stream, ((CustomSessionMessage) value).toList());
      } else if (value instanceof PassThroughMessageEvent) {
        stream.write(129);
        writeValue(stream, ((PassThroughMessageEvent) value).toList());
      } else if (value instanceof RecentSession) {
        stream.write(130);
        writeValue(stream, ((RecentSession) value).toList());
      } else if (value instanceof RecentSessionChangeMessageItem) {
        stream.write(131);
        writeValue(stream, ((RecentSessionChangeMessageItem) value).toList());
      } else {
        super.writeValue(stream, value);
      }
    }
  }

  public static class MessageEventSink {
    private final @NonNull BinaryMessenger binaryMessenger;

    public MessageEventSink(@NonNull BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }

    /** Public interface for sending reply. */
    @SuppressWarnings("UnknownNullness")
    public interface Reply<T> {
      void reply(T reply);
    }
    /** The codec used by MessageEventSink. */
    static @NonNull MessageCodec<Object> getCodec() {
      return MessageEventSinkCodec.INSTANCE;
    }

    public void onCustomMessageReceived(@NonNull PassThroughMessageEvent messageArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.MessageEventSink.onCustomMessageReceived", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(messageArg)), channelReply -> callback.reply(null));
    }

    public void onSessionMessageAllDeleted(@NonNull String sessionIdArg, @NonNull Long sessionTypeArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.MessageEventSink.onSessionMessageAllDeleted", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(sessionIdArg, sessionTypeArg)), channelReply -> callback.reply(null));
    }

    public void onSessionMessageDeleted(@NonNull CustomSessionMessage messageArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.MessageEventSink.onSessionMessageDeleted", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(messageArg)), channelReply -> callback.reply(null));
    }

    public void onSessionMessageReceived(@NonNull CustomSessionMessage messageArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.MessageEventSink.onSessionMessageReceived", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(messageArg)), channelReply -> callback.reply(null));
    }

    public void onSessionMessageRecentChanged(@NonNull RecentSession sessionArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.MessageEventSink.onSessionMessageRecentChanged", getCodec());
      channel.send(new ArrayList<Object>(Collections.singletonList(sessionArg)), channelReply -> callback.reply(null));
    }
  }

  public static class RoomNosSink {
    private final @NonNull BinaryMessenger binaryMessenger;

    public RoomNosSink(@NonNull BinaryMessenger argBinaryMessenger) {
      this.binaryMessenger = argBinaryMessenger;
    }

    /** Public interface for sending reply. */
    @SuppressWarnings("UnknownNullness")
    public interface Reply<T> {
      void reply(T reply);
    }
    /** The codec used by RoomNosSink. */
    static @NonNull MessageCodec<Object> getCodec() {
      return new StandardMessageCodec();
    }

    public void onUploadResourceProgress(@NonNull String keyArg, @NonNull Double progressArg, @NonNull Reply<Void> callback) {
      BasicMessageChannel<Object> channel =
          new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.RoomNosSink.onUploadResourceProgress", getCodec());
      channel.send(new ArrayList<Object>(Arrays.asList(keyArg, progressArg)), channelReply -> callback.reply(null));
    }
  }
}
