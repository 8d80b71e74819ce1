/*
 * Checks the ad strip that MainActivity fills from a downloaded CSV, with a MockWebServer
 * listening where the app's url_ads_csv setting points. Each test builds the activity, idles the
 * main looper until the first child of ad_view_container is a TextView with text, and then checks
 * it. The tests cover a served row that blinks and opens its URL, the default ad and an error
 * toast when the download fails, rotation stopping after destroy, and how
 * downloadCsvAndStoreInArrays picks a text column per language code.
 */
package com.eldero.shreekrishnachalisa

import android.content.Intent
import android.os.Looper
import android.widget.FrameLayout
import android.widget.TextView
import java.net.InetAddress
import java.time.Duration
import okhttp3.HttpUrl.Companion.toHttpUrl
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
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AdsTest {

    private val server = MockWebServer()

    /** Serves the ads where the app's url_ads_csv setting points. */
    @Before
    fun startServer() {
        val url = RuntimeEnvironment.getApplication().getString(R.string.url_ads_csv).toHttpUrl()
        // The server binds to the configured host and port, so the app's own URL reaches it
        // unchanged; the host has to resolve on this machine.
        server.start(InetAddress.getByName(url.host), url.port)
    }

    @After
    fun stopServer() = server.shutdown()

    /** Idles the main looper, where the download's callback lands, until [done]. */
    private fun idleUntil(done: () -> Boolean) {
        // The deadline is 10 s of wall-clock time; each pass sleeps 5 ms so other threads get
        // time, then idles the main looper.
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            Thread.sleep(5)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A last check after the loop makes a timeout fail with "timed out" rather than return
        // silently.
        assertTrue("timed out", done())
    }

    private fun openAndAwaitAd(
        controller: ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java)
    ): Pair<MainActivity, TextView> {
        val activity = controller.setup().get()
        val container = activity.findViewById<FrameLayout>(R.id.ad_view_container)
        // Both conditions are needed, because the container can hold a TextView before its text is
        // set; the cast expects the first child to be a TextView.
        idleUntil { container.childCount > 0 && (container.getChildAt(0) as TextView).text.isNotEmpty() }
        return activity to container.getChildAt(0) as TextView
    }

    @Test
    fun showsDownloadedAdThatBlinksAndOpensItsUrl() {
        ShadowChoreographer.setPaused(true) // frames follow the clock, so the blink can be seen mid-way
        server.enqueue(MockResponse().setBody("https://example.com/gita,Read the Gita,गीता वाचा,गीता पढ़ें,ગીતા વાંચો\n"))
        val (activity, ad) = openAndAwaitAd()
        // takeRequest confirms that the app fetched the /ads.csv path from this server.
        assertEquals("/ads.csv", server.takeRequest().path)
        assertEquals("Read the Gita", ad.text.toString())

        // The first frame starts the 700 ms fade, the next one is half-way through it.
        repeat(2) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(350)) }
        // Mid-fade the alpha has dropped below 1.
        assertTrue("blinks", ad.alpha < 1f)

        ad.performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://example.com/gita", opened.dataString)
    }

    @Test
    fun failedDownloadShowsDefaultAdAndUnopenableUrlToasts() {
        // Shutting the server before launch makes the download fail.
        server.shutdown()
        val (activity, ad) = openAndAwaitAd()
        assertEquals(activity.getString(R.string.text_default_ad), ad.text.toString())

        // With checkActivities(true), starting an intent that no activity resolves throws, so the
        // click takes the error-toast path.
        shadowOf(activity.application).checkActivities(true)
        ad.performClick()
        assertEquals(activity.getString(R.string.text_url_open_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun adRotationStopsWhenTheActivityIsDestroyed() {
        server.shutdown()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val (activity, ad) = openAndAwaitAd(controller)
        controller.pause().stop().destroy()
        // If rotation were still scheduled, 8 s of idling would swap the shown text to this entry;
        // the default text must stay.
        activity.adTexts = arrayOf("after destroy")
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8))
        assertEquals(activity.getString(R.string.text_default_ad), ad.text.toString())
    }

    @Test
    fun downloadPicksTheLanguageColumnAndKeepsShortRowsAligned() {
        // The second row has only a URL and one text, so its missing columns test alignment.
        val csv = "https://a.example,en A,mr A,hi A,gu A\nhttps://b.example,en B\n"
        // The unknown code "xx" falls back to the first text column.
        val firstTexts = mapOf("en" to "en A", "mr" to "mr A", "hi" to "hi A", "gu" to "gu A", "xx" to "en A")
        for ((lang, firstText) in firstTexts) {
            server.enqueue(MockResponse().setBody(csv))
            var result: Pair<List<String>, List<String>>? = null
            downloadCsvAndStoreInArrays(server.url("/ads.csv").toString(), lang) { texts, urls -> result = texts to urls }
            idleUntil { result != null }
            // A short row yields "" for a column it lacks, and "en B" only when the first text
            // column is chosen, so texts and URLs both keep two entries in row order.
            val secondText = if (firstText == "en A") "en B" else ""
            assertEquals(lang, listOf(firstText, secondText), result!!.first)
            assertEquals(lang, listOf("https://a.example", "https://b.example"), result!!.second)
        }
    }
}
