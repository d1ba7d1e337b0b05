/*
 * Defines a pluggable two-argument equality check, with a companion holding two shared
 * implementations: value equality that treats two nulls as equal, and reference identity. Kotlin
 * callers reach them through the Companion object; Java code can read CANONICAL directly from the
 * interface.
 */
package com.netease.yunxin.kit.roomkit.impl.utils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface Equality<T> {

  /**
   * Named equals but takes two arguments, so it sits beside Object.equals rather than replacing
   * it.
   */
  boolean equals(T lhs, T rhs);

  // Qualified so the initializer does not refer to this field by its simple name.
  @NotNull
  Companion Companion = Equality.Companion.$$INSTANCE;

  // Lets Kotlin callers write Equality.CANONICAL.
  @NotNull
  Equality<Object> CANONICAL = Companion.getCANONICAL();

  final class Companion {
    static final Companion $$INSTANCE = new Companion();

    private Companion() {}

    @NotNull
    private static final Equality<Object> CANONICAL =
        new Equality<Object>() {
          @Override
          public boolean equals(@Nullable Object lhs, @Nullable Object rhs) {
            // Null matches only null; otherwise the comparison is delegated to lhs's own equals,
            // so equal strings built separately count as equal here.
            return lhs != null ? Intrinsics.areEqual(lhs, rhs) : rhs == null;
          }
        };

    @NotNull
    public final Equality<Object> getCANONICAL() {
      return CANONICAL;
    }

    @NotNull
    private static final Equality<Object> IDENTITY =
        new Equality<Object>() {
          @Override
          public boolean equals(@Nullable Object lhs, @Nullable Object rhs) {
            // Reference comparison: two separately built but equal strings are unequal here,
            // unlike CANONICAL.
            return lhs == rhs;
          }
        };

    @NotNull
    public final Equality<Object> getIDENTITY() {
      return IDENTITY;
    }
  }
}
