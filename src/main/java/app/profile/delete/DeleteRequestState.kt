/*
 * Holds the delete screen's state. loading starts true, so a new state shows the spinner until a
 * reducer clears it.
 */
package app.profile.delete

import ru.valvaro.android.feature_profile.domain.entity.delete.children.DepersonalisationChildEntity
import app.ui.base.UiState

data class DeleteRequestState(

    val loading: Boolean = true,

    val childrenList: List<DepersonalisationChildEntity>? = null

) : UiState
