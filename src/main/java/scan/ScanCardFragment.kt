// Stand-in for: the card scanning screen (the camera reading a card), which the first commit doesn't
// hold and this host has no camera for. The library card's result screen opens it through
// action_global_scanCard; it shows that no scanner is here and gives no scan answer, so going back
// leaves the result screen's pending ResultLoader.scanResult unanswered and sends nothing.
package scan

import androidx.fragment.app.Fragment
import ru.valvaro.android.yanao.R

class ScanCardFragment : Fragment(R.layout.fragment_scan_card)
