package com.netease.yunxin.kit.corekit.report;

import com.netease.yunxin.kit.common.utils.NetworkUtils;

import kotlin.Metadata;
import kotlin.TuplesKt;

import kotlin.collections.MapsKt;

import java.util.Map;

import org.jetbrains.annotations.NotNull;

@Metadata(d1 = "\0\u001c\n\u0002\u0018\u0002\n\u0002\u0018\u0002\n\u0002\b\u0002\n\u0002\u0010\u000e\n\0\n\u0002\u0010$\n\u0002\u0010\0\n\0\b\u00c0\u0002\u0018\u00002\u00020\u0001B\u0007\b\u0002\u00a2\u0006\u0002\u0010\u0002J\u0006\u0010\u0003\u001a\u00020\u0004J\u0014\u0010\u0005\u001a\u000e\u0012\u0004\u0012\u00020\u0004\u0012\u0004\u0012\u00020\u00070\u0006H\u0016\u00a8\u0006\b", d2 = {"Lcom/netease/yunxin/kit/corekit/report/NetworkTypeProvider;",
        "Lcom/netease/yunxin/kit/corekit/report/EventPropertyProvider;", "()V", "getNetworkType", "",
        "provideProperties", "", "", "corekit_release"}, k = 1, mv = {1, 6, 0}, xi = 48)
public final class NetworkTypeProvider implements EventPropertyProvider {

    @NotNull
    public static final NetworkTypeProvider INSTANCE;


    @Override
    @NotNull
    public Map<String, Object> provideProperties() {
        return MapsKt.mapOf(TuplesKt.to("networkType", getNetworkType()));
    }

    private NetworkTypeProvider() {
    }

    @NotNull
    public final String getNetworkType() {
        NetworkUtils.NetworkType networkType = NetworkUtils.getNetworkType();

        if (networkType == null) {
            return "UNKNOWN";
        }
        final String typeName;
        switch (networkType) {
            case NETWORK_ETHERNET:
                typeName = "ETHERNET";
                break;
            case NETWORK_WIFI:
                typeName = "WIFI";
                break;
            case NETWORK_5G:
                typeName = "5G";
                break;
            case NETWORK_4G:
                typeName = "4G";
                break;
            case NETWORK_3G:
                typeName = "3G";
                break;
            case NETWORK_2G:
                typeName = "2G";
                break;
            case NETWORK_VPN:
                typeName = "VPN";
                break;
            case NETWORK_NO:
                typeName = "NONE";
                break;
            default:
                typeName = "UNKNOWN";
        }

        return typeName;
    }

    static {
        INSTANCE = new NetworkTypeProvider();
    }
}
