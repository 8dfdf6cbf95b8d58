/*
 * Drives a login screen: the email and password typed into the form live in Compose state, are
 * checked locally, and are then sent through a login use case whose flow results are turned into
 * loading, message and navigation LiveData. On start, checkLoggedInUser reads a stored account to
 * pre-fill the form. After each success, error or empty result from that read it loads system
 * info. login reads that system info for the request's device fields, so those fields are null if
 * login runs before any system info has been stored.
 */
package com.garvoRa.features.login.viewModel

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvoRa.ApplicationClass
import com.garvoRa.domain.feature.auth.useCase.GetLoggedInUserFromDatabaseUseCase
import com.garvoRa.domain.feature.auth.useCase.GetSystemInfoFromDatabaseUseCase
import com.garvoRa.domain.feature.auth.useCase.LoginUserUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import unnamed.AppChecks
import unnamed.Logger
import unnamed.NetworkUtils
import unnamed.Resource
import unnamed.StudentInfo
import unnamed.SystemInfo
import unnamed.isNotNull

/**
 * Each use case is nullable. When one is null, the safe call skips the whole flow, so no state
 * changes and no message is shown for that step.
 */
@HiltViewModel
class LoginViewModel @Inject constructor(
    private val context: Context,
    private val loggedInUserUseCase: GetLoggedInUserFromDatabaseUseCase?,
    private val loginUseCase: LoginUserUseCase?,
    private val systemInfoUseCase: GetSystemInfoFromDatabaseUseCase?
) : ViewModel() {


    /**
     * LiveData keeps its last value, so an observer that attaches again receives the latest
     * loading flag, route or message a second time.
     */
    private val loadingState = MutableLiveData<Boolean>()
    private val navigationEvent = MutableLiveData<String?>()
    private val messageEvent = MutableLiveData<String?>()


    /**
     * Snapshot state that composables read through the properties below, so each assignment
     * triggers recomposition.
     */
    private val _errorMessage = mutableStateOf("")
    private val _systemInfoState = mutableStateOf<SystemInfo?>(null)
    private val _email = mutableStateOf("")
    private val _password = mutableStateOf("")
    private val _loginResultState = mutableStateOf<StudentInfo?>(null)

    val loadingLiveData: LiveData<Boolean>? get() = loadingState
    var email: String
        get() = _email.value
        set(value) {
            _email.value = value
        }

    fun updateEmail(value: String) {
        email = value
    }

    fun updatePassword(value: String) {
        password = value
    }

    var password: String
        get() = _password.value
        set(value) {
            _password.value = value
        }

    val loginResultState: MutableState<StudentInfo?>
        get() = _loginResultState

    var errorMessage: String
        get() = _errorMessage.value
        set(value) {
            _errorMessage.value = value
        }

    val navigationLiveData: LiveData<String?>? get() = navigationEvent
    val systemInfoState: MutableState<SystemInfo?>
        get() = _systemInfoState

    fun clear() {
        // Calls the onCleared hook directly, which this class does not override; the framework
        // does not clear the ViewModel here.
        onCleared()
    }

    val message: LiveData<String?>? get() = messageEvent

    fun showMessage(message: String) {
        viewModelScope.launch {
            messageEvent.value = message
        }
    }


    /**
     * Suspends until the use case's flow completes. onStart emits Loading before the first real
     * value, and only Success writes systemInfoState, so an error or empty result keeps any
     * earlier info.
     */
    suspend fun fetchSystemInfo() {
        systemInfoUseCase?.loadFlow(null)?.onStart { emit(Resource.Loading) }?.collect {
            when (it) {
                is Resource.Loading -> {
                    Logger.e("Loading...")
                }

                is Resource.Success -> {
                    Logger.e("system info ==>> Success: ${it.data}")
                    systemInfoState.value = it.data
                }

                is Resource.Error -> {
                    Logger.e("Error:  ${it.error}")
                }

                is Resource.Empty -> {
                    Logger.e("Empty: ")

                }
            }
        }

    }


    fun checkLoggedInUser() {
        viewModelScope.launch {
            // The collector calls the suspending fetchSystemInfo inline, so the next
            // stored-account emission is not handled until that system-info flow finishes.
            loggedInUserUseCase?.loadFlow(null)?.onStart { emit(Resource.Loading) }?.collect {
                when (it) {
                    is Resource.Loading -> {
                        Logger.e("Loading")

                    }

                    is Resource.Success -> {
                        Logger.e("Success + ${it.data}")

                        // Only non-null stored fields overwrite the form; a null email or password
                        // leaves what is already typed.
                        it.data?.email?.let { email ->
                            updateEmail(email)
                        }
                        it.data?.password?.let { password ->
                            updatePassword(password)
                        }

                        fetchSystemInfo()

                    }

                    is Resource.Error -> {
                        Logger.e("Error + ${it.error}")
                        fetchSystemInfo()

                    }

                    is Resource.Empty -> {
                        Logger.e("Empty")
                        fetchSystemInfo()

                    }
                }
            }
        }
    }

    /** The login screen is shown: the stored account pre-fills the form and system info is loaded. */
    fun onStart() = checkLoggedInUser()

    /** The login screen is hidden. */
    fun onStop() = clear()

    fun submitLogin() {
        viewModelScope.launch {
            // If any check fails, errorMessage holds the message of the last failed check, and
            // that message is what the screen receives.
            if (validateCredentials()) login() else messageEvent.value = errorMessage
        }
    }


    private suspend fun login() {
        // This check runs before any Loading value is emitted, so no spinner is shown when the
        // device is offline.
        if (!NetworkUtils.isInternetAvailable(context)) {
            showMessage("No Internet Connection.")
            return
        }

        // Builds the request from the current form values and the cached system info. A null
        // systemInfoState gives a null mobileAddress and passes null to describeDevice.
        val requestData = StudentInfo().apply {
            email = this@LoginViewModel.email
            password = this@LoginViewModel.password
            classId = "41"
            mobileAddress = systemInfoState.value?.gaid
            mobileConfig = AppChecks.describeDevice(systemInfoState.value)
        }

        loginUseCase?.loadFlow(requestData)?.onStart { emit(Resource.Loading) }?.collect {

            when (it) {
                is Resource.Loading -> {
                    Logger.e("Loading")
                    loadingState.value = true

                }

                is Resource.Success -> {
                    Logger.e("Success + ${it.data}")
                    // Loading is cleared before the status branch, so both the accepted and
                    // rejected paths hide the spinner.
                    loadingState.value = false

                    // Only status "1" stores the user, sets the result state and sends the
                    // navigation route. Any other status just shows the server's message and stays
                    // on the screen.
                    if (it.data?.status == "1") {
                        loginResultState.value = it.data
                        messageEvent.value = it.data?.message
                        ApplicationClass.setLoggedInUser(it.data)
                        navigationEvent.value = "navigation_home"

                    } else {
                        messageEvent.value = it.data?.message
                    }
                }

                is Resource.Error -> {
                    // Error and Empty both show the same generic message and never navigate.
                    Logger.e("Error + ${it.error}")
                    messageEvent.value = "Something went wrong!!!"
                    loadingState.value = false

                }

                is Resource.Empty -> {
                    Logger.e("Empty")
                    messageEvent.value = "Something went wrong!!!"
                    loadingState.value = false

                }
            }
        }
    }


    // Every check runs; the message of the last failed one stays in errorMessage.
    private fun validateCredentials(): Boolean {
        var isValid = true
        // If a check throws, the exception is logged and isValid is returned as set so far, so a
        // throw before any failed check returns true.
        try {
            // The trim lambda strips leading and trailing characters with code 0x20 or below. For
            // example, "\t " becomes "", which the blank check reports as empty.
            if (email.isNotNull() && !AppChecks.isNotBlank(email.trim { it <= ' ' })) {
                isValid = false
                errorMessage = "Email cannot be Empty"
            }
            if (!AppChecks.isValidEmail(email)) {
                isValid = false
                errorMessage = "Invalid Email ID"
            }
            if (password.isNotNull() && !AppChecks.isNotBlank(password.trim { it <= ' ' })) {
                isValid = false
                errorMessage = "Password cannot be Empty"
            }
        } catch (e: Exception) {
            Logger.e("Exception in validateData ==>> %s", e.message)
        }
        return isValid
    }
}
