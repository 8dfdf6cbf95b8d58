/*
 * Exposes local-database and remote API operations as cold Flows of Resource values. Local calls
 * share one pattern: a null result becomes Empty, a value becomes Success and, inside try/catch, a
 * thrown exception becomes Error. Remote operations are delegated to separate flow classes or
 * functions that are passed this store, so they can reach the API through getCloudDataSource and
 * the database through localDataSource. Methods built with flow { } do nothing until collected,
 * and each new collection repeats the call.
 */
package com.garvoRa.data.feature.auth.dataStore

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import unnamed.ApiResponse
import unnamed.AssignWrapper
import unnamed.AuthApi
import unnamed.AuthDataStore
import unnamed.BasicResponse
import unnamed.ClassInfo
import unnamed.ContactLinks
import unnamed.CourseInfo
import unnamed.DownloadedFile
import unnamed.FcmTokenResult
import unnamed.LocalDataSource
import unnamed.NotificationInfo
import unnamed.PlaybackRequest
import unnamed.QueryParameters
import unnamed.Resource
import unnamed.Resource.Empty
import unnamed.Resource.Error
import unnamed.Resource.Success
import unnamed.Response2
import unnamed.StreamListResponse
import unnamed.StudentInfo
import unnamed.StudentReportsModel
import unnamed.SystemInfo

/**
 * mCloud is nullable. When it is null, fetchFile's safe call yields null and the flow emits Empty
 * rather than throwing.
 */
class CloudAuthDataStore @Inject constructor(val localDataSource: LocalDataSource, private val mCloud: AuthApi?) : AuthDataStore {

    /**
     * Lets the delegated flows that receive this store reach the API. It can return null when no
     * API was injected.
     */
    fun getCloudDataSource() = mCloud


    override suspend fun deleteStudents(): Flow<Resource<Boolean>> {
        return flow {
            // The stored student is deleted: a normal return always emits Success(true), and a
            // failure here is not caught, so it reaches the collector as an exception.
            localDataSource.deleteStudent()
            emit(Success(true))
        }
    }

    override suspend fun fetchFile(fileId: String): Flow<Resource<DownloadedFile>> {
        return flow {
            try {
                // Two cases lead to Empty here: mCloud is null, or the API returns null. An
                // exception thrown by the API call is caught below and becomes Error.
                val response = mCloud?.fetchFile(fileId)

                if (response == null) emit(Empty)
                else {
                    emit(Success(response))
                }
            }catch (e: Exception) {
                emit(Error(e))
            }
        }
    }

    /**
     * Null from the local source becomes Empty, a Boolean becomes Success and an exception becomes
     * Error. The methods down to updateNotification follow the same scheme, except
     * getLoggedInUserFromDatabase.
     */
    override suspend fun insertNotification(notification: NotificationInfo): Flow<Resource<Boolean>> {
        return flow {
            try {
                val result = localDataSource.insertNotification(notification)

                if (result == null) emit(Empty)
                else {
                    emit(Success(result))
                }

            } catch (e: Exception) {
                emit(Error(e))
            }
        }
    }

    override suspend fun deleteAllNotifications(): Flow<Resource<Boolean>> {
        return flow {
            try {
                val result = localDataSource.deleteAllNotifications()
                if (result == null) emit(Empty)
                else {
                    emit(Success(result))
                }

            } catch (e: Exception) {
                emit(Error(e))
            }
        }
    }

    override suspend fun insertSystemInfo(systemInfo: SystemInfo?): Flow<Resource<Boolean>> {
        return flow {
            try {
                // systemInfo may be null and is passed on unchanged to the local source.
                val result = localDataSource.insertSystemInfo(systemInfo)

                if (result == null) emit(Empty)
                else {
                    // Both branches emit Success with the same value as result. For example, a
                    // false result emits Success(false), not Empty or Error.
                    if (result) {
                        emit(Success(true))
                    } else emit(Success(false))
                }

            }catch (e: Exception) {
                emit(Error(e))
            }
        }
    }

