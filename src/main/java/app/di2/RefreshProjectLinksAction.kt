/*
 * Fetches project info through the view model's repository and, on success, writes the support
 * phone and selected links into the view model's link preferences under fixed keys. It then marks
 * the view model's data as loaded. Any non-success result is ignored, so the preferences and the
 * flag stay unchanged.
 */
package app.di2

import network.result.ApiResult
import ru.valvaro.android.yanao.presentation.main.MainViewModel

/**
 * Loads the project info and stores the support phone and the project links in the link preferences.
 */
class RefreshProjectLinksAction(private val viewModel: MainViewModel) {

    suspend operator fun invoke() {
        val result = viewModel.repo.projectInfo()
        // Only the Success case does anything; every other result falls through to the empty
        // branch.
        when (result) {
            is ApiResult.Success -> {
                // When the data is null, no keys are written, but dataLoaded is still set below.
                result.data?.let { data ->
                    val preferences = viewModel.appLinks.preferences
                    // A null phone is stored as an empty string, so this key is always written
                    // when data is present.
                    preferences.edit()?.putString("link_SUPPORT", data.supportPhone ?: "")?.apply()
                    // Items are matched by id, and null items or unknown ids are skipped. If an id
                    // appears twice, the later item overwrites the earlier one.
                    data.webViewList?.forEach { item ->
                        when (item?.id) {
                            "mir" -> {
                                // "mir" is the only id that stores two keys, its link and its
                                // header.
                                preferences.edit()?.putString("link_MIR", item.link ?: "")?.apply()
                                preferences.edit()?.putString("link_MIR_header", item.header ?: "")?.apply()
                            }
                            "mfcmap" -> preferences.edit()?.putString("link_MFC_MAP", item.link ?: "")?.apply()
                            "delete" -> preferences.edit()?.putString("link_DELETE", item.link ?: "")?.apply()
                            "faq" -> preferences.edit()?.putString("link_FAQ", item.link ?: "")?.apply()
                        }
                    }
                    // The links list is mapped the same way, for its own set of ids.
                    data.links?.forEach { item ->
                        when (item?.id) {
                            "longevity" -> preferences.edit()?.putString("link_LONGEVITY", item.link ?: "")?.apply()
                            "event" -> preferences.edit()?.putString("link_EVENT", item.link ?: "")?.apply()
                            "jivo" -> preferences.edit()?.putString("link_JIVO", item.link ?: "")?.apply()
                        }
                    }
                    data.files?.forEach { item ->
                        when (item?.id) {
                            "guide" -> preferences.edit()?.putString("link_GUIDE", item.link ?: "")?.apply()
                            "policy" -> preferences.edit()?.putString("link_POLICY", item.link ?: "")?.apply()
                            "agreement" -> preferences.edit().putString("link_AGREEMENT", item.link ?: "").apply()
                        }
                    }
                }
                // This runs after the let block, so it runs for any Success, even one with null
                // data.
                viewModel.dataLoaded = true
            }
            else -> {}
        }
    }
}
