// Stand-in for Firebase's executor qualifiers.
package qualifiers

annotation class Blocking
annotation class Lightweight
annotation class Background
annotation class UiThread
