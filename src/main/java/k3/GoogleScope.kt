package k3

import com.google.gson.annotations.SerializedName

/**
 * Profile data a sign-up asks Google for. The key is also the constant's name in the settings JSON.
 */
enum class GoogleScope(val key: String, val googleUrl: String) {
    @SerializedName("birthday")
    BIRTHDAY("birthday", "https://www.googleapis.com/auth/user.birthday.read"),

    @SerializedName("gender")
    GENDER("gender", "https://www.googleapis.com/auth/user.gender.read");

    companion object {
        /**
         * Parses a comma-separated list of keys; "" gives an empty list.
         */
        fun parse(keys: String): ArrayList<GoogleScope> =
            keys.split(",").filter { it.isNotEmpty() }
                .mapTo(ArrayList()) { key -> entries.firstOrNull { it.key == key } ?: entries.first() }
    }
}
