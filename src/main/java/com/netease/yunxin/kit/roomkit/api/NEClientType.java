package com.netease.yunxin.kit.roomkit.api;

import com.netease.yunxin.kit.roomkit.impl.utils.RoomLog;

import kotlin.Metadata;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Metadata(d1 = "\0\f\n\u0002\u0018\u0002\n\u0002\u0010\u0010\n\u0002\b\u000b\b\u0086\u0001\u0018\0 \u000b2\b\u0012\u0004\u0012\u00020\u00000\u0001:\u0001\u000bB\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002j\u0002\b\u0003j\u0002\b\u0004j\u0002\b\u0005j\u0002\b\u0006j\u0002\b\u0007j\u0002\b\bj\u0002\b\tj\u0002\b\n\u00a8\u0006\f", d2 = {"Lcom/netease/yunxin/kit/roomkit/api/NEClientType;",
        "", "(Ljava/lang/String;I)V", "UNKNOWN", "IOS", "ANDROID", "PC", "WEB", "SIP", "MAC", "MINIAPP", "Companion",
        "roomkit_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public enum NEClientType {
   UNKNOWN,
   IOS,
   ANDROID,
   PC,
   WEB,
   SIP,
   MAC,
   MINIAPP;

   @NotNull
   public static final NEClientType.Companion Companion = new NEClientType.Companion(null);

   // Lets Kotlin callers write NEClientType.fromValue(value).
   @NotNull
   public static NEClientType fromValue(@Nullable String value) {
      return Companion.fromValue(value);
   }

   @Metadata(d1 = "\0\u0018\n\u0002\u0018\u0002\n\u0002\u0010\0\n\u0002\b\u0002\n\u0002\u0018\u0002\n\0\n\u0002\u0010\u000e\n\0\b\u0086\u0003\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0010\u0010\u0003\u001a\u00020\u00042\b\u0010\u0005\u001a\u0004\u0018\u00010\u0006\u00a8\u0006\u0007", d2 = {"Lcom/netease/yunxin/kit/roomkit/api/NEClientType$Companion;",
           "", "()V", "fromValue", "Lcom/netease/yunxin/kit/roomkit/api/NEClientType;", "value", "", "roomkit_release"}, k = 1, mv = {1,
           6, 0}, xi = 48)
   public static final class Companion {
	   private Companion() {
	   }

	   @NotNull
	   public final NEClientType fromValue(@Nullable String value) {
		   NEClientType type = NEClientType.IOS;
		   if (Intrinsics.areEqual(value, type.name())) {
			   return type;
		   } else {
			   type = NEClientType.ANDROID;
			   if (Intrinsics.areEqual(value, type.name())) {
				   return type;
			   } else {
				   type = NEClientType.PC;
				   if (Intrinsics.areEqual(value, type.name())) {
					   return type;
				   } else {
					   type = NEClientType.WEB;
					   if (Intrinsics.areEqual(value, type.name())) {
						   return type;
					   } else {
						   type = NEClientType.SIP;
						   if (Intrinsics.areEqual(value, type.name())) {
							   return type;
						   } else {
							   type = NEClientType.MAC;
							   if (Intrinsics.areEqual(value, type.name())) {
								   return type;
							   } else {
								   type = NEClientType.MINIAPP;
								   if (Intrinsics.areEqual(value, type.name())) {
									   return type;
								   } else {
									   RoomLog.INSTANCE.e("NEClientType", "parse failure， Unable to identify: " + value);
									   type = NEClientType.UNKNOWN;
									   return type;
								   }
							   }
						   }
					   }
				   }
			   }
		   }
	   }

	   public Companion(DefaultConstructorMarker defaultConstructorMarker) {
		   this();
	   }
   }
}
