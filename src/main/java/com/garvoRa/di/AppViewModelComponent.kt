package com.garvoRa.di

import com.garvoRa.di.modules.ViewModelBindingsModule
import dagger.Subcomponent
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule
import dagger.hilt.android.scopes.ViewModelScoped
import dagger.hilt.internal.GeneratedComponent

/**
 * One per view model, built by the runtime's HiltViewModelFactory, which takes the view model out
 * of this component's map by its class.
 */
@ViewModelScoped
@Subcomponent(
    modules = [
        HiltWrapper_HiltViewModelFactory_ViewModelModule::class,
        ViewModelBindingsModule::class,
    ],
)
interface AppViewModelComponent :
    ViewModelComponent,
    GeneratedComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint {

    @Subcomponent.Builder
    interface Builder : ViewModelComponentBuilder
}
