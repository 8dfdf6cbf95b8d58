/*
 * Holds the home screen's state for courses, lectures, PDF notes, reports, streams, doubts,
 * notifications and the announcement image, filling LiveData and Compose state from use-case flows
 * of Resource values. Most loads launch in viewModelScope, collect one flow and act only on
 * Success, and many first read the signed-in student from the database to build their request. A
 * successful courses fetch reloads the student, and each student load re-marks which lectures are
 * on disk before running the system-info, reports and FCM-token steps one after another. Course,
 * chapter and lecture navigation lives in plain fields, and the search texts filter the lists each
 * time they are read. Opening a lecture or note searches a directory tree for its file, adds the
 * path to the caller's list, fills playerParams and posts a navigation string.
 */
package com.garvoRa.features.home.viewModel

import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Environment
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.garvoRa.ApplicationClass
import com.garvoRa.domain.feature.auth.useCase.AddSerialKeyUseCase
import com.garvoRa.domain.feature.auth.useCase.DeleteAllNotificationsFromDatabaseUseCase
import com.garvoRa.domain.feature.auth.useCase.DownloadFileUseCase
import com.garvoRa.domain.feature.auth.useCase.GetAssignedCoursesUseCase
import com.garvoRa.domain.feature.auth.useCase.GetDoubtsUseCase
import com.garvoRa.domain.feature.auth.useCase.GetLoggedInUserFromDatabaseUseCase
import com.garvoRa.domain.feature.auth.useCase.GetNotificationsUseCase
import com.garvoRa.domain.feature.auth.useCase.GetSocialDetailsUseCase
import com.garvoRa.domain.feature.auth.useCase.GetStreamingDetailsUseCase
import com.garvoRa.domain.feature.auth.useCase.GetStudentReportsUseCase
import com.garvoRa.domain.feature.auth.useCase.GetSystemInfoFromDatabaseUseCase
import com.garvoRa.domain.feature.auth.useCase.UpdateFCMTokenUseCase
import com.garvoRa.domain.feature.auth.useCase.UpdateNotificationLocallyUseCase
import com.garvoRa.utils.StorageDirectory
import com.garvoRa.videoPlayer.argument.PlayerParams
import dagger.hilt.android.lifecycle.HiltViewModel
import java.io.File
import java.io.InputStream
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import unnamed.AppChecks
import unnamed.ApplicationDataStoreRepository
import unnamed.AssignWrapper
import unnamed.AssignedCourse
import unnamed.Chapter
import unnamed.ClassInfo
import unnamed.ContactLinks
import unnamed.DataStoreKeys
import unnamed.Doubts
import unnamed.HomeLifecycleObserver
import unnamed.Logger
import unnamed.MediaFiles
import unnamed.NotificationInfo
import unnamed.PlaybackRequest
import unnamed.QueryParameters
import unnamed.Resource
import unnamed.StreamListResponse
import unnamed.StudentInfo
import unnamed.StudentReportsModel
import unnamed.SystemInfo
import unnamed.VideoInfo
import unnamed.VideoReports

/**
 * Each private use case is nullable, and every call site reaches it through ?., so a missing use
 * case turns that load into a no-op instead of a crash; loggedInStudent then yields null.
 */
