/*
 * Room entity whose only column is its text primary key.
 */
package com.alvira.datingapp.storage.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Giphy {

    @PrimaryKey
    var id: String = ""
}
