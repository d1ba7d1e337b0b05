package com.netease.yunxin.kit.roomkit.impl.repository;

import kotlin.Metadata;

import com.google.gson.annotations.SerializedName;

@Metadata(
   d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\u0002\b\u0002\b\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0010\u0010\u0002\u001a\u00020\u00038\u0002X\u0083\u0004\u00a2\u0006\u0002\n\0\u00a8\u0006\u0005",
   d2 = {"Lcom/netease/yunxin/kit/roomkit/impl/repository/DisableWaitingRoomOnEntryRequest;", "", "admitAll", "", "(Z)V", "roomkit_release"},
   k = 1,
   mv = {1, 6, 0},
   xi = 48
)
public final class DisableWaitingRoomOnEntryRequest {
   @SerializedName("permitAll")
   private final boolean admitAll;

   public DisableWaitingRoomOnEntryRequest(boolean admitAll) {
      this.admitAll = admitAll;
   }
}
