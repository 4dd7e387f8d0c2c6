/*
 * Room entity keyed by a fixed id, with three text columns that default to empty strings.
 */
package com.alvira.datingapp.storage.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity
class ChatMessage {

    @PrimaryKey
    var id: Long = 0

    var giphyId: String = ""

    var giphySearch: String = ""

    var giphySlug: String = ""
}
