/*
 * Drives a registration screen: Compose state holds the form fields, and each action runs a
 * use-case flow inside viewModelScope. loadSystemInfo fills deviceInfo, requestOtp stores the
 * server OTP in generatedOtp, and submitRegistration checks the form against that OTP before
 * sending a StudentInfo. Results go out through three LiveData channels for errors, loading and
 * navigation actions. For a complete request, loadSystemInfo and a successful requestOtp should
 * come before submitRegistration. Every use case is called with ?., so a null injection makes its
 * action quietly do nothing.
 */
package com.garvoRa.features.register.viewModel

import android.content.Context
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvoRa.domain.feature.auth.useCase.GenerateOTPUseCase
import com.garvoRa.domain.feature.auth.useCase.GetSystemInfoFromDatabaseUseCase
import com.garvoRa.domain.feature.auth.useCase.RegisterUserUseCase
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

@HiltViewModel
class RegisterViewModel @Inject constructor(
    private val context: Context,
    private val generateOTPUseCase: GenerateOTPUseCase?,
    private val registerUseCase: RegisterUserUseCase?,
    private val getSystemInfoFromDatabaseUseCase: GetSystemInfoFromDatabaseUseCase?,
) : ViewModel() {

    // Observable UI fields using mutableStateOf (auto-updates composables)
    var name by mutableStateOf("")
    var email by mutableStateOf("")
    var password by mutableStateOf("")
    var mobileNo by mutableStateOf("")
    var otp by mutableStateOf("")
    /**
     * Holds the OTP returned by the server and stays empty until requestOtp succeeds; validateData
     * compares the typed otp against it.
     */
    var generatedOtp by mutableStateOf("")
    var pincode by mutableStateOf("")
    var serialKey by mutableStateOf("")
    /**
     * Set only by validateData; submitRegistration posts it to the error channel when validation
     * fails.
     */
    var errorMessage by mutableStateOf("")

    // Observables
    val registrationResult = mutableStateOf<StudentInfo?>(null)

    /**
     * Filled by loadSystemInfo; registerUser reads its gaid and passes it to
     * AppChecks.describeDevice, so both values are null-based until that load succeeds.
     */
    val deviceInfo = mutableStateOf<SystemInfo?>(null)

    // LiveData channels for errors, loading and navigation actions
    private val errorChannel = MutableLiveData<String>()
    /**
     * Observers get read-only views; only this class writes the private MutableLiveData behind
     * them.
     */
    val errorLiveData: LiveData<String>? get() = errorChannel

    private val loadingChannel = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean>? get() = loadingChannel

    private val actionChannel = MutableLiveData<String>()
    val actionLiveData: LiveData<String>? get() = actionChannel

    // Loading state
    private var loading = false
    /**
     * Only sendOtp changes this flag, so it blocks overlapping OTP requests but does not follow
     * registration progress.
     */
    val isLoading get() = loading

    // --- UI Update Functions ---
    fun updateName(value: String) { name = value }
    fun updateEmail(value: String) { email = value }
    fun updatePassword(value: String) { password = value }
    fun updateMobileNo(value: String) { mobileNo = value }
    fun updateOtp(value: String) { otp = value }
    fun updatePincode(value: String) { pincode = value }
    fun updateSerialKey(value: String) { serialKey = value }
    fun setLoading(value: Boolean) { loading = value }

    fun loadSystemInfo() {
        viewModelScope.launch {
            // Called with a null argument because this use case needs no input; the collect keeps
            // only a Success result.
            getSystemInfoFromDatabaseUseCase?.loadFlow(null)
                ?.onStart {
                    // Emits Loading before any upstream value, so the Loading branch always runs
                    // first; here it only logs.
                    emit(Resource.Loading)
                }?.collect { resource ->
                    when (resource) {
                        is Resource.Loading -> {
                            Logger.e("Loading...")
                        }

                        is Resource.Success -> {
                            Logger.e("Success: ${resource.data}")
                            // A Success whose data is null sets deviceInfo back to null.
                            deviceInfo.value = resource.data
                        }

                        is Resource.Error -> {
                            Logger.e("Error:  ${resource.data}")
                        }

                        is Resource.Empty -> {
                            Logger.e("Empty: ")
                        }
                    }
                }
        }
    }

    fun requestOtp() {
        viewModelScope.launch {
            // A blank number and a request already in flight both lead to the same mobile-number
            // message.
            if (mobileNo.isNotBlank() && !isLoading) {
                sendOtp()
            } else {
                errorChannel.value = "Please enter valid Mobile No."
            }
        }
    }

    /**
     * The two writes happen back to back, so an observer attached afterwards sees only "cancel".
     */
    fun dismiss() {
        actionChannel.value = "Close"
        actionChannel.value = "cancel"
    }

    fun submitRegistration () {
        viewModelScope.launch {
            // Validation and the request both run on the main dispatcher of viewModelScope, which
            // allows direct LiveData value writes.
            if (validateData()) registerUser() else errorChannel.value = errorMessage
        }
    }

    private suspend fun sendOtp() {
        // Stops before any use-case call when offline, so loading never turns on.
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showError("No Internet Connection.")
            return
        }

        // The OTP request carries only the mobile number; every other StudentInfo field keeps its
        // default.
        val student = StudentInfo().apply {
            mobileNo = this@RegisterViewModel.mobileNo
        }
        generateOTPUseCase?.loadFlow(student)?.onStart {
            emit(Resource.Loading)
        }?.collect { resource ->
            when (resource) {
                is Resource.Loading -> {
                    Logger.e("Loading")
                    loadingChannel.value = true
                    setLoading(true)
                }

                is Resource.Success -> {
                    Logger.e("Success + ${resource.data}")
                    loadingChannel.value = false
                    setLoading(false)
                    // A Success without an otp leaves generatedOtp unchanged, which makes
                    // validateData report "Wrong OTP" for any typed OTP that is not empty.
                    resource.data?.otp?.let { generatedOtp = it }
                }

                is Resource.Error -> {
                    Logger.e("Error + ${resource.data}")
                    errorChannel.value = "Error while generating OTP."
                    loadingChannel.value = false
                    setLoading(false)
                }

                is Resource.Empty -> {
                    Logger.e("Empty")
                    errorChannel.value = "Failed to generate OTP."
                    loadingChannel.value = false
                    setLoading(false)
                }
            }
        }
    }

    private suspend fun registerUser() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showError("No Internet Connection.")
            return
        }

        val student = StudentInfo().apply {
            name = this@RegisterViewModel.name
            email = this@RegisterViewModel.email
            password = this@RegisterViewModel.password
            mobileNo = this@RegisterViewModel.mobileNo
            otp = this@RegisterViewModel.otp
            pincode = this@RegisterViewModel.pincode
            serialKey = this@RegisterViewModel.serialKey
            classId = "41"
            // Null if loadSystemInfo has not yet produced a result.
            mobileAddress = deviceInfo.value?.gaid
            mobileConfig = AppChecks.describeDevice(deviceInfo.value)
        }

        // Loading and result are reported through loadingChannel only; isLoading stays unchanged
        // here.
        registerUseCase?.loadFlow(student)?.onStart {
            emit(Resource.Loading)
        }?.collect { resource ->
            when (resource) {
                is Resource.Loading -> {
                    Logger.e("Loading")
                    loadingChannel.value = true
                }

                is Resource.Success -> {
                    Logger.e("Success + ${resource.data}")
                    registrationResult.value = resource.data
                    // Stores the result first, then posts "start", so an observer reacting to the
                    // action can read registrationResult.
                    actionChannel.value = "start"
                    loadingChannel.value = false
                }

                is Resource.Error -> {
                    Logger.e("Error + ${resource.data}")
                    // Passes the use case's own message through, unlike the fixed text used for
                    // OTP errors.
                    errorChannel.value = resource.message
                    loadingChannel.value = false
                }

                is Resource.Empty -> {
                    Logger.e("Empty")
                    errorChannel.value = "Failed to Register."
                    loadingChannel.value = false
                }
            }
        }
    }

    // Runs every check; the message of the last failing check is kept in errorMessage.
    private fun validateData(): Boolean {
        var isValid = true
        try {
            // The trim predicate strips spaces and all control characters, so a field holding only
            // tabs or newlines counts as blank.
            if (name.isNotNull() && !AppChecks.isNotBlank(name.trim { it <= ' ' })) {
                isValid = false
                errorMessage = "Full Name cannot be Empty"
            }
            if (email.isNotNull() && !AppChecks.isNotBlank(email.trim { it <= ' ' })){
                isValid = false
                errorMessage = "Email cannot be Empty"
            }

            // Runs even when the blank check above fired, so its message can replace "Email cannot
            // be Empty".
            if(!AppChecks.isValidEmail(email)){
                isValid = false
                errorMessage = "Invalid Email ID"
            }

            if (password.isNotNull() && !AppChecks.isNotBlank(password.trim { it <= ' ' })) {
                isValid = false
                errorMessage = "Password cannot be Empty"
            }

            if (mobileNo.isNotNull() && !AppChecks.isNotBlank(mobileNo.trim { it <= ' ' })) {
                isValid = false
                errorMessage = "Mobile Number cannot be Empty"
            }

            if(!AppChecks.isValidPhone(mobileNo)){
                isValid = false
                errorMessage = "Please enter valid Mobile Number."
            }

            if(otp.isNotNull() && !AppChecks.isNotBlank(otp.trim { it <= ' ' })){
                isValid = false
                errorMessage = "OTP Cannot be empty"
            }

            // Example: otp "" and generatedOtp "" are equal, so only "OTP Cannot be empty" is set;
            // otp "1234" before any OTP was generated gives "Wrong OTP".
            if(generatedOtp != otp){
                isValid = false
                errorMessage = "Wrong OTP"
            }

            // Example: if the name and the pincode are both blank, errorMessage ends as "Pincode
            // cannot be Empty", because later checks overwrite earlier ones.
            if(pincode.isNotNull() && !AppChecks.isNotBlank(pincode.trim { it <= ' ' })){
                isValid = false
                errorMessage = "Pincode cannot be Empty"
            }

            if (serialKey.isNotNull() && !AppChecks.isNotBlank(serialKey.trim { it <= ' ' })) {
                isValid = false
                errorMessage = "Serial Key cannot be Empty"
            }
        } catch (e: Exception) {
            // After an exception the checks that follow are skipped, and the result is whatever
            // isValid was when it was thrown.
            Logger.e("Exception in validateData ==>> %s", e.message)
        }
        return isValid
    }

    // --- Utility & VM ---
    fun showError(message: String) {
        // Wrapped in launch so the LiveData write runs on the main dispatcher of viewModelScope.
        viewModelScope.launch { errorChannel.value = message }
    }

    fun close() {
        onCleared()
    }
}
