/*
 * Declares the activity-retained subcomponent of AppComponent. Its modules give it Hilt's retained
 * lifecycle, the activity saved-state handle module and the set of Hilt view-model keys.
 * ChildrenModule makes the activity and view-model components its children and binds their
 * builders to Hilt's builder types. As a result, the activity components and view models created
 * under one retained instance share its scoped bindings.
 */
package com.garvoRa.di

import com.garvoRa.di.modules.ViewModelKeysModule
import dagger.Binds
import dagger.Module
import dagger.Subcomponent
import dagger.hilt.android.components.ActivityRetainedComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.managers.ActivityComponentManager
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule
import dagger.hilt.android.scopes.ActivityRetainedScoped
import dagger.hilt.internal.GeneratedComponent

/**
 * Lives as long as an activity across configuration changes; the parent of the activity and
 * view-model components. The runtime's ActivityRetainedComponentManager builds it and, when the
 * activity is finished, clears its lifecycle through ActivityRetainedLifecycleEntryPoint.
 */
@ActivityRetainedScoped
@Subcomponent(
    modules = [
        HiltWrapper_ActivityRetainedComponentManager_LifecycleModule::class,
        HiltWrapper_ActivitySavedStateHandleModule::class,
        AppRetainedComponent.ChildrenModule::class,
        ViewModelKeysModule::class,
    ],
)
/**
 * ActivityComponentManager uses the inherited ActivityComponentBuilderEntryPoint to get a builder
 * for each new activity component from this one.
 */
interface AppRetainedComponent :
    ActivityRetainedComponent,
    GeneratedComponent,
    ActivityComponentManager.ActivityComponentBuilderEntryPoint,
    HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint {

    @Subcomponent.Builder
    interface Builder : ActivityRetainedComponentBuilder

    /**
     * Because both are children here, the view-model component sees the retained-scope bindings,
     * not only the singleton ones.
     */
    @Module(subcomponents = [AppActivityComponent::class, AppViewModelComponent::class])
    interface ChildrenModule {
        @Binds
        fun bindActivityComponentBuilder(builder: AppActivityComponent.Builder): ActivityComponentBuilder

        @Binds
        fun bindViewModelComponentBuilder(builder: AppViewModelComponent.Builder): ViewModelComponentBuilder
    }
}
