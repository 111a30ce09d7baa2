/*
 * Orders items by ascending distance, so negative distances sort first.
 */
package com.brivitec.phoenix.mclcoordinates

internal class ItemDistanceComparator : Comparator<Item> {
    override fun compare(o1: Item, o2: Item): Int = compareValues(o1.distance, o2.distance)
}
