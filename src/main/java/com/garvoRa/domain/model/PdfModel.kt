/*
 * Serializable data holder for a PDF: its IV and decryption key, encrypted and decrypted file
 * paths, a URL or Uri, and Boolean flags, all false by default, for its source kind.
 */
package com.garvoRa.domain.model

import android.net.Uri
import java.io.Serializable

data class PdfModel(
    var IV: String? = null,
    var decryptionkey: String? = null,
    var encryptedFileUrl: String? = null,
    var decryptedFileUrl: String? = null,
    var url: String? = null,
    var uriUrl: Uri? = null,
    var fromUrl: Boolean = false,
    var fromUri: Boolean = false,
    var fromFile: Boolean = false,
    var fromBytes: Boolean = false,
    var fromStream: Boolean = false,
    var fromSource: Boolean = false,
    var fromAsset: Boolean = false
) : Serializable
