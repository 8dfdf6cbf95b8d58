/*
 * Holds device and network details in mutable, nullable fields, each null until assigned.
 */
package unnamed

data class SystemInfo(
    var manufacturer: String? = null,
    var device: String? = null,
    var model: String? = null,
    var version: Int? = null,
    var release: String? = null,
    var totalMemory: String? = null,
    var ipAddress:String?=null,
    var gaid:String?=null,
)
