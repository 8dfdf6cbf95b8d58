/*
 * Describes a single primitive value to kotlinx.serialization: it carries only a serial name and a
 * PrimitiveKind, reports zero elements, and rejects every per-element query with an
 * IllegalStateException.
 */
package unnamed

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.SerialDescriptor

@ExperimentalSerializationApi
class PrimitiveDescriptor(override val serialName: String, override val kind: PrimitiveKind) : SerialDescriptor {
    override val isNullable: Boolean
        get() = false
    override fun getElementIndex(name: String): Int = throwNoElements()

    override fun getElementName(index: Int): String = throwNoElements()

    override fun getElementAnnotations(index: Int): List<Annotation> = throwNoElements()

    override fun getElementDescriptor(index: Int): SerialDescriptor = throwNoElements()

    override val annotations: List<Annotation>
        get() = emptyList()

    override fun isElementOptional(index: Int): Boolean = throwNoElements()

    override val isInline: Boolean
        get() = false
    /**
     * With zero elements, code that loops from 0 until elementsCount never reaches the throwing
     * element accessors above.
     */
    override val elementsCount: Int
        get() = 0

    private fun throwNoElements(): Nothing {
        throw IllegalStateException("Primitive descriptor does not have elements")
    }

    /**
     * For a serialName of kotlin.String this yields PrimitiveDescriptor(kotlin.String).
     */
    override fun toString(): String = StringBuilder("PrimitiveDescriptor(").append(serialName).append(')').toString()
}
