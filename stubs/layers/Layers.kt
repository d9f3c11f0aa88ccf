// Stand-in for ConstraintLayout's layout values and the writer of a constraint set.
package layers

class ConstraintValues(
    val width: Int = 0, val height: Int = 0, val visibility: Int = 0, val rotationZ: Float = 0f, val rotationX: Float = 0f,
    val pivot: Float = 0f, val translationX: Float = 0f, val translationY: Float = 0f, val translationZ: Float = 0f,
    val scaleX: Float = 1f, val margin: Int = 0, val padding: Int = 0, val visibilityMode: Int = 0, val bias: Float = 0f,
    val guideline: Int = 0, val constrainedHeight: Boolean = false
)

class ConstraintSetWriter {
    val values = LinkedHashMap<String, Any?>()
    var rotationZ = 0f
    var rotationX = 0f
    var translationX = 0f
    var translationY = 0f
    var translationZ = 0f
    var scaleX = 1f
    var visibilityMode = 0
    fun setWidth(v: Int) { values["width"] = v }
    fun setHeight(v: Int) { values["height"] = v }
    fun setVisibility(v: Int) { values["visibility"] = v }
    fun setPivot(v: Float) { values["pivot"] = v }
    fun setMargin(v: Int) { values["margin"] = v }
    fun setPadding(v: Int) { values["padding"] = v }
    fun setBias(v: Float) { values["bias"] = v }
    fun setGuideline(v: Int) { values["guideline"] = v }
    fun setConstrainedHeight(v: Boolean) { values["constrainedHeight"] = v }
    fun copyFrom(other: ConstraintSetWriter?) { other?.let { values.putAll(it.values) } }
}