@HiltViewModel
class HomeViewModel @Inject constructor(
    private val application: Application,
    private val loggedInUserUseCase: GetLoggedInUserFromDatabaseUseCase?,
    private val assignedCoursesUseCase: GetAssignedCoursesUseCase?,
    private val systemInfoUseCase: GetSystemInfoFromDatabaseUseCase?,
    private val studentReportsUseCase: GetStudentReportsUseCase?,
    private val updateFcmTokenUseCase: UpdateFCMTokenUseCase?,
    private val socialDetailsUseCase: GetSocialDetailsUseCase?,
    private val downloadFileUseCase: DownloadFileUseCase?,
    private val streamingDetailsUseCase: GetStreamingDetailsUseCase?,
    private val notificationsUseCase: GetNotificationsUseCase?,
    private val deleteNotificationsUseCase: DeleteAllNotificationsFromDatabaseUseCase?,
    val updateNotificationUseCase: UpdateNotificationLocallyUseCase?,
    private val addSerialKeyUseCase: AddSerialKeyUseCase?,
    private val doubtsUseCase: GetDoubtsUseCase?,
    private val dataStoreRepository: ApplicationDataStoreRepository,
) : ViewModel() {

    /**
     * Returns the Application itself, which outlives any Activity; filesDir and the pictures
     * directory are resolved from it.
     */
    val context: Context get() = application

    /**
     * Last assigned-courses response; updateStudentCourses changes its lectures' isSelected flags
     * in place and assigns the same object back.
     */
    private val _assignedResponseState = MutableLiveData<AssignWrapper?>()
    val assignedResponseState: LiveData<AssignWrapper?> = _assignedResponseState

    /**
     * Exposed as read-only LiveData, but getUserInfoLambda writes it by casting it back to
     * MutableLiveData.
     */
    val studentInfo: LiveData<StudentInfo?> = MutableLiveData()

    /**
     * The two searches run in separate coroutines over the same filesDir tree; if both find a
     * file, both events are posted and the list gains two paths, in whichever order the walks
     * finish.
     */
    fun decryptFiles(videoInfo: VideoInfo, listDecryptPass: ArrayList<String>) {
        val file = context.filesDir
        viewModelScope.launch {
            findPdfFiles(videoInfo, file, listDecryptPass)
        }
        viewModelScope.launch {
            findVideos(videoInfo, file, listDecryptPass)
        }
    }

    suspend fun findPdfFiles(
        videoInfo : VideoInfo, pdfSaveDirectory : File,listDecryptPass: ArrayList<String>){
        openDownloaded(videoInfo, pdfSaveDirectory, listDecryptPass, "navigation_pdf")
    }

    suspend fun findVideos(videoInfo: VideoInfo, videoSaveDirectory: File, listDecryptPass: ArrayList<String>) {
        openDownloaded(videoInfo, videoSaveDirectory, listDecryptPass, "navigation_video")
    }

    /**
     * Finds the downloaded (still encrypted) copy of the lecture or note, a file of its name anywhere
     * under dir, fills playerParams from it and posts [event] for HomeActivity to open it.
     */
    private suspend fun openDownloaded(videoInfo: VideoInfo, dir: File, listDecryptPass: ArrayList<String>, event: String) {
        // The walk runs on the IO dispatcher and stops at the first regular file whose name equals
        // fileName exactly; a null fileName never matches, so the call ends with the error
        // message.
        val file = withContext(Dispatchers.IO) { dir.walkTopDown().firstOrNull { it.isFile && it.name == videoInfo.fileName } }
            ?: return showError("File not found: " + videoInfo.fileName)
        // The caller's list is changed in place; nothing is returned.
        listDecryptPass.add(file.path)
        playerParams = playerParamsFor(videoInfo, file)
        // playerParams is replaced before the event is posted, so an observer reading it for this
        // event sees the new file.
        navigationEvent.value = event
    }

    private fun playerParamsFor(videoInfo: VideoInfo, file: File): PlayerParams {
        // The serial key comes from the assigned course with the same id; with no loaded courses
        // or no match it is null.
        val course = assignedResponseState.value?.response?.assignedCourse?.firstOrNull { it.courseId == videoInfo.courseId }
        // Times arrive as strings; missing or non-numeric text becomes 0, e.g. "90" gives 90,
        // while "1.5" or null gives 0.
        return PlayerParams(
            encryptedFileUrl = file.path,
            decryptionkey = videoInfo.encKey,
            IV = videoInfo.iv,
            serialKey = course?.serialKey,
            videoId = videoInfo.videoId,
            allocateTime = videoInfo.allocateTime?.toIntOrNull() ?: 0,
            balanceTime = videoInfo.balanceTime?.toIntOrNull() ?: 0,
        )
    }

    /**
     * Reloading the student also re-marks the downloaded lectures, because every successful
     * student load calls updateStudentCourses.
     */
    fun refreshDownloadedVideos() {
        getUserInfoLambda()
    }

    /**
     * The flow may emit more than once; each Success stores the student and reruns the whole
     * follow-up chain.
     */
    private fun getUserInfoLambda() {
        setLoading(true)
        viewModelScope.launch {
            loggedInUserUseCase?.loadFlow(null)
                ?.onStart { emit(Resource.Loading) }
                ?.collect {
                    when (it) {
                        is Resource.Loading -> Logger.e("Loading")
                        is Resource.Success -> {
                            Logger.e("Success + " + it.data)
                            (studentInfo as MutableLiveData).value = it.data
                            // Follow-up loading runs one step after another once the student info is stored
                            saveStudentInfo(studentInfo.value)
                            // Reads the current assigned response; if courses have not loaded yet,
                            // it returns without marking anything.
                            updateStudentCourses(studentInfo.value)
                            // Loading is cleared before the system-info, reports and token steps,
                            // so those steps run without the spinner.
                            setLoading(false)
                            // Each step collects its flow to completion before the next begins,
                            // and the outer collect waits for all of them before it handles
                            // another emission.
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
        ApplicationClass.saveUserProfile(info)
    }

    /** Marks the assigned lectures and notes found on disk (isSelected), after a fetch or a new storage permission. */
    private suspend fun updateStudentCourses(info: StudentInfo?) {
        // Without a loaded response there is nothing to mark.
        val assigned = _assignedResponseState.value ?: return
        val dir = getDownloadDir()
        // Collects every file name in the tree into a set, so each lecture costs one hash lookup;
        // matching is by name only, so a same-named file in any subfolder counts as downloaded.
        val found = withContext(Dispatchers.IO) { dir.walkTopDown().filter { it.isFile }.map { it.name }.toHashSet() }
        assigned.response?.assignedCourse?.forEach { course -> course.video?.forEach { it.isSelected = it.fileName in found } }
        // Setting the same instance again notifies observers of the in-place changes.
        _assignedResponseState.value = assigned
    }

    /**
     * Courses are requested for the student read from the database; on Success the response is
     * stored and the student reload then marks downloaded lectures against it.
     */
    fun getAssignedResponse() {
        setLoading(true)
        viewModelScope.launch {
            assignedCoursesUseCase?.loadFlow(loggedInStudent())
                ?.onStart {
                    emit(Resource.Loading)
                }?.collect {
                    when (it) {
                        is Resource.Loading -> Logger.e("Loading")
                        is Resource.Success -> {
                            Logger.e("Success + " + it.data)
                            _assignedResponseState.value = it.data
                            // Must follow storing the response, since updateStudentCourses reads
                            // _assignedResponseState.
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

    /**
     * Only Success is acted on, and its data goes to setVideoSettings; the other states are just
     * logged.
     */
    private suspend fun getSystemInfo() {
        systemInfoUseCase?.loadFlow(null)
            ?.onStart {
                emit(Resource.Loading)
            }?.collect {
                when (it) {
                    is Resource.Loading -> Logger.e("Loading...")
                    is Resource.Success -> setVideoSettings(it.data)
                    is Resource.Error -> Logger.e("Error:  " + it.message)
                    is Resource.Empty -> Logger.e("Empty: ")
                }
            }
    }

    /**
     * Emitted values are discarded here; studentReportsState is filled only through
     * loadVideoReport.
     */
    private suspend fun getStudentReports() {
        studentReportsUseCase?.loadFlow(studentInfo.value)
            ?.onStart {
                emit(Resource.Loading)
            }?.collect { }
    }

    private suspend fun getFcmToken() {
        // filterNotNull skips an absent token, and each stored token value sends one update, in
        // order.
        dataStoreRepository.getString(DataStoreKeys.fcmTokenKey()).filterNotNull()
            .collect {
                Logger.e("fcm Token is ==>> " + it)
                updateFcmToken(it)
            }
    }

    private suspend fun updateFcmToken(token: String) {
        // The class and student ids come from studentInfo, which the student load set before this
        // step; either may still be null if the stored student lacks it.
        val request = PlaybackRequest()
        request.classId = studentInfo.value?.classId
        request.studentId = studentInfo.value?.studentId
        request.fcmKey = token
        updateFcmTokenUseCase?.loadFlow(request)
            ?.onStart { FcmTokenLoadingFlow() }
            ?.collect(FcmTokenCollector)
    }

    fun setVideoSettings(videoSettings: SystemInfo?){
    }

    /**
     * One flag for every load: whichever setLoading call comes last decides what is shown.
     */
    private val loadingState = MutableLiveData<Boolean>()
    val loadingLiveData: LiveData<Boolean> get() = loadingState
    val messageLiveData = MutableLiveData<String?>()
    /**
     * Carries string commands such as navigation_pdf, navigation_video and clear_files; a new
     * posting replaces the previous value.
     */
    private val navigationEvent = MutableLiveData<String>()
    private val courseLiveData = MutableLiveData<AssignedCourse?>()

    /**
     * Holds the parameters of the file opened last; openDownloaded replaces the whole object.
     */
    var playerParams = PlayerParams()
    /**
     * Starts at the external storage root; loadVideoLecture replaces it and updateStudentCourses
     * scans it.
     */
    private var downloadDir: File = Environment.getExternalStorageDirectory()

    fun setLoading(loading: Boolean) {
        loadingState.value = loading
    }

    /** Shown by HomeActivity as a toast. */
    fun showError(message: String?) {
        // Uses setValue, so it must be called on the main thread, which viewModelScope's
        // dispatcher provides for the calls here.
        messageLiveData.value = message
    }

    fun showLoader() = setLoading(true)

    fun setShowDialog(show: Boolean) = setLoading(show)

    fun getMessageLiveDataValue(): LiveData<String?> = messageLiveData

    fun getNavigationEvent(): LiveData<String> = navigationEvent

    fun getCourseLiveData(): LiveData<AssignedCourse?> = courseLiveData

    fun getDownloadDir(): File = downloadDir

    /**
     * True on API level 30 (Android 11) and above.
     */
    fun isAndroid11OrHigher(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    /* Home load (HomeLifecycleObserver on the first ON_START) */

    var isEnabled = true

    fun callApi(owner: LifecycleOwner) {
        // A new observer is added on each call, so calling this twice with the same owner
        // registers two observers.
        owner.lifecycle.addObserver(HomeLifecycleObserver(this, 2))
    }

    /**
     * Starts the courses load and, in a separate coroutine, the streaming details for class "41"
     * and the stored student.
     */
    fun loadInitialData() {
        getAssignedResponse()
        viewModelScope.launch {
            val request = ClassInfo()
            request.classId = "41"
            request.studentId = loggedInStudent()?.studentId
            streamingDetailsUseCase?.loadFlow(request)
                ?.onStart { LoadingStateFlow().invoke(this) }
                ?.collect(StreamingDetailsCollector(this@HomeViewModel))
        }
    }

    /**
     * Takes the first non-Loading value of the user flow and returns its data; the result is null
     * when the use case is missing or the flow ends without such a value.
     */
    private suspend fun loggedInStudent(): StudentInfo? =
        loggedInUserUseCase?.loadFlow(null)?.firstOrNull { it !is Resource.Loading }?.data

    /* Social links and the announcement image */

    private val contactLinksState = MutableLiveData<ContactLinks?>()
    val progressValue: ContactLinks? get() = contactLinksState.value
    private val announcementVisibleState = MutableLiveData<Boolean>()
    val announcementVisibleLiveData: LiveData<Boolean> get() = announcementVisibleState

    /** The announcement image's file name in pictures. */
    private val announcementFileNameState = mutableStateOf<String?>(null)
    val announcementFileName: String? get() = announcementFileNameState.value

    /** The stored "Don't show again" choice. */
    private val cachedFlagState = mutableStateOf<Boolean?>(null)
    val cachedFlag: Boolean? get() = cachedFlagState.value

    fun callGetProgressState(): MutableLiveData<ContactLinks?> = contactLinksState

    /**
     * Two independent coroutines: one follows the stored "don't show again" text, parsed with
     * toBoolean so only "true" in any case gives true, and the other fetches the social details
     * for class "41".
     */
    fun loadSocialDetails() {
        viewModelScope.launch {
            dataStoreRepository.getString(DataStoreKeys.dontShowAgainKey())
                .collect { FileNameLambda(this@HomeViewModel).invoke(it.toBoolean()) }
        }
        viewModelScope.launch {
            val request = ClassInfo()
            request.classId = "41"
            socialDetailsUseCase?.loadFlow(request)
                ?.onStart { emit(Resource.Loading) }
                ?.collect(LinkFileCollector(this@HomeViewModel))
        }
    }

    fun setCachedFlag(flag: Boolean) {
        cachedFlagState.value = flag
    }

    fun setAnnouncementFileName(fileName: String?) {
        announcementFileNameState.value = fileName
    }

    fun setVisibility(visible: Boolean) {
        announcementVisibleState.value = visible
    }

    /** Shows the announcement again once its image is known (after the storage permission answer). */
    fun showVisibility() = setVisibility(announcementFileName != null)

    /**
     * Stored as text, matching the toBoolean parse in loadSocialDetails.
     */
    fun savePreference(dontShowAgain: Boolean) {
        viewModelScope.launch {
            dataStoreRepository.putString(DataStoreKeys.dontShowAgainKey(), dontShowAgain.toString())
        }
    }

    /**
     * The download is requested by url; fileName is passed only to FileSaveCollector, together
     * with this view model.
     */
    fun callDownloadFile(fileName: String, url: String) {
        viewModelScope.launch {
            downloadFileUseCase?.loadFlow(url)
                ?.onStart { FileLoadingFlow().invoke(this) }
                ?.collect(FileSaveCollector(this@HomeViewModel, fileName, url))
        }
    }

    /**
     * Copies the stream on the IO dispatcher into the pictures storage directory, replacing any
     * file with that name; use closes both streams, and any exception is logged and returns false
     * instead of propagating.
     */
    suspend fun callSaveStreamToPictures(stream: InputStream, fileName: String): Boolean = withContext(Dispatchers.IO) {
        try {
            val file = File(MediaFiles.getStorageDir(context, StorageDirectory.pictures), fileName)
            stream.use { input -> file.outputStream().use { input.copyTo(it) } }
            true
        } catch (e: Exception) {
            Logger.e("Exception callSaveStreamToPictures ==>> " + e.message)
            false
        }
    }

    /* Banner carousel */

    private var selectedIndex = 0

    /**
     * Stored as given; nothing checks it against the size of the banner list.
     */
    fun selectBannerIndex(index: Int) {
        selectedIndex = index
    }

    fun getSelectedIndexValue(): Int = selectedIndex

    /* Courses, chapters and lectures */

    enum class CourseScreen { Course, Chapters, Lectures, Search_Lectures }

    enum class ExpandableState { VISIBLE, HIDDEN }

    /**
     * Kept in a plain field and mirrored to LiveData; setCourseScreen updates both together.
     */
    private var courseScreen = CourseScreen.Course
    private val courseScreenLiveData = MutableLiveData<CourseScreen>()
    private var course: AssignedCourse? = null
    private var chapters = ArrayList<Chapter>()
    private var lectures = ArrayList<VideoInfo>()
    /**
     * Compose state, so composables reading it recompose when it changes; only searchLectures and
     * clearVideoSearch write it.
     */
    var lectureSearchText by mutableStateOf("")
        private set

    fun getCourseScreen(): CourseScreen = courseScreen

    fun getCourseScreenLiveData(): LiveData<CourseScreen> = courseScreenLiveData

    fun setCourseScreen(screen: CourseScreen) {
        courseScreen = screen
        courseScreenLiveData.value = screen
    }

    /** Its chapters, from the chapter ids and names of its lectures. */
    fun setCourse(course: AssignedCourse) {
        this.course = course
        // distinctBy keeps the first lecture of each chapterId, so chapters follow order of first
        // appearance: lectures in chapters A, B, A give chapters A, B. A null video list gives no
        // chapters.
        chapters = course.video.orEmpty().distinctBy { it.chapterId }.mapTo(ArrayList()) { Chapter(it.chapterId, it.chapterName) }
    }

    fun getAssignedChapters(): ArrayList<Chapter> = chapters

    fun selectChapter(chapterId: String) {
        // Rebuilt from the current course; with no course set the list is empty. The search text
        // is applied later, in getLectureList.
        lectures = course?.video.orEmpty().filterTo(ArrayList()) { it.chapterId == chapterId }
    }

    /**
     * Only lectures both marked on disk and named as mp4 count, so downloaded notes never add to
     * the number.
     */
    fun countSelectedLectures(chapterId: String): Int =
        course?.video.orEmpty().count { it.chapterId == chapterId && isVideoDownloaded(it) }

    /** A lecture (not notes) found on disk. */
    fun isVideoDownloaded(videoInfo: VideoInfo): Boolean = videoInfo.isSelected && AppChecks.isMp4(videoInfo.fileName)

    /**
     * Builds a new list on each call, matching file names case-insensitively; a null file name is
     * treated as empty.
     */
    fun getLectureList(): ArrayList<VideoInfo> =
        lectures.filterTo(ArrayList()) { it.fileName.orEmpty().contains(lectureSearchText, ignoreCase = true) }

    fun searchLectures(text: String) {
        lectureSearchText = text
    }

    /** Outside the search level the lecture list is shown unfiltered. */
    fun clearVideoSearch() {
        if (courseScreen != CourseScreen.Search_Lectures) lectureSearchText = ""
    }

    fun clearLectures() {
        lectures = ArrayList()
    }

    fun clearAssignChapters() {
        chapters = ArrayList()
    }

    fun requestClearFiles() {
        navigationEvent.value = "clear_files"
    }

    /**
     * downloadDir is replaced first, so later updateStudentCourses scans use this directory too.
     */
    fun loadVideoLecture(videoInfo: VideoInfo, dir: File, listDecryptPass: ArrayList<String>) {
        downloadDir = dir
        viewModelScope.launch { BalanceCheckCoroutine(videoInfo, listDecryptPass) }
    }

    /* Download lectures */

    private var selectedCourse: AssignedCourse? = null

    fun setSelectedCourseLive(course: AssignedCourse) {
        selectedCourse = course
    }

    fun getSelectedCourseValue(): AssignedCourse? = selectedCourse

    /** HomeActivity opens its drive link. */
    fun selectCourse(course: AssignedCourse) {
        courseLiveData.value = course
    }

    /* PDF notes */

    enum class PDFScreen { Pdf, Search_Pdf }

    private var currentPdfScreen = PDFScreen.Pdf
    val pdfScreen: PDFScreen get() = currentPdfScreen
    private val pdfScreenState = MutableLiveData<PDFScreen>()
    val pdfScreenLiveData: LiveData<PDFScreen> get() = pdfScreenState
    var pdfSearchText by mutableStateOf("")
        private set

    /** The assigned notes (PDF files), filtered by the search text. */
    val pdfLectureList: ArrayList<VideoInfo>
        get() = assignedResponseState.value?.response?.assignedCourse.orEmpty()
            .flatMap { it.video.orEmpty() }
            .filterTo(ArrayList()) { it.fileName.orEmpty().endsWith(".pdf", true) && it.fileName.orEmpty().contains(pdfSearchText, true) }

    /**
     * Keeps the field and its LiveData mirror in step, as setCourseScreen does for courses.
     */
    fun setPdfScreen(screen: PDFScreen) {
        currentPdfScreen = screen
        pdfScreenState.value = screen
    }

    fun searchPdfs(text: String) {
        pdfSearchText = text
    }

    /** Outside the search mode the notes are shown unfiltered. */
    fun clearPdfSearch() {
        if (pdfScreen != PDFScreen.Search_Pdf) pdfSearchText = ""
    }

    /**
     * Unlike decryptFiles, only the PDF search runs, in filePath, with loading set around it; a
     * missing file still clears loading, because openDownloaded returns normally after showError.
     */
    fun loadPdfLecture(videoInfo: VideoInfo, filePath: File, listDecryptPass: ArrayList<String>) {
        viewModelScope.launch {
            setLoading(true)
            findPdfFiles(videoInfo, filePath, listDecryptPass)
            setLoading(false)
        }
    }

    /* Study report */

    val studentReportsState = MutableLiveData<StudentReportsModel?>()
    /**
     * Null until filterSearchResults runs; it also becomes null there when no reports are loaded.
     */
    var searchResultList: ArrayList<VideoReports>? = null
        private set

    /**
     * Reports are requested for the stored student, and loading is cleared once the flow
     * completes, whatever it emitted.
     */
    fun loadVideoReport() {
        viewModelScope.launch {
            studentReportsUseCase?.loadFlow(loggedInStudent())
                ?.onStart { emit(Resource.Loading) }
                ?.collect(StudentReportsCollector(this@HomeViewModel))
            setLoading(false)
        }
    }

    fun getCourseDetails(): StudentReportsModel? = studentReportsState.value

    /**
     * Returns the first course report with that id, or null if there is no match or no reports are
     * loaded.
     */
    fun findCourseResponse(courseId: String) = getCourseDetails()?.courseResponse?.firstOrNull { it.courseId == courseId }

    fun filterSearchResults(courseId: String, text: String) {
        // Rebuilt on each call: the course id must match and the file name must contain the text,
        // ignoring case.
        searchResultList = getCourseDetails()?.videoResponse?.filterTo(ArrayList()) {
            it.courseId == courseId && it.fileName.orEmpty().contains(text, ignoreCase = true)
        }
    }

    /* Live streams */

    val streamingLiveData = MutableLiveData<StreamListResponse>()
    /**
     * Null until a stream list has been set.
     */
    val streamItems get() = streamingLiveData.value?.streamItems

    /* Serial key */

    enum class CloseScreen { OTP }

    var serialKey by mutableStateOf("")
        private set

    fun setSerialKeyValue(value: String) {
        serialKey = value
    }

    fun setCloseScreen(screen: CloseScreen) {
    }

    /** The added key may assign courses: the student and the courses are fetched again. */
    fun callFetchLoggedInUser() = getAssignedResponse()

    /** Sends the typed key for the signed-in student; MessageCollector shows the server's answer. */
    fun addSerialKey() {
        viewModelScope.launch {
            // The typed key is written onto the loaded student object, which then serves as the
            // request; with no stored student, null is passed on.
            val request = loggedInStudent()?.apply { serialKey = this@HomeViewModel.serialKey }
            addSerialKeyUseCase?.loadFlow(request)
                ?.onStart { LoadingFlow().invoke(this) }
                ?.collect(MessageCollector(this@HomeViewModel))
        }
    }

    /* Doubts */

    var doubts: ArrayList<Doubts> = ArrayList()
        private set

    fun updateDoubts(doubts: ArrayList<Doubts>) {
        // Keeps the given list instance; no copy is made.
        this.doubts = doubts
    }

    fun loadDoubts() {
        viewModelScope.launch {
            val request = QueryParameters()
            // Doubts are fetched for class "41" and the stored student's id, with DoubtsCollector
            // handling each result.
            request.classId = "41"
            request.studentId = loggedInStudent()?.studentId
            doubtsUseCase?.loadFlow(request)
                ?.onStart { StatusFlow() }
                ?.collect(DoubtsCollector(this@HomeViewModel))
        }
    }

    /* Notifications */

    var notifications by mutableStateOf(ArrayList<NotificationInfo>())
        private set
    var unreadNotificationCount by mutableStateOf(0)
        private set

    fun callSetNotifications(list: ArrayList<NotificationInfo>) {
        notifications = list
        // The unread count is taken from the new list, e.g. three notifications with one read give
        // 2.
        unreadNotificationCount = list.count { !it.isRead }
    }

    fun loadNotifications() {
        viewModelScope.launch {
            notificationsUseCase?.loadFlow(null)
                ?.onStart { ListFlow() }
                ?.collect(NotificationListCollector(this@HomeViewModel))
        }
    }

    fun updateNotification(notificationInfo: NotificationInfo) {
        viewModelScope.launch {
            MarkReadCoroutine(notificationInfo)
            // The count is taken again after MarkReadCoroutine returns, from the notifications
            // list as it stands then.
            unreadNotificationCount = notifications.count { !it.isRead }
        }
    }

    fun clearNotifications() {
        viewModelScope.launch {
            // The stored notifications are deleted through the use case, and ClearListCollector
            // handles each result.
            deleteNotificationsUseCase?.loadFlow(null)
                ?.onStart { BooleanLoadingFlow().invoke(this) }
                ?.collect(ClearListCollector(this@HomeViewModel))
        }
    }

    /**
     * Only a Success value changes studentReportsState. Loading, Empty and Error are only logged,
     * so the last successful reports stay in place.
     */
    class StudentReportsCollector(private val viewModel: HomeViewModel) : FlowCollector<Resource<StudentReportsModel>> {

        /**
         * Runs in the collecting coroutine's context, the main dispatcher of viewModelScope in
         * loadVideoReport, so setting the LiveData value directly is allowed.
         */
        override suspend fun emit(value: Resource<StudentReportsModel>) {

            when (value) {
                is Resource.Loading -> {
                    Logger.e("Loading")
                }
                is Resource.Empty -> {
                    Logger.e("Empty")
                }

                is Resource.Error -> {
                    Logger.e("Error + ${value.message}")
                }

                is Resource.Success -> {
                    viewModel.studentReportsState.value = value.data

                    Logger.e("Success + ${value.data}")
                }
            }

        }

    }

}
