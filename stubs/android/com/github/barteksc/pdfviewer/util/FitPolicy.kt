// Stand-in for com.github.barteksc:android-pdf-viewer's FitPolicy (the library is not served).
package com.github.barteksc.pdfviewer.util

enum class FitPolicy {
    WIDTH,
    HEIGHT,
    BOTH,
}
