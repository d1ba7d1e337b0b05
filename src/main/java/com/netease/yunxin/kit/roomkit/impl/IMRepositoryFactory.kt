/*
 * Supplies the IM repository on demand, looking it up from RepositoryCenter each time it is
 * invoked.
 */
package com.netease.yunxin.kit.roomkit.impl

import com.netease.yunxin.kit.roomkit.impl.im.IMRepository
import com.netease.yunxin.kit.roomkit.impl.repository.RepositoryCenter

internal object IMRepositoryFactory : () -> IMRepository {
  override fun invoke(): IMRepository {
    return RepositoryCenter.ofRepo(IMRepository::class.java)
  }
}
