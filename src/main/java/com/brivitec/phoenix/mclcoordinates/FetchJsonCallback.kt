package com.brivitec.phoenix.mclcoordinates

import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Response
import org.json.JSONObject

internal class FetchJsonCallback(private val callback: (JSONObject?) -> Unit) : Callback {
    /**
     * OkHttp calls this on a worker thread, not the main thread. On a network failure the callback
     * receives null.
     */
    override fun onFailure(call: Call, e: IOException) {
        e.printStackTrace()
        callback(null)
    }

    override fun onResponse(call: Call, response: Response) {
        // use closes the response. A non-2xx status or a missing or non-JSON body gives the callback null.
        response.use { r ->
            if (!r.isSuccessful) {
                callback(null)
                return
            }
            val body = r.body?.string()
            val json = body?.let { runCatching { JSONObject(it) }.getOrNull() }
            callback(json)
        }
    }
}
