import android.content.Context
import androidx.room.Room
import com.garvoRa.local.database.AppDatabase
import com.garvoRa.local.mapper.NotificationInfoMapper
import com.garvoRa.local.mapper.StudentMapper
import com.garvoRa.local.mapper.SystemInfoMapper
import com.garvoRa.local.source.LocalDataSourceImpl
import kotlinx.coroutines.runBlocking

/** Runs [block] on the app's own Room database file, as the graph opens it, and closes it. */
fun <T> withAppLocal(context: Context, block: suspend (LocalDataSourceImpl) -> T): T {
    val db = Room.databaseBuilder(context, AppDatabase::class.java, "database").addMigrations(AppDatabase.migration7To8).build()
    try {
        return runBlocking { block(LocalDataSourceImpl(db.userDao(), StudentMapper(), SystemInfoMapper(), NotificationInfoMapper())) }
    } finally {
        db.close()
    }
}
