package unnamed

/** Told when a note's decryption ends. */
interface PdfLoadCallback {
    fun onDecryptionComplete()

    fun onDecryptionFailed()
}
