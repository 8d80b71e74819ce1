/*
 * Checks the generated view bindings for activity_main and fab_layout. Inflating through a themed
 * inflater must fill each binding field with the view of the matching id, and fab_layout's root
 * must be button_layout itself. Binding a tree with one required view removed must throw a
 * NullPointerException that names the missing id by its full resource name.
 */
package com.eldero.shreekrishnachalisa

import android.view.LayoutInflater
import android.view.ContextThemeWrapper
import android.view.View
import android.view.ViewGroup
import com.eldero.shreekrishnachalisa.databinding.ActivityMainBinding
import com.eldero.shreekrishnachalisa.databinding.FabLayoutBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BindingsTest {

    /**
     * The inflater carries the app theme, so theme attributes in these layouts resolve as they do
     * in the activity.
     */
    private val inflater = LayoutInflater.from(ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_TweetFoldApp))

    @Test
    fun bindingsBindEveryNamedView() {
        val main = ActivityMainBinding.inflate(inflater)
        assertEquals(listOf(R.id.ad_view_container, R.id.main_text), listOf(main.adViewContainer.id, main.mainText.id))

        val fab = FabLayoutBinding.inflate(inflater)
        assertEquals(
            listOf(R.id.button_layout, R.id.fab_placeholder_button, R.id.fab_placeholder_button_text, R.id.fab_share,
                R.id.fab_text_size, R.id.play_quiz_layout, R.id.share_layout, R.id.text_size_layout),
            listOf(fab.buttonLayout, fab.fabPlaceholderButton, fab.fabPlaceholderButtonText, fab.fabShare,
                fab.fabTextSize, fab.playQuizLayout, fab.shareLayout, fab.textSizeLayout).map { it.id })
        // fab_layout's top view is button_layout, so the binding's root and that field are the
        // same object.
        assertEquals(fab.root, fab.buttonLayout)
    }

    @Test
    fun bindingALayoutThatLacksAViewNamesIt() {
        // Inflating without a parent leaves a detached tree whose views can be removed before bind
        // runs.
        val main = inflater.inflate(R.layout.activity_main, null)
        main.findViewById<View>(R.id.main_text).let { (it.parent as ViewGroup).removeView(it) }
        val mainError = assertThrows(NullPointerException::class.java) { ActivityMainBinding.bind(main) }
        // The message names the full resource name of the missing view, package:id/name.
        assertEquals("Missing required view with ID: com.eldero.shreekrishnachalisa:id/main_text", mainError.message)

        val fab = inflater.inflate(R.layout.fab_layout, null)
        fab.findViewById<View>(R.id.fab_share).let { (it.parent as ViewGroup).removeView(it) }
        val fabError = assertThrows(NullPointerException::class.java) { FabLayoutBinding.bind(fab) }
        assertEquals("Missing required view with ID: com.eldero.shreekrishnachalisa:id/fab_share", fabError.message)
    }
}
