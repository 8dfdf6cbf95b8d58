/*
 * Both functions gather the names of required serial elements that decoding did not see. They then
 * always throw a MissingFieldException with those names and the descriptor's serial name. The
 * array form spreads the flags over 32-bit words, so word i covers elements 32*i through 32*i+31.
 */
package unnamed

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.MissingFieldException
import kotlinx.serialization.descriptors.SerialDescriptor

@InternalSerializationApi
fun throwMissingFields(
    seenArray: IntArray,
    goldenMaskArray: IntArray,
    descriptor: SerialDescriptor
) {
    val missingFields = mutableListOf<String>()
    for (i in goldenMaskArray.indices) {
        val seen = seenArray[i]
        val goldenMask = goldenMaskArray[i]
        // Bits set in the mask but clear in seen mark missing fields. For example, mask 0b101 and
        // seen 0b001 give 0b100, so element 32*i+2 is reported.
        val missingField = goldenMask and seen.inv()
        if (missingField == 0) continue
        for (j in 0 until 32) {
            if (missingField and (1 shl j) != 0) {
                missingFields += descriptor.getElementName(32 * i + j)
            }
        }
    }
    throw MissingFieldException(missingFields, descriptor.serialName)
}

@InternalSerializationApi
fun throwMissingFieldsFromBits(
    seen: Int,
    goldenMask: Int,
    descriptor: SerialDescriptor
) {
    val missingFields = mutableListOf<String>()
    val missingField = goldenMask and seen.inv()
    for (j in 0 until 32) {
        if (missingField and (1 shl j) != 0) {
            missingFields += descriptor.getElementName(j)
        }
    }
    throw MissingFieldException(missingFields, descriptor.serialName)
}
