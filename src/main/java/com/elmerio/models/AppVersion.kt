/*
 * Holds the minimum version string; it is null when not given.
 */
package com.elmerio.models

class AppVersion(val minimum: String? = null)
