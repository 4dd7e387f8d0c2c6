/*
 * Checks that every TrackingEvent has a non-empty own token and an adjust token that is either
 * empty or starts with ADJUST_TOKEN_.
 */
package app.tracking.event

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class TrackingEventTest {

    @Test
    fun eventsGiveTheirTokens() {
        for (event in TrackingEvent.values()) {
            assertTrue(event.name, event.ownToken.isNotEmpty())
            assertTrue(event.name, event.adjustToken.isEmpty() || event.adjustToken.startsWith("ADJUST_TOKEN_"))
        }
        assertEquals("", TrackingEvent.APP_START.adjustToken)
        assertEquals("ADJUST_TOKEN_PURCHASE", TrackingEvent.PURCHASE.adjustToken)
        assertEquals("buyCoins", TrackingEvent.PURCHASE.ownToken)
        // The register variants share one adjust token, yet their own tokens must tell them apart.
        assertEquals(TrackingEvent.REGISTER.adjustToken, TrackingEvent.REGISTER_MALE_OVER_35.adjustToken)
        assertNotEquals(TrackingEvent.REGISTER.ownToken, TrackingEvent.REGISTER_MALE_OVER_35.ownToken)
    }
}
