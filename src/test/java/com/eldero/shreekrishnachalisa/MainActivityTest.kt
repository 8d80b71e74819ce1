package com.eldero.shreekrishnachalisa

import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun opensWithTheHymnText() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bytes = activity.resources.openRawResource(R.raw.shreekrishnachalisa).use { it.readBytes() }
        assertTrue("more than one 1024-byte chunk", bytes.size > 1024)
        assertEquals(String(bytes, Charsets.UTF_8), activity.findViewById<TextView>(R.id.main_text).text.toString())
        assertEquals("Chalisa", activity.supportActionBar!!.title)
    }
}
