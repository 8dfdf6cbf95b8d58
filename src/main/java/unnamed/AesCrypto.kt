package unnamed

/**
 * AES helpers that WelcomeActivity.runCryptoSelfTest logs. They hold no key: each call throws,
 * saying so.
 */
object AesCrypto {
    private const val NO_KEY = "AesCrypto has no key in this build"

    fun encrypt256(text: String): String = throw UnsupportedOperationException(NO_KEY)

    fun encrypt128(text: String): String = throw UnsupportedOperationException(NO_KEY)

    fun decrypt256(text: String): String = throw UnsupportedOperationException(NO_KEY)

    fun decrypt128(text: String): String = throw UnsupportedOperationException(NO_KEY)
}
