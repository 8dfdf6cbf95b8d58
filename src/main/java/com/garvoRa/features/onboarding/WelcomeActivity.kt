/*
 * Runs the onboarding screen: onCreate sets window flags, deletes leftover video files, starts the
 * SMS user-consent request, and composes content chosen by an app update check. When no update is
 * available the navigation host is shown with the three view models. When an update is available
 * the store listing is opened instead. An SMS receiver registered in onStart and unregistered in
 * onStop launches the consent screen, and onActivityResult pulls a four-digit code from the
 * approved message into the register view model. Live-data observers show toasts, and a
 * "navigation_home" event starts the logout service and moves to home.
 */
package com.garvoRa.features.onboarding

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.content.ContextCompat
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.OnFailureListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.ktx.AppUpdateResult
import com.garvoRa.features.login.viewModel.LoginViewModel
import com.garvoRa.features.onboarding.viewModel.WelcomeViewModel
import com.garvoRa.features.register.viewModel.RegisterViewModel
import com.garvoRa.service.LogoutStudentService
import com.garvoRa.service.SmsBroadcastReceiver
import com.garvoRa.utils.StorageDirectory
import com.garvoRa.utils.observeWhileComposed
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.UnsupportedEncodingException
import java.security.InvalidAlgorithmParameterException
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.security.spec.InvalidKeySpecException
import java.security.spec.InvalidParameterSpecException
import java.util.regex.Pattern
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import unnamed.AesCrypto
import unnamed.AppChecks
import unnamed.AppNavHost
import unnamed.AppTheme
import unnamed.Logger
import unnamed.MediaFiles
import unnamed.PlayerNavigator
import unnamed.rememberAppUpdateManager

@AndroidEntryPoint
class WelcomeActivity : Hilt_WelcomeActivity() {
    /**
     * A new receiver is created in each onStart, and onStop unregisters whichever instance is
     * current, so the two callbacks must stay paired.
     */
    var smsReceiver: SmsBroadcastReceiver? = null
    /**
     * Holds the activity itself once onCreate runs. deleteVideoFiles and the toast callbacks read
     * it, so nothing that uses it may run before that assignment.
     */
    private var context: Context? = null
    /**
     * All three view models are scoped to this activity and handed to AppNavHost. The screens and
     * the observers in onCreate therefore share the same instances.
     */
    val welcomeViewModel: WelcomeViewModel by viewModels()
    val registerViewModel: RegisterViewModel by viewModels()
    val loginViewModel: LoginViewModel by viewModels()

    /**
     * App version check
     */
    @Composable
    fun updateBanner(){
        // Only NotAvailable and Available produce content. Any other result leaves the surface
        // empty.
        val appUpdate = rememberAppUpdateManager()
        val updateResult = appUpdate.result
        when(updateResult){
            is AppUpdateResult.NotAvailable ->{
                welcomeContent()
            }
            is AppUpdateResult.Available->{
                // In this branch no welcome content is composed, only the store launch.
                openStoreListing()
            }
            else->{ }
        }
    }

    @Composable
    fun welcomeContent() {
        AppNavHost(this, welcomeViewModel, registerViewModel, loginViewModel)
    }

