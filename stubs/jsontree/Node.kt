// Stand-in for kotlinx.serialization's JSON tree node.
package jsontree

class Node(val value: Any?)
