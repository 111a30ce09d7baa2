/*
 * Drives MainActivity under Robolectric as a user would: through the options popup, its dialogs,
 * list rows and simulated GPS fixes. A MockWebServer answers the address searches, and
 * MapActivity's view is drawn onto a recording canvas. launch clears the shared items list before
 * each test. The helpers menu, add and fix each end by running the main looper, so dialogs and
 * list updates have happened before any assertion.
 */
package com.brivitec.phoenix.mclcoordinates

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.pm.PackageManager
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowPopupMenu

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private lateinit var activity: MainActivity
    private val server = MockWebServer()

    @Before
    fun launch() {
        // items lives in the companion object and outlives each activity, so without this one
        // test's locations would appear in the next.
        MainActivity.items.clear()
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @After
    fun stopServer() = server.shutdown()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun menu(id: Int) {
        activity.findViewById<View>(R.id.btn_options).performClick()
        // Picks the option on the popup that the button's click just opened, which goes through
        // onOptionsItemSelected.
        ShadowPopupMenu.getLatestPopupMenu().menu.performIdentifierAction(id, 0)
        idle()
    }

    private fun dialog() = ShadowAlertDialog.getLatestAlertDialog()

    private fun add(name: String, lat: String, lng: String) {
        menu(R.id.opt_addlocation)
        listOf(R.id.etLatLngName to name, R.id.etLat to lat, R.id.etLng to lng).forEach { (id, text) -> dialog().findViewById<EditText>(id).setText(text) }
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
    }

    private fun fix(lat: Double, lng: Double) {
        shadowOf(activity.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // Called directly, as if the user had granted, after the shadow grant so that
        // startLocationUpdates can register the listener.
        activity.onRequestPermissionsResult(1, arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), intArrayOf(PackageManager.PERMISSION_GRANTED))
        val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = lat; longitude = lng }
        // Delivers the fix to the registered listener, that is onLocationChanged.
        shadowOf(activity.getSystemService(LocationManager::class.java)).simulateLocation(location)
        idle()
    }

    private fun rows(): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.recyclerView)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun View.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun View.texts() = listOf(R.id.item_name, R.id.item_distance, R.id.direction_string).map { text(it) }
    private fun View.icon() = shadowOf(findViewById<ImageView>(R.id.direction_view).drawable).createdFromResId

    @Test
    fun locationsAreMeasuredAndSortedNearestFirstOnEachFix() {
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, shadowOf(activity).lastRequestedPermission.requestedPermissions[0])
        add("Far", "52.53", "13.42")
        add("Near", "52.52005", "13.405")
        // Before any fix, both rows show "-" for distance and the circle icon.
        assertEquals(listOf("-", "-"), rows().map { it.text(R.id.item_distance) })
        assertEquals(R.drawable.circle, rows()[0].icon())

        fix(52.52, 13.405)
        val (near, far) = rows()
        // Near is 0.00005 degrees of latitude north, about 0.00005 × 111 km = 5.6 m, so N. Far is
        // about 1.5 km away to the north-east, with a bearing between 40 and 45.
        assertEquals(listOf("Near", "5.6m", "N"), near.texts())
        assertEquals(R.drawable.spot, near.icon())
        assertEquals(0f, near.findViewById<ImageView>(R.id.direction_view).rotation)
        assertEquals(listOf("Far", "1.5km", "NE"), far.texts())
        assertEquals(R.drawable.direction, far.icon())
        // The direction icon is expected to be rotated by the item's bearing, read from the
        // measured items.
        assertEquals(MainActivity.items[1].bearing.toFloat(), far.findViewById<ImageView>(R.id.direction_view).rotation)
        assertTrue(MainActivity.items[1].bearing in 40.0..45.0)
    }

    @Test
    fun clickingANameHighlightsItsRowAndShowsItsCoordinates() {
        add("Home", "52.5", "13.4")
        rows()[0].findViewById<View>(R.id.item_name).performClick()
        idle()
        // An opaque light grey background marks the clicked row.
        assertEquals(0xFFCCCCCC.toInt(), (rows()[0].background as ColorDrawable).color)
        assertEquals("Home", shadowOf(dialog()).title)
        assertEquals("52.5, 13.4", shadowOf(dialog()).message)
    }

    @Test
    fun aLatThatIsNotANumberAddsNothing() {
        add("Nowhere", "", "13.4")
        assertEquals(0, MainActivity.items.size)
    }

    private fun search(address: String, response: MockResponse): AlertDialog {
        server.enqueue(response)
        // Points the search at the mock server, keeping the query prefix so that the address still
        // follows "q=".
        MainActivity.searchUrl = server.url("/search?format=geojson&limit=1&q=").toString()
        menu(R.id.opt_search)
        val searchDialog = dialog()
        searchDialog.findViewById<EditText>(R.id.addressInput).setText(address)
        searchDialog.findViewById<View>(R.id.btnSearch).performClick()
        // Blocks until the request arrives, so the call has been sent before any waiting starts.
        server.takeRequest()
        return searchDialog
    }

    /**
     * The response arrives on another thread, so this polls for up to 5 seconds, running the main
     * looper between checks.
     */
    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(10)
            idle()
        }
    }

    @Test
    fun aFoundAddressOpensTheAddDialogFilledWithItsCoordinates() {
        // GeoJSON coordinates are longitude first, so [13.4, 52.5] must fill lat 52.5 and lng
        // 13.4.
        val body = """{"type":"FeatureCollection","features":[{"type":"Feature","geometry":{"type":"Point","coordinates":[13.4,52.5]}}]}"""
        val searchDialog = search("Berlin Mitte", MockResponse().setBody(body))
        waitFor { dialog() != searchDialog }
        assertTrue(!searchDialog.isShowing)
        val added = dialog()
        assertEquals(listOf("Berlin Mitte", "52.5", "13.4"), listOf(R.id.etLatLngName, R.id.etLat, R.id.etLng).map { added.findViewById<EditText>(it).text.toString() })
        added.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        assertEquals("Berlin Mitte", MainActivity.items.single().name)
    }

    @Test
    fun aSearchThatFindsNothingOrFailsSaysSo() {
        // An empty feature list, an HTTP 500, a body that is not JSON, and JSON without features,
        // each paired with the feedback text it must produce.
        for ((response, feedback) in listOf(
            MockResponse().setBody("""{"type":"FeatureCollection","features":[]}""") to "Data unreadable",
            MockResponse().setResponseCode(500) to "Failed to fetch data",
            MockResponse().setBody("<html></html>") to "Failed to fetch data",
            MockResponse().setBody("{}") to "Failed to read data",
        )) {
            val view = search("Atlantis", response).findViewById<TextView>(R.id.search_feedback)
            waitFor { view.text.toString() == feedback }
            assertEquals(feedback, view.text.toString())
        }
    }

    /**
     * Records only circle centres; MapDraw draws the own position first and the location second.
     */
    private class Recorder : Canvas() {
        val circles = mutableListOf<Pair<Float, Float>>()
        override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) {
            circles += cx to cy
        }
    }

    @Test
    fun theMapDrawsLocationsAtTheirBearingAndZooms() {
        // 0.0045 degrees north of the fix is about 500 m due north, so x stays 0 and y is
        // negative.
        add("North", "52.5045", "13.4")
        fix(52.5, 13.4)
        menu(R.id.opt_map)
        val intent = shadowOf(activity).nextStartedActivity
        val map = Robolectric.buildActivity(MapActivity::class.java, intent).setup().get()
        val mapDraw = map.findViewById<ViewGroup>(R.id.canvas_container).getChildAt(0)
        fun offset(button: Int): Pair<Float, Float> {
            map.findViewById<ImageButton>(button).performClick()
            val recorder = Recorder()
            mapDraw.draw(recorder)
            val (center, location) = recorder.circles
            return location.first - center.first to location.second - center.second
        }
        // The assertions expect imageButton4 to reset, imageButton to double and imageButton2 to
        // halve: reset gives y, zoom in 2y, two zoom-outs y then y/2, and reset y again.
        val (x, y) = offset(R.id.imageButton4)
        assertEquals(0f, x, 0.01f)
        assertTrue(y < 0)
        assertEquals(2 * y, offset(R.id.imageButton).second, 0.01f)
        assertEquals(y, offset(R.id.imageButton2).second, 0.01f)
        assertEquals(y / 2, offset(R.id.imageButton2).second, 0.01f)
        assertEquals(y, offset(R.id.imageButton4).second, 0.01f)
        map.findViewById<View>(R.id.btn_close_map).performClick()
        assertTrue(map.isFinishing)
    }
}
