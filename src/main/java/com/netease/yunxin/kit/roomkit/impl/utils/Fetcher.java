/*
 * Single-method source of a value, implemented with caching by CachedFetcher.
 */
package com.netease.yunxin.kit.roomkit.impl.utils;

public interface Fetcher<T> {

  T fetch();
}
