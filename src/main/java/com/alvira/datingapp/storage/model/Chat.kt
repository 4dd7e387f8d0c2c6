package com.alvira.datingapp.storage.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class Chat {

    @PrimaryKey
    var id: Long = 0

    /**
     * The time the chat became active, 0 when it is not active.
     */
    var active: Long = 0

    var distance: String? = ""

    var favorite: String? = "NONE"

    var icebreaker = false

    var booster = false
}
