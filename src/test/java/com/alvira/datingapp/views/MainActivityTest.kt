/*
 * Clears the cached database instance and launches MainActivity under Robolectric. It then checks
 * that the database file exists, that ProfileActivity2 was started and that the launcher is
 * finishing.
 */
package com.alvira.datingapp.views

import android.app.Activity
import android.content.Context
import com.alvira.datingapp.storage.db.AppDatabase
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun launcherOpensDatabaseAndStartsTheProfileScreen() {
        // Clearing the field makes onCreate open the database file instead of reusing an instance.
        AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        val context: Context = RuntimeEnvironment.getApplication()
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        val activity: Activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        assertTrue(context.getDatabasePath("db-dating-new13").exists())
        // The shipped view settings must pick ProfileActivity2, the screen that profile 1 selects
        // in the settings test.
        assertEquals(ProfileActivity2::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
