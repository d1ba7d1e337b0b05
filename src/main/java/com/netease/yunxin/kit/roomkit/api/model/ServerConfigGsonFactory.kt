/*
 * Holds the single lazily built Gson that NEServerConfig.fromJson and toJson use, so the four IM
 * config enums are read and written as their int value fields.
 */
package com.netease.yunxin.kit.roomkit.api.model

import com.google.gson.Gson
import com.google.gson.GsonBuilder

internal object ServerConfigGsonFactory {

    internal val gson: Gson by lazy {
        // An int that matches no constant's value reads back as null.
        GsonBuilder().registerIntValueEnumTypeAdapter<NEIMServerConfig.AsymmetricType> { it.value }
            .registerIntValueEnumTypeAdapter<NEIMServerConfig.SymmetryType> { it.value }
            .registerIntValueEnumTypeAdapter<NEIMServerConfig.HandshakeType> { it.value }
            .registerIntValueEnumTypeAdapter<NEIMServerConfig.IPVersion> { it.value }
            .create()
    }
}
