/*
 * A reducer that ignores the incoming state and builds a new one holding the response's children,
 * with loading off.
 */
package app.profile.delete

import ru.valvaro.android.feature_profile.domain.entity.delete.children.GetDepersonalizationChildrenResponse

class ChildrenResponseMapper(private val response: GetDepersonalizationChildrenResponse?) : (DeleteRequestState) -> DeleteRequestState {
    override operator fun invoke(state: DeleteRequestState) = DeleteRequestState(childrenList = response?.childList, loading = false)
}
