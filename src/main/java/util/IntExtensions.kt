package util

import app.util.MiscUtils

/**
 * The paging sources' key arithmetic: this page key plus value (MiscUtils.addInteger).
 */
fun Int.addInteger(value: Int): Int = MiscUtils.addInteger(this, value)
