/*
 * Draws a top-down map centred on the own position, placing each measured location by its distance
 * and bearing. The zoom methods double, halve or reset the scale and invalidate the view so that
 * onDraw runs again.
 */
package com.brivitec.phoenix.mclcoordinates

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.view.View
import kotlin.math.cos
import kotlin.math.min
import kotlin.math.sin

/** The map: the own position in the middle, the saved locations around it. */
class MapDraw(context: Context) : View(context) {
    private var zoom = 1.0
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { textSize = 32f }

    fun updateZoomIn() {
        // Doubling zoom doubles pixelsPerMetre, so a point 500 m away moves from halfway to the
        // nearer edge right up to it.
        zoom *= 2
        invalidate()
    }

    fun updateZoomOut() {
        zoom /= 2
        invalidate()
    }

    fun updateZoomReset() {
        zoom = 1.0
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val centerX = width / 2f
        val centerY = height / 2f
        // At zoom 1 a kilometre reaches from the middle to the nearer edge.
        val pixelsPerMetre = zoom * min(centerX, centerY) / 1000

        paint.color = Color.BLUE
        canvas.drawCircle(centerX, centerY, 12f, paint)

        paint.color = Color.RED
        // Items are read from the shared list at each draw; unmeasured ones (distance -1.0) are
        // left out.
        for (item in MainActivity.items.filter { it.distance >= 0 }) {
            // The bearing is clockwise from north, which is up.
            val angle = Math.toRadians(item.bearing)
            val x = centerX + (sin(angle) * item.distance * pixelsPerMetre).toFloat()
            // Screen y grows downward, so the cosine is subtracted: a bearing of 0 puts the point
            // straight above the centre.
            val y = centerY - (cos(angle) * item.distance * pixelsPerMetre).toFloat()
            canvas.drawCircle(x, y, 10f, paint)
            canvas.drawText(item.name, x + 14, y, paint)
        }
    }
}
