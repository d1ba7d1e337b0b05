package com.netease.yunxin.kit.roomkit.impl.model;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import annotations.Nullable;

@Metadata(
   d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0018\u0002\n\u0002\b\u0006\b\0\u0018\u00002\u00020\u0001B\u0017\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\b\u0010\u0004\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\u0002\u0010\u0005R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0006\u0010\u0007R\u0013\u0010\u0004\u001a\u0004\u0018\u00010\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\b\u0010\u0007\u00a8\u0006\t",
   d2 = {"Lcom/netease/yunxin/kit/roomkit/impl/model/WaitingRoomMemberNameChangedDetail;", "", "member", "Lcom/netease/yunxin/kit/roomkit/impl/model/WaitingRoomMemberInfo;", "operatorMember", "(Lcom/netease/yunxin/kit/roomkit/impl/model/WaitingRoomMemberInfo;Lcom/netease/yunxin/kit/roomkit/impl/model/WaitingRoomMemberInfo;)V", "getMember", "()Lcom/netease/yunxin/kit/roomkit/impl/model/WaitingRoomMemberInfo;", "getOperatorMember", "roomkit_release"},
   k = 1,
   mv = {1, 6, 0},
   xi = 48
)
public final class WaitingRoomMemberNameChangedDetail {
   @NotNull
   private final WaitingRoomMemberInfo member;
   @Nullable
   private final WaitingRoomMemberInfo operatorMember;

   public WaitingRoomMemberNameChangedDetail(@NotNull WaitingRoomMemberInfo member, @Nullable WaitingRoomMemberInfo operatorMember) {
      Intrinsics.checkNotNullParameter(member, "member");
      this.member = member;
      this.operatorMember = operatorMember;
   }

   @NotNull
   public final WaitingRoomMemberInfo getMember() {
      return this.member;
   }

   @Nullable
   public final WaitingRoomMemberInfo getOperatorMember() {
      return this.operatorMember;
   }
}
