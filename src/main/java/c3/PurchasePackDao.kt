/*
 * Declares a Room DAO interface that has no query or update methods.
 */
package c3

import androidx.room.Dao

@Dao
interface PurchasePackDao
