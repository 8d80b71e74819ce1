/*
 * Drives MainActivity under Robolectric through its hymn text, text-size cycling, share chooser,
 * support dialog, launch-count dialogs and toolbar menu. Each test builds a fresh activity through
 * setup(). It then clicks views or menu items and reads the intents started, the latest dialog or
 * toast, and the "AppPrefs" shared preferences. AppRate's static singleton is cleared before every
 * test, so the launch counts behind the rate dialog start from zero each time.
 */
package com.eldero.shreekrishnachalisa

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import hotchemi.android.rate.AppRate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    /** Each test is a new install; AppRate keeps its singleton, and so its context, across tests. */
    @Before
    fun forgetAppRate() {
        // Reflection sets the static "singleton" field to null, so the next AppRate call builds a
        // new instance bound to this test's context.
        AppRate::class.java.getDeclaredField("singleton").apply { isAccessible = true }.set(null, null)
    }

    private fun launch(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Returns the latest dialog only after asserting that it is an AlertDialog titled
     * text_placeholder_message.
     */
    private fun supportDialog(): AlertDialog {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        val title = dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text
        assertEquals(dialog.context.getString(R.string.text_placeholder_message), title.toString())
        return dialog
    }

    @Test
    fun opensWithTheHymnText() {
        val activity = launch()
        val bytes = activity.resources.openRawResource(R.raw.shreekrishnachalisa).use { it.readBytes() }
        // The raw file exceeds 1024 bytes, so the check covers text read in more than one chunk;
        // the view must equal the whole file decoded as UTF-8.
        assertTrue("more than one 1024-byte chunk", bytes.size > 1024)
        assertEquals(String(bytes, Charsets.UTF_8), activity.findViewById<TextView>(R.id.main_text).text.toString())
        assertEquals("Chalisa", activity.supportActionBar!!.title)
    }

    @Test
    fun textSizeButtonCyclesThirtyFortyTwenty() {
        val activity = launch()
        val text = activity.findViewById<TextView>(R.id.main_text)
        val sizes = List(4) {
            activity.click(R.id.fab_text_size)
            // textSize is in pixels; dividing by scaledDensity gives the sp value that was set.
            text.textSize / activity.resources.displayMetrics.scaledDensity
        }
        // Four clicks give 30, 40 and 20 and then 30 again, a cycle of three sizes.
        assertEquals(listOf(30f, 40f, 20f, 30f), sizes)
    }

    @Test
    fun shareButtonOpensChooserWithAppText() {
        val activity = launch()
        activity.click(R.id.fab_share)
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        assertEquals("Chalisa " + activity.getString(R.string.share_title), chooser.getCharSequenceExtra(Intent.EXTRA_TITLE))
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("text/plain", send.type)
        assertEquals("Chalisa", send.getStringExtra(Intent.EXTRA_SUBJECT))
        assertEquals("Chalisa " + activity.getString(R.string.share_text) + "com.eldero.shreekrishnachalisa",
            send.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun supportDialogOpensEachPaymentLinkOrToastsAndCancels() {
        val activity = launch()
        val options = listOf(R.string.str_pay_1 to R.string.url_pay_1, R.string.str_pay_2 to R.string.url_pay_2,
            R.string.str_pay_3 to R.string.url_pay_3)
        // Each pass opens the dialog again, checks the label at that index and clicks it; the
        // started intent must carry the paired URL.
        for ((position, option) in options.withIndex()) {
            val (label, link) = option
            activity.click(R.id.fab_placeholder_button)
            val list = supportDialog().listView
            assertEquals(activity.getString(label), list.adapter.getItem(position))
            list.performItemClick(null, position, position.toLong())
            assertEquals(activity.getString(link), shadowOf(activity).nextStartedActivity.dataString)
        }

        // From here no activity resolves, so choosing a payment option shows the
        // text_no_payment_app toast.
        shadowOf(activity.application).checkActivities(true)
        activity.click(R.id.fab_placeholder_button)
        supportDialog().listView.performItemClick(null, 0, 0)
        assertEquals(activity.getString(R.string.text_no_payment_app), ShadowToast.getTextOfLatestToast())

        activity.click(R.id.fab_placeholder_button)
        val dialog = supportDialog()
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        // Dismissal is posted to the main looper, so it has to be idled before isShowing turns
        // false.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(dialog.isShowing)
    }

    @Test
    fun everyTwentyFirstLaunchOpensTheSupportDialog() {
        // The first launch stores launch_count 1.
        val prefs = launch().getSharedPreferences("AppPrefs", Context.MODE_PRIVATE)
        assertEquals(1, prefs.getInt("launch_count", 0))
        // commit() writes synchronously; setting 19 makes the next launch count 20 and the one
        // after that 21.
        prefs.edit().putInt("launch_count", 19).commit()
        launch()
        assertEquals(20, prefs.getInt("launch_count", 0))
        // At count 20 no dialog has been shown.
        assertNull(ShadowDialog.getLatestDialog())
        launch()
        assertEquals(21, prefs.getInt("launch_count", 0))
        assertTrue(supportDialog().isShowing)
    }

    @Test
    fun rateDialogShowsFromTheSeventhLaunch() {
        // Six launches show no rate dialog, but the seventh does; this relies on the singleton
        // reset above.
        repeat(6) { launch() }
        assertNull(ShadowAlertDialog.getLatestAlertDialog())
        val activity = launch()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(activity.getString(R.string.rate_dialog_title), shadowOf(dialog).title)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The positive button opens a store link ending in this app's details?id= query.
        val store = shadowOf(activity).nextStartedActivity.dataString!!
        assertTrue(store, store.endsWith("details?id=com.eldero.shreekrishnachalisa"))
    }

    @Test
    fun menuHidesAndShowsButtonsAndOpensLinks() {
        val activity = launch()
        // Idling runs pending main-looper work before the toolbar menu is read.
        shadowOf(Looper.getMainLooper()).idle()
        val menu = activity.findViewById<Toolbar>(androidx.appcompat.R.id.action_bar).menu
        assertEquals(listOf(R.id.item_show_hide_button, R.id.item_apps, R.id.item_privacy_policy, R.id.item_website),
            List(menu.size()) { menu.getItem(it).itemId })

        val buttons = activity.findViewById<View>(R.id.button_layout)
        // The show/hide item toggles button_layout between GONE and VISIBLE.
        menu.performIdentifierAction(R.id.item_show_hide_button, 0)
        assertEquals(View.GONE, buttons.visibility)
        menu.performIdentifierAction(R.id.item_show_hide_button, 0)
        assertEquals(View.VISIBLE, buttons.visibility)

        val links = mapOf(R.id.item_apps to R.string.url_play_store, R.id.item_privacy_policy to R.string.url_privacy_policy,
            R.id.item_website to R.string.url_website)
        // Each link item must start an intent whose data is its configured URL.
        for ((item, link) in links) {
            menu.performIdentifierAction(item, 0)
            assertEquals(activity.getString(link), shadowOf(activity).nextStartedActivity.dataString)
        }
    }
}
