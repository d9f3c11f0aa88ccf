/*
 * An action carrying app data, which may be null.
 */
package appstate

import actions.BaseAction
import com.elmerio.models.appArchitecture.AppData

class AppDataEvent(val appData: AppData?) : BaseAction
