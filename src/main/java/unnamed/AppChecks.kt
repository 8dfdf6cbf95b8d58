/*
 * Static helpers live on the companion object and keep no state between calls. They cover
 * case-insensitive app-name checks, probes of the device and its settings (signing-certificate
 * digest, emulator check, ADB and developer options, SIM slots, a fixed file path), WebView setup,
 * URL and file-name string handling, input validation, and window flags for an activity.
 * isSignatureValid builds on getSignatureSha256, which relies on toHexString. openUrl goes through
 * ensureHttps, and openTelegram through isAppAvailable. Several helpers catch exceptions and log
 * them through Logger, so the caller gets null, false or no action instead of a crash.
 */
package unnamed

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.telephony.TelephonyManager
import android.util.Patterns
import android.view.WindowManager
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.Toast
import java.io.File
import java.security.MessageDigest
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Matcher
import java.util.regex.Pattern

class AppChecks {

    companion object {
        /**
         * Each is* name check compares against one fixed string with ignoreCase set to true, so
         * case differences still match. Nothing is trimmed, so surrounding spaces make the check
         * fail.
         */
        fun isAlderLearningHouse(appName: String): Boolean {
            return appName.equals("Alder_Learning_House", true)
        }

        fun isCedarMarkets(appName: String): Boolean {
            return appName.equals("CedarMarkets", true)
        }

        fun isBirchExamPrep(appName: String): Boolean {
            return appName.equals("Birch_Exam_Prep", true)
        }

        fun isDogwoodTutors(appName: String): Boolean {
            return appName.equals("Dogwood_Tutors", true)
        }

        fun isFirTeachingWorks(appName: String): Boolean {
            return appName.equals("Fir_Teaching_Works", true)
        }

        fun isElmStudyCircle(appName: String): Boolean {
            return appName.equals("Elm_Study_Circle", true)
        }

        fun isHazelLessons(appName: String): Boolean {
            return appName.equals("Hazel_Lessons", true)
        }

        fun isJuniperCoaching(appName: String): Boolean {
            return appName.equals("Juniper_Coaching", true)
        }

        fun isLarchmont(appName: String): Boolean {
            return appName.equals("Larchmont", true)
        }

        fun isOakViewer(appName: String): Boolean {
            return appName.equals("oakviewer", true)
        }

        fun isDevelopmentApp(appName: String): Boolean {
            return appName.equals("development", true)
        }

        /**
         * Matches an optional 1–3 digit country code with an optional plus sign, then 3, 3 and 4
         * digits separated by optional dashes, dots, spaces or parentheses, then an optional x
         * extension. The whole input must match.
         */
        private val PHONE_NUMBER_PATTERN = Pattern
            .compile("^\\s*(?:\\+?(\\d{1,3}))?[-. (]*(\\d{3})[-. )]*(\\d{3})[-. ]*(\\d{4})(?: *x(\\d+))?\\s*$")

        /**
         * These are the package names that openTelegram probes. If either one is installed, the
         * app link is chosen over the web link.
         */
        private const val TELEGRAM_APP_PACKAGE_1 = "org.telegram.messenger"
        private const val TELEGRAM_APP_PACKAGE_2 = "org.thunderdog.challegram"
        /**
         * These are format strings for String.format, where %s takes the username. The first uses
         * the app's own scheme and the second is a plain http link.
         */
        private const val CFG_TELEGRAM_LINK = "tg://resolve?domain=%s"
        private const val CFG_STANDARD_TELEGRAM_LINK = "http://www.telegram.me/%s"

        /**
         * Returns the lowercase hex SHA-256 of the package's signing certificate bytes. The result
         * is null for a null context, a failed lookup or an empty signatures array. With several
         * signatures, only the last digest survives, because each pass overwrites
         * currentSignature.
         */
        fun getSignatureSha256(context: Context?): String? {
            var currentSignature: String? = null
            if (context != null) {
                try {
                    @Suppress("DEPRECATION") val info =
                        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                    for (signature in info.signatures) {
                        // A fresh digest is created for each signature, so no bytes carry over
                        // from the previous one.
                        val md = MessageDigest.getInstance("SHA-256")
                        md.update(signature.toByteArray())
                        val publicKey = md.digest()
                        currentSignature = toHexString(publicKey)
                    }
                } catch (e: Exception) {
                    // Any failure, such as a missing package or a null signatures array, is only
                    // logged and leaves the result null.
                    Logger.e("Exception getSha256Key : %s", e.message)
                }
            }
            return currentSignature
        }

        /**
         * Writes each byte as two lowercase hex digits with no separator. %02x prints a Byte in
         * unsigned form, so -1 becomes "ff". An empty array gives an empty string.
         */
        fun toHexString(bytes: ByteArray): String? {
            val sBuilder = StringBuilder()
            for (aByte in bytes) {
                sBuilder.append(String.format("%02x", aByte))
            }
            return sBuilder.toString()
        }

        /**
         * Returns true at the first path that exists. An empty array gives false.
         */
        fun anyFileExists(filePaths: Array<String>): Boolean {
            return filePaths.any { File(it).exists() }
        }

        /** This method returns the bool value if signatureValid */
        fun isSignatureValid(context: Context?): Boolean {
            // Compares against a fixed string by exact, case-sensitive equality. A null digest,
            // from a null context or a failed lookup, gives false.
            return getSignatureSha256(context) ==
                    "06:DB:7E:F5:2A:73:C0:E1:97:F3:08:6F:C8:A3:76:22:24:EC:5E:39:AA:31:16:50:C4:61:8F:66:4B:9A:97:13"
        }

        /** Check Emulator*/
        fun detectEmulator(context: Context?, checkBlueStacks: Boolean, listener: EmulatorCheck.ResultListener) {
            // Passes checkBlueStacks to setCheckTelephony, adds one package name, turns on
            // setDebug and then calls detect. The outcome reaches the caller only through the
            // wrapped listener.
            EmulatorCheck
                .with(context)
                .setCheckTelephony(checkBlueStacks)
                .addPackageName("com.bluestacks")
                .setDebug(true)
                .detect(EmulatorListenerWrapper(listener))
        }

        /**
         * Forwards onResult to the wrapped listener with the value unchanged.
         */
        internal class EmulatorListenerWrapper(private val listener: EmulatorCheck.ResultListener) :
            EmulatorCheck.ResultListener {
            override fun onResult(isEmulator: Boolean) {
                this.listener.onResult(isEmulator)
            }
        }

        /**
         * The suffix test is case-sensitive: an upper-case extension, or a query string after the
         * extension, gives false. A null input also gives false.
         */
        fun isMp4(contentUri: String?): Boolean = contentUri?.endsWith(".mp4") ?: false

        /**
         * Settings are applied only when webView is non-null. An exception is logged and skips
         * every remaining step, so a failure midway leaves the view partly configured.
         */
        @SuppressLint("SetJavaScriptEnabled")
        fun configureWebView(context: Context, webView: WebView?) {
            try {
                if (webView != null) {
                    webView.settings?.apply {
                        loadsImagesAutomatically = true
                        useWideViewPort = true
                        builtInZoomControls = true
                        displayZoomControls = false
                        loadWithOverviewMode = true
                        domStorageEnabled = true
                        allowFileAccess = true
                        setAppCacheEnabled(true)
                        javaScriptCanOpenWindowsAutomatically = true
                        // Points the cache enabled on the line above at the app's cache directory.
                        setAppCachePath(context.cacheDir.path)
                        userAgentString = AppChecks.getUserAgent()
                        javaScriptEnabled = true
                        setSupportZoom(true)
                        pluginState = WebSettings.PluginState.ON
                        setSupportMultipleWindows(true)
                        // File URLs may still load local files through allowFileAccess, but they
                        // may not read other file URLs or cross-origin content.
                        allowFileAccessFromFileURLs = false
                        allowUniversalAccessFromFileURLs = false
                        mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                        mediaPlaybackRequiresUserGesture = false
                        // Remote debugging follows the app's debuggable flag. The call is static,
                        // so it affects every WebView in the process, not only this one.
                        WebView.setWebContentsDebuggingEnabled(
                            (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
                        )
                    }
                    val cookieManager = CookieManager.getInstance()
                    // Third-party cookies are allowed per WebView, so this has to run for each
                    // view that is configured.
                    cookieManager.setAcceptThirdPartyCookies(webView, true)
                }
            } catch (e: Exception) {
                Logger.e("Exception caught in setWebViewSettings ==>> %s ", e.message)
            }
        }

        /**
         * Only the Android release and device model vary. A device reporting release 13 and model
         * X1 yields "Mozilla/5.0 (Linux; Android 13; X1)" followed by the fixed browser text.
         */
        fun getUserAgent(): String? {
            return "Mozilla/5.0 (Linux; Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")" +
                    " AppleWebKit/537.36 (KHTML, like Gecko) Chrome/96.0.4664.110 Mobile Safari/537.36"
        }

        fun getCurrentTimestamp(): String? {
            // Uses the default locale and time zone, so output differs between devices. The 24-hour
            // clock keeps morning and afternoon apart, and the text sorts by time.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            return simpleDateFormat.format(Date())
        }

        /**
         * Cuts at the last dot, but only when the first dot is past index 0. For example,
         * "a.b.mp4" gives "a.b", while ".a.b" comes back unchanged. A dot in a directory counts
         * too: "x.y/name" gives "x".
         */
        fun stripExtension(fileURL: String): String {
            return if (fileURL.indexOf(".") > 0) {
                fileURL.substring(0, fileURL.lastIndexOf("."))
            } else
                fileURL
        }

        fun extractFileName(url: String): String? {
            return url.replaceFirst(".*/([^/?]+).*".toRegex(), "$1")
        }

        fun isUrl(url: String?): Boolean {
            return try {
                url?.startsWith("https://") == true ||
                        url?.startsWith("http://") == true ||
                        url?.startsWith("www.") == true
            } catch (e: Throwable) {
                Logger.e("Exception =>> " + e.message)
                false
            }
        }

        /**
         * Uses the same case-sensitive suffix rule as isMp4, extended to ".pdf".
         */
        fun isMp4OrPdf(contentUri: String?): Boolean {
            if (contentUri != null) {
                if (contentUri.endsWith(".mp4"))
                    return true

                if (contentUri.endsWith(".pdf"))
                    return true
            }
            return false
        }

        /**
         * A null URL becomes an empty string through ensureHttps. If no activity can handle the
         * intent, or a non-activity context lacks the new-task flag, startActivity throws, and the
         * exception is logged and swallowed.
         */
        fun openUrl(context: Context, url: String?) {
            try {
                val customUrl = ensureHttps(url)
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(customUrl)))
            } catch (e: Throwable) {
                Logger.e("Exception =>> " + e.message)
            }
        }

        fun ensureHttps(url: String?): String {
            var customUrl = url
            try {
                if (customUrl != null) {
                    if (!customUrl.startsWith("https://") && !customUrl.startsWith("http://")) {
                        customUrl = "https://$customUrl"
                    }
                }
            } catch (e: Throwable) {
                Logger.e("Exception =>> " + e.message)
            }
            return customUrl ?: ""
        }

        /**
         * Toasts need a thread with a Looper, normally the main thread.
         */
        fun showToast(context: Context, msg: String) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
        }

        /**
         * Both conditions must hold: the pattern match and exactly 10 characters. Since the
         * pattern needs at least ten digits, only ten bare digits such as "0123456789" pass.
         * "012-345-6789" matches the pattern but has 12 characters, so it fails.
         */
        fun isValidPhone(phoneNo: String): Boolean {
            val matcher: Matcher = PHONE_NUMBER_PATTERN.matcher(phoneNo)
            return matcher.matches() && phoneNo.length == 10
        }

        /**
         * Uses the platform's email pattern against the whole string, so leading or trailing
         * spaces make it fail.
         */
        fun isValidEmail(email: String): Boolean {
            return Patterns.EMAIL_ADDRESS.matcher(email).matches()
        }

        /**
         * A null username is formatted as the literal text "null". Without either package
         * installed, the web link goes to whatever handles http. Errors from startActivity are
         * logged and swallowed.
         */
        fun openTelegram(activity: Context, username: String?) {
            try {
                val telegramInstalled = isAppAvailable(activity, TELEGRAM_APP_PACKAGE_1) ||
                        isAppAvailable(activity, TELEGRAM_APP_PACKAGE_2)
                if (telegramInstalled) {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(String.format(CFG_TELEGRAM_LINK, username)))
                    )
                } else {
                    activity.startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(String.format(CFG_STANDARD_TELEGRAM_LINK, username)))
                    )
                }
            } catch (e: Throwable) {
                Logger.e("Exception =>> " + e.message)
            }
        }

        /**
         * Only NameNotFoundException counts as absent. Any other exception propagates, and
         * openTelegram's catch handles it. On Android 11 and later, package-visibility rules can
         * hide installed apps from this lookup unless the manifest declares them.
         */
        private fun isAppAvailable(activity: Context, packageName: String): Boolean {
            return try {
                activity.packageManager.getPackageInfo(packageName, 0)
                true
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }

        /**
         * Reads a Global key through Settings.Secure. The value 1 means on, and a missing value
         * defaults to 0, which gives false.
         */
        fun isAdbEnabled(context: Context): Boolean {
            return Settings.Secure.getInt(
                context.contentResolver,
                Settings.Global.ADB_ENABLED, 0
            ) == 1
        }

        /**
         * Uses the same lookup as isAdbEnabled, applied to the developer-options switch.
         */
        fun isDevelopmentSettingsEnabled(context: Context): Boolean {
            return Settings.Secure.getInt(
                context.contentResolver,
                Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0
            ) == 1
        }

        /**
         * Checks a single fixed path. The result is true only if the path exists and this process
         * can see it.
         */
        fun isBluestacksSharedFolderPresent(): Boolean {
            return anyFileExists(arrayOf("/mnt/windows/BstSharedFolder"))
        }

        /**
         * Trims characters at or below ' ' (spaces and control characters), then rejects empty
         * text and the word null in any case. For example, " NULL " gives false and " a " gives
         * true.
         */
        fun isNotBlank(value: String?): Boolean {
            val str = value?.trim { it <= ' ' }
            return !str.isNullOrEmpty() && !str.equals("null", true)
        }

        /** Checks whether a SIM card is present in the device */
        fun hasSimCard(context: Context): Boolean {
            val status: Boolean
            // On API 26 and later, slots 0 and 1 are read, and a SIM is reported unless both slots
            // are absent. States such as unknown or locked count as present.
            status = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val telMgrSim1 = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val simStateSim1 = telMgrSim1.getSimState(0)
                val telMgrSim2 = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val simStateSim2 = telMgrSim2.getSimState(1)
                !(simStateSim1 == TelephonyManager.SIM_STATE_ABSENT && simStateSim2 == TelephonyManager.SIM_STATE_ABSENT)
            } else {
                // Before API 26, only the default slot's state is read.
                val telMgr = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                val simState = telMgr.simState
                TelephonyManager.SIM_STATE_ABSENT != simState
            }
            return status
        }

        // Blocks screenshots and screen recording of the activity's window
        fun setSecureFlag(context: Context?) {
            (context as Activity).window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }

        /**
         * The context is cast to Activity, so null or any other context type throws. The screen
         * stays on only while this window is showing.
         */
        fun keepScreenOn(context: Context?) {
            (context as Activity).window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        /**
         * A null systemInfo or a null field appears as the text "null", for example "device: null
         * ,manufacturer: null, model: null, RAM: null".
         */
        fun describeDevice(systemInfo: SystemInfo?): String = "device: " + systemInfo?.device +
                " ,manufacturer: " + systemInfo?.manufacturer + ", model: " + systemInfo?.model +
                ", RAM: " + systemInfo?.totalMemory
    }
}
