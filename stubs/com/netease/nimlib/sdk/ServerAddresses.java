// Stand-in for the IM SDK's private-deployment server addresses (com.netease.nimlib.sdk.ServerAddresses): the fields
// the room SDK fills in. No server is reached here, so they are only kept.
package com.netease.nimlib.sdk;

import com.netease.nimlib.push.net.lbs.IPVersion;
import com.netease.nimlib.push.packet.asymmetric.AsymmetricType;
import com.netease.nimlib.push.packet.symmetry.SymmetryType;
import java.util.List;
import java.util.Set;

/**
 * Plain public fields with no methods, defaults or checks: each value the room SDK assigns is held
 * exactly as given, null and zero included.
 */
public class ServerAddresses {
    public String module;
    public int publicKeyVersion;
    public String lbs;
    public List<String> lbsBackup;
    public String defaultLink;
    public List<String> defaultLinkBackup;
    public String nosUploadLbs;
    public String nosUploadDefaultLink;
    public String nosUpload;
    public boolean nosSupportHttps;
    public String nosDownloadUrlFormat;
    public String nosDownload;
    public String nosAccess;
    public String ntServerAddress;
    public String bdServerAddress;
    public int dedicatedClusteFlag;
    public AsymmetricType negoKeyNeca;
    public int negoKeyEncaKeyVersion;
    public String negoKeyEncaKeyParta;
    public String negoKeyEncaKeyPartb;
    public SymmetryType commEnca;
    public String linkIpv6;
    public IPVersion ipProtocolVersion;
    public String probeIpv4Url;
    public String probeIpv6Url;
    public NimHandshakeType handshakeType;
    public boolean nosCdnEnable;
    public Set<String> nosDownloadSet;
}
