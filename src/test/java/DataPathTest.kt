/*
 * Runs the use cases through the real repositories against a stub server and a fresh in-memory
 * Room database for each test. pointAt sets the base URL and re-initializes ApiServiceHandler, so
 * the client picks up the new address. The tests pin how outcomes arrive: a login refusal is a
 * Success with status "0", while a registration refusal or an unreachable server is a
 * Resource.Error. Each flow is read with single(), which fails unless exactly one Resource is
 * emitted.
 */
import androidx.room.Room
import com.garvoRa.data.feature.auth.dataStore.AuthDataStoreFactory
import com.garvoRa.data.feature.auth.repository.AuthDataRepository
import com.garvoRa.data.feature.verifySha.dataStore.VerifyShaDataStoreFactory
import com.garvoRa.data.feature.verifySha.repository.VerifyShaDataRepository
import com.garvoRa.data.remote.impl.CloudImpl
import com.garvoRa.domain.feature.auth.useCase.GenerateOTPUseCase
import com.garvoRa.domain.feature.auth.useCase.LoginUserUseCase
import com.garvoRa.domain.feature.auth.useCase.RegisterUserUseCase
import com.garvoRa.domain.feature.verifySha.useCase.VerifyShaUseCase
import com.garvoRa.local.database.AppDatabase
import com.garvoRa.local.mapper.NotificationInfoMapper
import com.garvoRa.local.mapper.StudentMapper
import com.garvoRa.local.mapper.SystemInfoMapper
import com.garvoRa.local.source.LocalDataSourceImpl
import java.net.ServerSocket
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.single
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.ApiClient
import unnamed.ApiServiceHandler
import unnamed.Resource
import unnamed.StudentInfo

/** The data path from the use cases to the stub server and Room: the rules the view models act on. */
@RunWith(RobolectricTestRunner::class)
class DataPathTest {
    /**
     * Port 0 picks a free port, and the server starts only in setUp.
     */
    private val server = StubServer(0)
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var db: AppDatabase
    private lateinit var local: LocalDataSourceImpl
    private lateinit var repository: AuthDataRepository

    @Before
    fun setUp() {
        server.start()
        // Set before the repository is built so that its calls reach this server.
        pointAt(server.baseUrl())
        // In memory, so each test starts with no stored student.
        db = Room.inMemoryDatabaseBuilder(context, AppDatabase::class.java).allowMainThreadQueries().build()
        local = LocalDataSourceImpl(db.userDao(), StudentMapper(), SystemInfoMapper(), NotificationInfoMapper())
        repository = AuthDataRepository(AuthDataStoreFactory(CloudImpl(context), local))
    }

    @After
    fun tearDown() {
        db.close()
        server.stop()
        System.clearProperty(ApiClient.BASE_URL_PROPERTY)
    }

    private fun pointAt(url: String) {
        System.setProperty(ApiClient.BASE_URL_PROPERTY, url)
        // If create returns null, initialize is skipped.
        ApiServiceHandler.Factory.create(context)?.initialize(context)
    }

    private fun student(email: String, password: String) = StudentInfo().apply {
        this.email = email
        this.password = password
        // Every test student uses class 41.
        classId = "41"
    }

    @Test
    fun loginStoresTheStudentOnlyWhenTheServerAccepts() = runBlocking {
        val login = LoginUserUseCase(repository, Dispatchers.IO)

        val refused = login.loadFlow(student("asha@example.com", "wrong"))!!.single()
        // A refusal is still a Success, carrying status "0".
        assertEquals("0", (refused as Resource.Success).data.status)
        assertTrue(refused.data.message!!.isNotBlank())
        // A refused login stores no student.
        assertNull(local.getLoggedInUserFromDatabase())

        val accepted = login.loadFlow(student("asha@example.com", "asha1234"))!!.single()
        // Acceptance is status "1", and the server's studentId comes back with it.
        assertEquals("1", (accepted as Resource.Success).data.status)
        assertEquals("101", accepted.data.studentId)
        // Only an accepted login writes the student to Room.
        assertEquals("asha@example.com", local.getLoggedInUserFromDatabase()?.email)
    }

    @Test
    fun registrationRefusedByTheServerIsAnErrorWithItsMessage() = runBlocking {
        val form = StudentInfo().apply {
            name = "Meera"
            email = "meera@example.com"
            password = "meera123"
            mobileNo = "9000000001"
            pincode = "400001"
            classId = "41"
            serialKey = "CLS41-NEW-KEY"
        }
        val otp = GenerateOTPUseCase(repository, Dispatchers.IO).loadFlow(form)!!.single()
        // The generated OTP is copied into the form, as the register screen would do after the
        // user types it.
        form.otp = (otp as Resource.Success).data.otp
        assertEquals(4, form.otp!!.length)

        val result = RegisterUserUseCase(repository, Dispatchers.IO).loadFlow(form)!!.single()
        // Unlike a refused login, a refused registration arrives as a Resource.Error.
        assertTrue(result is Resource.Error)
        assertTrue((result as Resource.Error).message!!.contains("serial key", ignoreCase = true))
    }

    @Test
    fun anUnreachableServerIsAnError() = runBlocking {
        // The socket is closed as soon as its port is read, so nothing listens on that port.
        val closedPort = ServerSocket(0).use { it.localPort }
        // Re-pointing mid-test shows that initialize picks up a changed base URL.
        pointAt("http://127.0.0.1:$closedPort/encryption/api/")
        val result = LoginUserUseCase(repository, Dispatchers.IO).loadFlow(student("asha@example.com", "asha1234"))!!.single()
        assertTrue(result is Resource.Error)
    }

    @Test
    fun shaCheckGivesTheServersRefusal() = runBlocking {
        val sha = VerifyShaUseCase(VerifyShaDataRepository(VerifyShaDataStoreFactory(CloudImpl(context), local)), Dispatchers.IO)
        // The server's refusal of the SHA arrives as a Success whose message holds the reason.
        val result = sha.loadFlow("06DB7EF5")!!.single()
        assertTrue((result as Resource.Success).data.message!!.contains("verification failed"))
    }
}
