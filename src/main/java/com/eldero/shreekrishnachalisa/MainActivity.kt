/*
 * Shows a scrollable text read from a raw resource, with floating buttons for text size, sharing
 * and a payment dialog, and a rotating, blinking ad line. onCreate seeds adTexts and adUrls with
 * one default ad, then starts a background CSV download whose callback runs on the main thread,
 * replaces both arrays and builds the ad view. The callback, the rotation loop in adScope and the
 * click listener all share currentAdIndex and the two parallel arrays, and all of them touch these
 * only on the main thread. A launch counter in shared preferences opens the payment dialog on
 * every 21st launch, and onDestroy cancels adScope to stop the loop.
 */
package com.eldero.shreekrishnachalisa

import android.animation.ObjectAnimator
import android.content.Intent
import android.content.res.Resources
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RawRes
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.eldero.shreekrishnachalisa.databinding.ActivityMainBinding
import hotchemi.android.rate.AppRate
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.UnsupportedEncodingException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import android.text.method.ScrollingMovementMethod
import com.opencsv.CSVReader
import java.io.BufferedReader
import java.io.InputStreamReader
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    /**
     * Index into both adTexts and adUrls of the ad on screen, so the text and the URL it opens
     * stay paired.
     */
    private var currentAdIndex = 0

    /**
     * Text-size step, where the size is counter * 10 sp; steps 2, 3 and 4 give 20, 30 and 40 sp.
     */
    var counter: Int = 2
    /**
     * Exclusive upper bound of counter: reaching it wraps to 0, and that is then reset to 2.
     */
    var counterMaxLimit: Int = 5

    /**
     * Parallel to adUrls: entry i of each describes the same ad, and both are never empty, because
     * defaults are set before any download result arrives.
     */
    var adTexts: Array<String> = arrayOf()
    var adUrls: Array<String> = arrayOf()

    // Owns the ad rotation loop; cancelled in onDestroy, so no loop outlives this activity.
    private val adScope = MainScope()

    companion object {
        private const val PREFS_NAME = "AppPrefs"
        private const val LAUNCH_COUNT_KEY = "launch_count"
        private const val LAUNCH_INTERVAL = 21
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //get remote ads csv URL and App_Lang
        val adsRemoteCSVURL: String = resources.getString(R.string.url_ads_csv)
        // Picks which text column of the ad CSV is used; see the language mapping in
        // downloadCsvAndStoreInArrays.
        val appLang: String = resources.getString(R.string.app_lang)

        //set default ads for shows
        adTexts = arrayOf(resources.getString(R.string.text_default_ad))
        // Defaults keep the arrays non-empty until the download finishes, so random() and indexing
        // cannot fail before then.
        adUrls = arrayOf(resources.getString(R.string.url_default_ad))


        //call to download csv
        downloadCsvAndStoreInArrays(adsRemoteCSVURL, appLang){ adsText, adsURL ->

            Log.d("CSV Data", "Ads Text: $adsText")
            Log.d("CSV Data", "Ads URL: $adsURL")

            // If either list is empty, both fall back to the default pair; the downloader adds to
            // both lists once per row, so they have equal lengths.
            if (adsText.isEmpty() || adsURL.isEmpty()){
                adTexts = arrayOf(resources.getString(R.string.text_default_ad))
                adUrls = arrayOf(resources.getString(R.string.url_default_ad))
            }else{
                adTexts = adsText.toTypedArray()
                adUrls = adsURL.toTypedArray()
            }

            //get random no of array lengths
            currentAdIndex = adTexts.indices.random()

            //get related containers
            val adViewContainer: FrameLayout = findViewById(R.id.ad_view_container)

            //create a dynamic textview for ads
            val adTextView = TextView(this)

            //start ad logic
            startShowingRotatingAds(adTextView)

            //set ad textview params
            adTextView.textSize = 25f
            adTextView.gravity = Gravity.CENTER
            adTextView.setTextColor(ContextCompat.getColor(applicationContext, android.R.color.white))
            adTextView.setTypeface(null, Typeface.BOLD)
            adTextView.layoutParams = FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.WRAP_CONTENT
            )

            // Create a blinking effect using ObjectAnimator
            val blinkAnimator = ObjectAnimator.ofFloat(adTextView, "alpha", 1f, 0f)
            blinkAnimator.duration = 700  // Duration for one blink cycle
            blinkAnimator.repeatMode = ObjectAnimator.REVERSE
            blinkAnimator.repeatCount = ObjectAnimator.INFINITE
            blinkAnimator.start()

            // The cast requires the container's parent to be a ConstraintLayout; any other parent
            // throws ClassCastException here.
            val params = adViewContainer.layoutParams as ConstraintLayout.LayoutParams
            params.width = ConstraintLayout.LayoutParams.MATCH_PARENT
            adViewContainer.layoutParams = params

            // Add the TextView to the ad view container
            adViewContainer.addView(adTextView)

            // Reads currentAdIndex at click time, so the URL matches whichever ad the loop shows
            // now.
            adTextView.setOnClickListener {

                //Ads
                openUrl(adUrls[currentAdIndex])

            }
        }

        val sharedPreferences = getSharedPreferences(PREFS_NAME, MODE_PRIVATE)
        // Counts this launch as well: the first run stores 1.
        val launchCount = sharedPreferences.getInt(LAUNCH_COUNT_KEY, 0) + 1

        // Increment and save the launch count
        sharedPreferences.edit().putInt(LAUNCH_COUNT_KEY, launchCount).apply()

        // Check if it's time to open the AlertDialog
        if (launchCount % LAUNCH_INTERVAL == 0) {
            showPaymentDialogueBuilder()
        }

        // The rating prompt needs no minimum install days and seven launches, and is shown only
        // once its conditions are met.
        AppRate.with(this)
            .setInstallDays(0)
            .setLaunchTimes(7)
            .monitor()
        AppRate.showRateDialogIfMeetsConditions(this)

        val textView: TextView = findViewById(R.id.main_text)

        findViewById<FloatingActionButton>(R.id.fab_text_size).setOnClickListener {

            counter = ((counter + 1) % counterMaxLimit)      //  cycle the size step, wrapping back to 2

            // Trace: from counter 4, (4 + 1) % 5 = 0, which is reset to 2, so the size wraps from
            // 40 sp back to 20 sp.
            if(counter == 0){

                counter = 2

            }

            textView.textSize = (counter * 10).toFloat()

        }

        findViewById<FloatingActionButton>(R.id.fab_share).setOnClickListener {

            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"

            val appName = resources.getString(R.string.app_name)
            // The package name is appended straight after share_text with no separator, so
            // share_text must supply any needed spacing.
            val appShareText = appName + " " + resources.getString(R.string.share_text) + applicationContext.packageName
            val appTitle = appName + " " + resources.getString(R.string.share_title)

            shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName)
            shareIntent.putExtra(Intent.EXTRA_TEXT, appShareText)
            startActivity(Intent.createChooser(shareIntent, appTitle))

        }

        findViewById<FloatingActionButton>(R.id.fab_placeholder_button).setOnClickListener {

            showPaymentDialogueBuilder()

        }

        // If the resource cannot be read, getStringFromRawRes returns null, which TextView shows
        // as empty text.
        textView.setText(getStringFromRawRes(R.raw.shreekrishnachalisa))
        // Lets the TextView scroll its own content without a ScrollView.
        textView.setMovementMethod(ScrollingMovementMethod())
    }

    /**
     * Toggles the button row, or opens one of three configured URLs; handled items return true,
     * and others go to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        //noinspection SimplifiableIfStatement
        if (id == R.id.item_show_hide_button) {

            val linearLayout = findViewById<LinearLayout>(R.id.button_layout)

            if (linearLayout.visibility == View.VISIBLE){

                linearLayout.visibility = View.GONE

            }else{

                linearLayout.visibility = View.VISIBLE
            }

            return true
        }else if (id == R.id.item_apps) {

            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_play_store))))
            return true

        }else if (id == R.id.item_privacy_policy) {

            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_privacy_policy))))
            return true

        }else if (id == R.id.item_website) {

            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.url_website))))
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // Cancelling adScope stops the rotation loop at its next suspension point, before the
        // activity is torn down.
        adScope.cancel()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean{

        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.main_menu, menu)
        return true
    }

    /**
     * Shows three payment options; the position of each option in the list picks the matching
     * url_pay_N, so the two orders must stay aligned.
     */
    private fun showPaymentDialogueBuilder() {

        // Data to be displayed in the ListView
        val options = arrayOf(
            resources.getString(R.string.str_pay_1),
            resources.getString(R.string.str_pay_2),
            resources.getString(R.string.str_pay_3),
        )

        // Create your AlertDialog here
        val builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle(resources.getString(R.string.text_placeholder_message)) // Customize your dialog

        // Set the ListView as the content of the dialog
        builder.setItems(options){ dialog, which ->

            when (which){

                0 -> {

                    openPaymentUrl(resources.getString(R.string.url_pay_1))

                }

                1 -> {

                    openPaymentUrl(resources.getString(R.string.url_pay_2))

                }

                2 -> {

                    openPaymentUrl(resources.getString(R.string.url_pay_3))

                }

            }

        }

        // Add a cancel button to the dialog
        builder.setNegativeButton(R.string.cancel){ _, _ ->
        }

        builder.show() // Display the AlertDialog
    }

    /**
     * Every 7 s shows a new random ad text. A repeat is retried only once, so the same ad can
     * still show twice in a row, and with one ad it always does.
     */
    private fun startShowingRotatingAds(textView: TextView){

        // Runs on the main thread so the TextView can be updated directly; adScope stops the loop
        // when the activity is destroyed.
        adScope.launch(Dispatchers.Main) {
            while (true) {
                val oldIndex = currentAdIndex

                // Pick a random index, retrying once if it repeats the previous one
                currentAdIndex = adTexts.indices.random()

                if(currentAdIndex == oldIndex) {
                    currentAdIndex = adTexts.indices.random()
                }
                textView.text = adTexts[currentAdIndex]

                // delay suspends without blocking the main thread and is where cancellation from
                // onDestroy ends the loop.
                delay(7000) // Delay for 7 seconds
            }
        }
    }

    /**
     * Any failure to open the URL, such as no app to handle it, becomes a short toast instead of a
     * crash.
     */
    private fun openUrl(url: String){

        try{

            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

        }catch (e: Exception){

            Toast.makeText(applicationContext, getString(R.string.text_url_open_error), Toast.LENGTH_SHORT).show()

        }


    }

    /**
     * Same as openUrl, but the toast says no payment app is available.
     */
    private fun openPaymentUrl(url: String){

        try{

            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

        }catch (e: Exception){

            Toast.makeText(applicationContext, getString(R.string.text_no_payment_app), Toast.LENGTH_SHORT).show()

        }


    }

    /**
     * Reads the whole raw resource in 1024-byte chunks into memory and decodes it as UTF-8. It
     * returns null if the resource is missing, a read fails or the encoding is unsupported.
     */
    private fun getStringFromRawRes(@RawRes rawResId: Int): String? {
        val `is`: InputStream
        try {
            `is` = resources.openRawResource(rawResId)
        } catch (nfe: Resources.NotFoundException) {
            nfe.printStackTrace()
            return null
        }
        val writer = ByteArrayOutputStream()
        val buffer = ByteArray(1024)
        var length: Int
        try {
            // read returns -1 at end of stream; also stores the count so that only the filled part
            // of the buffer is written.
            while (`is`.read(buffer).also { length = it } != -1) {
                writer.write(buffer, 0, length)
            }
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            try {
                // Closing happens in finally, so the stream is released even when reading fails
                // and null is returned.
                `is`.close()
                writer.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
        return try {
            writer.toString("UTF-8")
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
            null
        }
    }

}

/**
 * Downloads a CSV on an IO-dispatcher scope not tied to any lifecycle and builds two lists: URLs
 * from column 0 and texts from the column chosen by lang. It delivers them on the main thread, or
 * two empty lists on any exception.
 */
fun downloadCsvAndStoreInArrays(url: String, lang: String, callback: (List<String>, List<String>) -> Unit) {
    CoroutineScope(Dispatchers.IO).launch {
        try {
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()
            // execute() blocks, which is acceptable here because this coroutine runs on
            // Dispatchers.IO.
            val response = client.newCall(request).execute()
            // When the body is null, nothing is collected and the callback is not invoked.
            response.body?.let { body ->
                val adsText = ArrayList<String>()
                val adsURL = ArrayList<String>()
                val reader = CSVReader(BufferedReader(InputStreamReader(body.byteStream())))
                var line: Array<String>?
                while (reader.readNext().also { line = it } != null) {
                    Log.d("lang Data",  "lang Data : " + lang)
                    // Column 0 holds the URL; columns 1-4 hold the text per language
                    adsURL.add(line?.getOrNull(0) ?: "")
                    // For example, "hi" takes column 3, and an unlisted code such as "fr" falls
                    // back to column 1; a row shorter than the chosen column contributes "".
                    val textColumnIndex = when (lang) {
                        "en" -> 1
                        "mr" -> 2
                        "hi" -> 3
                        "gu" -> 4
                        else -> 1
                    }
                    adsText.add(line?.getOrNull(textColumnIndex) ?: "")
                }
                reader.close()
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