    override suspend fun getLoggedInUserFromDatabase(): Flow<Resource<StudentInfo>> {
        return flow {
            // This read has no try/catch. An exception therefore reaches the collector as a thrown
            // exception instead of an Error value, while a missing user still gives Empty.
            val result = localDataSource.getLoggedInUserFromDatabase()

            if (result == null) emit(Empty)
            else {
                emit(Success(result))
            }
        }
    }

    override suspend fun getNotificationList(): Flow<Resource<ArrayList<NotificationInfo>>> {
        return flow {
            try {
                val result = localDataSource.getNotificationList()

                if (result == null) emit(Empty)
                else {
                    emit(Success(result))
                }

            }catch (e: Exception) {
                emit(Error(e))
            }
        }
    }

    override suspend fun getSystemInfo(): Flow<Resource<SystemInfo>> {
        return flow {
            try {
                val result = localDataSource.getSystemInfo()

                if (result == null) emit(Empty)
                else {
                    emit(Success(result))
                }

            }catch (e: Exception) {
                emit(Error(e))
            }
        }
    }

    override suspend fun updateNotification(notification: NotificationInfo): Flow<Resource<Boolean>> {
        return flow {
            try {
                val result = localDataSource.updateNotification(notification)

                if (result == null) emit(Empty)
                else {
                    emit(Success(result))
                }

            }catch (e: Exception) {
                emit(Error(e))
            }
        }
    }

    override suspend fun getDoubts(parameters: QueryParameters): Flow<Resource<Response2>> {
        // The flow builds a new DoubtsFlow for each collection, passing the parameters and this
        // store. It then invokes the DoubtsFlow with the builder's FlowCollector, so whatever
        // DoubtsFlow emits is what the collector sees. The other object-based delegations below
        // work the same way.
        return flow { DoubtsFlow(parameters, this@CloudAuthDataStore)(this) }
    }

    override suspend fun loginUser(requestParameters: StudentInfo): Flow<Resource<StudentInfo>> {
        // Unlike the object-based delegations, this returns the Flow produced by loginUserFlow
        // directly, without wrapping it in a flow builder. When its work runs therefore depends on
        // loginUserFlow itself. registerUser and updateFcmToken are built the same way.
        return loginUserFlow(requestParameters, this)
    }

    override suspend fun generateOtp(requestParameters: StudentInfo): Flow<Resource<CourseInfo>> {
        return flow { GenerateOtpFlow(requestParameters, this@CloudAuthDataStore)(this) }
    }

    override suspend fun fetchBasicResponse(parameters: StudentInfo): Flow<Resource<BasicResponse>> {
        return flow { SessionLoadFlow(parameters, this@CloudAuthDataStore)(this) }
    }

    override suspend fun fetchStudentReports(parameters: StudentInfo): Flow<Resource<StudentReportsModel>> {
        return flow { StudentReportsFlow(parameters, this@CloudAuthDataStore)(this) }
    }

    override suspend fun registerUser(requestParameters: StudentInfo): Flow<Resource<StudentInfo>> {
        return registerUserFlow(requestParameters, this)
    }

    override suspend fun updateWatchTime(parameters: ClassInfo): Flow<Resource<ApiResponse>> {
        return flow { UpdateWatchTimeFlow(parameters, this@CloudAuthDataStore)(this) }
    }

    override suspend fun updateFcmToken(parameters: PlaybackRequest): Flow<Resource<FcmTokenResult>> {
        // The PlaybackRequest is forwarded unchanged together with this store, and the resulting
        // Flow of FcmTokenResult is returned as is.
        return fcmTokenFlow(parameters, this)
    }

    override suspend fun getAssignedCourses(parameters: StudentInfo): Flow<Resource<AssignWrapper>> {
        return flow { AssignedCoursesFlow(parameters, this@CloudAuthDataStore)(this) }
    }

    override suspend fun fetchStreamList(parameters: ClassInfo): Flow<Resource<StreamListResponse>> {
        return flow { StreamListFlow(parameters, this@CloudAuthDataStore)(this) }
    }

    override suspend fun fetchContactLinks(parameters: ClassInfo): Flow<Resource<ContactLinks>> {
        // Like the other delegations taking ClassInfo, the flow passes the parameters and this
        // store to ContactLinksFlow, which emits into this flow's collector.
        return flow { ContactLinksFlow(parameters, this@CloudAuthDataStore)(this) }
    }
}
