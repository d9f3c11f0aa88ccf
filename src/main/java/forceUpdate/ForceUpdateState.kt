/*
 * Has a single value, COMPLETED.
 */
package forceUpdate

enum class ForceUpdateState { COMPLETED }
