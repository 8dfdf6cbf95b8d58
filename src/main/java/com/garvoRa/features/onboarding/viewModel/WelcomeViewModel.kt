/*
 * Runs the app's startup sequence behind the welcome screen: it stores this device's info,
 * prepares the REST service, loads the saved student and saved system info, logs in again, uploads
 * saved watch progress, and finally sends the user home or to the login screen. Each step is a
 * suspend function that collects a use case's flow and calls the next step from inside its collect
 * block, so the whole chain runs in order on the single coroutine that start() launches. The steps
 * share studentState, mobileInfo, the loading and message LiveData, and navController. The screen
 * must call setNavController before the chain ends for the login route to be reached, and it must
 * observe getNavigationEvent to see the home event.
 */
package com.garvoRa.features.onboarding.viewModel

import android.content.Context
import android.text.TextUtils

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.garvoRa.ApplicationClass
import com.garvoRa.domain.feature.auth.useCase.DeleteStudentsFromDatabaseUseCase
import com.garvoRa.domain.feature.auth.useCase.GetLoggedInUserFromDatabaseUseCase
import com.garvoRa.domain.feature.auth.useCase.GetSystemInfoFromDatabaseUseCase
import com.garvoRa.domain.feature.auth.useCase.InsertSystemInfoUseCase
import com.garvoRa.domain.feature.auth.useCase.LoginUserUseCase
import com.garvoRa.domain.feature.auth.useCase.UpdateWatchTimeUseCase
import com.garvoRa.domain.feature.restapiService.useCase.InitializeRestApiServiceUseCase
import com.garvoRa.domain.feature.verifySha.useCase.DeleteVideoInfoListUseCase
import com.garvoRa.domain.feature.verifySha.useCase.GetVideoInfoListUseCase

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

import unnamed.AppChecks
import unnamed.ClassInfo
import unnamed.RestApiServiceParameters
import unnamed.Logger
import unnamed.NavRoutes
import unnamed.NetworkUtils
import unnamed.Resource
import unnamed.SystemInfo
import unnamed.SystemInfoUtils
import unnamed.StudentInfo
import unnamed.VideoModelParameters
import unnamed.isNotEmpty

/**
 * Every use case is nullable and called through safe calls, so a null one skips its step; apart
 * from login, that also skips every later step, including navigation.
 */
