/*
 * Toast kinds with colour resources; DANGER reuses ERROR's colour.
 */
package messages

import com.elmerio.R

enum class ToastType(val color: Int) { INFO(R.color.toast_info), SUCCESS(R.color.toast_success), ERROR(R.color.toast_error), DANGER(R.color.toast_error) }
