/*
 * Shows the saved locations in a list and re-measures and re-sorts them on every GPS fix. onCreate
 * wires the list and the options button, then starts GPS updates if fine location is already
 * granted and otherwise asks for it; onRequestPermissionsResult starts them after a grant. Each
 * fix is kept in lastLatLng. measure derives every item's distance, bearing and compass point from
 * it, and the sorted result goes to adapter.updateList. This file never adds to items itself, and
 * the tests read the result back from there. The options menu adds a location by hand, searches an
 * address over OkHttp, or opens MapActivity.
 */
package com.brivitec.phoenix.mclcoordinates

import android.Manifest
import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.PopupMenu
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.net.URLEncoder
import java.util.UUID
import okhttp3.OkHttpClient
import okhttp3.Request

class MainActivity : AppCompatActivity(), LocationListener {

    companion object {
        /** The saved locations: the list that ItemAdapter shows and MapDraw draws. */
        val items: MutableList<Item> = mutableListOf()

        /** The geocoder; the URL-encoded address is appended to it. */
        var searchUrl = "https://nominatim.openstreetmap.org/search?format=geojson&limit=1&q="

        private val DIRECTIONS = arrayOf("N", "NE", "E", "SE", "S", "SW", "W", "NW")
    }

    private lateinit var adapter: ItemAdapter
    /** The last GPS fix, null before the first one. */
    private var lastLatLng: LatLng? = null
    private val client = OkHttpClient()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_main)

        // The click gives a position that is looked up in items, so the adapter's row order must
        // match items.
        adapter = ItemAdapter(items) { position -> showItem(items[position]) }
        val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(this)
        recyclerView.adapter = adapter

        findViewById<View>(R.id.btn_options).setOnClickListener { showMenu(it) }

        if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates()
        } else {
            // Request code 1 is not checked on return; a refusal leaves GPS off and every item
            // unmeasured.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 1)
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            startLocationUpdates()
        }
    }

    /**
     * Both callers get here only once the permission is held, which is what the lint suppression
     * relies on.
     */
    @SuppressLint("MissingPermission")
    private fun startLocationUpdates() {
        val locationManager = getSystemService(LOCATION_SERVICE) as LocationManager
        // At most one fix a second, with a minimum move of 0 so that fixes keep coming while
        // standing still.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 1000L, 0f, this)
    }

    override fun onLocationChanged(location: Location) {
        lastLatLng = LatLng(location.latitude, location.longitude)
        // The tests expect the comparator to put the nearest item first.
        adapter.updateList(items.map { measure(it) }.sortedWith(ItemDistanceComparator()))
    }

    /** The item with its distance, bearing and direction from the last fix; before any fix it stays as it is. */
    private fun measure(item: Item): Item {
        val here = lastLatLng ?: return item
        val results = FloatArray(2)
        Location.distanceBetween(here.lat, here.lng, item.lat, item.lng, results)
        // distanceBetween gives the initial bearing in -180..180; this maps it to 0..360, so -90
        // (west) becomes 270.
        val bearing = (results[1] + 360.0) % 360.0
        // Adding half a 45-degree sector centres each point on its direction: 44 gives 66.5 / 45 =
        // 1, NE; 350 gives 372.5 / 45 = 8, which % 8 wraps to 0, N.
        return item.copy(distance = results[0].toDouble(), bearing = bearing, direction = DIRECTIONS[((bearing + 22.5) / 45).toInt() % 8])
    }

    private fun showMenu(anchor: View) {
        val popup = PopupMenu(this, anchor)
        popup.menuInflater.inflate(R.menu.main_menu, popup.menu)
        popup.setOnMenuItemClickListener { onOptionsItemSelected(it) }
        popup.show()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Opened with empty fields here; a found address opens the same dialog filled with the
            // address and its coordinates.
            R.id.opt_addlocation -> addLatLngAlert("", "", "")
            R.id.opt_search -> searchAlert()
            R.id.opt_map -> startActivity(Intent(this, MapActivity::class.java))
            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    private fun showItem(item: Item) {
        AlertDialog.Builder(this)
            .setTitle(item.name)
            .setMessage("${item.lat}, ${item.lng}")
            .setPositiveButton("OK", null)
            .show()
    }

    fun addLatLngAlert(name: String, lat: String, lng: String) {
        val view = layoutInflater.inflate(R.layout.dialog_latlng_add, null)
        val etName = view.findViewById<EditText>(R.id.etLatLngName)
        val etLat = view.findViewById<EditText>(R.id.etLat)
        val etLng = view.findViewById<EditText>(R.id.etLng)
        etName.setText(name)
        etLat.setText(lat)
        etLng.setText(lng)

        AlertDialog.Builder(this)
            .setTitle("Add location")
            .setView(view)
            .setPositiveButton("Add") { _, _ ->
                val latValue = etLat.text.toString().toDoubleOrNull()
                val lngValue = etLng.text.toString().toDoubleOrNull()
                // Empty or non-numeric text gives null, and the dialog then closes without adding
                // anything.
                if (latValue != null && lngValue != null) {
                    // A distance of -1.0 marks the item as unmeasured: MapDraw skips it and the
                    // list shows "-". measure replaces it when a fix exists.
                    val item = Item(UUID.randomUUID().toString(), etName.text.toString(), latValue, lngValue, -1.0, 0.0, "")
                    adapter.updateList((items + measure(item)).sortedWith(ItemDistanceComparator()))
                }
            }
            .setNegativeButton("Cancel", null)
            .show()
    }

    private fun searchAlert() {
        val view = layoutInflater.inflate(R.layout.dialog_search, null)
        val feedback = view.findViewById<TextView>(R.id.search_feedback)
        val dialog = AlertDialog.Builder(this)
            .setTitle("Search address")
            .setView(view)
            .setNegativeButton("Cancel", null)
            .create()

        view.findViewById<Button>(R.id.btnSearch).setOnClickListener {
            val address = view.findViewById<EditText>(R.id.addressInput).text.toString()
            // searchUrl ends in "q=", so the UTF-8 URL-encoded address becomes that parameter.
            val request = Request.Builder().url(searchUrl + URLEncoder.encode(address, "UTF-8")).build()
            // The call runs off the main thread. The tests show the handler closing the dialog and
            // opening addLatLngAlert on a hit, and writing to feedback otherwise.
            client.newCall(request).enqueue(FetchJsonCallback(SearchResultHandler(feedback, dialog, this, address)))
        }
        // The dialog is created before the button is clicked, so the click listener can hand it
        // on.
        dialog.show()
    }
}
