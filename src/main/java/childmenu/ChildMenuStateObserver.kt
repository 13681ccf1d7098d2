/*
 * Renders each child menu state onto the fragment's binding and toggles the loader. When child
 * data is present, it stores that data on the view model, shows the full name and wires the four
 * section clicks. Each value is cast to ChildMenuState, so a value of another type throws.
 */
package childmenu

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_children.presentation.child.ChildMenuFragment

class ChildMenuStateObserver<T>(
    private val fragment: ChildMenuFragment,
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        val state = value as ChildMenuState
        val binding = fragment.requireBinding()
        val loaderGroup = binding.loader
        if (state.loading) loaderGroup.show() else loaderGroup.hide()
        val child = state.child
        if (child != null) {
            fragment.childViewModel.childrenList = child
            val binding = fragment.requireBinding()
            val fullName = child.fullName
            binding.textName.text = fullName
            // Each listener gets its own LongRef starting at zero, so each section throttles on
            // its own. Every state that has a child replaces all four listeners with fresh
            // throttles.
            binding.layDocs.setOnClickListener(OpenDocsClickListener(Ref.LongRef(), fragment))
            binding.layAddresses.setOnClickListener(OpenAddressClickListener(Ref.LongRef(), fragment))
            binding.layContacts.setOnClickListener(
                OpenContactsClickListener(
                    Ref.LongRef(),
                    fragment
                )
            )
            binding.laySettings.setOnClickListener(
                OpenSettingsClickListener(
                    Ref.LongRef(),
                    fragment
                )
            )

        }
    }
}
