package com.netease.yunxin.kit.roomkit.impl.repository;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;

import com.google.gson.annotations.SerializedName;

import org.jetbrains.annotations.NotNull;

@Metadata(
   d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000e\n\0\n\u0002\u0010\u000b\n\u0002\b\u0006\b\0\u0018\u00002\u00020\u0001B\u0015\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u0012\u0006\u0010\u0004\u001a\u00020\u0005\u00a2\u0006\u0002\u0010\u0006R\u0016\u0010\u0004\u001a\u00020\u00058\u0006X\u0087\u0004\u00a2\u0006\b\n\0\u001a\u0004\b\u0007\u0010\bR\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\t\u0010\n\u00a8\u0006\u000b",
   d2 = {"Lcom/netease/yunxin/kit/roomkit/impl/repository/AdmitMemberRequest;", "", "userUuid", "", "autoAdmit", "", "(Ljava/lang/String;Z)V", "getAutoAdmit", "()Z", "getUserUuid", "()Ljava/lang/String;", "roomkit_release"},
   k = 1,
   mv = {1, 6, 0},
   xi = 48
)
public final class AdmitMemberRequest {
   @NotNull
   private final String userUuid;
   @SerializedName("autoPermit")
   private final boolean autoAdmit;

   public AdmitMemberRequest(@NotNull String userUuid, boolean autoAdmit) {
      Intrinsics.checkNotNullParameter(userUuid, "userUuid");
      this.userUuid = userUuid;
      this.autoAdmit = autoAdmit;
   }

   public final boolean getAutoAdmit() {
      return this.autoAdmit;
   }

   @NotNull
   public final String getUserUuid() {
      return this.userUuid;
   }
}
