/*
 * Robolectric tests that run the PDF viewer and the player test screen end to end. Each test
 * builds an activity, takes the intent it started from shadowOf(...).nextStartedActivity and
 * starts the next activity with that intent, so arguments travel exactly as the app packs them.
 * The assertions then read what the viewer's PDFView was loaded with. Content comes from
 * StubServer.plainContent, encrypted with StubServer.encrypt where the viewer must decrypt it. The
 * loaded helper waits for a source, since loading finishes on other threads.
 */
package com.garvoRa.features

import android.app.Application
import android.content.Intent
import android.os.Looper
import com.garvoRa.domain.model.PdfModel
import com.garvoRa.features.pdfViewer.PdfViewerActivity
import com.garvoRa.features.video.VideoPlayerActivity
import com.garvoRa.utils.StorageDirectory
import com.garvoRa.videoPlayer.argument.PlayerParams
import com.garvoRa.videoPlayer.view.PlayerActivity
import com.github.barteksc.pdfviewer.PDFView
import java.io.File
import java.io.InputStream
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
    /**
     * One Application for the whole class; its filesDir and cacheDir hold the input files and the
     * decrypted copy that the tests inspect.
     */
    private val app: Application = RuntimeEnvironment.getApplication()

    @Test
    fun noteIsDecryptedIntoTheViewAndDeletedOnClose() {
        // Key and IV are each 16 ASCII characters, so 16 UTF-8 bytes. That is the AES-128 key
        // length and the CBC IV length that StubServer.encrypt's cipher needs; any other length
        // makes cipher init fail and encrypt throw IllegalStateException.
        val key = "Qw3Er5Ty7Ui9Op1A"
        val iv = "As2Df4Gh6Jk8Lz0X"
        val original = StubServer.plainContent("x.pdf")
        val encrypted = File(MediaFiles.getStorageDir(app, StorageDirectory.encryptedVideos), "x.pdf")
        encrypted.writeBytes(StubServer.encrypt(key, iv, original))
        // The model as HomeActivity's navigation_pdf builds it.
        val home = Robolectric.buildActivity(android.app.Activity::class.java).setup().get()
        // The model names the ciphertext by path with fromFile = true and carries the same key and
        // IV it was encrypted with, so only a decryption with exactly these gives back the
        // plaintext.
        PlayerNavigator.openPdf(home, PdfModel(encryptedFileUrl = encrypted.path, fromFile = true, IV = iv, decryptionkey = key))

        val controller = Robolectric.buildActivity(PdfViewerActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val pdfView = loaded(controller.get())
        val decrypted = File(app.filesDir, "decryptedPdf/decrypted.pdf")
        // The view must get the decrypted file itself rather than a stream, and that file's bytes
        // must equal the original plaintext.
        assertEquals(decrypted, pdfView.source)
        assertArrayEquals(original, decrypted.readBytes())

        // Running the viewer's lifecycle down to destroy must remove the decrypted copy from disk.
        controller.pause().stop().destroy()
        assertFalse(decrypted.exists())
    }

    /** The viewer's PDFView once a load has given it a source (decryption and URLs load on other threads). */
    private fun loaded(viewer: PdfViewerActivity): PDFView {
        // Polls for up to 10 seconds: each pass runs the main thread's posted work, then sleeps 10
        // ms so background threads can deliver. On timeout it still returns the view, and the
        // caller's assertion on source fails instead.
        val deadline = System.currentTimeMillis() + 10_000
        while (viewer.mPdfView.source == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return viewer.mPdfView
    }

    /**
     * Finds the one PlayerParams among the intent's extras, whatever key it was put under.
     * extras!! throws when the intent has no extras, and single() throws on zero or several
     * matches.
     */
    private fun Intent.params() = extras!!.let { e -> e.keySet().map { e.get(it) } }.filterIsInstance<PlayerParams>().single()

    @Test
    fun testScreenOpensThePlayersAndTheViewerLoadsTheTypedUrl() {
        val screen = Robolectric.buildActivity(VideoPlayerActivity::class.java).setup().get()
        screen.mVideoUrlEditText.setText("https://cdn.example/lecture.m3u8")
        screen.mPlayButton.performClick()
        val player = shadowOf(screen).nextStartedActivity
        // The plain Play button must open the v2 player with the typed URL in its params.
        assertEquals("com.garvoRa.videoPlayer.v2.MainActivity", player.component!!.className)
        assertEquals("https://cdn.example/lecture.m3u8", player.params().url)

        screen.mSubtitle1UrlEditText.setText("https://cdn.example/en.vtt")
        // Only the first subtitle field was filled, so the custom player's params must carry
        // exactly that one subtitle.
        screen.mCustomPlayButton.performClick()
        val custom = shadowOf(screen).nextStartedActivity
        assertEquals(PlayerActivity::class.java.name, custom.component!!.className)
        assertEquals(listOf("https://cdn.example/en.vtt"), custom.params().subtitles.map { it.url })

        val notes = File(app.cacheDir, "notes.pdf").apply { writeBytes(StubServer.plainContent("notes.pdf")) }
        // A file: URI typed into the PDF URL field, read by the viewer like any other URL.
        screen.mPdfUrlEditText.setText(notes.toURI().toString())
        screen.mOpenPDFButton.performClick()
        val viewer = Robolectric.buildActivity(PdfViewerActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        // source is cast to InputStream: a typed URL must reach PDFView as a stream with the
        // file's bytes, unlike the decrypted note, which arrives as a File.
        assertArrayEquals(notes.readBytes(), (loaded(viewer).source as InputStream).readBytes())
    }
}
