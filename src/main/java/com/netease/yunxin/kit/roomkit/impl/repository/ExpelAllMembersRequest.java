package com.netease.yunxin.kit.roomkit.impl.repository;

import kotlin.Metadata;

@Metadata(
   d1 = "\0\u0012\n\u0002\u0018\u0002\n\u0002\u0010\0\n\0\n\u0002\u0010\u000b\n\u0002\b\u0004\b\0\u0018\u00002\u00020\u0001B\r\u0012\u0006\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\u0002\u0010\u0004R\u0011\u0010\u0002\u001a\u00020\u0003\u00a2\u0006\b\n\0\u001a\u0004\b\u0005\u0010\u0006\u00a8\u0006\u0007",
   d2 = {"Lcom/netease/yunxin/kit/roomkit/impl/repository/ExpelAllMembersRequest;", "", "ban", "", "(Z)V", "getBan", "()Z", "roomkit_release"},
   k = 1,
   mv = {1, 6, 0},
   xi = 48
)
public final class ExpelAllMembersRequest {
   private final boolean ban;

   public ExpelAllMembersRequest(boolean ban) {
      this.ban = ban;
   }

   public final boolean getBan() {
      return this.ban;
   }
}
