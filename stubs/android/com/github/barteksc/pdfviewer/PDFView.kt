// Stand-in for com.github.barteksc:android-pdf-viewer's PDFView, whose renderer (Pdfium) is native
// and which no registry serves: a plain View that renders nothing. It keeps the document source
// (file, stream or asset name) and the settings a load was given, with only the configurator calls
// PdfViewerActivity makes.
package com.github.barteksc.pdfviewer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.github.barteksc.pdfviewer.util.FitPolicy
import java.io.File
import java.io.InputStream

class PDFView(context: Context, attrs: AttributeSet?) : View(context, attrs) {

    /** The source of the last load: a File, an InputStream or an asset name. */
    @Volatile
    var source: Any? = null
        private set

    var defaultPage = 0
        private set
    var isAnnotationRendering = false
        private set
    var spacing = 0
        private set
    var pageFitPolicy = FitPolicy.WIDTH
        private set

    fun fromFile(file: File) = Configurator(file)

    fun fromStream(stream: InputStream) = Configurator(stream)

    fun fromAsset(assetName: String?) = Configurator(assetName)

    inner class Configurator internal constructor(private val documentSource: Any?) {
        private var defaultPage = 0
        private var annotationRendering = false
        private var spacing = 0
        private var pageFitPolicy = FitPolicy.WIDTH

        fun defaultPage(defaultPage: Int) = apply { this.defaultPage = defaultPage }

        fun enableAnnotationRendering(annotationRendering: Boolean) =
            apply { this.annotationRendering = annotationRendering }

        fun spacing(spacing: Int) = apply { this.spacing = spacing }

        fun pageFitPolicy(pageFitPolicy: FitPolicy) = apply { this.pageFitPolicy = pageFitPolicy }

        fun load() {
            this@PDFView.defaultPage = defaultPage
            isAnnotationRendering = annotationRendering
            this@PDFView.spacing = spacing
            this@PDFView.pageFitPolicy = pageFitPolicy
            source = documentSource
        }
    }
}
