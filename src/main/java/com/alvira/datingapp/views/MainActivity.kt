package com.alvira.datingapp.views

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.alvira.datingapp.storage.db.AppDatabase
import com.alvira.datingapp.storage.model.ViewSettings
import com.google.gson.Gson
import q2.R

/**
 * The launcher: opens the database, so an older file migrates now, then starts the profile screen
 * that the shipped view settings choose.
 */
class MainActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppDatabase.getDatabase(this).openHelper.writableDatabase
        val settings = resources.openRawResource(R.raw.view_settings).reader().use {
            Gson().fromJson(it, ViewSettings::class.java)
        }
        startActivity(Intent(this, settings.getProfileActivity()))
        finish()
    }
}
