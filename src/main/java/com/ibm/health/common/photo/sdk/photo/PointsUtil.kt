/*
 * Converts corner points between Android's integer Point and the ppsdk double-precision Point,
 * keeping list order.
 */
package com.ibm.health.common.photo.sdk.photo

import android.graphics.Point

object PointsUtil {

    fun convertOCVPointsToPoints(pointsArray: Array<com.ibm.ppsdk.core.Point>): List<Point> =
        ArrayList<Point>(pointsArray.size).apply {
            pointsArray.forEach({ add(convertOCVPointToPoint(it)) })
        }

    fun convertPointsToOCVPoints(points: List<Point>): Array<com.ibm.ppsdk.core.Point> =
        ArrayList<com.ibm.ppsdk.core.Point>(points.size).apply {
            points.forEach({ add(convertPointToOCVPoint(it)) })
        }.toTypedArray()

    /**
     * toInt truncates toward zero, so 12.9 becomes 12, and a round trip can shift a point by less
     * than one pixel.
     */
    private fun convertOCVPointToPoint(point: com.ibm.ppsdk.core.Point): Point =
        Point(point.x.toInt(), point.y.toInt())

    private fun convertPointToOCVPoint(point: Point): com.ibm.ppsdk.core.Point =
        com.ibm.ppsdk.core.Point(point.x.toDouble(), point.y.toDouble())
}
