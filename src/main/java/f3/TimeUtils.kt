package f3

object TimeUtils {

    /**
     * The current time in milliseconds.
     */
    fun getTimestamp(): Long = System.currentTimeMillis()
}
