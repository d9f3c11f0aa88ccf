// Stand-in for Compose's Modifier.Node base.
package modifier

abstract class ModifierNodeBase
