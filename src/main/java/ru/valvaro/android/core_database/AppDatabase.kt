/*
 * Abstract Room database base class with no entities or DAOs declared here.
 */
package ru.valvaro.android.core_database

import androidx.room.RoomDatabase

abstract class AppDatabase : RoomDatabase()
