// Stand-in for kotlinx.serialization's built-in serializer lookup.
package builtins

import primitives.StringDescriptorHolder

fun String.Companion.serializer() = StringDescriptorHolder
