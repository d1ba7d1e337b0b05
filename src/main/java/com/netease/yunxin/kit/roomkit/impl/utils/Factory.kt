/*
 * Maps each registered class to a producer and keeps one cached instance per class: register
 * stores the producer, getOrCreate builds and caches the instance on first request, and unregister
 * drops both the producer and any cached instance. A class must be registered before getOrCreate
 * is called for it, otherwise require throws.
 */
package com.netease.yunxin.kit.roomkit.impl.utils

/**
 * 类型对象工厂，用于处理特定类型配对特定对象的映射。
 *
 * @constructor constructor for a factory
 */
internal class Factory<T> {
    private val registry = mutableMapOf<Class<out T>, Fetcher<out T>>()
    private val cache = mutableMapOf<Class<out T>, T>()

    /**
     * 提供过遍历现存实例的方法。由于不确定被访问的实例是直接实例，还是实例的代理，此方法不提供泛型能力。
     */
    fun forEachInstance(action: (T) -> Unit) {
        for (item in cache.values) {
            action(item)
        }
    }

    /**
     * 根据类型获取该类型的现存实例，如果没有的话，则尝试调用该类型匹配的生产者方法新建一个。
     */
    fun <S : T> getOrCreate(clazz: Class<out T>): S {
        // A cached instance is returned without calling the producer again, so re-registering a
        // class does not replace an instance that is already cached.
        if (!cache.containsKey(clazz)) {
            val fetcher = registry[clazz]
            require(fetcher != null) { "No match factory for type: $clazz" }
            cache[clazz] = fetcher.fetch()
        }
        @Suppress("UNCHECKED_CAST")
        return cache[clazz] as S
    }

    /**
     * 通过高阶函数注册一个类型到对象的生产者方法。
     */
    fun <S : T> register(clazz: Class<S>, creator: () -> S) {
        registry[clazz] = object : Fetcher<S> {
            override fun fetch(): S {
                return creator()
            }
        }
    }

    /**
     * 取消注册一个类型。
     */
    fun <S : T> unregister(clazz: Class<S>): S? {
        registry.remove(clazz)
        @Suppress("UNCHECKED_CAST")
        return cache.remove(clazz) as S?
    }

    /**
     * 通过一个生产者对象注册一个类型。
     */
    fun <S : T> register(clazz: Class<S>, fetcher: Fetcher<S>) {
        registry[clazz] = fetcher
    }
}
