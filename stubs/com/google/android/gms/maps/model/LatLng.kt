// Stand-in for Google Maps' LatLng (play-services-maps is not on Maven Central): a latitude and longitude.
package com.google.android.gms.maps.model

/**
 * Stores values as given, unlike Maps' LatLng, which clamps latitude and wraps longitude.
 */
class LatLng(val latitude: Double, val longitude: Double)
