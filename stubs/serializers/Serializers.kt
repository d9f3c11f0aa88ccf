// Stand-in for kotlinx.serialization's serializer internals: annotations, indexed descriptors, Triple.
package serializers

import descriptors.Descriptor
import descriptors.DescriptorOwner

class AnnotationsSource(val annotations: List<Annotation>)

class IndexedDescriptors(val names: List<String>, private val descriptors: List<Descriptor>) {
    fun descriptorAt(index: Int) = descriptors[index]
}

class TripleSerializer(val first: DescriptorOwner, val second: DescriptorOwner, val third: DescriptorOwner)
