// Stand-in for Compose's focus owner interface.
package owner

interface FocusOwner
