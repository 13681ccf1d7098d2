/*
 * Shows a holder's cards in a ViewPager2 and hides or reveals controls according to the session's
 * holder state and age. onCreate first asks a navigation-graph-scoped DatabaseProvider to set the
 * screen up, then onViewCreated starts collecting the view model's state and effects, attaches
 * click and text listeners and configures the pager. When the session is neither CARD_HOLDER nor
 * CHILD, the scrolling content is hidden in favour of the no-cards layout and no ScreenShownEvent
 * is sent. The private inflater builds the whole binding by hand, including two nested layout
 * bindings.
 */
package ru.valvaro.android.feature_card_management.presentation.cards_list

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.navGraphViewModels
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseFragment
import app.cardlist.ui.CardButtonStateUpdater
import app.cardlist.ui.CardImageAdapter
import app.cardlist.ui.CardItemClickListener
import app.cardlist.ui.CardSubmitClickListener
import app.cardlist.ui.CardsListEffectCollector
import app.cardlist.ui.CardsListPrimaryClickListener
import app.cardlist.ui.CardsListSecondaryClickListener
import app.cardlist.ui.CardsListStateCollector
import ui.clickRef
import app.di.component.appComponent
import app.di.component.featureDependencies
import com.google.android.material.button.MaterialButton
import com.tbuonomo.viewpagerdotsindicator.DotsIndicator
import card.HorizontalSpacingDecoration
import app.database.DatabaseProvider
import ru.valvaro.android.feature_card_management.databinding.LayoutNoDataBinding
import card.holder.HolderType
import ru.valvaro.android.core_ui.AppLoader
import ru.valvaro.android.core_ui.AppTextField
import ru.valvaro.android.core_ui.custom_view.AppInfoView
import ru.valvaro.android.feature_card_management.databinding.FragmentCardsListBinding
import ru.valvaro.android.feature_card_management.databinding.LayoutCardNumberResendBinding
import ru.valvaro.android.yanao.R
import app.auth.session.AuthSession
import transform.CardsPageTransformer
import app.fragmentutil.collectWhenStarted
import app.fragmentutil.collectWhenStartedWithState

class CardsListFragment : BaseFragment<FragmentCardsListBinding>(CardsListInflater) {

