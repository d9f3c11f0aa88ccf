package common

/** Build-time switches; null leaves the choice to the screen. */
object Config {
    /**
     * Typed Boolean?, so a build can force true or false.
     */
    object ProductDetails { val showSubTitle: Boolean? = null }
}
