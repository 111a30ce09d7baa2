/*
 * Holds one latitude and longitude pair as a value type.
 */
package com.brivitec.phoenix.mclcoordinates

data class LatLng(val lat: Double, val lng: Double)
