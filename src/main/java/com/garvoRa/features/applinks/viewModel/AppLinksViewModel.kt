/*
 * Runs a startup chain that readies the REST service, loads the stored user, loads system info,
 * logs in again over the network, and then either emits a home navigation event or sends the app
 * to the login screen. Each step collects a use case flow with a Loading value emitted first and
 * calls the next step from inside that collect, so the whole chain is nested and suspends until
 * each flow completes. Steps share the userProfile and systemInfo state. The navigation controller
 * must be set before any login-route navigation can happen. Clicked notifications are separately
 * stored locally as read.
 */
package com.garvoRa.features.applinks.viewModel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.garvoRa.ApplicationClass
import com.garvoRa.domain.feature.auth.useCase.GetLoggedInUserFromDatabaseUseCase
import com.garvoRa.domain.feature.auth.useCase.GetSystemInfoFromDatabaseUseCase
import com.garvoRa.domain.feature.auth.useCase.LoginUserUseCase
import com.garvoRa.domain.feature.auth.useCase.UpdateNotificationLocallyUseCase
import com.garvoRa.domain.feature.restapiService.useCase.InitializeRestApiServiceUseCase
import com.garvoRa.domain.model.NotificationItem
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import unnamed.AppChecks
import unnamed.RestApiServiceParameters
import unnamed.Logger
import unnamed.NavRoutes
import unnamed.NetworkUtils
import unnamed.NotificationInfo
import unnamed.Resource
import unnamed.SystemInfo
import unnamed.StudentInfo

/**
 * Every use case is nullable and reached through safe calls; a null one silently skips its step,
 * so a null initializeRestApiServiceUseCase means the chain never starts.
 */