@Suppress("UNCHECKED_CAST")
@HiltViewModel
class WelcomeViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val loggedInUserUseCase: GetLoggedInUserFromDatabaseUseCase?,
    private val restApiUseCase: InitializeRestApiServiceUseCase?,
    private val systemInfoUseCase: GetSystemInfoFromDatabaseUseCase?,
    private val loginUseCase: LoginUserUseCase?,
    private val deleteStudentsUseCase: DeleteStudentsFromDatabaseUseCase?,
    private val videoInfoUseCase: GetVideoInfoListUseCase?,
    private val deleteVideoInfoUseCase: DeleteVideoInfoListUseCase?,
    private val updateWatchTimeUseCase: UpdateWatchTimeUseCase?,
    private val insertSystemInfoUseCase: InsertSystemInfoUseCase?,
) : ViewModel() {

    private var navController: NavController? = null
    /**
     * Set once and never reset, so the chain runs at most once per ViewModel instance, however
     * often start() is called.
     */
    private var started = false

    /**
     * Filled from the stored system info in loadSystemInfo and read by login() for the gaid and
     * the device description.
     */
    private var mobileInfo: SystemInfo? = null

    fun getMobileInfo(): SystemInfo? = mobileInfo

    /**
     * A non-null value here is the only case in which checkLoginAndNavigate(false) goes home
     * instead of to login.
     */
    private val studentState = mutableStateOf<StudentInfo?>(null)

    // LiveData for navigation events
    private val navigationEvent = MutableLiveData<String>()
    /**
     * LiveData keeps its last value, so an observer that subscribes again receives
     * "navigation_home" again.
     */
    fun getNavigationEvent(): LiveData<String>? = navigationEvent
    private val messageLiveData = MutableLiveData<String?>()
    private val loading = MutableLiveData<Boolean?>()

    fun getMessageLiveData(): LiveData<String?>? = messageLiveData

    fun getLoading(): LiveData<Boolean?>? = loading

    fun getStudentState(): MutableState<StudentInfo?> = studentState

    // Method to trigger navigation to the home screen
    fun navigateHome() {
        navigationEvent.value = "navigation_home" // Emit the route name
    }

    /**
     * Safe to call repeatedly; only the first call starts the chain.
     */
    fun start() {
        if (started) {
            return
        }
        started = true
        viewModelScope.launch {
            // This device's info is stored first: the login below and the login screen read it.
            insertSystemInfoUseCase?.loadFlow(SystemInfoUtils.collectDeviceInfo(context))?.collect { Logger.e("system info ==>> $it") }
            // Runs only after the insert flow has completed, because collect suspends until the
            // flow finishes.
            initRestApi()
        }

    }

    /**
     * onStart emits Loading first, so the spinner is switched on before any result arrives;
     * Success, Error and Empty all continue to loadLoggedInUser, so a failed REST setup does not
     * stop startup.
     */
    private suspend fun initRestApi() {
        restApiUseCase?.loadFlow(RestApiServiceParameters())?.onStart {
            emit(Resource.Loading)
        }?.collect {


            when (it) {
                is Resource.Loading -> {
                    Logger.e("Loading")
                    loading.value = true
                }

                is Resource.Success -> {
                    Logger.e("Success + ${it.data}")
                    loadLoggedInUser()
                }

                is Resource.Error -> {
                    Logger.e("Error + ${it.data}")
                    loadLoggedInUser()
                }

                Resource.Empty -> {
                    Logger.e("Empty")
                    loadLoggedInUser()
                }
            }
        }
    }

    fun showMessage(message: String) {
        // Launched on viewModelScope, which runs on the main thread, because MutableLiveData.value
        // may only be set there.
        viewModelScope.launch {
            messageLiveData.value = message
        }
    }

    /**
     * On Success the stored student goes into studentState and ApplicationClass before system info
     * is loaded; on Error or Empty there is no one to re-login, so the user is sent to login.
     */
    private suspend fun loadLoggedInUser() {
        loggedInUserUseCase?.loadFlow(null)?.onStart {
            emit(Resource.Loading)
        }?.collect {
            when (it) {
                is Resource.Loading -> {
                    Logger.e("Loading")

                }

                is Resource.Success -> {
                    Logger.e("Success + ${it.data}")
                    studentState.value = it.data
                    ApplicationClass.setLoggedInUser(studentState.value)
                    loadSystemInfo()
                }

                is Resource.Error -> {
                    // Handle error
                    Logger.e("Error + ${it.data}")
                    checkLoginAndNavigate(true)
                }

                Resource.Empty -> {
                    Logger.e("Empty")
                    checkLoginAndNavigate(true)
                }
            }
        }
    }

    /**
     * On Success the stored device info is kept for login(); on Error or Empty the user is sent to
     * login.
     */
    private suspend fun loadSystemInfo() {
        systemInfoUseCase?.loadFlow(null)?.onStart {
            emit(Resource.Loading)
        }?.collect {
            when (it) {
                is Resource.Loading -> {
                    Logger.e("Loading...")
                }

                is Resource.Success -> {
                    // mobileInfo must be set before login(), which sends its gaid and passes it to
                    // AppChecks.describeDevice.
                    setMobileInfo(it.data)
                    login()
                }

                is Resource.Error -> {
                    Logger.e("Error:  " + it.data)
                    checkLoginAndNavigate(true)
                }

                is Resource.Empty -> {
                    Logger.e("Empty: ")
                    checkLoginAndNavigate(true)
                }
            }
        }
    }

    /**
     * Re-logs in with the stored student's email and password. Without a network connection or a
     * stored student, it shows or skips a message and goes straight to login.
     */
    private suspend fun login() {
        if (!NetworkUtils.isNetworkAvailable(context)) {
            showMessage("No Internet Connection.")
            checkLoginAndNavigate(true)
            return
        }
        val student = this.studentState.value

        if (student == null) {
            checkLoginAndNavigate(true)
            return
        }

        val loginRequest = StudentInfo()
        loginRequest.email = student.email
        loginRequest.password = student.password
        // The same fixed value is sent as classId in uploadWatchTime.
        loginRequest.classId = "41"
        loginRequest.mobileAddress = mobileInfo?.gaid
        loginRequest.mobileConfig = AppChecks.describeDevice(mobileInfo)

        loginUseCase?.loadFlow(loginRequest)?.onStart {
            emit(Resource.Loading)
        }?.collect {
            when (it) {
                is Resource.Loading -> {
                    Logger.e("Loading")
                }

                is Resource.Success -> {
                    Logger.e("Success + ${it.data}")
                    // Only status "1" counts as accepted. Any other status shows the server's
                    // message, sends the user to login and then deletes the stored students.
                    if (it.data?.status == "1") {
                        syncStudentProgress(it.data!!)
                        ApplicationClass.setLoggedInUser(it.data)
                    } else {
                        messageLiveData.value = it.data?.message
                        checkLoginAndNavigate(true)
                        clearStudents()
                    }
                }

                is Resource.Error -> {
                    // Handle error
                    messageLiveData.value = "Something went wrong!!!"
                    Logger.e("Error + ${it.data}")
                    checkLoginAndNavigate(true)
                }

                Resource.Empty -> {
                    Logger.e("Empty")
                    checkLoginAndNavigate(true)
                }
            }
        } ?: run {
            checkLoginAndNavigate(true)
        }
    }

    /**
     * Reads the locally saved video progress and uploads it for this student. A failed or empty
     * read passes null, which leads straight to checkLoginAndNavigate(false).
     */
    suspend fun syncStudentProgress(student: StudentInfo) {
        videoInfoUseCase?.loadFlow(null)?.onStart {
            emit(Resource.Loading)
        }?.collect { result ->
            when (result) {
                is Resource.Loading -> {}
                is Resource.Success -> {
                    uploadWatchTime(result.data, student)
                }

                is Resource.Error -> {
                    uploadWatchTime(null, student)
                }

                Resource.Empty -> {
                    uploadWatchTime(null, student)
                }
            }
        }
    }

    private suspend fun uploadWatchTime(
        data: ArrayList<out VideoModelParameters?>?,
        student: StudentInfo?,
    ) {
        try {
            // Collect videoId and videoPositionInMins from VideoModelParameters list
            val videoIds = ArrayList<String?>()
            val videoPos = ArrayList<Int?>()

            // Entries missing a videoId or position are dropped, and both lists grow together so
            // their indexes stay paired. Example: (a,3), (b,null), (c,7) gives videoId "a,c" and
            // viewTime "3,7".
            if (data != null && data.size > 0) {
                for (lt in data) {
                    if (lt != null && lt.videoId.isNotEmpty() && lt.videoPositionInMins != null) {
                        videoIds.add(lt.videoId!!)
                        videoPos.add(lt.videoPositionInMins!!)
                    }
                }
            }
            val req = ClassInfo()
            req.studentId = student?.studentId
            req.classId = "41"
            req.videoId = TextUtils.join(",", videoIds)
            req.viewTime = TextUtils.join(",", videoPos)

            // Both lists always have equal size, so this is true exactly when at least one entry
            // was kept; with none, there is nothing to upload and the user goes home.
            if (videoIds.size > 0 && videoPos.size > 0) {
                val flow = updateWatchTimeUseCase?.loadFlow(req)
                flow?.onStart {
                    emit(Resource.Loading) // Emitting the loading state
                }?.collect { result ->
                    // Handle the result (if needed)
                    when (result) {
                        is Resource.Loading -> {
                            // Nothing to do while loading
                        }

                        else -> {
                            // Any result, clear video info
                            clearVideoInfo()
                        }
                    }
                }
            } else {
                checkLoginAndNavigate(false)
            }
        } catch (ex: Exception) {
            Logger.e("Exception checkRootPeriodically ==>> " + ex.message)
        }
    }

    /**
     * Deletes the saved video progress whatever the upload result was. Any non-loading result then
     * calls checkLoginAndNavigate(false), which goes home because a student is stored.
     */
    private suspend fun clearVideoInfo() {
        deleteVideoInfoUseCase?.loadFlow(null)?.onStart {
            emit(Resource.Loading)
        }?.collect {
            when (it) {
                is Resource.Loading -> {

                }

                else -> {
                    checkLoginAndNavigate(false)
                }
            }

        }

    }

    /**
     * Removes the stored students after a rejected login so the next start has no one to re-login;
     * it only logs the outcome.
     */
    private suspend fun clearStudents() {
        deleteStudentsUseCase?.loadFlow(null)?.onStart {
            emit(Resource.Loading)
        }?.collect {
            when (it) {
                is Resource.Loading -> Logger.e("Loading...")
                is Resource.Success -> Logger.e("Success: " + it.data)
                is Resource.Error -> Logger.e("Error:  " + it.data)
                is Resource.Empty -> Logger.e("Empty: ")
            }
        }
    }

    /**
     * Every path ends here and switches the spinner off. Example: a stored student with
     * isLoginRequired false goes home, and any other combination goes to login.
     */
    suspend fun checkLoginAndNavigate(isLoginRequired: Boolean) {
        loading.value = false
        if (studentState.value != null && !isLoginRequired) {
            navigateHome()
        } else {
            navController?.navigate(NavRoutes.Login.route) {
                // Removing Welcome from the back stack keeps Back on the login screen from
                // returning to this screen.
                popUpTo(NavRoutes.Welcome.route) {
                    inclusive = true
                }
            }
        }
    }

    /**
     * Must run before login() reads mobileInfo.
     */
    fun setMobileInfo(vp: SystemInfo?) {
        mobileInfo = vp
    }

    /**
     * Without this, navigation to login is skipped silently, because navController stays null.
     */
    fun setNavController(navController: NavController) {
        this.navController = navController
    }

}
