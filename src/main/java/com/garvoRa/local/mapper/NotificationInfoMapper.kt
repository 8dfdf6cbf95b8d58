/*
 * Converts NotificationInfo to and from NotifictionItemEntity, which keeps the id and read flag as
 * columns beside the embedded model.
 */
package com.garvoRa.local.mapper

import com.garvoRa.local.entity.NotifictionItemEntity
import javax.inject.Inject
import unnamed.EntityMapper
import unnamed.NotificationInfo

class NotificationInfoMapper @Inject constructor() : EntityMapper<NotificationInfo, NotifictionItemEntity> {

    /**
     * A null input still yields an entity with an empty id, unread, and a default model.
     */
    override fun from(i: NotificationInfo?): NotifictionItemEntity? =
            NotifictionItemEntity(
                    0,
                    notificationId = i?.id.orEmpty(),
                    isRead = i?.isRead ?: false,
                    notification = i ?: NotificationInfo()
            )

    override fun to(o: NotifictionItemEntity?): NotificationInfo? {
        // The column values overwrite the embedded model's isRead and id in place, so the columns
        // win over what the model held.
        return o?.notification?.apply { isRead = o.isRead }?.apply { id = o.notificationId }
    }

}
