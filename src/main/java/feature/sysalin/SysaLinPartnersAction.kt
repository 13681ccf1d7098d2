/*
 * Opens the partners web page by building an ACTION_VIEW intent for the URL held in a string
 * resource. It starts that intent from the given fragment and is exposed as a no-argument
 * function.
 */
package feature.sysalin

import android.content.Intent
import android.net.Uri
import ru.valvaro.android.feature_how_connect.presentation.main.SysaLinMainFragment
import ru.valvaro.android.yanao.R

class SysaLinPartnersAction(
    val fragment: SysaLinMainFragment
) : () -> Unit {

    override fun invoke() {
        val urlIntent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse(
                fragment.getString(
                    R.string.how_connect_url_partners
                )
            )
        )
        fragment.startActivity(urlIntent)
    }
}
