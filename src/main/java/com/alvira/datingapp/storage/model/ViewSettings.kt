/*
 * Holds display settings deserialized with Gson, each as an integer code or flag, with the
 * initializers as defaults for keys the JSON leaves out. The query methods turn the codes into
 * booleans, counts, resource ids or activity classes, and unknown codes usually fall back to the
 * most basic choice. isTickerTop can change the stored ticker code, so its call order matters.
 */
package com.alvira.datingapp.storage.model

import android.content.Context
import android.text.TextUtils
import com.alvira.datingapp.views.ProfileActivity
import com.alvira.datingapp.views.ProfileActivity2
import com.alvira.datingapp.views.ProfileActivity3
import com.alvira.datingapp.views.ProfileActivity4
import com.google.android.gms.common.api.Scope
import f3.GoogleServices
import k3.CardStyle
import k3.Game
import k3.GoogleScope
import k3.ViewTab
import q2.R
import com.google.gson.annotations.SerializedName

class ViewSettings {
    @SerializedName("splash")
    private var splash = 1

    @SerializedName("splashTitleStyle")
    private var splashTitleStyle = 0

    @SerializedName("style")
    private var style = 2

    /**
     * Other code can read this value, but only deserialization or this class can set it.
     */
    @SerializedName("round")
    var round = 2
        private set

    @SerializedName("tabs")
    private var tabs: ArrayList<ViewTab>

    @SerializedName("theme")
    private var theme = 0

    @SerializedName("register")
    private var register = 2

    @SerializedName("randomChat")
    private var randomChat = false

    @SerializedName("streamStyle")
    private var streamStyle = 0

    @SerializedName("titleStyle")
    private var titleStyle = 1

    @SerializedName("facebook")
    private var facebook = true

    @SerializedName("paypal")
    private var paypal = false

    @SerializedName("googleScopes")
    private var googleScopes: ArrayList<GoogleScope>

    @SerializedName("google")
    private var google = true

    @SerializedName("game")
    var game = Game.parse("")
        private set

    @SerializedName("menu")
    var menu: Int = 0
        private set

    @SerializedName("elevation")
    private var elevation = true

    @SerializedName("inAppNotification")
    private var inAppNotification = false

    @SerializedName("filter")
    private var filter = 1

    @SerializedName("ticker")
    private var ticker = 1

    @SerializedName("tickerHistory")
    private var tickerHistory = true

    @SerializedName("gamePos")
    private var gamePos = 0

    @SerializedName("cardStyle")
    private var cardStyle = CardStyle.parse("inlay")

    @SerializedName("profile")
    private var profile = 1

    @SerializedName("purchaseItem")
    private var purchaseItem = 1

    @SerializedName("coinsIcon")
    private var coinsIcon = 1

    @SerializedName("chatButton")
    private var chatButton = 1

    @SerializedName("chatImage")
    private var chatImage = 1

    @SerializedName("topUser")
    private var topUser = false

    @SerializedName("favorites")
    private var favorites = true

    @SerializedName("activeChats")
    private var activeChats = true

    @SerializedName("gift")
    private var gift = true

    @SerializedName("giphy")
    private var giphy = true

    @SerializedName("ghost")
    private var ghost = true

    @SerializedName("booster")
    private var booster = false

    @SerializedName("city")
    private var city = true

    @SerializedName("distance")
    private var distance = true

    @SerializedName("icebreaker")
    private var icebreaker = false

    init {
        // The default tab list has three entries, parsed from the names in this comma-separated
        // string.
        tabs = ArrayList("swipe,chatList,notifications".split(",").map { ViewTab.parse(it) })
        googleScopes = GoogleScope.parse("")
    }

    /**
     * Any value of 0 or below counts as clear, 1 as colored and 2 as gradient. A value above 2
     * matches none of the three.
     */
    fun isStyleClear(): Boolean = style <= 0
    fun isStyleColored(): Boolean = style == 1
    fun isStyleGradient(): Boolean = style == 2

    fun isOldSplash(): Boolean = splash <= 0
    fun isImageSplash(): Boolean = splash == 1

    fun coloredSplashTitle(): Boolean = splashTitleStyle == 1

    /**
     * Returns the stored list itself, so a caller that changes it also changes what
     * isFavoriteActive and chatListWithActiveChats see.
     */
    fun getViewTabs(): ArrayList<ViewTab> = tabs

    fun isDarkStyle(): Boolean = theme > 0

    /**
     * A register code other than 1 or 2 makes both checks false.
     */
    fun isRegisterFragment(): Boolean = this.register == 1
    fun isRegisterDialog(): Boolean = this.register == 2

    fun randomChat(): Boolean = this.randomChat

    fun iconTitle(): Boolean = this.titleStyle > 0

