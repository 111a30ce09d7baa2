/*
 * Shows a full-screen drawing view with zoom in, zoom out, zoom reset and close buttons. On create
 * it pads the root for the system bars, adds a MapDraw that fills the canvas container, and wires
 * each zoom button to the matching MapDraw call. The close button ends the activity.
 */
package com.brivitec.phoenix.mclcoordinates

import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

class MapActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_map)
        // Pads the root by the system bar insets so content stays clear of the status and
        // navigation bars, and returns the insets unchanged.
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main)) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
            insets
        }

        val zoomIn = findViewById<ImageButton>(R.id.imageButton)
        val zoomOut = findViewById<ImageButton>(R.id.imageButton2)
        val zoomReset = findViewById<ImageButton>(R.id.imageButton4)

        val container = findViewById<ViewGroup>(R.id.canvas_container)
        val mapDraw = MapDraw(this)
        // The drawing fills the container in both width and height.
        mapDraw.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        container.addView(mapDraw)

        zoomIn.setOnClickListener {
            mapDraw.updateZoomIn()
        }

        zoomOut.setOnClickListener {
            mapDraw.updateZoomOut()
        }

        zoomReset.setOnClickListener {
            mapDraw.updateZoomReset()
        }

        val close = findViewById<ImageButton>(R.id.btn_close_map)
        close.setOnClickListener {
            finish()
        }

    }
}