@HiltViewModel
class AppLinksViewModel @Inject constructor(
    private val context: Context,
    private val getLoggedInUserFromDatabaseUseCase: GetLoggedInUserFromDatabaseUseCase?,
    private val initializeRestApiServiceUseCase: InitializeRestApiServiceUseCase?,
    private val getSystemInfoFromDatabaseUseCase: GetSystemInfoFromDatabaseUseCase?,
    private val loginUserUseCase: LoginUserUseCase?,
    private val updateNotificationLocallyUseCase: UpdateNotificationLocallyUseCase?
) : ViewModel() {

    /**
     * Carries only the value set by navigateHome; the login route is reached through navController
     * instead.
     */
    private val _navigationEvent = MutableLiveData<String>()
    val navigationEvent: LiveData<String>? get() = _navigationEvent

    private val _error = MutableLiveData<String?>()
    val error: LiveData<String?>? get() = _error

    /**
     * Set true only by the first step's Loading and set false only in navigateToHomeOrLogin;
     * navigateHome leaves it unchanged.
     */
    private val _loading = MutableLiveData<Boolean>()
    val loading: LiveData<Boolean>? get() = _loading

    /**
     * Stays null until setNavController is called; while null, navigating to login does nothing.
     */
    private var navController: NavController? = null

    /**
     * Filled from the database in loadLoggedInUser; login reads its email and password, and
     * navigateToHomeOrLogin checks it for null.
     */
    val userProfile: MutableState<StudentInfo?> = mutableStateOf<StudentInfo?>(null)

    /**
     * Assigned only when system info loads successfully; login takes the gaid and the device
     * description from it.
     */
    var systemInfo: SystemInfo? = null
    private var notificationItem: NotificationItem? = null

    fun setNavController(navController: NavController) {
        this.navController = navController
    }

    /**
     * Runs in viewModelScope, so the chain is cancelled when the ViewModel is cleared.
     */
    fun startInitialization() {
        viewModelScope.launch {
            initialize()
        }
    }

    private suspend fun initialize() {
        val request = RestApiServiceParameters()
        // onStart puts Loading ahead of the upstream values, so the collector always sees Loading
        // before any result.
        initializeRestApiServiceUseCase?.loadFlow(request)?.onStart {
            emit(Resource.Loading)
        }?.collect { result ->
            when (result) {
                is Resource.Error -> {
                    Logger.log("Error + ${result.message}")
                    // A failed REST setup does not stop startup; Error, Success and Empty all
                    // continue to loading the stored user.
                    loadLoggedInUser()
                }

                is Resource.Loading -> {
                    Logger.log("Loading")
                    _loading.value = true
                }

                is Resource.Success -> {
                    Logger.log("Success + ${result.data}")
                    loadLoggedInUser()
                }

                is Resource.Empty -> {
                    Logger.log("Empty")
                    loadLoggedInUser()
                }

            }
        }
    }

    private suspend fun loadLoggedInUser() {
        getLoggedInUserFromDatabaseUseCase?.loadFlow(null)?.onStart {
            emit(Resource.Loading)
        }?.collect { result ->
            when (result) {
                is Resource.Error -> {
                    Logger.log("Error + ${result.message}")
                    // With no stored user or a read error, the chain ends on the login screen.
                    navigateToHomeOrLogin(true)
                }

                is Resource.Loading -> {
                    Logger.log("Loading")
                }

                is Resource.Success -> {
                    Logger.log("Success + ${result.data}")
                    // The profile is kept both in Compose state and application-wide; the saved
                    // copy is replaced again on a successful login.
                    userProfile.value = result.data
                    ApplicationClass.saveUserProfile(userProfile.value)
                    loadSystemInfo()
                }

                is Resource.Empty -> {
                    Logger.log("Empty")
                    navigateToHomeOrLogin(true)
                }

            }
        }
    }

    private suspend fun loadSystemInfo() {
        getSystemInfoFromDatabaseUseCase?.loadFlow(null)?.onStart {
            emit(Resource.Loading)
        }?.collect { result ->
            when (result) {
                is Resource.Error -> {
                    Logger.log("Error:  ${result.message}")
                    navigateToHomeOrLogin(true)
                }

                is Resource.Loading -> {
                    Logger.log("Loading...")
                }

                is Resource.Success -> {
                    systemInfo = result.data
                    // Login is attempted only after both the user and the system info have loaded.
                    login()
                }

                is Resource.Empty -> {
                    Logger.log("Empty: ")
                    navigateToHomeOrLogin(true)
                }

            }
        }
    }

    private suspend fun login() {
        // Offline, no login request is sent and the stored profile is not used to go home.
        if (NetworkUtils.isConnected(context)) {
            // loginResult is null when no profile is stored or no login use case exists; otherwise
            // it holds collect's Unit. For example, a stored profile plus an injected use case
            // gives a non-null value, so the fallback below is skipped.
            val loginResult = userProfile.value?.let { userProfileState ->
                val userProfile = StudentInfo()
                userProfile.email = userProfileState.email
                userProfile.password = userProfileState.password
                userProfile.classId = "41"
                userProfile.mobileAddress = systemInfo?.gaid
                userProfile.mobileConfig = AppChecks.describeDevice(systemInfo)
                loginUserUseCase?.loadFlow(userProfile)?.onStart {
                    emit(Resource.Loading)
                }?.collect { result ->
                    when (result) {
                        is Resource.Error -> {
                            // The user sees a fixed message; the real error text is only logged.
                            _error.value = "Something went wrong!!!"
                            Logger.log("Error + ${result.message}")
                            navigateToHomeOrLogin(true)
                        }

                        is Resource.Loading -> {
                            Logger.log("Loading")
                        }

                        is Resource.Success -> {
                            Logger.log("Success + ${result.data}")
                            // A status of "1" saves the profile returned by the server and goes
                            // home; any other status shows the server's message and goes to login.
                            if (result.data?.status == "1") {
                                ApplicationClass.saveUserProfile(result.data)
                                navigateHome()
                            } else {
                                _error.value = result.data?.message
                                navigateToHomeOrLogin(true)
                            }
                        }

                        is Resource.Empty -> {
                            Logger.log("Empty")
                            navigateToHomeOrLogin(true)
                        }
                    }
                }
            }
            // No stored user, no login use case or no flow: go to the login screen
            if (loginResult == null) {
                navigateToHomeOrLogin(true)
            }
        } else {
            showError("No Internet Connection.")
            navigateToHomeOrLogin(true)
        }
    }


    /**
     * Launched so the UI can call it directly; the suspend update then runs inside the coroutine.
     */
    fun onNotificationClicked(notificationItem: NotificationItem) {
        viewModelScope.launch {
            this@AppLinksViewModel.notificationItem = notificationItem
            updateNotificationLocally(notificationItem)
        }
    }

    /**
     * Copies the clicked item into a NotificationInfo marked read and stores it; the outcome is
     * only logged and changes no ViewModel state.
     */
    private suspend fun updateNotificationLocally(notificationItem: NotificationItem?) {
        if (notificationItem == null) return
        val notification = NotificationInfo()
        notification.title = notificationItem.title
        notification.message = notificationItem.message
        notification.type = notificationItem.type
        notification.id = notificationItem.id
        notification.createdDate = notificationItem.createdDate
        notification.read = true
        updateNotificationLocallyUseCase?.loadFlow(notification)?.onStart {
            emit(Resource.Loading)
        }?.collect { result ->
            when (result) {
                is Resource.Error -> {
                    Logger.log("Error + ${result.message}")
                }

                is Resource.Loading -> {
                    Logger.log("Loading")
                }

                is Resource.Success -> {
                    Logger.log("Success")
                }

                is Resource.Empty -> {
                    Logger.log("Empty")
                }

            }
        }
    }

    /**
     * Callers use it both from inside the chain and from outside the ViewModel.
     */
    fun showError(message: String) {
        viewModelScope.launch {
            _error.value = message
        }
    }

    fun navigateHome() {
        _navigationEvent.value = "navigation_home"
    }

    /**
     * Every call in this class passes true, so this branch goes home only when an outside caller
     * passes false and a profile is loaded. For example, false with a null profile still leads to
     * login.
     */
    suspend fun navigateToHomeOrLogin(isLoginRequired: Boolean) {
        _loading.value = false
        if (userProfile.value != null && !isLoginRequired) {
            navigateHome()
        } else {
            // popUpTo with inclusive removes the Welcome destination and everything above it, so
            // pressing back from login does not return to the startup screens.
            navController?.navigate(NavRoutes.Login.route) {
                popUpTo(NavRoutes.Welcome.route) {
                    inclusive = true
                }
            }
        }
    }

}
