// Stand-in for a Compose merged lambda (layer block) built from a kind, a node and a block.
package C3

class i(vararg val v: Any?)
