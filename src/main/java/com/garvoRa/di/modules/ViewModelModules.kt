/*
 * Registers six view models with Hilt's view-model factory through two maps keyed by class.
 * ViewModelBindingsModule, installed in the view-model component, maps each class to a binding
 * that builds it. ViewModelKeysModule, installed in the retained component, maps the same classes
 * to true, forming the key set by which the factory knows a view model as Hilt's. A view model
 * added here must appear in both maps under the same key.
 */
package com.garvoRa.di.modules

import androidx.lifecycle.ViewModel
import com.garvoRa.features.applinks.viewModel.AppLinksViewModel
import com.garvoRa.features.home.viewModel.HomeViewModel
import com.garvoRa.features.login.viewModel.LoginViewModel
import com.garvoRa.features.onboarding.viewModel.WelcomeViewModel
import com.garvoRa.features.register.viewModel.RegisterViewModel
import com.garvoRa.videoPlayer.viewmodel.QualityViewModel
import dagger.Binds
import dagger.Module
import dagger.Provides
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap
import dagger.multibindings.IntoMap
import dagger.multibindings.LazyClassKey

/** The @HiltViewModel classes, in the view-model component's map by their class. */
@Module
abstract class ViewModelBindingsModule {
    @Binds @IntoMap @LazyClassKey(LoginViewModel::class) @HiltViewModelMap
    abstract fun loginViewModel(viewModel: LoginViewModel): ViewModel

    @Binds @IntoMap @LazyClassKey(RegisterViewModel::class) @HiltViewModelMap
    abstract fun registerViewModel(viewModel: RegisterViewModel): ViewModel

    @Binds @IntoMap @LazyClassKey(WelcomeViewModel::class) @HiltViewModelMap
    abstract fun welcomeViewModel(viewModel: WelcomeViewModel): ViewModel

    @Binds @IntoMap @LazyClassKey(AppLinksViewModel::class) @HiltViewModelMap
    abstract fun appLinksViewModel(viewModel: AppLinksViewModel): ViewModel

    @Binds @IntoMap @LazyClassKey(QualityViewModel::class) @HiltViewModelMap
    abstract fun qualityViewModel(viewModel: QualityViewModel): ViewModel

    @Binds @IntoMap @LazyClassKey(HomeViewModel::class) @HiltViewModelMap
    abstract fun homeViewModel(viewModel: HomeViewModel): ViewModel
}

/** The keys of those view models, by which the runtime's factory knows them as Hilt's. */
@Module
object ViewModelKeysModule {
    /**
     * The value true carries no meaning; only the key's presence counts, and a class missing here
     * is not treated as Hilt's even if it is bound above.
     */
    @Provides @IntoMap @LazyClassKey(LoginViewModel::class) @HiltViewModelMap.KeySet
    fun loginViewModelKey(): Boolean = true

    @Provides @IntoMap @LazyClassKey(RegisterViewModel::class) @HiltViewModelMap.KeySet
    fun registerViewModelKey(): Boolean = true

    @Provides @IntoMap @LazyClassKey(WelcomeViewModel::class) @HiltViewModelMap.KeySet
    fun welcomeViewModelKey(): Boolean = true

    @Provides @IntoMap @LazyClassKey(AppLinksViewModel::class) @HiltViewModelMap.KeySet
    fun appLinksViewModelKey(): Boolean = true

    @Provides @IntoMap @LazyClassKey(QualityViewModel::class) @HiltViewModelMap.KeySet
    fun qualityViewModelKey(): Boolean = true

    @Provides @IntoMap @LazyClassKey(HomeViewModel::class) @HiltViewModelMap.KeySet
    fun homeViewModelKey(): Boolean = true
}
