/*
 * Lists the tabs the settings JSON can name; Gson maps them through SerializedName, and parse
 * reads a single key.
 */
package k3

import com.google.gson.annotations.SerializedName

/**
 * The key is also the constant's name in the settings JSON.
 */
enum class ViewTab(val key: String) {
    @SerializedName("swipe")
    SWIPE("swipe"),

    @SerializedName("chatList")
    CHAT_LIST("chatList"),

    @SerializedName("notifications")
    NOTIFICATIONS("notifications"),

    @SerializedName("favorites")
    FAVORITES("favorites"),

    @SerializedName("activeChats")
    ACTIVE_CHAT_CHATLIST("activeChats");

    companion object {
        /**
         * An unknown key, "x" for instance, falls back to SWIPE, the first entry.
         */
        fun parse(key: String): ViewTab = entries.firstOrNull { it.key == key } ?: entries.first()
    }
}
