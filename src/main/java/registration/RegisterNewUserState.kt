/*
 * Has a single value, COMPLETED.
 */
package registration

enum class RegisterNewUserState { COMPLETED }
