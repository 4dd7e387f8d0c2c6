/*
 * Checks AppDatabase under Robolectric for a fresh install at version 9 and for an upgrade from a
 * version 1 file built by hand. Before each test the static instance field is cleared by
 * reflection, so getDatabase makes a new instance instead of reusing one from an earlier test. The
 * upgrade test then rewinds the file to version 8 to check the last migration on its own.
 */
package com.alvira.datingapp.storage.db

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun resetInstance() {
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
    }

    /**
     * Getting writableDatabase makes Room create or migrate the file, so every helper opens
     * through it.
     */
    private fun open() = AppDatabase.getDatabase(context).openHelper.writableDatabase

    /**
     * Fails on an empty result and otherwise returns the first row as strings, so an integer 0
     * reads as "0".
     */
    private fun row(sql: String): List<String?> = open().query(sql).use { cursor ->
        assertTrue(sql, cursor.moveToFirst())
        (0 until cursor.columnCount).map { cursor.getString(it) }
    }

    private fun names(type: String): Set<String> = open().query("SELECT name FROM sqlite_master WHERE type = ?", arrayOf(type))
        .use { cursor -> generateSequence { if (cursor.moveToNext()) cursor.getString(0) else null }.toSet() }

    @Test
    fun freshInstallOpensVersion9WithAllTables() {
        val database = AppDatabase.getDatabase(context)
        assertEquals(9, open().version)
        assertTrue(context.getDatabasePath("db-dating-new13").exists())
        assertTrue(names("table").containsAll(listOf("User", "Chat", "RelationItem", "ChatMessage",
            "Notification", "PurchasePack", "ShopItem", "Giphy")))
        // Room names this index after the Index("timestamp") declared on Notification.
        assertTrue(names("index").contains("index_Notification_timestamp"))
        assertSame(database, AppDatabase.getDatabase(context))
        listOf(database.getUserDao(), database.getChatDao(), database.getRelationItemDao(), database.getChatMessageDao(),
            database.getNotificationDao(), database.getPurchasePackDao(), database.getShopItemDao(), database.getGiphyDao())
            .forEach { assertNotNull(it) }
    }

    @Test
    fun upgradeFromVersion1RunsTheWholeChain() {
        val file = context.getDatabasePath("db-dating-new13").apply { parentFile!!.mkdirs() }
        SQLiteDatabase.openOrCreateDatabase(file, null).use { old ->
            for (table in listOf("User", "Chat", "RelationItem", "ChatMessage", "ShopItem", "Purchase")) {
                // The old tables hold only id, so every other column must come from the
                // migrations.
                old.execSQL("CREATE TABLE $table (`id` INTEGER NOT NULL, PRIMARY KEY(`id`))")
                old.execSQL("INSERT INTO $table (id) VALUES (?)", arrayOf(1))
            }
            old.execSQL("CREATE TABLE Giphy (`id` TEXT NOT NULL, PRIMARY KEY(`id`))")
            old.execSQL("INSERT INTO Chat (id) VALUES (?)", arrayOf(2))
            // Setting user_version to 1 makes the next open run the whole migration chain up to 9.
            old.version = 1
        }

        assertEquals(9, open().version)
        // The added columns read back as their defaults: an empty distance, a "NONE" favorite, and
        // booster 0 for false.
        assertEquals(listOf("1", "", "NONE", "0"), row("SELECT id, distance, favorite, booster FROM User"))
        assertEquals(listOf("1", "", "NONE", "0"), row("SELECT id, distance, favorite, booster FROM RelationItem"))
        assertEquals(listOf("1", "0", "", "NONE", "0", "0"),
            row("SELECT id, active, distance, favorite, icebreaker, booster FROM Chat"))
        assertEquals(listOf("1", "", "", ""), row("SELECT id, giphyId, giphySearch, giphySlug FROM ChatMessage"))
        assertEquals(listOf("1", "0"), row("SELECT id, activatedMins FROM ShopItem"))
        assertTrue(names("table").containsAll(listOf("Notification", "PurchasePack")))
        assertTrue("Purchase" !in names("table"))

        // Setting active = 1 on chat 1 and rewinding to version 8 makes the reopen run only the
        // final step.
        open().execSQL("UPDATE Chat SET active = ? WHERE id = ?", arrayOf(1, 1))
        open().version = 8
        // Closing the database and clearing the instance forces a real reopen instead of reusing
        // the cached connection.
        AppDatabase.getDatabase(context).close()
        resetInstance()
        val before = System.currentTimeMillis()
        open()
        val after = System.currentTimeMillis()
        val active = row("SELECT active FROM Chat WHERE id = 1")[0]!!.toLong()
        // The last step is expected to replace a non-zero active with the current time, while chat
        // 2's value of 0 stays 0.
        assertTrue(active in before..after)
        assertEquals("0", row("SELECT active FROM Chat WHERE id = 2")[0])
    }
}
