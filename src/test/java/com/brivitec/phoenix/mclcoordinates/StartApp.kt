/*
 * Replays the test helpers' launch, permission and fix steps without assertions, then reports what
 * the screen holds as text and as an image.
 */
package com.brivitec.phoenix.mclcoordinates

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Starts the app under Robolectric, the host that stands in for a device: launches MainActivity,
 * grants the location permission, gives one GPS fix, points the search at the geocoder stand-in
 * on 127.0.0.1:8080, prints the list's rows and saves a
 * picture of the screen to target/screen.png. Not a test: run it with -Dtest=StartApp.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // Set before the activity is built. A search made during the run goes to port 8080, where
        // stubs/Geocoder must be started with that port.
        MainActivity.searchUrl = "http://127.0.0.1:8080/search?format=geojson&limit=1&q="
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // The grant comes after setup, so onCreate has already asked; this direct call is what
        // starts the updates.
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val fix = Location(LocationManager.GPS_PROVIDER).apply { latitude = 52.52; longitude = 13.405 }
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(fix)
        // Lets the fix and the list update run so the rows are laid out before they are counted.
        shadowOf(Looper.getMainLooper()).idle()

        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        // childCount counts the rows laid out on screen, which can be fewer than the items when
        // the list is longer than the screen.
        println("GPS fix: ${fix.latitude}, ${fix.longitude}; ${list.childCount} saved locations")
        for (i in 0 until list.childCount) {
            val row = list.getChildAt(i)
            println(listOf(R.id.item_name, R.id.item_distance, R.id.direction_string).joinToString("  ") { row.findViewById<TextView>(it).text })
        }

        val screen = activity.window.decorView
        // NATIVE graphics mode makes draw produce real pixels; the bitmap takes the decor view's
        // laid-out size.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        // Throws if the target folder does not exist.
        File("target/screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to target/screen.png")
    }
}
