// Stand-in for a library's host listener.
package listeners

interface HostListener
