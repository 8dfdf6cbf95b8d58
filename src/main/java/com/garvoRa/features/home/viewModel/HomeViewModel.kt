package com.garvoRa.features.home.viewModel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import unnamed.AssignWrapper
import unnamed.Logger
import unnamed.Resource
import unnamed.StudentInfo
import unnamed.StudentReportsModel
import unnamed.SystemInfo
import unnamed.VideoInfo

internal class HomeViewModel @Inject constructor(
    application: Application, dataManager: DataManager, schedulerProvider: SchedulerProvider
) : BaseViewModel<HomeNavigation>(application, dataManager, schedulerProvider) {

    private val _assignedResponseState = MutableLiveData<AssignWrapper?>()
    val assignedResponseState: LiveData<AssignWrapper?> = _assignedResponseState

    /**
     * This is exposed as read-only but created as MutableLiveData, which the cast on success
     * relies on.
     */
    val studentInfo: LiveData<StudentInfo?> = MutableLiveData()

    fun decryptFiles(videoInfo: VideoInfo, listDecryptPass: ArrayList<String>) {
        val file = mApplication.filesDir
        // The PDF and video searches run as sibling coroutines and may interleave. Under
        // viewModelScope, a failure in one does not cancel the other.
        viewModelScope.launch {
            findPdfFiles(videoInfo, file, listDecryptPass)
        }
        viewModelScope.launch {
            findVideos(videoInfo, file, listDecryptPass)
        }
    }

    suspend fun findPdfFiles(
        videoInfo : VideoInfo, pdfSaveDirectory : File,listDecryptPass: ArrayList<String>){
    }

    suspend fun findVideos(videoInfo: VideoInfo, videoSaveDirectory: File, listDecryptPass: ArrayList<String>) {
    }

    fun refreshDownloadedVideos() {
        getUserInfoLambda()
    }

    private fun getUserInfoLambda() {
        setLoading(true)
        viewModelScope.launch {
            // onStart emits Loading before any upstream value, so Loading is always the first
            // branch taken.
            mApplication.dataManager.fetchStudentInfo()
                .onStart { emit(Resource.Loading) }
                .collect {
                    when (it) {
                        is Resource.Loading -> Logger.e("Loading")
                        is Resource.Success -> {
                            Logger.e("Success + " + it.data)
                            (studentInfo as MutableLiveData).value = it.data
                            // Follow-up loading runs one step after another once the student info is stored
                            saveStudentInfo(studentInfo.value)
                            // studentInfo.value is read back right after it is assigned.
                            // viewModelScope runs on the main thread, where setting value is
                            // synchronous, so these calls receive it.data.
                            updateStudentCourses(studentInfo.value)
                            // Each call suspends until its flow completes, so one flow that never
                            // completes stops every later step in this chain.
                            getSystemInfo()
                            getStudentReports()
                            getFcmToken()
                        }
                        is Resource.Error -> {
                            Logger.e("Error + " + it.message)
                            setLoading(false)
                        }
                        is Resource.Empty -> {
                            Logger.e("Empty")
                            setLoading(false)
                        }
                    }
                }
        }
    }

    private suspend fun saveStudentInfo(info: StudentInfo?) {
    }

    private suspend fun updateStudentCourses(info: StudentInfo?) {
    }

    fun getAssignedResponse() {
        setLoading(true)
        viewModelScope.launch {
            mApplication.dataManager.fetchAssignedCoursesUpDated()
                .onStart {
                    emit(Resource.Loading)
                }.collect {
                    when (it) {
                        is Resource.Loading -> Logger.e("Loading")
                        is Resource.Success -> {
                            Logger.e("Success + " + it.data)
                            _assignedResponseState.value = it.data
                            // Student data is fetched again only after the assigned courses have
                            // been published.
                            refreshDownloadedVideos()
                            setLoading(false)
                        }
                        is Resource.Error -> {
                            setLoading(false)
                            Logger.e("Error + " + it.message)
                        }
                        is Resource.Empty -> {
                            setLoading(false)
                            Logger.e("Empty")
                        }
                    }
                }
        }
    }

    private suspend fun getSystemInfo() {
        mApplication.dataManager.fetchSystemInfo()
            .onStart {
                emit(Resource.Loading)
            }.collect {
                when (it) {
                    is Resource.Loading -> Logger.e("Loading...")
                    is Resource.Success -> setVideoSettings(it.data)
                    is Resource.Error -> Logger.e("Error:  " + it.message)
                    is Resource.Empty -> Logger.e("Empty: ")
                }
            }
    }

    /**
     * Collecting is what starts the fetch. The emitted results are dropped here.
     */
    private suspend fun getStudentReports() {
        mApplication.dataManager.fetchStudentReports()
            .onStart {
                emit(Resource.Loading)
            }.collect { }
    }

    private suspend fun getFcmToken() {
        mApplication.dataManager.getFcmTokenInfo()
            .collect {
                Logger.e("fcm Token is ==>> " + it)
                // Every emitted token is forwarded, not only the first.
                updateFcmToken(it)
            }
    }

    private suspend fun updateFcmToken(token: String) {
    }

    /**
     * A null value is passed to the data manager unchanged.
     */
    fun setVideoSettings(videoSettings: SystemInfo?){
        mApplication.dataManager.setVideoSettings(videoSettings)
    }

}
