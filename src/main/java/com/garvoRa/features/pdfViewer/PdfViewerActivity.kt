/*
 * Displays one PDF described by a statically held model, from one of three sources: an encrypted
 * local file that is decrypted first, a stream opened from a URL, or a bundled asset. newIntent
 * stores the model before the activity starts. After view binding, onCreate reads the model and
 * either starts decryption or loads directly. Decryption runs on a plain thread and writes a
 * fixed-name file in app storage. The activity passes itself as the callback, so
 * onDecryptionComplete leads to loadPdf and then to showDecryptedPdf.
 */
package com.garvoRa.features.pdfViewer

import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.github.barteksc.pdfviewer.PDFView
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.garvoRa.R
import com.garvoRa.domain.model.PdfModel
import com.garvoRa.utils.StorageDirectory
import dagger.hilt.android.AndroidEntryPoint
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.net.URL
import unnamed.AppChecks
import unnamed.CryptoUtils
import unnamed.MediaFiles
import unnamed.PdfLoadCallback

@AndroidEntryPoint
class PdfViewerActivity : Hilt_PdfViewerActivity(), PdfLoadCallback {

    private var unbinder: Unbinder? = null

    @BindView(R.id.pdfView)
    lateinit var mPdfView: PDFView

    private var context: Context? = null

    companion object {

        /**
         * Kept in the companion rather than in Intent extras, so every instance reads whichever
         * model newIntent stored last.
         */
        private var pdfModel: PdfModel? = null

        @JvmStatic
        fun newIntent(context: Context?, pdfModel: PdfModel?): Intent {
            val intent = Intent(context, PdfViewerActivity::class.java)
            // Inside the companion, this refers to the companion object, so this assigns the
            // shared field; the returned Intent carries no extras.
            this.pdfModel = pdfModel
            return intent
        }

    }

    override fun onDecryptionFailed() {

    }

    /**
     * onCreate starts decryption only when fromFile is true, so this call takes the fromFile
     * branch of loadPdf.
     */
    override fun onDecryptionComplete() {
        loadPdf()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Held for storage-directory lookups, which the decryption thread and onDestroy also use.
        this.context = this

        AppChecks.setSecureFlag(this)
        AppChecks.keepScreenOn(context)

        setContentView(R.layout.activity_pdf_viewer)

        unbinder = ButterKnife.bind(this)

        // Started only after binding, because loadPdf uses mPdfView. Only a file model is
        // encrypted; a completed decryption calls loadPdf.
        if (pdfModel?.fromFile == true) startDecryption() else loadPdf()

    }


    override fun onDestroy() {
        super.onDestroy()
        // Targets the same fixed file name that startDecryption writes and showDecryptedPdf reads.
        MediaFiles.deleteFile(File(MediaFiles.getStorageDir(context, StorageDirectory.decryptedPdf), "decrypted.pdf"))
    }

    private fun loadPdf() {

        if (pdfModel != null) {

            // Flags are checked in the order fromFile, fromUrl, fromAsset, and the first true one
            // wins. Each checked flag must be non-null or !! throws. For example, fromFile=false
            // and fromUrl=true opens a URL stream. If all three are false, nothing is loaded.
            when (pdfModel?.fromFile!!) {

                true -> showDecryptedPdf()

                false -> {

                    when (pdfModel?.fromUrl!!) {

                        true -> showPdfFromUrl()

                        false -> {

                            when (pdfModel?.fromAsset!!) {

                                // For assets, the url field holds the asset name. The view opens
                                // on page 0 with 10 spacing and fits pages in both dimensions.
                                true -> mPdfView.fromAsset(pdfModel?.url)
                                    .defaultPage(0)
                                    .enableAnnotationRendering(true)
                                    .spacing(10)
                                    .pageFitPolicy(FitPolicy.BOTH)
                                    .load()

                                false -> {}

                            }

                        }

                    }

                }

            }

        }

    }

    private fun showDecryptedPdf() {
        object : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg params: Void?): Void? {
                try {
                    val file = File(MediaFiles.getStorageDir(context, StorageDirectory.decryptedPdf), "decrypted.pdf")
                    // The view is set up and loaded on the main thread.
                    runOnUiThread {
                        mPdfView.fromFile(file)
                            .load()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return null
            }
        }.execute()
    }

    private fun showPdfFromUrl() {
        object : AsyncTask<Void?, Void?, Void?>() {
            override fun doInBackground(vararg voids: Void?): Void? {
                try {
                    // For URL models, decryptedFileUrl must already hold the URL. The stream is
                    // opened on the background thread, and a malformed URL also lands in the
                    // IOException catch.
                    val urlFile = URL(pdfModel?.decryptedFileUrl)
                    val `in` = urlFile.openStream()
                    // The stream opens here; the view is set up and loaded on the main thread.
                    runOnUiThread {
                        mPdfView.fromStream(`in`)
                            .load()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                return null
            }
        }.execute()
    }


    // Decrypts the encrypted PDF into app storage on a background thread
    private fun startDecryption() {
        Thread {
            val decryptedFile = File(MediaFiles.getStorageDir(
                context, StorageDirectory.decryptedPdf), "decrypted.pdf")

            // Records the local output path in the shared model.
            pdfModel?.decryptedFileUrl = decryptedFile.absolutePath

            val secretKey = pdfModel?.decryptionkey ?: ""
            val iv = pdfModel?.IV ?: ""
            val input = FileInputStream(pdfModel?.encryptedFileUrl)
            val output = FileOutputStream(decryptedFile)

            // Inside a Kotlin lambda, this is still the activity, which serves as the
            // PdfLoadCallback.
            CryptoUtils.CryptoEngine.decrypt(iv, secretKey, input, output, this)
        }.start()
    }

}
