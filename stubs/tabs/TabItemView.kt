// Stand-in for Material's tab view and the size of its content.
package tabs

import android.content.Context
import android.view.View

class TabItemView(context: Context) : View(context) {
    var contentWidth = 0
    var contentHeight = 0
}
