/*
 * Holds the server address that repository calls use, and chooses between a given URL and the
 * default.
 */
package com.netease.yunxin.kit.roomkit.impl.repository

/**
 * The room server that every repository call goes to. [DEFAULT] names no server: until a server
 * URL is set (options.serverUrl, the server config or extras["serverUrl"]), calls fail.
 */
internal data class ServerConfig(val serverUrl: String) {
    companion object {
        val DEFAULT = ServerConfig("https://server.invalid/")

        /**
         * A null or empty serverUrl gives DEFAULT; any other value is used as given, without
         * checks.
         */
        fun selectServer(appKey: String, serverUrl: String?): ServerConfig =
            if (serverUrl.isNullOrEmpty()) DEFAULT else ServerConfig(serverUrl)
    }
}
