/*
 * Serializes values polymorphically against baseClass. The descriptor is built by
 * buildPolymorphicDescriptor only when descriptor is first read, then kept by the lazy delegate,
 * and toString names the base class.
 */
package serialization

import kotlin.reflect.KClass
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.AbstractPolymorphicSerializer

@InternalSerializationApi
@PublishedApi
internal class PolymorphicSerializer<T : Any>(override val baseClass: KClass<T>) : AbstractPolymorphicSerializer<T>() {

    private val annotations: List<Annotation> = emptyList()

    private val descriptorLazy = lazy { buildPolymorphicDescriptor() }

    override val descriptor: SerialDescriptor by descriptorLazy

    override fun toString(): String = "kotlinx.serialization.PolymorphicSerializer(baseClass: $baseClass)"
}
