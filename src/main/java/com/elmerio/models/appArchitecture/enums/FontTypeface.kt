/*
 * Maps a font weight to an Android font family name, sans-serif-medium.
 */
package com.elmerio.models.appArchitecture.enums

enum class FontTypeface(val family: String) { MEDIUM("sans-serif-medium") }
