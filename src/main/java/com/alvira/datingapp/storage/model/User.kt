/*
 * Room entity with a fixed id and a distance text, where favorite defaults to "NONE" and booster
 * to false.
 */
package com.alvira.datingapp.storage.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class User {

    @PrimaryKey
    var id: Long = 0

    var distance: String = ""

    var favorite: String = "NONE"

    var booster = false
}
