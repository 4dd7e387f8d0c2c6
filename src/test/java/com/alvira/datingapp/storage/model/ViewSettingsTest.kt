/*
 * Builds ViewSettings from JSON strings with Gson and checks what its getters derive. An empty
 * object must keep the defaults, a fuller object moves several settings at once, and the login
 * test covers the Facebook, Google and PayPal switches. The last test maps each profile number to
 * its screen, then launches that screen and compares its title with the manifest label.
 */
package com.alvira.datingapp.storage.model

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alvira.datingapp.views.ProfileActivity
import com.alvira.datingapp.views.ProfileActivity2
import com.alvira.datingapp.views.ProfileActivity3
import com.alvira.datingapp.views.ProfileActivity4
import com.google.gson.Gson
import k3.CardStyle
import k3.Game
import k3.ViewTab
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import q2.R

@RunWith(RobolectricTestRunner::class)
class ViewSettingsTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * The tests rely on fields absent from the JSON keeping their declared defaults.
     */
    private fun settings(json: String): ViewSettings = Gson().fromJson(json, ViewSettings::class.java)

    @Test
    fun emptyJsonKeepsDefaults() {
        val settings = settings("{}")
        // With no tabs key, the tabs are swipe, chat list and notifications.
        assertEquals(listOf(ViewTab.SWIPE, ViewTab.CHAT_LIST, ViewTab.NOTIFICATIONS), settings.getViewTabs())
        assertTrue(settings.isStyleGradient() && settings.isImageSplash() && settings.isRegisterDialog())
        assertFalse(settings.isDarkStyle())
        assertTrue(settings.isTickerTop() && !settings.isTickerMiddle())
        assertEquals(Game.NONE, settings.game)
        assertFalse(settings.hasGame())
        assertEquals(0, settings.getSlotsCount())
        assertEquals(CardStyle.INLAY, settings.getCardStyle())
        // Setting coinsIcon to 0 switches this default coin_2 to coin_1 in the next test.
        assertEquals(R.drawable.coin_2, settings.getCoinIcon())
        assertTrue(settings.isFavoriteActive() && settings.chatListWithActiveChats())
    }

    @Test
    fun otherValuesChangeTheDerivedFlags() {
        // Each key here differs from its default, so the checks below show which derived values
        // change.
        val settings = settings("""{"style": 1, "theme": 1, "streamStyle": 2, "gamePos": 3, "game": "slot5",
            "cardStyle": "inlay", "coinsIcon": 0, "favorites": false, "tabs": ["swipe", "favorites", "activeChats"]}""")
        assertTrue(settings.isStyleColored() && settings.isDarkStyle())
        assertEquals(4, settings.getStreamSpanCount())
        assertEquals(1, settings.getTiledStreamMode())
        assertEquals(Game.SLOT5, settings.game)
        // The slot count follows the game: 5 for slot5 and 0 for none.
        assertEquals(5, settings.getSlotsCount())
        assertTrue(settings.gameAsMenu() && settings.gameAsActionButton())
        assertEquals(R.drawable.coin_1, settings.getCoinIcon())
        assertTrue(settings.isFavoriteActive())
        // Here, with activeChats listed as its own tab, chatListWithActiveChats turns false.
        assertFalse(settings.chatListWithActiveChats())
        assertFalse(settings.isTickerTop(true))
        assertTrue(settings.isTickerMiddle() && !settings.isTickerTop())
    }

    @Test
    fun loginOptions() {
        val defaults = settings("""{"googleScopes": ["birthday", "gender"]}""")
        assertTrue(defaults.showFacebook(context))
        assertFalse(settings("""{"facebook": false}""").showFacebook(context))
        // Under Robolectric, Google login is expected to stay hidden even when google is not set
        // to false.
        assertFalse(defaults.showGoogleLogin(context))
        assertFalse(settings("""{"google": false}""").showGoogleLogin(context))
        // Scope keys become Google scope URIs in the same order.
        assertEquals(listOf("https://www.googleapis.com/auth/user.birthday.read",
            "https://www.googleapis.com/auth/user.gender.read"), defaults.getGoogleScopes().map { it.scopeUri })
        // PayPal sign-in is expected to stay hidden even when paypal is true.
        assertFalse(settings("""{"paypal": true}""").showPayPalSignIn())
    }

    @Test
    fun profileValueChoosesItsScreen() {
        // Profiles 0 to 3 pick the four screens in order, and 7, outside that range, gives
        // ProfileActivity3.
        val screens = mapOf(0 to ProfileActivity::class.java, 1 to ProfileActivity2::class.java,
            2 to ProfileActivity3::class.java, 3 to ProfileActivity4::class.java, 7 to ProfileActivity3::class.java)
        for ((profile, screen) in screens) {
            val chosen = settings("""{"profile": $profile}""").getProfileActivity()
            assertEquals(screen, chosen)
            val intent = Intent(context, chosen)
            // The !! fails when the chosen screen has no manifest entry that the intent resolves
            // to.
            val label = context.packageManager.resolveActivity(intent, 0)!!.activityInfo.loadLabel(context.packageManager)
            // setup drives the screen through create, start and resume, so it must build with only
            // this intent.
            val activity = Robolectric.buildActivity(chosen.asSubclass(Activity::class.java), intent).setup().get()
            assertTrue(screen.isInstance(activity))
            assertEquals(label, activity.title)
        }
    }
}