    /**
     * Must be assigned before sharedViewModel is first read in onViewCreated, because the
     * viewModels delegate calls this factory lazily on first access.
     */
    lateinit var viewModelFactory: ViewModelProvider.Factory
    /**
     * Scoped to the nav_graph_card_management_feature back-stack entry, so every destination
     * inside that graph gets the same instance.
     */
    private val cardsViewModel: DatabaseProvider by navGraphViewModels(R.id.nav_graph_card_management_feature)
    val sharedViewModel: CardListViewModel by viewModels { viewModelFactory }
    var cardsAdapter: CardImageAdapter? = null
    /**
     * Read in onViewCreated to choose what is shown, so it has to be assigned before the view is
     * created.
     */
    lateinit var sessionHolder: AuthSession
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate; it is handed this fragment, and anything it sets up is in
        // place before onViewCreated reads viewModelFactory and sessionHolder.
        cardsViewModel.getDatabase(appComponent(), featureDependencies()).showCardsList(this)
        super.onCreate(savedInstanceState)
    }

    override fun onDestroyView() {
        // Detaches the adapter from the pager whose view is being torn down, so the pager no
        // longer references it once the fragment's view is gone.
        requireBinding().vpImage.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View) {
        // This is the first access to sharedViewModel, so the view model is created here through
        // viewModelFactory; collection is handed to collectors that receive this fragment.
        collectWhenStartedWithState(sharedViewModel.state, CardsListStateCollector(this))
        collectWhenStarted(sharedViewModel.effects, CardsListEffectCollector(this))
        with(requireBinding()) {
            // Both claim buttons and the action button each get a listener built from a reference
            // to that button plus this fragment.
            btnClaimNewCardButtonStyle.setOnClickListener(CardsListPrimaryClickListener(clickRef(btnClaimNewCardButtonStyle, "btnClaimNewCardButtonStyle"), this@CardsListFragment))
            btnClaimNewCard.setOnClickListener(CardsListSecondaryClickListener(clickRef(btnClaimNewCard, "btnClaimNewCard"), this@CardsListFragment))
            btnAction.setOnClickListener(CardItemClickListener(clickRef(btnAction, "btnAction"), this@CardsListFragment))
            with(layoutCardNumberResend) {
                btnAccept.setOnClickListener(CardSubmitClickListener(clickRef(btnAccept, "btnAccept"), this@CardsListFragment))
                // The updater is built from the nested resend binding and is called on every edit
                // of the card number field.
                val buttonStateUpdater = CardButtonStateUpdater(this)
                etCardNumber.setOnTextEdited(buttonStateUpdater)
            }

            // Визуализация элементов в соответствии с ролью холдера.
            val condition = with(sessionHolder) { isInState(HolderType.CARD_HOLDER) || isInState(HolderType.CHILD) }
            // Only the CARD_HOLDER and CHILD states reach pager setup; any other state leaves the
            // pager unconfigured.
            if (condition) {
                // The action and both claim buttons share one visibility: shown for an adult,
                // hidden otherwise.
                val holderIsAdult = sessionHolder.isAdult()
                btnAction.isVisible = holderIsAdult
                btnClaimNewCard.isVisible = holderIsAdult
                btnClaimNewCardButtonStyle.isVisible = holderIsAdult
                // Keeps one page on each side of the current card laid out alongside the visible
                // one.
                vpImage.offscreenPageLimit = 1
                val pageTransformer = CardsPageTransformer(this@CardsListFragment)
                vpImage.setPageTransformer(pageTransformer)
                val context = requireContext()
                val itemDecoration = HorizontalSpacingDecoration(context)
                vpImage.addItemDecoration(itemDecoration)
                // The callback is given this fragment and is registered after the transformer and
                // decoration are attached.
                val onPageChangeCallback = CardsPageChangeListener(this@CardsListFragment)
                vpImage.registerOnPageChangeCallback(onPageChangeCallback)
                // Sent only once the pager is fully configured, and only in the holder branch.
                sharedViewModel.sendAction(CardsListEvent.ScreenShownEvent)
            } else {
                setContentVisible(visible = false)
            }
        }
    }

    /**
     * Switches between two mutually exclusive areas: true shows scrollLayout and sets
     * layoutNoCards to GONE, false does the reverse.
     */
    fun setContentVisible(visible: Boolean) {
        with(requireBinding()) {
            scrollLayout.isVisible = visible
            layoutNoCards.isGone = visible
        }
    }

    /**
     * Zero-based pager index, so the first card is 0, the same value as INITIAL_PAGE.
     */
    fun getCurrentPage(): Int = requireBinding().vpImage.currentItem

    companion object {
        const val INITIAL_PAGE = 0
    }

    /**
     * Builds the same kind of binding as the success screen's inflater, but also assembles the
     * nested card-number-resend binding from views found under that layout's own root.
     */
    private object CardsListInflater : (LayoutInflater, ViewGroup?, Boolean) -> FragmentCardsListBinding {
        override fun invoke(inflater: LayoutInflater, container: ViewGroup?, attachToRoot: Boolean): FragmentCardsListBinding {
            val root = inflater.inflate(R.layout.fragment_cards_list, container, false)
            if (attachToRoot) {
                container!!.addView(root)
            }
            val btnAction = ViewBindings.findChildViewById<MaterialButton>(root, R.id.btnAction)
                ?: throw missingView(root, R.id.btnAction)
            val btnClaimNewCard = ViewBindings.findChildViewById<MaterialButton>(root, R.id.btnClaimNewCard)
                ?: throw missingView(root, R.id.btnClaimNewCard)
            val btnClaimNewCardButtonStyle = ViewBindings.findChildViewById<MaterialButton>(root, R.id.btnClaimNewCardButtonStyle)
                ?: throw missingView(root, R.id.btnClaimNewCardButtonStyle)
            val dotsIndicator = ViewBindings.findChildViewById<DotsIndicator>(root, R.id.dotsIndicator)
                ?: throw missingView(root, R.id.dotsIndicator)
            val imageInfo = ViewBindings.findChildViewById<ImageView>(root, R.id.imageInfo)
                ?: throw missingView(root, R.id.imageInfo)
            val cardNumberResendRoot = ViewBindings.findChildViewById<View>(root, R.id.layoutCardNumberResend)
                ?: throw missingView(root, R.id.layoutCardNumberResend)

            // Вложенная разметка ищет свои элементы внутри собственного корня.
            val btnAccept = ViewBindings.findChildViewById<MaterialButton>(cardNumberResendRoot, R.id.btnAccept)
                ?: throw missingView(cardNumberResendRoot, R.id.btnAccept)
            val etCardNumber = ViewBindings.findChildViewById<AppTextField>(cardNumberResendRoot, R.id.etCardNumber)
                ?: throw missingView(cardNumberResendRoot, R.id.etCardNumber)
            val imageAlert = ViewBindings.findChildViewById<ImageView>(cardNumberResendRoot, R.id.imageAlert)
                ?: throw missingView(cardNumberResendRoot, R.id.imageAlert)
            // The include root must be a ConstraintLayout, because it becomes the nested binding's
            // root; any other type throws ClassCastException here.
            val cardNumberResendLayout = cardNumberResendRoot as ConstraintLayout
            val textAlert = ViewBindings.findChildViewById<TextView>(cardNumberResendRoot, R.id.textAlert)
                ?: throw missingView(cardNumberResendRoot, R.id.textAlert)
            val textCardError = ViewBindings.findChildViewById<TextView>(cardNumberResendRoot, R.id.textCardError)
                ?: throw missingView(cardNumberResendRoot, R.id.textCardError)
            val layoutCardNumberResend = LayoutCardNumberResendBinding(
                cardNumberResendLayout, btnAccept, etCardNumber, imageAlert, textAlert, textCardError
            )

            val layoutNoCards = ViewBindings.findChildViewById<ConstraintLayout>(root, R.id.layoutNoCards)
                ?: throw missingView(root, R.id.layoutNoCards)
            val noDataRoot = ViewBindings.findChildViewById<View>(root, R.id.layoutNoData)
                ?: throw missingView(root, R.id.layoutNoData)
            // Unlike the resend layout, the no-data include is bound by its generated bind call,
            // which does its own child lookups on noDataRoot.
            val layoutNoData = LayoutNoDataBinding.bind(noDataRoot)
            val pbLoader = ViewBindings.findChildViewById<AppLoader>(root, R.id.pbLoader)
                ?: throw missingView(root, R.id.pbLoader)
            val scrollLayout = ViewBindings.findChildViewById<NestedScrollView>(root, R.id.scrollLayout)
                ?: throw missingView(root, R.id.scrollLayout)
            val textCardCommentLabel = ViewBindings.findChildViewById<AppInfoView>(root, R.id.textCardCommentLabel)
                ?: throw missingView(root, R.id.textCardCommentLabel)
            val textCardStatus = ViewBindings.findChildViewById<TextView>(root, R.id.textCardStatus)
                ?: throw missingView(root, R.id.textCardStatus)
            val textCardStatusChangeDateLabel = ViewBindings.findChildViewById<AppInfoView>(root, R.id.textCardStatusChangeDateLabel)
                ?: throw missingView(root, R.id.textCardStatusChangeDateLabel)
            val textCreateCard = ViewBindings.findChildViewById<TextView>(root, R.id.textCreateCard)
                ?: throw missingView(root, R.id.textCreateCard)
            val textOwner = ViewBindings.findChildViewById<AppInfoView>(root, R.id.textOwner)
                ?: throw missingView(root, R.id.textOwner)
            val vpImage = ViewBindings.findChildViewById<ViewPager2>(root, R.id.vpImage)
                ?: throw missingView(root, R.id.vpImage)
            // Arguments are positional and must follow the binding constructor's order; the outer
            // root is cast to FrameLayout, so a different top-level view type throws.
            return FragmentCardsListBinding(
                root as FrameLayout, btnAction, btnClaimNewCard, btnClaimNewCardButtonStyle, dotsIndicator, imageInfo,
                layoutCardNumberResend, layoutNoCards, layoutNoData, pbLoader, scrollLayout, textCardCommentLabel,
                textCardStatus, textCardStatusChangeDateLabel, textCreateCard, textOwner, vpImage
            )
        }

        /**
         * Builds, but does not throw, the error for an absent view; for nested lookups the
         * resource name comes from the nested root's resources.
         */
        private fun missingView(view: View, id: Int): NullPointerException {
            val resourceName = view.resources.getResourceName(id)
            return NullPointerException("Missing required view with ID: " + resourceName)
        }
    }
}
