/*
 * Checks LocalDataSourceImpl against a fresh in-memory Room database for each test. setUp builds
 * the database and wires its user DAO and the real mappers into the data source. Each test writes
 * through the data source and reads back through it. tearDown closes the database, so no rows
 * outlive a test.
 */
package com.garvoRa.local.source

import androidx.room.Room
import com.garvoRa.local.database.AppDatabase
import com.garvoRa.local.mapper.NotificationInfoMapper
import com.garvoRa.local.mapper.StudentMapper
import com.garvoRa.local.mapper.SystemInfoMapper
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import unnamed.NotificationInfo
import unnamed.StudentInfo
import unnamed.VideoModelParameters

/** LocalDataSourceImpl on the real Room database (in memory). */
@RunWith(RobolectricTestRunner::class)
class LocalDataSourceImplTest {
    private lateinit var db: AppDatabase
    private lateinit var local: LocalDataSourceImpl

    @Before
    fun setUp() {
        // Room by default refuses queries on the main thread, which is where runBlocking runs them
        // here; allowMainThreadQueries lifts that.
        db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java)
            .allowMainThreadQueries().build()
        local = LocalDataSourceImpl(db.userDao(), StudentMapper(), SystemInfoMapper(), NotificationInfoMapper())
    }

    @After
    fun tearDown() = db.close()

    @Test
    fun savedUserIsTheLoggedInUserUntilDeleted() = runBlocking {
        // Only one user is ever saved, so the logged-in user read back must be this one; after
        // deleteStudent the read must give null.
        local.saveUser(StudentInfo().apply { email = "a@b.in"; password = "pw"; studentId = "7" })

        val user = local.getLoggedInUserFromDatabase()
        assertEquals("a@b.in", user?.email)
        assertEquals("7", user?.studentId)

        local.deleteStudent()
        assertNull(local.getLoggedInUserFromDatabase())
    }

    @Test
    fun insertedNotificationReadsBackReadAfterUpdate() = runBlocking {
        val info = NotificationInfo().apply { id = "n1"; title = "Hello"; message = "Class at 5"; isRead = false }
        local.insertNotification(info)
        assertFalse(local.getNotificationList()!!.single().isRead)

        // The same object, now marked read, is passed to update. The list must still hold a single
        // row with its id and message unchanged, so the update replaced the row instead of adding
        // one.
        local.updateNotification(info.apply { isRead = true })

        val stored = local.getNotificationList()!!.single()
        assertTrue(stored.isRead)
        assertEquals("n1", stored.id)
        assertEquals("Class at 5", stored.message)
    }

    @Test
    fun videoPositionIsAddedThenUpdated() = runBlocking {
        local.addOrUpdateVideoInfo(VideoModelParameters().apply { videoId = "v1"; url = "u1"; videoPositionInMins = 3 })
        // The query model sets only videoId, and the test expects that alone to find the saved
        // row.
        assertEquals(3, local.getVideoModel(VideoModelParameters().apply { videoId = "v1" })?.videoPositionInMins)

        // A second write for videoId v1 must overwrite the position, 3 then 8, and leave one row
        // in the table rather than two.
        local.addOrUpdateVideoInfo(VideoModelParameters().apply { videoId = "v1"; url = "u1"; videoPositionInMins = 8 })

        assertEquals(8, local.getVideoModel(VideoModelParameters().apply { videoId = "v1" })?.videoPositionInMins)
        assertEquals(1, local.getVideoInfoEntityList()?.size)
    }
}
