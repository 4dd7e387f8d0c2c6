/*
 * Enumerates trackable user actions, each holding two fixed strings, adjustToken and ownToken, set
 * once per constant and read back through final getters.
 */
package app.tracking.event;

public enum TrackingEvent {
    APP_START("", "appStart"),
    REGISTER("ADJUST_TOKEN_REGISTER", "register"),
    /**
     * Reuses REGISTER's adjustToken but has its own ownToken, so only ownToken tells the two
     * constants apart.
     */
    REGISTER_MALE_OVER_35("ADJUST_TOKEN_REGISTER", "registerMaleOver35"),
    CLICK_TICKER("", "ticker"),
    PERFORM_FILTER("", "performSearch"),
    SEND_MESSAGE("ADJUST_TOKEN_SEND_MESSAGE", "chatMessage"),
    SEND_GIFT("ADJUST_TOKEN_SEND_GIFT", "present"),
    SEND_PAID_KISS("ADJUST_TOKEN_SEND_PAID_KISS", "kissPaid"),
    SEND_FREE_KISS("ADJUST_TOKEN_SEND_FREE_KISS", "kissFree"),
    DELETE_CHAT("", "deleteChat"),
    PURCHASE("ADJUST_TOKEN_PURCHASE", "buyCoins"),
    LIKE("ADJUST_TOKEN_LIKE", "like"),
    VIEW_HOTSPOT("", "viewHotspot"),
    RECEIVE_PUSH("", "receivePush"),
    OPEN_PUSH("", "openPush"),
    OPEN_URL("", "openUrl"),
    OPEN_FOREIGN_PROFILE("ADJUST_TOKEN_OPEN_FOREIGN_PROFILE", "openForeignProfile");

    private final String adjustToken;
    private final String ownToken;

    /**
     * Stores both tokens exactly as given, with no check for null or empty values.
     */
    TrackingEvent(String adjustToken, String ownToken) {
        this.adjustToken = adjustToken;
        this.ownToken = ownToken;
    }

    public final String getAdjustToken() {
        return adjustToken;
    }

    public final String getOwnToken() {
        return ownToken;
    }
}
