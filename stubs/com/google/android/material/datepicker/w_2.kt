// Stand-in for Material's single date selector (generated name): d is the selected date, null while none.
package com.google.android.material.datepicker

class w_2 {
    var d: Long? = null
}