    /**
     * For example, streamStyle 2 gives 4 columns and both 3 and 4 give 3 columns; 0 or any unknown
     * code gives 1.
     */
    fun getStreamSpanCount(): Int = when (streamStyle) {
        1 -> 2
        2 -> 4
        3, 4 -> 3
        else -> 1
    }

    /**
     * Maps 2 to 1 and 3 to 2, and every other value to 0. So style 4 has the same 3 columns as
     * style 3 but no tiled mode.
     */
    fun getTiledStreamMode(): Int = if (streamStyle == 2 || streamStyle == 3) streamStyle - 1 else 0

    fun showGoogleLogin(context: Context): Boolean =
        google && !TextUtils.isEmpty("GOOGLE_WEB_CLIENT_ID.apps.googleusercontent.com") && GoogleServices.isAvailable(context)

    /**
     * Builds a new list on each call by wrapping each configured scope's googleUrl in a Play
     * services Scope.
     */
    fun getGoogleScopes(): ArrayList<Scope> =
        googleScopes.mapTo(ArrayList()) { Scope(it.googleUrl) }

    fun showPayPalSignIn(): Boolean =
        paypal && !TextUtils.isEmpty("")

    fun hasGame(): Boolean = game != Game.NONE
    /**
     * Only the two slot games give a count; NONE and every other game give 0.
     */
    fun getSlotsCount(): Int = when (game) {
        Game.SLOT3 -> 3
        Game.SLOT5 -> 5
        else -> 0
    }

    /**
     * Requires the flag and a non-empty facebook_app_id string resource.
     */
    fun showFacebook(context: Context): Boolean =
        facebook && !TextUtils.isEmpty(context.getString(R.string.facebook_app_id))

    fun useElevation(): Boolean = elevation

    fun showInAppNotification(): Boolean =
        inAppNotification

    fun filterAsDialog(): Boolean =
        filter == 1

    fun isTickerEnabled(): Boolean = ticker > 0
    /**
     * When forced and the ticker is at the top (1), this moves it to the middle (2) for good. The
     * call then returns false, and later isTickerMiddle calls return true.
     */
    fun isTickerTop(forceTickerTop: Boolean = false): Boolean {
        if (forceTickerTop && ticker == 1) {
            ticker = 2
        }
        return ticker == 1
    }
    fun isTickerMiddle(): Boolean = ticker == 2
    fun isTickerBottom(): Boolean = ticker == 3

    /**
     * History counts only while the ticker is on, so a ticker of 0 turns it off whatever the flag
     * says.
     */
    fun tickerHistory(): Boolean = isTickerEnabled() && tickerHistory

    /**
     * gamePos 0 means neither, 1 means action button only, 2 means menu only and 3 means both. Any
     * value of 4 or more means menu only.
     */
    fun gameAsMenu(): Boolean = gamePos >= 2
    fun gameAsActionButton(): Boolean = gamePos == 1 || gamePos == 3

    fun getCardStyle(): CardStyle = cardStyle

    /**
     * An unknown code falls back to ProfileActivity3, the same class as code 2.
     */
    fun getProfileActivity(): Class<*> = when (profile) {
        0 -> ProfileActivity::class.java
        1 -> ProfileActivity2::class.java
        2 -> ProfileActivity3::class.java
        3 -> ProfileActivity4::class.java
        else -> ProfileActivity3::class.java
    }

    fun purchaseIsGrid(): Boolean =
        purchaseItem != 0

    /**
     * Only 0 selects coin_1, and every other value selects coin_2.
     */
    fun getCoinIcon(): Int =
        if (coinsIcon == 0) R.drawable.coin_1 else R.drawable.coin_2

    fun chatButtonIncluded(): Boolean =
        chatButton == 1

    fun chatShowProfileImage(): Boolean =
        chatImage != 0

    fun showTopUser(): Boolean =
        topUser

    /**
     * Favorites are active when the flag is set or when the tab list has its own FAVORITES tab.
     */
    fun isFavoriteActive(): Boolean =
        favorites || getViewTabs().indexOf(ViewTab.FAVORITES) >= 0

    /**
     * Active chats are shown inside the chat list only when no separate ACTIVE_CHAT_CHATLIST tab
     * exists.
     */
    fun chatListWithActiveChats(): Boolean =
        activeChats && getViewTabs().indexOf(ViewTab.ACTIVE_CHAT_CHATLIST) < 0

    fun giftActive(): Boolean =
        gift

    fun gifActive(): Boolean =
        giphy

    fun ghostActive(): Boolean =
        ghost

    fun boosterActive(): Boolean =
        booster

    fun showCity(): Boolean =
        city

    fun showDistance(): Boolean =
        distance

    fun iceBreakerActive(): Boolean =
        icebreaker
}
