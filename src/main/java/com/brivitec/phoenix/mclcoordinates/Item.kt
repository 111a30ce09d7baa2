/*
 * Holds one listed place with its position, distance, bearing and direction text.
 */
package com.brivitec.phoenix.mclcoordinates

data class Item(
    val id: String,
    val name: String,
    val lat: Double,
    val lng: Double,
    val distance: Double,
    val bearing: Double,
    val direction: String
)
