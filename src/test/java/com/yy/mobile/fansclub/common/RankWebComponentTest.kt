/*
 * Robolectric tests of the rank popup, which is built by newInstance, shown through a real
 * activity's fragment manager and inspected through its inflated views. They check the window's
 * bottom layout and height, the title and loaded URL, which controls are visible, and the
 * explanation dialog. They also check the three ways it closes: back control or back key (each
 * posts a FansClubOpenDialogEvent), the live ending, and a dark-theme switch.
 */
package com.yy.mobile.fansclub.common

import android.app.Activity
import android.arch.lifecycle.ViewModelProviders
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND
import android.webkit.WebView
import android.widget.TextView
import com.yy.mobile.R
import com.yy.mobile.RxBus
import com.yy.mobile.config.BasicConfig
import com.yy.mobile.fansclub.event.FansClubOpenDialogEvent
import com.yy.mobile.fansclub.vm.AudienceFanclubInfoViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class RankWebComponentTest {
    /**
     * The popup needs BasicConfig's appContext, so it is set here, before any popup is made.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        .also { BasicConfig.getInstance().appContext = it.application }

    private fun show(popup: RankWebComponent): RankWebComponent {
        popup.show(activity.fragmentManager, RankWebComponent.TAG)
        // show only commits a transaction, so it is run now; without this the dialog and view
        // would not exist yet.
        activity.fragmentManager.executePendingTransactions()
        return popup
    }

    /**
     * The arguments are URL, title, back control, explanation icon and explanation text; the
     * defaults give a back control and no icon.
     */
    private fun newPopup(back: Boolean = true, icon: Boolean = false) = RankWebComponent.newInstance("https://rank.test/", "Rank", back, icon, "By gifts")

    /**
     * The view is null until show has run, so this throws if called earlier.
     */
    private fun <T : View> RankWebComponent.find(id: Int): T = view!!.findViewById(id)

    private fun RankWebComponent.shown(id: Int) = find<View>(id).visibility == View.VISIBLE

    /**
     * A missing dialog counts as not showing.
     */
    private fun RankWebComponent.shows() = dialog?.isShowing == true

    @Test
    fun showsTheRankPageAsABottomDialog() {
        val popup = show(newPopup(back = false))
        val attributes = popup.dialog.window!!.attributes
        assertTrue(popup.shows() && attributes.flags and FLAG_DIM_BEHIND != 0)
        // 496.33 dp in pixels, truncated: at density 2 it gives 992.
        val height = (496.33f * activity.resources.displayMetrics.density).toInt()
        assertEquals(listOf(Gravity.BOTTOM, MATCH_PARENT, height), listOf(attributes.gravity, attributes.width, attributes.height))
        assertEquals("Rank", popup.find<TextView>(R.id.fansclub_title).text.toString())
        assertEquals("https://rank.test/", shadowOf(popup.find<WebView>(R.id.fansclub_webview)).lastLoadedUrl)
        assertFalse(popup.shown(R.id.fansclub_back) || popup.shown(R.id.fansclub_explanation))
    }

    @Test
    fun absentArgumentsFallBackToDefaults() {
        // With an empty Bundle the popup still shows a back control and hides the icon.
        val popup = show(RankWebComponent().apply { arguments = Bundle() })
        assertTrue(popup.shown(R.id.fansclub_back) && !popup.shown(R.id.fansclub_explanation))
    }

    @Test
    fun explanationIconShowsTheExplanation() {
        val popup = newPopup(icon = true)
        // The title is set before show, so it must be read when the view is built.
        popup.explanationTitle = "How ranks work"
        show(popup).find<View>(R.id.fansclub_explanation).performClick()
        val shown = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("How ranks work" to "By gifts", shown.title.toString() to shown.message.toString())
    }

    @Test
    fun backControlAndBackKeyCloseThePopupAndAskForTheFansClubDialog() {
        // A PublishSubject only delivers events posted after subscribing, so the observer is
        // attached before either popup closes.
        val events = RxBus.getDefault().register(FansClubOpenDialogEvent::class.java).test()
        val tapped = show(newPopup())
        tapped.find<View>(R.id.fansclub_back).performClick()
        val keyed = show(newPopup())
        keyed.dialog.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertFalse(tapped.shows() || keyed.shows())
        // Each close posts one event asking to open the dialog.
        assertEquals(listOf(true, true), events.values().map { it.isOpen })
    }

    @Test
    fun closesWhenTheLiveEnds() {
        val popup = show(newPopup())
        // The stub keeps one model per fragment, so this is the instance stored for the popup.
        val liveIsEnd = ViewModelProviders.of(popup).get(AudienceFanclubInfoViewModel::class.java).mAnchorLiveIsEnd
        // A false value must leave the popup open.
        liveIsEnd.value = false
        assertTrue(popup.shows())
        liveIsEnd.value = true
        assertFalse(popup.shows())
    }

    @Test
    fun closesWhenTheDarkThemeIsSwitched() {
        val popup = show(newPopup())
        val config = Configuration(activity.resources.configuration)
        // Only the orientation changes here, so the night bits stay equal and the popup stays
        // open.
        config.orientation = Configuration.ORIENTATION_LANDSCAPE
        activity.onConfigurationChanged(config)
        assertTrue(popup.shows())
        // XOR with the night mask flips the night bits: NIGHT_NO (0x10) becomes NIGHT_YES (0x20).
        config.uiMode = config.uiMode xor Configuration.UI_MODE_NIGHT_MASK
        activity.onConfigurationChanged(config)
        assertFalse(popup.shows())
    }
}
