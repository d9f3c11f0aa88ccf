// Stand-in for kotlinx.serialization's String serializer and its descriptor.
package primitives

import descriptors.Descriptor
import descriptors.DescriptorOwner

object StringDescriptorHolder : DescriptorOwner {
    override val descriptor = Descriptor("kotlin.String")
}
