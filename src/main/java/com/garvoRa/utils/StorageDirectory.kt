package com.garvoRa.utils

/** The app's media folders; MediaFiles.getStorageDir names each folder after its constant. */
enum class StorageDirectory {
    encryptedVideos,
    decryptedVideos,
    decryptedPdf,
    pictures,
    videos,
}
