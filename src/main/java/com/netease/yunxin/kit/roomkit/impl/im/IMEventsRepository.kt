/*
 * Exposes IM session events as a Flow on top of the BaseRepository contract.
 */
package com.netease.yunxin.kit.roomkit.impl.im

import com.netease.yunxin.kit.roomkit.impl.model.SessionEvent
import com.netease.yunxin.kit.roomkit.impl.repository.BaseRepository
import kotlinx.coroutines.flow.Flow

internal interface IMEventsRepository : BaseRepository {

    val sessionEvents: Flow<SessionEvent>
}
