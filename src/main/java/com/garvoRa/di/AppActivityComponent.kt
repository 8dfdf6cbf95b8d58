/*
 * Declares the activity-level Dagger subcomponent, whose implementation Dagger generates. It
 * carries Hilt's activity and default view-model factory modules and implements every listed
 * injector interface, so one component type can inject any of those activities. It is a child of
 * the retained component, whose ChildrenModule binds this Builder as ActivityComponentBuilder.
 */
package com.garvoRa.di

import com.garvoRa.features.youtube.YoutubePlayerActivityInjector
import dagger.Subcomponent
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.internal.builders.ActivityComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule
import dagger.hilt.android.scopes.ActivityScoped
import dagger.hilt.internal.GeneratedComponent
import unnamed.AppLinksActivityComponent
import unnamed.BaseVideoActivityInjector
import unnamed.MainActivityInjector
import unnamed.PdfViewerActivityComponent
import unnamed.PlayerActivityInjector
import unnamed.HomeActivityComponent
import unnamed.VideoPlayerActivityComponent
import unnamed.WelcomeActivityComponent

/**
 * One per activity instance, built by the runtime's ActivityComponentManager. The Hilt_* activity
 * bases cast it to their injector interfaces; DefaultViewModelFactories and HiltViewModelFactory
 * get the view-model factory pieces from it.
 */
@ActivityScoped
@Subcomponent(
    modules = [
        HiltWrapper_ActivityModule::class,
        HiltWrapper_DefaultViewModelFactories_ActivityModule::class,
    ],
)
/**
 * An activity that needs injection must have its injector interface listed here; if it is not, the
 * cast in that activity's Hilt_* base fails.
 */
interface AppActivityComponent :
    ActivityComponent,
    GeneratedComponent,
    DefaultViewModelFactories.ActivityEntryPoint,
    HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint,
    YoutubePlayerActivityInjector,
    PdfViewerActivityComponent,
    VideoPlayerActivityComponent,
    BaseVideoActivityInjector,
    MainActivityInjector,
    PlayerActivityInjector,
    HomeActivityComponent,
    WelcomeActivityComponent,
    AppLinksActivityComponent {

    /**
     * Extends Hilt's ActivityComponentBuilder so the runtime can hand over the activity and build
     * the component without knowing this type.
     */
    @Subcomponent.Builder
    interface Builder : ActivityComponentBuilder
}
