// Stand-in for the emulator-detection library that AppChecks.detectEmulator is written against
// (not served by any registry): only the members AppChecks calls. It reads the device's build
// fields, the telephony operator when asked, and whether any of the given packages is installed.
package unnamed

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.Log

class EmulatorCheck private constructor(private val context: Context?) {

    fun interface ResultListener {
        fun onResult(isEmulator: Boolean)
    }

    private var checkTelephony = false
    private var debug = false
    private val packageNames = mutableListOf<String>()

    fun setCheckTelephony(check: Boolean) = apply { checkTelephony = check }

    fun addPackageName(name: String) = apply { packageNames.add(name) }

    fun setDebug(isDebug: Boolean) = apply { debug = isDebug }

    fun detect(listener: ResultListener) {
        val byBuild = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator") ||
            Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") ||
            Build.HARDWARE in setOf("goldfish", "ranchu") || Build.PRODUCT.contains("sdk")
        val byTelephony = checkTelephony &&
            (context?.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager)?.networkOperatorName.equals("Android", true)
        val byPackage = packageNames.any { name ->
            try {
                context?.packageManager?.getPackageInfo(name, 0) != null
            } catch (e: PackageManager.NameNotFoundException) {
                false
            }
        }
        val result = byBuild || byTelephony || byPackage
        if (debug) Log.d("EmulatorCheck", "build=$byBuild telephony=$byTelephony package=$byPackage")
        listener.onResult(result)
    }

    companion object {
        fun with(context: Context?) = EmulatorCheck(context)
    }
}
