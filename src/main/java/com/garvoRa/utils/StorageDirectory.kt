package com.garvoRa.utils

/** Folders under the app's filesDir; MediaFiles.getStorageDir names each folder by the constant. */
enum class StorageDirectory {
    encryptedVideos,
    decryptedVideos,
    decryptedPdf,
    pictures,
    videos,
}
