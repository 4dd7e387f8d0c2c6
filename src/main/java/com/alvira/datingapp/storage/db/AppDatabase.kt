/*
 * Defines the app's Room database over eight entity tables at schema version 9, with one DAO
 * getter per table and one shared instance that is built on the first request. When Room opens a
 * database file stored at an older version, it runs the registered migrations in a chain from that
 * version up to 9. Each step must leave the tables in the shape that the next step and the entity
 * classes expect, because Room checks the final schema against the entities.
 */
package com.alvira.datingapp.storage.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import c3.ChatDao
import c3.ChatMessageDao
import c3.GiphyDao
import c3.NotificationDao
import c3.PurchasePackDao
import c3.RelationItemDao
import c3.ShopItemDao
import c3.UserDao
import com.alvira.datingapp.storage.model.Chat
import com.alvira.datingapp.storage.model.ChatMessage
import com.alvira.datingapp.storage.model.Giphy
import com.alvira.datingapp.storage.model.Notification
import com.alvira.datingapp.storage.model.PurchasePack
import com.alvira.datingapp.storage.model.RelationItem
import com.alvira.datingapp.storage.model.ShopItem
import com.alvira.datingapp.storage.model.User
import f3.TimeUtils

/**
 * Raising version needs a matching Migration in getDatabase, or opening an older file fails
 * because Room finds no migration path.
 */
@Database(
    entities = [User::class, Chat::class, RelationItem::class, ChatMessage::class,
        Notification::class, PurchasePack::class, ShopItem::class, Giphy::class], version = 9
)
abstract class AppDatabase : RoomDatabase() {

    /**
     * Room generates the bodies of these abstract getters in its implementation subclass, and each
     * getter serves the table of the matching entity.
     */
    abstract fun getUserDao(): UserDao
    abstract fun getChatDao(): ChatDao
    abstract fun getRelationItemDao(): RelationItemDao
    abstract fun getChatMessageDao(): ChatMessageDao
    abstract fun getNotificationDao(): NotificationDao
    abstract fun getPurchasePackDao(): PurchasePackDao
    abstract fun getShopItemDao(): ShopItemDao
    abstract fun getGiphyDao(): GiphyDao

    companion object {

        /**
         * Only getDatabase reads and writes this field, and always while holding the companion's
         * lock.
         */
        private var instance: AppDatabase? = null

        /**
         * The lock on the companion object stops two threads that race on the first call from
         * building two database objects.
         */
        @Synchronized
        fun getDatabase(context: Context): AppDatabase {
            if (instance == null) {

                // Only the first caller's context is used, and later calls get the cached instance
                // back. Room opens the file lazily, so the migrations run on the first real access
                // and not during build().
                instance = Room.databaseBuilder(context, AppDatabase::class.java, "db-dating-new13")
                    .addMigrations(MIGRATION_1_2)
                    .addMigrations(MIGRATION_2_3)
                    .addMigrations(MIGRATION_3_4)
                    .addMigrations(object : Migration(4, 5) {
                        override fun migrate(database: SupportSQLiteDatabase) {
                        }
                    })
                    .addMigrations(MIGRATION_5_6)
                    .addMigrations(MIGRATION_6_7)
                    .addMigrations(MIGRATION_7_8)
                    .addMigrations(MIGRATION_8_9)
                    .build()
            }
            return instance!!
        }

        /**
         * Adds distance columns to three tables, Giphy fields on messages and the whole
         * Notification table.
         */
        val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // SQLite needs a DEFAULT when it adds a NOT NULL column, and existing rows take
                // that default, here ''.
                database.execSQL("ALTER TABLE User ADD COLUMN distance TEXT DEFAULT '' NOT NULL")
                database.execSQL("ALTER TABLE chat ADD COLUMN active INTEGER DEFAULT 0 NOT NULL")
                // Unlike the User and RelationItem columns, chat.distance is left nullable.
                database.execSQL("ALTER TABLE chat ADD COLUMN distance TEXT DEFAULT ''")
                database.execSQL("ALTER TABLE RelationItem ADD COLUMN distance TEXT DEFAULT '' NOT NULL")

                database.execSQL("ALTER TABLE ChatMessage ADD COLUMN giphyId TEXT DEFAULT '' NOT NULL")
                database.execSQL("ALTER TABLE ChatMessage ADD COLUMN giphySearch TEXT DEFAULT '' NOT NULL")
                database.execSQL("ALTER TABLE ChatMessage ADD COLUMN giphySlug TEXT DEFAULT '' NOT NULL")

                // IF NOT EXISTS keeps the step from failing if the table or index already exists.
                database.execSQL("CREATE TABLE IF NOT EXISTS Notification (`ownId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `view` TEXT NOT NULL, `viewParam` TEXT, `title` TEXT, `text` TEXT NOT NULL, `image` TEXT NOT NULL, `timestamp` INTEGER NOT NULL)")
                database.execSQL("CREATE INDEX IF NOT EXISTS `index_Notification_timestamp` ON Notification (`timestamp`)")
            }
        }

        val MIGRATION_2_3: Migration = object : Migration(2, 3) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Existing users, chats and relations all start with favorite set to 'NONE'.
                database.execSQL("ALTER TABLE User ADD COLUMN favorite TEXT NOT NULL DEFAULT 'NONE'")
                database.execSQL("ALTER TABLE chat ADD COLUMN favorite TEXT DEFAULT 'NONE'")
                database.execSQL("ALTER TABLE RelationItem ADD COLUMN favorite TEXT NOT NULL DEFAULT 'NONE'")
            }
        }

        /**
         * Empty step that only moves the version number from 3 to 4.
         */
        val MIGRATION_3_4: Migration = object : Migration(3, 4) {
            override fun migrate(database: SupportSQLiteDatabase) {
            }
        }

        val MIGRATION_5_6: Migration = object : Migration(5, 6) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("ALTER TABLE ShopItem ADD COLUMN activatedMins INTEGER NOT NULL DEFAULT 0")
                // SQLite table names ignore case, so "Chat" here is the same table as "chat" in
                // the earlier steps.
                database.execSQL("ALTER TABLE Chat ADD COLUMN icebreaker INTEGER NOT NULL DEFAULT 0")
            }
        }

        val MIGRATION_6_7: Migration = object : Migration(6, 7) {
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS PurchasePack (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sku` TEXT NOT NULL, `price` REAL NOT NULL, `viewInfo` TEXT NOT NULL, `currency` TEXT NOT NULL, `coins` INTEGER NOT NULL, `defaultCoins` INTEGER NOT NULL, `adjustToken` TEXT NOT NULL)")
                // The new PurchasePack table replaces Purchase, whose rows are discarded and not
                // copied over.
                database.execSQL("DROP TABLE IF EXISTS Purchase")
            }
        }
        val MIGRATION_7_8: Migration = object : Migration(7, 8) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // Every existing row starts with booster 0.
                database.execSQL("ALTER TABLE User ADD COLUMN booster INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE Chat ADD COLUMN booster INTEGER NOT NULL DEFAULT 0")
                database.execSQL("ALTER TABLE RelationItem ADD COLUMN booster INTEGER NOT NULL DEFAULT 0")
            }
        }
        val MIGRATION_8_9: Migration = object : Migration(8, 9) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The timestamp is read once, when migrate runs, so every chat that was active
                // (active = 1) gets the same value, and any other value becomes 0.
                database.execSQL("UPDATE Chat SET active = (CASE WHEN active = 1 THEN ${TimeUtils.getTimestamp()} ELSE 0 END)")
            }
        }
    }
}
