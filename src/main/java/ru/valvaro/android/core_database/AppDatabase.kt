package ru.valvaro.android.core_database

import persistence.BaseDatabase

abstract class AppDatabase : BaseDatabase()
