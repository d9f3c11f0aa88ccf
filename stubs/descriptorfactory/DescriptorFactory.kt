// Stand-in for kotlinx.serialization's descriptor factory.
package descriptorfactory

import descriptors.Descriptor
import descriptors.DescriptorBuilder

object DescriptorFactory {
    /**
     * The builder lambda is never run, while kotlinx.serialization runs it.
     */
    fun build(name: String, kind: Any, elements: Array<Descriptor>, builder: (DescriptorBuilder) -> Unit) = Descriptor(name, kind)
}
