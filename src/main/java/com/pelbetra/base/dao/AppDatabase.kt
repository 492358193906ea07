/*
 * Declares the Room database of the single Community entity, with Converters turning its
 * structured fields into column values; communityDao returns one DAO per database.
 */
package com.pelbetra.base.dao

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.pelbetra.base.models.Community
import com.pelbetra.base.utils.room.Converters

/**
 * The app's Room database: the communities table. Built with Room.databaseBuilder (or
 * Room.inMemoryDatabaseBuilder), which finds the hand-written AppDatabase_Impl.
 */
@Database(entities = [Community::class], version = 1, exportSchema = false)
@TypeConverters(Converters::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun communityDao(): CommunityDao
}
