/*
 * Lists the departments held in the shared form store and sends the selected department's id back
 * to the previous screen when the menu action is chosen. In onCreate, the fragment is passed to
 * the graph-scoped provider's database before super.onCreate. The @Inject field claimHolder must
 * be filled by onViewCreated, which reads its departments into the adapter. The menu action pops
 * the back stack, clears the selection flag and posts the id as a fragment result.
 */
package ru.valvaro.android.feature_card_management.presentation.card_new.user_identity_data

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.setFragmentResult
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.di.component.appComponent
import document.WhomAdapter
import user.form.UserFormStore
import javax.inject.Inject
import app.database.DatabaseProvider
import ru.valvaro.android.feature_card_management.databinding.FragmentCardNewDocumentWhomListBinding
import ru.valvaro.android.yanao.R
import app.di.component.featureDependencies

class CardNewUserDocumentWhomListFragment :
    BaseFragment<FragmentCardNewDocumentWhomListBinding>(FragmentCardNewDocumentWhomListBinding::inflate), MenuProvider {

    /**
     * Scoped to the card management nav graph, so every screen in that graph shares one instance
     * while the graph stays on the back stack.
     */
    private val viewModel by navGraphViewModels<DatabaseProvider>(R.id.nav_graph_card_management_feature)
    @Inject
    lateinit var claimHolder: UserFormStore
    private val adapter by lazy(LazyThreadSafetyMode.NONE) { WhomAdapter() }

    override fun onCreate(bundle: Bundle?) {
        viewModel.getDatabase(appComponent(), featureDependencies()).showDocumentWhomList(this)
        super.onCreate(bundle)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Tied to the view lifecycle, so the menu is removed when the view is destroyed and is not
        // added twice when the view is recreated.
        requireActivity().addMenuProvider(this, viewLifecycleOwner)
        with(binding!!) {
            listDocumentWhom.adapter = adapter
            // A null department list shows as an empty list.
            adapter.items = claimHolder.departments ?: emptyList()
            adapter.refresh()
        }
    }

    override fun onPrepareMenu(menu: Menu) = Unit
    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) =
        menuInflater.inflate(R.menu.menu_issued_by, menu)
    override fun onMenuClosed(menu: Menu) = Unit
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.action_cardNewUserDocumentWhomListFragment_to_cardNewUserDocumentFragment -> {
                findNavController().popBackStack()
                // Only the first selected department counts. For example, with [A unselected, B
                // selected with id 7], B is unselected and 7 is sent. If nothing is selected or
                // its id is null, no result is sent, but the screen still closes.
                claimHolder.departments?.let { list ->
                    list.firstOrNull { it.isSelected }
                        ?.also { department -> department.isSelected = false }?.id?.let { key ->
                            setFragmentResult(
                                "FRAGMENT_REQUEST_CARDS",
                                bundleOf("FRAGMENT_DEPARTMENT_ARGS" to key))
                        }
                }
                // Returning true marks the item as handled, and false passes other items on to the
                // remaining menu providers.
                return true
            }
            else -> return false
        }
    }

}
