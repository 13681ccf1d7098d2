package app.settings

import android.content.Context
import android.content.SharedPreferences
import androidx.annotation.StringRes

class LinkStore(private val context: Context) {
    val preferences = context.getSharedPreferences("kzhk_preferences_links", Context.MODE_PRIVATE)
    // если нет ссылки в prefs, то сгенирировать из constants
    fun getLink(preferences: SharedPreferences, urlKey: String, @StringRes resId: Int):String{
        // Support and MFC map links use the resource string alone; others are prefixed with the
        // current contour's base URL.
        val url = if (urlKey == "link_SUPPORT" || urlKey == "link_MFC_MAP") {
            context.getString(resId)
        } else{
            context.getString(ContourType.fromCode(PrefsStorage.getContourId()).baseUrlRes) + context.getString(resId)
        }
        // A value stored under urlKey wins over the built default.
        return preferences.getString(urlKey, url) ?: url
    }

    companion object
}
