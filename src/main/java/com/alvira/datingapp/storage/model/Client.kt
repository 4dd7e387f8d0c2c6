/*
 * Holds the device and client identity that is serialized with Gson, and decides when that data
 * must be sent again. needSync and needTrackInstall compare the current values with the "sent"
 * flags, so callers set those flags after a send succeeds.
 */
package com.alvira.datingapp.storage.model

import android.text.TextUtils
import com.google.gson.annotations.SerializedName
import java.util.Locale

class Client {

    @SerializedName("userAgent")
    private var userAgent: String? = null

    @SerializedName("token")
    var pushToken: String = ""

    @SerializedName("trackerName")
    var trackerName: String = ""

    @SerializedName("clientHash")
    var clientHash: String = ""

    @SerializedName("adid")
    var adid: String = ""

    @SerializedName("gpsAdid")
    var gpsAdid: String = ""

    /**
     * Fills the cache from the JVM http.agent property on first use and falls back to "Unknown
     * Agent" when that property is empty too. Because the field is serialized, the cached value is
     * kept with the object.
     */
    fun getUserAgent(): String {
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = System.getProperty("http.agent")
        }
        return if (TextUtils.isEmpty(userAgent)) "Unknown Agent" else userAgent!!
    }

    @SerializedName("version")
    var version = 101

    @SerializedName("language")
    var language: String = Locale.getDefault().language

    @SerializedName("tokenSend")
    var tokenSent = false

    @SerializedName("adidSent")
    var adidSent = false

    @SerializedName("gpsAdidSent")
    var gpsAdidSent = false

    /**
     * True when there is no clientHash yet, a push token or GPS ad id is present but unsent, a
     * stored version differs from 101, or the device language has changed since the object was
     * saved.
     */
    fun needSync(): Boolean
        = TextUtils.isEmpty(clientHash) || (!tokenSent && !TextUtils.isEmpty(pushToken)) || version != 101
            || language != Locale.getDefault().language || (!gpsAdidSent && !TextUtils.isEmpty(gpsAdid))

    /**
     * True only while an ad id exists that has not yet been marked as sent.
     */
    fun needTrackInstall(): Boolean = !adidSent && !TextUtils.isEmpty(adid)
}
