package com.ibm.health.ui.camera

// kotlin does not provide a minBy function that takes two arguments
fun <T> Iterable<T>.minBy(value: T, selector: (T) -> Int): T?
{
    // Picks the element whose selector value is nearest to value's; on ties the earliest wins.
    val iterator = iterator()
    if (!iterator.hasNext()) return null
    var minElem = iterator.next()
    if (!iterator.hasNext()) return minElem
    var min = Math.abs(selector(value) - selector(minElem))
    do {
        val e = iterator.next()
        val v = Math.abs(selector(value) - selector(e))
        if (min > v) {
            minElem = e
            min = v
        }
    } while (iterator.hasNext())
    return minElem
}
