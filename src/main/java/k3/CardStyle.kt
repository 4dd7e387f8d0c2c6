package k3

import com.google.gson.annotations.SerializedName

/**
 * The key is also the constant's name in the settings JSON.
 */
enum class CardStyle(val key: String) {
    @SerializedName("inlay")
    INLAY("inlay");

    companion object {
        fun parse(key: String): CardStyle = entries.firstOrNull { it.key == key } ?: entries.first()
    }
}
