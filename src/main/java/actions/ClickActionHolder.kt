/*
 * Holds one optional no-argument callback in [onAction], which is null until set.
 */
package actions

class ClickActionHolder {
    var onAction: (() -> Unit)? = null
}
