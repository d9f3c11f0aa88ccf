// Stand-in for kotlinx.serialization's JSON tree encoder: nodes collected under keys.
package encoding

import jsontree.Node

class NodeCollector(val keys: List<Any?>) {
    val nodes = LinkedHashMap<String, Node>()
    fun collect(key: String, node: Node) { nodes[key] = node }
}
