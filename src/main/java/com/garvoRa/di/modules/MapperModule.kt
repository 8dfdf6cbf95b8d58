/*
 * Binds three mappers to their generic EntityMapper interface types. Each one pairs a domain model
 * with its local entity: student with user, system info with its entity, and notification info
 * with its entity.
 */
package com.garvoRa.di.modules

import com.garvoRa.local.entity.NotifictionItemEntity
import com.garvoRa.local.entity.SystemInfoEntity
import com.garvoRa.local.entity.UserEntity
import com.garvoRa.local.mapper.NotificationInfoMapper
import com.garvoRa.local.mapper.StudentMapper
import com.garvoRa.local.mapper.SystemInfoMapper
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import unnamed.EntityMapper
import unnamed.NotificationInfo
import unnamed.StudentInfo
import unnamed.SystemInfo

@Module
@InstallIn(SingletonComponent::class)
abstract class MapperModule {
    /**
     * Dagger keys generic bindings by their full type arguments. An injection site must request
     * exactly EntityMapper<StudentInfo, UserEntity> to get this mapper, and none of these bindings
     * carries a scope here.
     */
    @Binds
    abstract fun bindsStudentMapper(
        studentMapper: StudentMapper,
    ): EntityMapper<StudentInfo, UserEntity>


    @Binds
    abstract fun bindsSystemInfoMapper(
        systemInfoMapper: SystemInfoMapper,
    ): EntityMapper<SystemInfo,SystemInfoEntity>


    @Binds
    abstract fun bindsNotificationInfoMapper(
        notificationInfoMapper: NotificationInfoMapper,
    ): EntityMapper<NotificationInfo, NotifictionItemEntity>
}
