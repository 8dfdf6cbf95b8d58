package unnamed

import android.content.Context
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/** Builds the HTTP client and the REST service that every server call goes through. */
class ApiServiceHandler {

    fun initialize(context: Context?) {
        ApiClient.setClient(
            OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build()
        )
        ApiClient.createService()
    }

    object Factory {
        fun create(context: Context?): ApiServiceHandler? = ApiServiceHandler()
    }
}
