package com.garvoRa.utils;

/**
 * The app's folders under its private files directory; MediaFiles.getStorageDir uses each name as
 * the folder's name.
 */
public enum StorageDirectory {
    encryptedVideos,
    decryptedVideos,
    decryptedPdf,
    pictures,
    videos
}
