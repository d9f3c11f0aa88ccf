// Stand-in for kotlinx.serialization's polymorphic serializer.
package polymorphic

class PolymorphicTypeSerializer(val baseClass: BaseClass, val metadata: List<Annotation>) {
    fun interface BaseClass { fun typeName(): String }
}
