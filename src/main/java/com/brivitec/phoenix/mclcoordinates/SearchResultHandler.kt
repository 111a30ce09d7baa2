/*
 * Handles a geocoding reply for one address. On a JSON result it reads the point of the first
 * GeoJSON feature, closes the dialog and passes the address and coordinates to
 * MainActivity.addLatLngAlert. Each stage that can fail writes its own message to the optional
 * feedback text.
 */
package com.brivitec.phoenix.mclcoordinates

import android.app.AlertDialog
import android.util.Log
import android.widget.TextView
import org.json.JSONObject

internal class SearchResultHandler(private val searchFeedback: TextView?, private val dialog: AlertDialog, private val activity: MainActivity, private val addr: String) : (JSONObject?) -> Unit {
    override fun invoke(resultJson: JSONObject?) {
        if (resultJson != null) {
            // Shown first and overwritten below if reading fails. Each text change goes through
            // runOnUiThread, so invoke can run on any thread.
            activity.runOnUiThread { searchFeedback?.text = "Address found" }
            try {
                val features = resultJson.getJSONArray("features")
                if (features.length() > 0) {
                    val feature = features.getJSONObject(0)
                    val geometry = feature.getJSONObject("geometry")
                    val coordinates = geometry.getJSONArray("coordinates")
                    // GeoJSON puts longitude before latitude: [13.4, 52.5] gives lng 13.4 and lat
                    // 52.5.
                    val lng = coordinates.getDouble(0)
                    val lat = coordinates.getDouble(1)

                    try {
                        dialog.dismiss()

                        activity.runOnUiThread {
                            activity.addLatLngAlert(addr, lat.toString(), lng.toString())
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                        Log.d("MCL", "${e}")
                        activity.runOnUiThread { searchFeedback?.text = "Failed to pass data" }
                    }
                } else {
                    activity.runOnUiThread { searchFeedback?.text = "Data unreadable" }
                }
            } catch (e: Exception) {
                // A missing features, geometry or coordinates key, or a value of the wrong type,
                // lands here.
                activity.runOnUiThread { searchFeedback?.text = "Failed to read data" }
            }
        } else {
            activity.runOnUiThread { searchFeedback?.text = "Failed to fetch data" }
        }
    }
}
