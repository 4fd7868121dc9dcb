/*
 * Gives a serial descriptor a per-class identity: wrappers around the same descriptor with
 * different KClass values get distinct serial names and compare unequal. Every other descriptor
 * query is answered by the wrapped descriptor.
 */
package app.descriptor

import kotlin.reflect.KClass
import kotlinx.serialization.descriptors.SerialDescriptor

/**
 * Wraps another descriptor and forwards everything except serialName, which gets the class name
 * appended.
 */
class ContextDescriptor(
    original: SerialDescriptor,
    val kClass: KClass<*>
): SerialDescriptor {
    val original: SerialDescriptor = original

    /**
     * The name is built once, at construction. For example, an original named "Box" with kClass
     * Int::class gives "Box<Int>".
     */
    override val serialName: String = "${original.serialName}<${kClass.simpleName}>"

    override fun getElementIndex(name: String) = original.getElementIndex(name)

    override val kind get() = original.kind

    override val elementsCount get() = original.elementsCount

    override fun getElementName(index: Int) = original.getElementName(index)

    override val isNullable get() = original.isNullable

    override val annotations get() = original.annotations

    override fun getElementAnnotations(index: Int) = original.getElementAnnotations(index)
    override fun getElementDescriptor(index: Int) = original.getElementDescriptor(index)
    override fun isElementOptional(index: Int) = original.isElementOptional(index)

    override val isInline get() = original.isInline

    override fun equals(other: Any?): Boolean {
        // Equality needs both the wrapped descriptor and the class to match. A plain
        // SerialDescriptor, even the wrapped one itself, never equals a wrapper.
        val descriptor = other as? ContextDescriptor ?: return false
        return original == descriptor.original && descriptor.kClass == kClass
    }

    override fun hashCode(): Int {
        return 31 * kClass.hashCode() + serialName.hashCode()
    }

    override fun toString(): String {
        return "ContextDescriptor(kClass: $kClass, original: $original)"
    }
}
