// Stand-in for Compose's focus entry of a node.
package app.focus

class FocusEntryHolder(val node: FocusAwareNode)
