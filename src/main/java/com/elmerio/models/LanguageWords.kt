/*
 * Groups the store's texts under common, blocks, pages and the mobile app, and each section is a
 * set of HashMaps from key to text. Every map and section starts empty, so a lookup on missing
 * data returns null instead of failing on the section.
 */
package com.elmerio.models

import com.elmerio.models.appArchitecture.TabBar

/** The store's words per section, each a map from key to the word in the current language. */
class LanguageWords(
    val common: Common = Common(),
    val blocks: Blocks = Blocks(),
    val pages: Pages = Pages(),
    val mobileApp: MobileApp = MobileApp()
) {
    class Common(
        val messages: HashMap<String, String> = HashMap(),
        val elements: HashMap<String, String> = HashMap(),
        val errors: HashMap<String, String> = HashMap(),
        val titles: HashMap<String, String> = HashMap()
    )

    class Blocks(
        val header: HashMap<String, String> = HashMap(),
        val comments: HashMap<String, String> = HashMap(),
        val buyAsGift: HashMap<String, String> = HashMap()
    )

    class Pages(
        val cart: HashMap<String, String> = HashMap(),
        val checkout: HashMap<String, String> = HashMap(),
        val loyaltyProgram: HashMap<String, String> = HashMap(),
        val offer: HashMap<String, String> = HashMap(),
        val products: HashMap<String, String> = HashMap(),
        val profile: HashMap<String, String> = HashMap()
    )

    /**
     * Besides its strings, the mobile app section carries the tab bar's tabs.
     */
    class MobileApp(
        val strings: HashMap<String, String> = HashMap(),
        val tabs: ArrayList<TabBar.Tab> = ArrayList()
    )
}
