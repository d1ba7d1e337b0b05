// Stand-in for the IM SDK's entry point (com.netease.nimlib.sdk.NIMClient): hands out the SDK's services and knows
// the logged-in account. Behind each service is an in-memory replacement of the IM server, which can't be had here.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.nos.NosService;
import com.netease.nimlib.sdk.nos.NosServiceObserve;
import com.netease.nimlib.sdk.superteam.SuperTeamServer;
import com.netease.nimlib.sdk.superteam.SuperTeamService;
import java.util.HashMap;
import java.util.Map;

public final class NIMClient {
    private static final Map<Class<?>, Object> services = new HashMap<>();
    private static String currentAccount;

    static {
        services.put(SuperTeamService.class, new SuperTeamServer());
        services.put(NosService.class, new NosService());
        services.put(NosServiceObserve.class, new NosServiceObserve());
    }

    private NIMClient() {
    }

    public static <T> T getService(Class<T> serviceClass) {
        return serviceClass.cast(services.get(serviceClass));
    }

    public static String getCurrentAccount() {
        return currentAccount;
    }

    /** The IM login's side (AuthService.login): the account the IM server now serves. */
    public static void setCurrentAccount(String account) {
        currentAccount = account;
    }
}
