// Stand-in for a Compose UI node's pointer input.
package nodeinput

class NodeInput
