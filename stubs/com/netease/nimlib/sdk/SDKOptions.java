// Stand-in for the IM SDK's start options (com.netease.nimlib.sdk.SDKOptions): the fields the room SDK sets.
package com.netease.nimlib.sdk;

import com.netease.nimlib.sdk.auth.AuthProvider;
import com.netease.nimlib.sdk.mixpush.MixPushConfig;

public class SDKOptions {
    /** Where the SDK keeps its files (logs, downloaded attachments). */
    public String sdkStorageRootPath;
    public ServerAddresses serverConfig;
    public boolean disableAwake;
    public String appKey;
    public boolean sessionReadAck;
    /** Sent with each login: the client's own tag. */
    public String loginCustomTag;
    public MixPushConfig mixPushConfig;
    /** Gives the token at login when the login uses dynamic tokens. */
    public AuthProvider authProvider;
}
