/*
 * Hosts the Compose home screen and turns the view model's message, course and navigation events
 * into toasts, opened links, file decryption and player or PDF launches. onCreate stores the
 * activity as context, composes homeScreen, subscribes to three LiveData streams while composed,
 * then asks for storage permissions. Video navigation decrypts the encrypted file into fixed names
 * in the decrypted-videos folder on a worker thread and opens the player only after that thread
 * finishes. clearFiles deletes those same fixed files plus the decrypted PDF. The permission
 * result refreshes downloaded videos only when the first result is granted.
 */
package com.garvoRa.features.home

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.garvoRa.domain.model.PdfModel
import com.garvoRa.features.home.viewModel.HomeViewModel
import com.garvoRa.utils.StorageDirectory
import com.garvoRa.utils.observeWhileComposed
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import javax.inject.Inject
import unnamed.AppTheme
import unnamed.ApplicationDataStoreRepository
import unnamed.AssignedCourse
import unnamed.CryptoUtils
import unnamed.AppChecks
import unnamed.Logger
import unnamed.MediaFiles
import unnamed.PlayerNavigator
import unnamed.homeScreen
import unnamed.isNotEmpty

@AndroidEntryPoint
class HomeActivity : Hilt_HomeActivity() {

    @Inject
    lateinit var mApplicationDataStoreRepository: ApplicationDataStoreRepository
    val viewModel: HomeViewModel by viewModels()
    /**
     * Checked one entry at a time in checkPermissions, and only the entries not yet granted are
     * requested.
     */
    var requiredPermissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    /**
     * Decrypts a video on a background thread, then runs [onDecrypted] on the main thread.
     */
    private fun decryptAsync(
        iv: String,
        decryptionKey: String,
        inputFilePath: String,
        decryptedFile: File,
        decryptedTempFile: File,
        onDecrypted: () -> Unit
    ) {
            // No handle to the thread is kept, so callers cannot cancel or join it, and
            // onDecrypted is the only sign that it has finished.
            Thread {
                val inputFile = File(inputFilePath)
                // Arguments go in the order IV, key, source, temp file, final file, and the player
                // opened by onDecrypted expects decryptedFile to hold the result.
                CryptoUtils.decryptFile(
                    iv,
                    decryptionKey,
                    inputFile,
                    decryptedTempFile,
                    decryptedFile
                )
                // Posting to the UI thread lets onDecrypted start activities. It runs only after
                // decryptFile returns, and not at all if decryptFile throws, because the exception
                // ends the thread first.
                runOnUiThread(onDecrypted)
            }.start()

    }

    private fun decryptTestVideo() {
        val inputFile = File(
            MediaFiles.getStorageDir(context, StorageDirectory.encryptedVideos), "test.mp4")
        val outFile = File(
            MediaFiles.getStorageDir(context, StorageDirectory.decryptedVideos), "movie_decrypted.mp4")
        val `in` = FileInputStream(inputFile)
        val out = FileOutputStream(outFile)

        val decryptionKey = "YOUR_TEST_DECRYPTION_KEY"
        val key = ""
        CryptoUtils.decryptStream(key, decryptionKey, `in`, out, null)
    }

    /**
     * @return true if permissions granted
     */
    private fun checkPermissions(): Boolean {
        val missingPermissions = ArrayList<String>()
        for (permission in requiredPermissions) {
            if (ContextCompat.checkSelfPermission(
                    this, permission
                ) != PackageManager.PERMISSION_GRANTED
            )
                missingPermissions.add(permission)
        }
        // Request code 100 is one of the two codes onRequestPermissionsResult accepts. Returning
        // false means only that a request was issued, and the answer arrives later in that
        // callback.
        if (missingPermissions.isNotEmpty()) {
            ActivityCompat.requestPermissions(
                this,
                missingPermissions.toTypedArray(),
                100
            )
            return false
        }
        // Reached only when every entry of requiredPermissions is already granted, so no
        // permission callback follows.
        return true
    }

    /**
     * Set to the activity in onCreate and null before that. Every storage-directory lookup and
     * toast in this class reads it.
     */
    private var context: Context?=null

    /**
     * Deletes the fixed output names used by the video branch of handleNavigation, plus the
     * decrypted PDF, so these names must match the ones used there.
     */
    private fun clearDecryptedFiles() {
        val moviesFolder = StorageDirectory.decryptedVideos
        val decryptedFile = File(
            MediaFiles.getStorageDir(context, moviesFolder),
            "decrypted.mp4"
        )
        val decryptedTempFile = File(
            MediaFiles.getStorageDir(context, moviesFolder),
            "decrypted_temp.mp4"
        )
        val pdfFolder = StorageDirectory.decryptedPdf
        val decryptedFileNote = File(
            MediaFiles.getStorageDir(context, pdfFolder),
            "decrypted.pdf"
        )
        MediaFiles.deleteFile(decryptedFile)
        MediaFiles.deleteFile(decryptedTempFile)
        MediaFiles.deleteFile(decryptedFileNote)
    }

    private fun decryptMovie() {
        val inputFile = File(
            MediaFiles.getStorageDir(context, StorageDirectory.encryptedVideos), "movie.mp4")
        val outFile = File(
            MediaFiles.getStorageDir(context, StorageDirectory.decryptedVideos), "movie_decrypted.mp4")

        val `in` = FileInputStream(inputFile)
        val out = FileOutputStream(outFile)

        val decryptionKey = "YOUR_MOVIE_DECRYPTION_KEY"
        CryptoUtils.decryptStreamWithKey(
            decryptionKey,
            `in`,
            out
        )
    }

