package com.garvoRa.features

import android.app.Application
import android.os.Looper
import com.garvoRa.domain.model.PdfModel
import com.garvoRa.features.pdfViewer.PdfViewerActivity
import com.garvoRa.features.video.VideoPlayerActivity
import com.garvoRa.utils.StorageDirectory
import com.garvoRa.videoPlayer.argument.PlayerParams
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.MediaFiles
import unnamed.PlayerNavigator

/** J13 (a note opened decrypted in PdfViewerActivity) and J21 (the player test screen). */
@RunWith(RobolectricTestRunner::class)
class PdfViewerTest {
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun noteIsDecryptedIntoTheViewAndDeletedOnClose() {
        val key = "Qw3Er5Ty7Ui9Op1A"
        val iv = "As2Df4Gh6Jk8Lz0X"
        val original = StubServer.plainContent("x.pdf")
        val encrypted = File(MediaFiles.getStorageDir(app, StorageDirectory.encryptedVideos), "x.pdf")
        encrypted.writeBytes(StubServer.encrypt(key, iv, original))
        // The model as HomeActivity's navigation_pdf builds it.
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        PlayerNavigator.openPdf(home, PdfModel(encryptedFileUrl = encrypted.path, fromFile = true, IV = iv, decryptionkey = key))

        val controller = Robolectric.buildActivity(PdfViewerActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val pdfView = controller.get().mPdfView
        val deadline = System.currentTimeMillis() + 10_000
        while (pdfView.source == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        val decrypted = File(app.filesDir, "decryptedPdf/decrypted.pdf")
        assertEquals(decrypted, pdfView.source)
        assertArrayEquals(original, decrypted.readBytes())

        controller.pause().stop().destroy()
        assertFalse(decrypted.exists())
    }

    @Test
    fun testScreenOpensThePlayerAndTheViewerWithTheTypedUrls() {
        val screen = Robolectric.buildActivity(VideoPlayerActivity::class.java).setup().get()
        screen.mVideoUrlEditText.setText("https://cdn.example/lecture.m3u8")
        screen.mPlayButton.performClick()
        val player = shadowOf(screen).nextStartedActivity
        assertEquals("com.garvoRa.videoPlayer.v2.MainActivity", player.component!!.className)
        val extras = player.extras!!
        val params = extras.keySet().map { extras.get(it) }.filterIsInstance<PlayerParams>().single()
        assertEquals("https://cdn.example/lecture.m3u8", params.url)

        screen.mPdfUrlEditText.setText("https://cdn.example/notes.pdf")
        screen.mOpenPDFButton.performClick()
        assertEquals(PdfViewerActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        // newIntent keeps the model in the viewer's companion, not in the intent.
        val model = PdfViewerActivity::class.java.getDeclaredField("pdfModel").apply { isAccessible = true }.get(null) as PdfModel
        assertEquals("https://cdn.example/notes.pdf", model.decryptedFileUrl)
    }
}