    @Composable
    fun openStoreListing() {
        // The market: scheme needs a store app. When no activity handles it, the same listing is
        // opened as a web URL. Opened once when the banner enters the composition, not again at
        // each recomposition.
        LaunchedEffect(Unit) {
            try {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$packageName")
                    )
                )
            } catch (e: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$packageName")
                    )
                )
            }
        }
    }

    /**
     * OTP service
     */
    private val SMS_PERMISSION_REQUEST_CODE = 200

    /**
     * A null sender lets a message from any number qualify. The success and failure callbacks do
     * nothing. The message itself arrives later as the SMS_RETRIEVED broadcast handled by the
     * receiver from registerSmsReceiver.
     */
    private fun requestSmsConsent() {
        val client = SmsRetriever.getClient(this)
        val task = client.startSmsUserConsent(null)

        task.addOnSuccessListener(object : OnSuccessListener<Void> {
            override fun onSuccess(p0: Void?) {
            }
        })

        task.addOnFailureListener(object : OnFailureListener {
            override fun onFailure(e: Exception) {

            }
        })
    }

    /**
     * The request code is the one the receiver's consent intent is launched with. RESULT_OK means
     * the user allowed the app to read that one message, which comes back under EXTRA_SMS_MESSAGE.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == SMS_PERMISSION_REQUEST_CODE && resultCode == RESULT_OK && data != null) {
            val message = data.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)
            extractOtpFromMessage(message)
        }
    }

    private fun extractOtpFromMessage(message: String?) {
        // find takes the first run of four digits anywhere in the text. For example, "Code 5829 is
        // valid" yields "5829", and "Code 123456" yields "1234".
        val pattern = Pattern.compile("(|^)\\d{4}")
        val matcher = pattern.matcher(message)
        if (matcher.find()) {
            // group(0) is the whole match, the four digits.
            registerViewModel?.updateOtp(matcher.group(0))
        }
    }

    private fun registerSmsReceiver() {
        smsReceiver = SmsBroadcastReceiver()
        // The consent intent from the broadcast is started for result, so the user's choice comes
        // back through onActivityResult with the same request code.
        smsReceiver!!.smsListener = object : SmsBroadcastReceiver.SmsListener {
            override fun onConsentIntentReceived(intent: Intent) {
                startActivityForResult(intent, SMS_PERMISSION_REQUEST_CODE)

            }

            override fun onTimeout() {

            }
        }

        val filter = IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION)
        // Play services sends the SMS broadcast from its own process, so the receiver is exported;
        // only a sender holding Play services' SEND permission reaches it.
        ContextCompat.registerReceiver(this, smsReceiver, filter, SmsRetriever.SEND_PERMISSION, null, ContextCompat.RECEIVER_EXPORTED)
    }

    /**
     * Order matters here. context is set before the helpers that read it, and the files are
     * removed before any screen is composed.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = this

        AppChecks.setSecureFlag(this)
        AppChecks.keepScreenOn(context)
        deleteVideoFiles()
        // Runs once per creation, while the receiver is registered in onStart, which follows
        // onCreate. The receiver is in place before a matching SMS can be broadcast.
        requestSmsConsent()

        setContent {
            AppTheme {
                Surface(
                    modifier = Modifier.fillMaxSize(),
                    color = Color.White
                ) {
                    // Decides between the navigation host and the store launch. The observers
                    // below are set up on every composition of this surface either way.
                    updateBanner()

                    registerViewModel?.errorLiveData?.observeWhileComposed(this) { message ->
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                    loginViewModel?.message?.observeWhileComposed(this) { message ->
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }

                    // Only the exact string "navigation_home" acts. The logout service is started
                    // with action "start" before moving home. Any other destination is left to the
                    // navigation host.
                    loginViewModel?.navigationLiveData?.observeWhileComposed(this) { destination ->
                        if (destination == "navigation_home") {
                            val intent = Intent(context, LogoutStudentService::class.java)
                            intent.action = "start"
                            startService(intent)
                            PlayerNavigator.navigateToHome(context)
                        }
                    }
                    // Repeats the login path's home handling for events from the welcome view
                    // model, so either flow ends in the same state.
                    welcomeViewModel?.getNavigationEvent()?.observeWhileComposed(this) { destination ->
                        if (destination == "navigation_home") {
                            val intent = Intent(context, LogoutStudentService::class.java)
                            intent.action = "start"
                            startService(intent)
                            PlayerNavigator.navigateToHome(context)
                        }
                    }
                    welcomeViewModel?.getMessageLiveData()?.observeWhileComposed(this) { message ->
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered here rather than in onCreate so that it mirrors the unregister in onStop.
        registerSmsReceiver()
    }

    override fun onStop() {
        super.onStop()
        unregisterReceiver(smsReceiver)
    }

    /**
     * Removes three fixed file names from the encrypted and decrypted video directories that
     * MediaFiles resolves for this context.
     */
    fun deleteVideoFiles() {
        val encryptedVideoFile = File(MediaFiles.getStorageDir(context, StorageDirectory.encryptedVideos), "encrypted.mp4")
        val decryptedVideoFile = File(MediaFiles.getStorageDir(context, StorageDirectory.decryptedVideos), "decrypted.mp4")
        val decryptedTempVideoFile = File(MediaFiles.getStorageDir(context, StorageDirectory.decryptedVideos), "decrypted_temp.mp4")
        MediaFiles.deleteFile(encryptedVideoFile)
        MediaFiles.deleteFile(decryptedVideoFile)
        MediaFiles.deleteFile(decryptedTempVideoFile)
    }

    @Throws(
        UnsupportedEncodingException::class,
        InvalidAlgorithmParameterException::class,
        InvalidKeyException::class,
        NoSuchAlgorithmException::class,
        InvalidKeySpecException::class,
        InvalidParameterSpecException::class,
        BadPaddingException::class,
        IllegalBlockSizeException::class,
        NoSuchPaddingException::class
    )
    /**
     * Encrypts two fixed strings with the 256-bit and 128-bit helpers and logs the ciphertexts. It
     * decrypts them back to show the round trip, then decrypts two fixed ciphertexts with the same
     * helpers and logs those results too. Any of the declared crypto exceptions propagate to the
     * caller.
     */
    fun runCryptoSelfTest() {
        val encrypted256 = AesCrypto.encrypt256("encrypt testing on 256 bits")
        val encrypted128 = AesCrypto.encrypt128("encrypt testing on 128 bits")

        Logger.e("tester ==>> encrypted value 256 local ==>> $encrypted256")
        Logger.e("tester ==>> encrypted value 128 local ==>> $encrypted128")

        Logger.e("tester ==>> decrypted value local 256 bits ==>> ${AesCrypto.decrypt256(encrypted256)}")
        Logger.e("tester ==>> decrypted value local 128 bits ==>> ${AesCrypto.decrypt128(encrypted128)}")

        Logger.e("tester ==>> decrypted value of website 256 ==>>  ${AesCrypto.decrypt256("drTTvtPHVBvdTdFEsYtp3kpDbrUQf6UAuYptnY7W3oE=")}")
        Logger.e("tester ==>> decrypted value of website 128 ==>> ${AesCrypto.decrypt128("J0xb74dXwrUFTudogAKC5LXna92hB42mvg2ExXmf2V4=")}")
    }
}
