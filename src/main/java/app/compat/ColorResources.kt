package app.compat

import android.content.Context
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

object ColorResources {

    object ColorCompat {
        /**
         * The colour resource as "#RRGGBB" (alpha dropped), for HTML font tags.
         */
        fun getHexColor(context: Context, @ColorRes colorRes: Int): String =
            String.format("#%06X", 0xFFFFFF and ContextCompat.getColor(context, colorRes))
    }
}
