// Stand-in for a library's listener host.
package listenerhosts

import listeners.HostListener

class DefaultListenerHost { val listeners = ArrayList<HostListener>() }
