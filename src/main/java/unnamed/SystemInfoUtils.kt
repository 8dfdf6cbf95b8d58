/*
 * Gathers device facts for a SystemInfo record: build fields from Build, total RAM from
 * ActivityManager, and the first non-loopback IPv4 address. Everything sits in a companion object
 * named SystemInfoHelper, so callers need no instance. collectDeviceInfo calls getTotalRam and
 * getLocalIpAddress and turns any exception into null. getFreeStorageGb stands apart and returns a
 * raw Double rather than a formatted string.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import java.io.File
import java.net.Inet4Address
import java.net.NetworkInterface
import java.net.SocketException
import java.util.Locale

class SystemInfoUtils {
    companion object SystemInfoHelper {
        /**
         * Returns the first non-loopback IPv4 address in the enumeration order of interfaces and
         * then their addresses, and it skips IPv6 addresses.
         */
        fun getLocalIpAddress(): String? {
            try {
                val interfaces = NetworkInterface.getNetworkInterfaces()
                while (interfaces.hasMoreElements()) {
                    val networkInterface = interfaces.nextElement()
                    val addresses = networkInterface.inetAddresses
                    while (addresses.hasMoreElements()) {
                        val address = addresses.nextElement()
                        if (!address.isLoopbackAddress && address is Inet4Address) {
                            return address.hostAddress
                        }
                    }
                }
            } catch (ex: SocketException) {
                // A SocketException is printed and ends the search, so the method falls through to
                // null.
                ex.printStackTrace()
            }
            // Also reached when no interface has a non-loopback IPv4 address.
            return null
        }


        private fun formatDecimal(value: Double): String {
            // Locale.US keeps a period as the decimal mark whatever the device locale, so 1.5
            // becomes "1.50" and never "1,50".
            return String.format(Locale.US, "%.2f", value)
        }

        // Formats a byte count with decimal (power-of-1000) units
        private fun formatBytes(bytes: Long): String {
            // Each unit is 1000 times the one before, and exa is 10^18, which still fits in a
            // Long.
            val unit = 1000L
            val mega = unit * 1000L
            val giga = mega * unit
            val tera = giga * unit
            val peta = tera * unit
            val exa = unit * peta
            // Any count below 1000, including a negative one, lands here.
            if (bytes < unit) return formatDecimal(bytes.toDouble() / 1) + " byte"
            if (bytes in unit until mega) return formatDecimal(bytes.toDouble() / unit) + " KB"
            if (bytes in mega until giga) return formatDecimal(bytes.toDouble() / mega) + " MB"
            // Worked example: 3,900,000,000 bytes is in [giga, tera), so it is divided by 10^9 and
            // gives "3.90 GB".
            if (bytes in giga until tera) return formatDecimal(bytes.toDouble() / giga) + " GB"
            if (bytes in tera until peta) return formatDecimal(bytes.toDouble() / tera) + " TB"
            if (bytes in peta until exa) return formatDecimal(bytes.toDouble() / peta) + " Pb"
            return if (bytes >= exa) formatDecimal(bytes.toDouble() / exa) + " Eb" else "0"

        }

        /**
         * Any exception while reading Build, the RAM or the address gives null instead of a
         * partial record.
         */
        fun collectDeviceInfo(context: Context): SystemInfo? {
            return try {
                SystemInfo(
                    manufacturer = Build.MANUFACTURER,
                    model = Build.MODEL,
                    device = Build.DEVICE,
                    version = Build.VERSION.SDK_INT,
                    release = Build.VERSION.RELEASE,
                    totalMemory = getTotalRam(context),
                    ipAddress = getLocalIpAddress()
                )

            } catch (e: Exception) {
                null
            }
        }

        /**
         * The context must supply ActivityManager, and the cast throws if it does not.
         */
        fun getTotalRam(context: Context): String? {
            val actManager = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val memInfo = ActivityManager.MemoryInfo()
            actManager.getMemoryInfo(memInfo)
            // totalMem is in bytes, and formatBytes turns it into a decimal-unit string.
            val totalMemory = memInfo.totalMem
            return formatBytes(totalMemory)
        }

        /**
         * Free space of the partition that holds the app's files directory, in decimal gigabytes.
         */
        fun getFreeStorageGb(mContext: Context): Double {

            val internalStorage: File = File(mContext.filesDir.absoluteFile.toString())
            return bytesToGigabytes(internalStorage.freeSpace)
        }

        private fun bytesToGigabytes(bytes: Long): Double {
            // The product 1,000,000,000 is an Int that still fits below Int.MAX_VALUE, so
            // 2,500,000,000 bytes gives 2.5.
            return bytes.toDouble() / (1000 * 1000 * 1000)

        }
    }
}
