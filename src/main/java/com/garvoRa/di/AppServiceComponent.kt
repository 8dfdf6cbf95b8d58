package com.garvoRa.di

import com.garvoRa.service.FcmMessagingServiceInjector
import com.garvoRa.service.LogoutStudentServiceInjector
import dagger.Subcomponent
import dagger.hilt.android.components.ServiceComponent
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.scopes.ServiceScoped
import dagger.hilt.internal.GeneratedComponent

/**
 * One per service instance, built by the runtime's ServiceComponentManager; the Hilt_* service
 * bases cast it to their injector interfaces.
 */
@ServiceScoped
@Subcomponent
interface AppServiceComponent :
    ServiceComponent,
    GeneratedComponent,
    LogoutStudentServiceInjector,
    FcmMessagingServiceInjector {

    @Subcomponent.Builder
    interface Builder : ServiceComponentBuilder
}
