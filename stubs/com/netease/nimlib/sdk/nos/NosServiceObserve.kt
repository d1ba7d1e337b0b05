// Stand-in for the IM SDK's file-storage (NOS) observer: upload progress by key.
package com.netease.nimlib.sdk.nos

import com.netease.nimlib.sdk.IMServer
import com.netease.nimlib.sdk.Observer
import com.netease.nimlib.sdk.nos.model.NosTransferProgress

class NosServiceObserve {
    fun observeNosTransferProgress(observer: Observer<NosTransferProgress>, register: Boolean) =
        IMServer.nosProgressObservers.register(observer, register)
}
