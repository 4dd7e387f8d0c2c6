/*
 * Checks Client's rules for when to sync and when to track the install, its user-agent fallback,
 * and the JSON names Gson gives its fields. A client with clientHash set counts as synced until a
 * pushToken or gpsAdid arrives without its sent flag, or its version or language changes.
 */
package com.alvira.datingapp.storage.model

import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ClientTest {

    private fun synced() = Client().apply { clientHash = "hash" }

    @Test
    fun needSyncUntilEverythingIsSent() {
        // A new client has no clientHash, so it needs a sync.
        assertTrue(Client().needSync())
        assertFalse(synced().needSync())
        assertTrue(synced().apply { pushToken = "push" }.needSync())
        assertFalse(synced().apply { pushToken = "push"; tokenSent = true }.needSync())
        assertTrue(synced().apply { gpsAdid = "gps" }.needSync())
        assertFalse(synced().apply { gpsAdid = "gps"; gpsAdidSent = true }.needSync())
        assertTrue(synced().apply { version = 100 }.needSync())
        assertTrue(synced().apply { language = "xx" }.needSync())
    }

    @Test
    fun trackInstallWaitsForAdidAndStopsOnceSent() {
        val client = Client()
        assertFalse(client.needTrackInstall())
        client.adid = "adid"
        assertTrue(client.needTrackInstall())
        client.adidSent = true
        assertFalse(client.needTrackInstall())
    }

    @Test
    fun userAgentFallsBackWhileHttpAgentIsEmpty() {
        // http.agent is saved so the finally block can restore it, and clears it when it was
        // unset.
        val saved = System.getProperty("http.agent")
        try {
            System.setProperty("http.agent", "")
            val client = Client()
            assertEquals("Unknown Agent", client.getUserAgent())
            // getUserAgent reads the property on each call, so the same client picks up the
            // change.
            System.setProperty("http.agent", "Agent/1")
            assertEquals("Agent/1", client.getUserAgent())
        } finally {
            if (saved == null) System.clearProperty("http.agent") else System.setProperty("http.agent", saved)
        }
    }

    @Test
    fun gsonKeepsSerializedNames() {
        val json = Gson().toJson(Client().apply { pushToken = "push"; tokenSent = true })
        // pushToken and tokenSent are written under the JSON names token and tokenSend.
        assertTrue(json, json.contains("\"token\":\"push\"") && json.contains("\"tokenSend\":true"))
        val client = Gson().fromJson("{\"token\":\"t\",\"tokenSend\":true,\"clientHash\":\"h\"}", Client::class.java)
        assertEquals("t", client.pushToken)
        assertTrue(client.tokenSent)
        // Read back with clientHash set and a sent token, the client needs no sync.
        assertFalse(client.needSync())
    }
}
