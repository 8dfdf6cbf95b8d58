/*
 * Wraps a SystemInfo in a SystemInfoEntity and unwraps it again, storing the model whole rather
 * than splitting it into columns.
 */
package com.garvoRa.local.mapper

import com.garvoRa.local.entity.SystemInfoEntity
import javax.inject.Inject
import unnamed.EntityMapper
import unnamed.SystemInfo

class SystemInfoMapper @Inject constructor() : EntityMapper<SystemInfo, SystemInfoEntity> {

    /**
     * A null input still gives an entity, one that holds null.
     */
    override fun from(i: SystemInfo?): SystemInfoEntity? =
            SystemInfoEntity(
                    systemInfo = i
            )

    override fun to(o: SystemInfoEntity?): SystemInfo? {
        return if (o == null) null else o.systemInfo
    }

}
