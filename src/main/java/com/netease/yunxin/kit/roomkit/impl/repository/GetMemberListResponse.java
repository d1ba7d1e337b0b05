package com.netease.yunxin.kit.roomkit.impl.repository;

import kotlin.Metadata;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(
   d1 = "\0\"\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010 \n\u0002\u0018\u0002\n\0\n\u0002\u0010\b\n\0\n\u0002\u0010\t\n\u0002\b\t\b\0\u0018\u00002\u00020\u0001B%\u0012\f\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u0012\u0006\u0010\u0005\u001a\u00020\u0006\u0012\b\u0010\u0007\u001a\u0004\u0018\u00010\b\u00a2\u0006\u0002\u0010\tR\u0017\u0010\u0002\u001a\b\u0012\u0004\u0012\u00020\u00040\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\n\u0010\u000bR\u0015\u0010\u0007\u001a\u0004\u0018\u00010\b\u00a2\u0006\n\n\u0002\u0010\u000e\u001a\u0004\b\f\u0010\rR\u0011\u0010\u0005\u001a\u00020\u0006\u00a2\u0006\b\n\0\u001a\u0004\b\u000f\u0010\u0010\u00a8\u0006\u0011",
   d2 = {"Lcom/netease/yunxin/kit/roomkit/impl/repository/GetMemberListResponse;", "", "members", "", "Lcom/netease/yunxin/kit/roomkit/impl/repository/ApiWaitingRoomMember;", "total", "", "opNum", "", "(Ljava/util/List;ILjava/lang/Long;)V", "getMembers", "()Ljava/util/List;", "getOpNum", "()Ljava/lang/Long;", "Ljava/lang/Long;", "getTotal", "()I", "roomkit_release"},
   k = 1,
   mv = {1, 6, 0},
   xi = 48
)
public final class GetMemberListResponse {
   @NotNull
   private final List<ApiWaitingRoomMember> members;
   private final int total;
   @Nullable
   private final Long opNum;

   public GetMemberListResponse(@NotNull List<ApiWaitingRoomMember> members, int total, @Nullable Long opNum) {
      Intrinsics.checkNotNullParameter(members, "members");
      this.members = members;
      this.total = total;
      this.opNum = opNum;
   }

   @NotNull
   public final List<ApiWaitingRoomMember> getMembers() {
      return this.members;
   }

   @Nullable
   public final Long getOpNum() {
      return this.opNum;
   }

   public final int getTotal() {
      return this.total;
   }
}
