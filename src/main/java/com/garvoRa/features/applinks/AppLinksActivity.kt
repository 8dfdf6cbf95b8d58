/*
 * Opens from a notification tap. It reads the NotificationItem passed as the "NotificationItem"
 * extra, logs its fields and passes it to AppLinksViewModel before any UI is set. The Compose
 * screen receives three activity-scoped view models, and each of their error or message streams
 * shows a short toast. Two navigation streams share one handler that, on "navigation_home", starts
 * LogoutStudentService with action "start" and then opens the home screen.
 */
package com.garvoRa.features.applinks

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.garvoRa.domain.model.NotificationItem
import com.garvoRa.features.applinks.viewModel.AppLinksViewModel
import com.garvoRa.features.login.viewModel.LoginViewModel
import com.garvoRa.features.register.viewModel.RegisterViewModel
import com.garvoRa.service.LogoutStudentService
import com.garvoRa.utils.observeWhileComposed
import dagger.hilt.android.AndroidEntryPoint
import unnamed.AppChecks
import unnamed.AppLinksScreen
import unnamed.AppTheme
import unnamed.Logger
import unnamed.PlayerNavigator

@AndroidEntryPoint
class AppLinksActivity : Hilt_AppLinksActivity() {

    /**
     * Set at the start of onCreate, because the toasts, the service intent and home navigation all
     * read it, so it must be assigned before content is set.
     */
    private var context: Context? = null

    /**
     * Each delegate creates its view model lazily on first access and keeps it for this activity
     * across configuration changes.
     */
    private val viewModel: AppLinksViewModel by viewModels()
    private val loginViewModel: LoginViewModel by viewModels()
    private val registerViewModel: RegisterViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this@AppLinksActivity

        AppChecks.setSecureFlag(this@AppLinksActivity)

        AppChecks.keepScreenOn(context)


        // Get Intent Data...
        val appLinksIntentData by lazy(LazyThreadSafetyMode.NONE) {
            intent.getSerializableExtra(
                "NotificationItem"
            ) as NotificationItem
        }

        Logger.e("appLinksIntentData ==>> id ==>> ${appLinksIntentData.id}")
        Logger.e("appLinksIntentData ==>> message ==>> ${appLinksIntentData.message}")
        Logger.e("appLinksIntentData ==>> type ==>> ${appLinksIntentData.type}")
        Logger.e("appLinksIntentData ==>> title ==>> ${appLinksIntentData.title}")

        // The clicked item is reported to the view model before the screen is composed.
        viewModel?.onNotificationClicked(appLinksIntentData)

        setContent {
            AppTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.White
                ) {
                    AppLinksScreen(viewModel, loginViewModel, registerViewModel)

                    // Observe LiveData
                    viewModel.error?.observeWhileComposed(this) { message ->
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                    registerViewModel.errorLiveData?.observeWhileComposed(this) { message ->
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                    loginViewModel.message?.observeWhileComposed(this) { message ->
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                    // Shared by both navigation sources, and any other event value, including
                    // null, does nothing.
                    val openHome = { event: String? ->
                        if (event == "navigation_home") {
                            var dataIntentService: Intent = Intent(context, LogoutStudentService::class.java)
                            dataIntentService.action = "start"
                            startService(dataIntentService)
                            PlayerNavigator.openHome(context)
                        }
                    }
                    viewModel.navigationEvent?.observeWhileComposed(this, openHome)
                    loginViewModel.navigationLiveData?.observeWhileComposed(this, openHome)
                }
            }
        }


    }

    /**
     * Both lifecycle overrides only call the superclass.
     */
    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
}
