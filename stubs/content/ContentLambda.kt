// Stand-in for Compose's recomposition lambda of a saveable-state provider call.
package content

class ContentLambda(vararg val v: Any?)
