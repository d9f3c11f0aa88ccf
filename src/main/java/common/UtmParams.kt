package common

/** The campaign of the last UTM link the app was opened with. */
object UtmParams {
    /**
     * Held in memory only, so both are null again after the process restarts.
     */
    var utmSource: String? = null
    var utmCampaign: String? = null
}
