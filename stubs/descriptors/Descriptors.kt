// Stand-in for kotlinx.serialization's descriptor internals: descriptors, their builder and kinds.
package descriptors

class Descriptor(val serialName: String, val kind: Any? = null)

interface DescriptorOwner { val descriptor: Descriptor }

class DescriptorBuilder {
    val elements = LinkedHashMap<String, Descriptor>()
    var metadata: List<Annotation> = emptyList()
    var annotations: List<Annotation> = emptyList()
    /**
     * A repeated name overwrites the earlier element, while kotlinx.serialization's builder
     * throws.
     */
    fun element(name: String, descriptor: Descriptor) { elements[name] = descriptor }
}

typealias SerialDescriptorBuilder = DescriptorBuilder

object DescriptorBuilderDefaults { val defaultBuilder: (DescriptorBuilder) -> Unit = {} }

object DescriptorKind { val valueKind = "CONTEXTUAL" }

class ElementsHolder(val names: List<String>, val descriptors: List<Descriptor>)
