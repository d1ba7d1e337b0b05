/*
 * Lazily builds one value through the subclass's create and returns that same value from every
 * later fetch; instance is the only state shared between callers.
 */
package com.netease.yunxin.kit.roomkit.impl.utils;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.Nullable;

public abstract class CachedFetcher<T> implements Fetcher<T> {

  @Nullable private volatile T instance;

  @Override
  public T fetch() {
    if (instance == null) {
      synchronized (this) {
        // Second check under the lock so two threads racing past the first check call create at
        // most once between them.
        if (instance == null) {
          instance = create();
        }
      }
    }
    T result = instance;
    // If create returned null, this throws and instance stays null, so the next fetch calls create
    // again.
    Intrinsics.checkNotNull(result);
    return result;
  }

  public abstract T create();
}
