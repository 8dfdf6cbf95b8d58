package unnamed

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.OutputStream
import javax.crypto.Cipher
import javax.crypto.CipherOutputStream
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Decrypts downloaded lectures and notes: AES/CBC/PKCS5Padding with the video's `enc_key` and `IV`
 * strings (their UTF-8 bytes) as the server hands them out.
 */
object CryptoUtils {

    private fun cipher(iv: String?, key: String): Cipher {
        val secretKey = SecretKeySpec(key.toByteArray(Charsets.UTF_8), "AES")
        return if (iv == null) {
            Cipher.getInstance("AES/ECB/PKCS5Padding").apply { init(Cipher.DECRYPT_MODE, secretKey) }
        } else {
            Cipher.getInstance("AES/CBC/PKCS5Padding").apply {
                init(Cipher.DECRYPT_MODE, secretKey, IvParameterSpec(iv.toByteArray(Charsets.UTF_8)))
            }
        }
    }

    private fun copy(cipher: Cipher, input: InputStream, output: OutputStream) {
        input.use { source -> CipherOutputStream(output, cipher).use { source.copyTo(it) } }
    }

    /** Decrypts [input] into [temp], then moves it to [output], so [output] only ever holds a whole file. */
    @JvmStatic
    fun decryptFile(iv: String, key: String, input: File, temp: File, output: File) {
        try {
            copy(cipher(iv, key), FileInputStream(input), FileOutputStream(temp))
            output.delete()
            temp.renameTo(output)
        } catch (e: Exception) {
            temp.delete()
            Logger.e("decryptFile ==>> " + e.message)
        }
    }

    @JvmStatic
    fun decryptStream(iv: String, key: String, input: InputStream, output: OutputStream, callback: PdfLoadCallback?) {
        CryptoEngine.decrypt(iv, key, input, output, callback)
    }

    /** Without an IV the key alone decrypts (AES/ECB). */
    @JvmStatic
    fun decryptStreamWithKey(key: String, input: InputStream, output: OutputStream) {
        copy(cipher(null, key), input, output)
    }

    object CryptoEngine {
        @JvmStatic
        fun decrypt(iv: String, key: String, input: InputStream, output: OutputStream, callback: PdfLoadCallback?) {
            try {
                copy(cipher(iv, key), input, output)
                callback?.onDecryptionComplete()
            } catch (e: Exception) {
                Logger.e("decrypt ==>> " + e.message)
                callback?.onDecryptionFailed()
            }
        }
    }
}
