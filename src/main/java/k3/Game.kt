package k3

import com.google.gson.annotations.SerializedName

/**
 * The key is also the constant's name in the settings JSON.
 */
enum class Game(val key: String) {
    @SerializedName("none")
    NONE("none"),

    @SerializedName("slot3")
    SLOT3("slot3"),

    @SerializedName("slot5")
    SLOT5("slot5");

    companion object {
        fun parse(key: String): Game = entries.firstOrNull { it.key == key } ?: NONE
    }
}
