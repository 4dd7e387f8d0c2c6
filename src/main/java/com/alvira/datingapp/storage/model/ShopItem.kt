/*
 * Room entity that pairs a fixed id with an integer activatedMins count.
 */
package com.alvira.datingapp.storage.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class ShopItem {

    @PrimaryKey
    var id: Long = 0

    var activatedMins = 0
}
