package com.eldero.shreekrishnachalisa

import android.util.Log
import com.opencsv.CSVReader
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

fun downloadCsvAndStoreInArrays(url: String, lang: String, callback: (List<String>, List<String>) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()
            val response = client.newCall(request).execute()
            // If the body is null, the callback is never called; only an exception yields the
            // empty-list callback.
            response.body?.let { body ->
                val adsText = ArrayList<String>()
                val adsURL = ArrayList<String>()
                val reader = CSVReader(BufferedReader(InputStreamReader(body.byteStream())))
                var line: Array<String>?
                while (reader.readNext().also { line = it } != null) {
                    Log.d("lang Data",  "lang Data : " + lang)
                    // Column 0 holds the URL; columns 1-4 hold the text per language
                    adsURL.add(line?.getOrNull(0) ?: "")
                    // Unknown language codes fall back to column 1, the English text.
                    val textColumnIndex = when (lang) {
                        "en" -> 1
                        "mr" -> 2
                        "hi" -> 3
                        "gu" -> 4
                        else -> 1
                    }
                    // adsText and adsURL stay index-aligned: a short row adds "" to both rather
                    // than skipping, so entry i of each comes from the same CSV row.
                    adsText.add(line?.getOrNull(textColumnIndex) ?: "")
                }
                reader.close()
                // The callback always runs on the main thread, both on success and after a
                // failure.
                withContext(Dispatchers.Main) {
                    callback(adsText, adsURL)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            withContext(Dispatchers.Main) {
                callback(emptyList(), emptyList())
            }
        }
    }
}