    /* General methods */
    private fun showMessage(message: String?) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    private fun openCourseLink(iCourse: AssignedCourse?) {
        // A null course, a null link and an empty link all end in the same toast, and only a
        // non-empty link reaches openLink.
        val driveLink = iCourse?.driveLink
        if (driveLink != null) {
            if (driveLink.isNotEmpty()) {
                openLink(driveLink)
            } else {
                Toast.makeText(context, "Link not available.", Toast.LENGTH_SHORT)
                    .show()
            }
        } else {
            Toast.makeText(context, "Link not available.", Toast.LENGTH_SHORT).show()
        }
    }

    private fun handleNavigation(navigation: String?) {
        // Strings other than the three handled ones, and null, are ignored.
        when (navigation) {
            "navigation_video" -> {
                // The video branch needs IV, decryptionkey and encryptedFileUrl to be non-null,
                // because each is asserted with !! before the worker thread starts.
                val playerParams = viewModel!!.playerParams
                val moviesFolder = StorageDirectory.decryptedVideos
                val decryptedFile = File(
                    MediaFiles.getStorageDir(context, moviesFolder),
                    "decrypted.mp4"
                )
                val decryptedTempFile = File(
                    MediaFiles.getStorageDir(context, moviesFolder),
                    "decrypted_temp.mp4"
                )
                // Decryption runs on its own thread; the player is opened with the decrypted path
                // once decryption has finished writing it.
                decryptAsync(
                    playerParams.IV!!, playerParams.decryptionkey!!, playerParams.encryptedFileUrl!!,
                    decryptedFile, decryptedTempFile
                ) { PlayerNavigator.openPlayer(context, playerParams) }
                // These assignments run on the UI thread before the posted callback can run, so
                // the player gets the decrypted path in both fields rather than the encrypted URL.
                playerParams.decryptedFileUrl = decryptedFile.path
                playerParams.url = decryptedFile.path
            }

            "navigation_pdf" -> {
                val playerPdfParams = viewModel!!.playerParams
                // No decryption happens here. The encrypted path, IV and key are handed to the PDF
                // viewer with fromFile set.
                val pdfModel = PdfModel()
                pdfModel.encryptedFileUrl = playerPdfParams.encryptedFileUrl
                pdfModel.fromFile = true
                pdfModel.IV = playerPdfParams.IV
                pdfModel.decryptionkey = playerPdfParams.decryptionkey
                PlayerNavigator.openPdf(context, pdfModel)
            }

            "clear_files" -> clearFiles()
        }
    }

    /* Android life cycle */
    @OptIn(ExperimentalMaterialApi::class)
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context=this
        AppChecks.setSecureFlag(this)
        AppChecks.keepScreenOn(context)
        setContent {
            AppTheme {
                Surface(modifier = Modifier.fillMaxSize(), color = Color.White) {
                    homeScreen(this, viewModel)
                    // Each observer is tied to the composition through observeWhileComposed. If
                    // the view model returns null for a stream, that subscription is skipped.
                    viewModel!!.getMessageLiveDataValue()?.observeWhileComposed(this) { message: String? ->
                        showMessage(
                            message
                        )
                    }
                    viewModel!!.getCourseLiveData()
                        ?.observeWhileComposed(this) { iCourse: AssignedCourse? ->
                            openCourseLink(
                                iCourse
                            )
                        }
                    viewModel!!.getNavigationEvent()
                        ?.observeWhileComposed(this) { navigation: String? ->
                            handleNavigation(
                                navigation
                            )
                        }
                }
            }
        }
        // Runs after the content is set, and its outcome is handled in onRequestPermissionsResult
        // rather than here.
        checkPermissions()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Both 1 and 100 are accepted, and checkPermissions uses 100.
        if (requestCode != 1 && requestCode != 100) {
            return
        }
        // Only the first result is inspected. For example, results of [GRANTED, DENIED] refresh
        // the downloaded videos, but [DENIED, GRANTED] do not, and showVisibility runs in both
        // cases.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            viewModel!!.refreshDownloadedVideos()
            viewModel!!.showVisibility()
        } else {
            viewModel!!.showVisibility()
        }
    }

    fun clearFiles() {
        try {
            // The try covers only creating and starting the thread. An exception thrown inside
            // clearDecryptedFiles happens on that thread and is not caught here.
            Thread(Runnable { clearDecryptedFiles() }).start()
        } catch (e: Exception) {
            Logger.e("Exception ==>> " + e.message)
        }
    }

    fun openLink(link: String) {
        var url = link
        if (!url.startsWith("http://") && !url.startsWith("https://")) url = "https://$url"
        val openLinkIntent = Intent(Intent.ACTION_VIEW)
        openLinkIntent.setData(Uri.parse(url))
        // Wrapping the intent in a chooser makes the system show the app picker each time instead
        // of going straight to a default handler.
        val chooserIntent = Intent.createChooser(openLinkIntent, "Choose Application")
        startActivity(chooserIntent)
    }

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            val intent = Intent(context, HomeActivity::class.java)
            return intent
        }
    }
}
