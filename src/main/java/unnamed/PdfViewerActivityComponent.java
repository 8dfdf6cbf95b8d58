package unnamed;

import com.garvoRa.features.pdfViewer.PdfViewerActivity;

/**
 * Injects PdfViewerActivity's fields; the activity component implements it and
 * Hilt_PdfViewerActivity casts the component to it.
 */
public interface PdfViewerActivityComponent {
    void injectPdfViewerActivity(PdfViewerActivity activity);
}
