/*
 * Defines the root Dagger component; Dagger generates DaggerAppComponent from it. ApplicationClass
 * builds it lazily through its component manager, passing an ApplicationContextModule. The listed
 * modules supply the app-wide bindings. ChildrenModule declares the retained and service
 * subcomponents and exposes their builders under Hilt's builder types, which is how the runtime
 * managers reach them.
 */
package com.garvoRa.di

import com.garvoRa.di.modules.AppBindingsModule
import com.garvoRa.di.modules.AuthModule
import com.garvoRa.di.modules.DataModule
import com.garvoRa.di.modules.DataStoreModule
import com.garvoRa.di.modules.DispatcherModule
import com.garvoRa.di.modules.MapperModule
import com.garvoRa.di.modules.RoomDatabaseModule
import dagger.Binds
import dagger.Component
import dagger.Module
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ServiceComponentBuilder
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint
import dagger.hilt.android.internal.managers.ServiceComponentManager
import dagger.hilt.android.internal.modules.ApplicationContextModule
import dagger.hilt.components.SingletonComponent
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Singleton

/**
 * The app-wide (singleton) component.
 * ApplicationClass builds it; the runtime's ActivityRetainedComponentManager asks it for the
 * retained component's builder, and ServiceComponentManager for the service component's.
 */
@Singleton
@Component(
    modules = [
        ApplicationContextModule::class,
        AppBindingsModule::class,
        AuthModule::class,
        DataModule::class,
        DataStoreModule::class,
        DispatcherModule::class,
        MapperModule::class,
        RoomDatabaseModule::class,
        AppComponent.ChildrenModule::class,
    ],
)
interface AppComponent :
    SingletonComponent,
    GeneratedComponent,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
    ServiceComponentManager.ServiceComponentBuilderEntryPoint {

    @Component.Builder
    interface Builder {
        /**
         * ApplicationContextModule is the only module passed in; Dagger supplies the others
         * itself, and build throws if this one was not set first.
         */
        fun applicationContextModule(module: ApplicationContextModule): Builder

        fun build(): AppComponent
    }

    @Module(subcomponents = [AppRetainedComponent::class, AppServiceComponent::class])
    interface ChildrenModule {
        @Binds
        fun bindRetainedComponentBuilder(builder: AppRetainedComponent.Builder): ActivityRetainedComponentBuilder

        @Binds
        fun bindServiceComponentBuilder(builder: AppServiceComponent.Builder): ServiceComponentBuilder
    }
}
