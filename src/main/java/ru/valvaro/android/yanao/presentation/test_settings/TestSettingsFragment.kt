/*
 * Shows device details, stored tokens and two fixed timeout values, and lets the user switch the
 * app between the TEST, OFFICE and PROM contours. The private BindingInflater inflates the layout
 * and checks that every expected child view exists. onCreate must inject sessionHolder before any
 * switch can log out. onViewCreated fills the text fields, checks the button for the contour held
 * by ContourHolder, and gives each button a throttled click listener. onContourSelected clears
 * caches and the session only when the contour actually changes, persists the new id, and then
 * asks the hosting activity to refresh.
 */
package ru.valvaro.android.yanao.presentation.test_settings

import android.graphics.Point
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.ScrollView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.auth.session.AuthSession
import app.settings.ContourHolder
import app.settings.ContourType
import app.di.component.findComponent
import app.settings.PrefsStorage
import app.ui.base.BaseFragment
import app.settings.RefreshListener
import cache.CacheCleaner
import com.bumptech.glide.Glide
import o7.ClickThrottle
import androidx.viewbinding.ViewBindings
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.valvaro.android.core.CipherUtils
import ru.valvaro.android.yanao.R
import app.ui.binding2.FragmentTestSettingsBinding

/**
 * The binding comes from BindingInflater, and both onViewCreated and updateSelection read it, so
 * they may only run while the view exists.
 */
class TestSettingsFragment : BaseFragment<FragmentTestSettingsBinding>(BindingInflater) {
    /**
     * Set only by the injection in onCreate; if no component is found it stays uninitialized, and
     * the logout in onContourSelected would then throw UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var sessionHolder: AuthSession

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that sessionHolder is already set when any
        // base-class code in onCreate runs.
        requireActivity().findComponent()?.inject(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View) = with(binding) {
        textFcmToken.text = PrefsStorage.setupTokenFcp
        // A null preferences object or a missing key both give an empty string, and that empty
        // string is passed to decrypt as is.
        val tokenStr: String = PrefsStorage.preferences?.getString("pref_SHORT_TOKEN", "") ?: ""
        textShortToken.text = CipherUtils.decrypt(tokenStr)
        textDeviceVersion.text = Build.VERSION.RELEASE
        textDeviceManufacturer.text = Build.MANUFACTURER
        textDeviceModel.text = Build.MODEL
        // The same placeholder string is filled twice, once with the literal "30" here and once
        // with "15" below.
        textTimeOutService.text = getString(
            R.string.test_timeouts_placeholders,
            "30"
        )
        textTimeOutPush.text = getString(
            R.string.test_timeouts_placeholders,
            "15"
        )
        // The metrics come from the activity's resources, so the figures are that window's current
        // pixel size, for example 1080 by 2340.
        val displayMetrics: DisplayMetrics = requireActivity().resources.displayMetrics
        val size =  Point(displayMetrics.widthPixels, displayMetrics.heightPixels)
        textDimen.text = getString(R.string.test_resolution, size.x, size.y)
        // The radio buttons start out matching the contour currently held in ContourHolder.
        updateSelection(ContourHolder.instance.contour)

        // Each button gets its own new ClickThrottle, so throttling state is not shared among the
        // three buttons.
        btnTest.setOnClickListener(TestClickListener(ClickThrottle(), this@TestSettingsFragment))
        btnOffice.setOnClickListener(OfficeClickListener(ClickThrottle(), this@TestSettingsFragment))
        btnProm.setOnClickListener(PromClickListener(ClickThrottle(), this@TestSettingsFragment))
    }

    /**
     * Enum entries are singletons, so the identity checks leave exactly one button checked for any
     * contour value.
     */
    fun updateSelection(selectedContour: ContourType) {
        binding.btnTest.isChecked = selectedContour === ContourType.TEST
        binding.btnProm.isChecked = selectedContour === ContourType.PROM
        binding.btnOffice.isChecked = selectedContour === ContourType.OFFICE
    }

    companion object {
        /**
         * After the switch (and its sign-out) the drawer is rebuilt for the session now in force.
         */
        suspend fun onContourChanged(fragment: TestSettingsFragment) {
            (fragment.activity as? RefreshListener)?.onRefresh()
        }

        /**
         * Any id other than btnOffice or btnTest maps to PROM, so btnProm and an unknown id both
         * select PROM.
         */
        fun onContourSelected(fragment: TestSettingsFragment, contourId: Int) {
            val selectedContour = when (contourId) {
                R.id.btnOffice -> ContourType.OFFICE
                R.id.btnTest -> ContourType.TEST
                else -> ContourType.PROM
            }
            // The UI is updated before the comparison below, so the check marks change even when
            // the contour stays the same.
            fragment.updateSelection(selectedContour)
            // Switching to another contour drops local data and the current session
            if (selectedContour !== ContourHolder.instance.contour) {
                // Caches, the in-memory image cache and the session are all cleared before the new
                // contour is stored, so nothing is left over from the old contour when it takes
                // effect.
                CacheCleaner.clear(fragment.requireContext(), 0)
                Glide.get(fragment.requireContext()).clearMemory()
                fragment.sessionHolder.logout()
                val holder = ContourHolder.instance
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background. If preferences is null, only the holder below is updated and the
                // choice is not persisted.
                PrefsStorage.preferences?.edit()?.putString("prefs_CONTOUR_ID", selectedContour.id)?.apply()
                holder.contour = selectedContour
            }
            // This runs whether or not the contour changed. It is tied to the fragment's
            // lifecycleScope, so it is cancelled if the fragment is destroyed first.
            fragment.lifecycleScope.launch(Dispatchers.Main) {
                onContourChanged(fragment)
            }
        }
    }

    private object BindingInflater : (
        LayoutInflater, ViewGroup?, Boolean
    ) -> FragmentTestSettingsBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup?,
            attachToParent: Boolean
        ): FragmentTestSettingsBinding {
            // The layout is always inflated without attaching, then added by hand when asked. If
            // attachToParent is true and parent is null, the !! throws.
            val rootView = inflater.inflate(R.layout.fragment_test_settings, parent, false)
            if (attachToParent) parent!!.addView(rootView)

            val btnOffice =
                ViewBindings.findChildViewById<RadioButton>(rootView, R.id.btnOffice)
                ?: missingView(rootView, R.id.btnOffice)

            val btnProm =
                ViewBindings.findChildViewById<RadioButton>(rootView, R.id.btnProm)
                ?: missingView(rootView, R.id.btnProm)

            val btnTest =
                ViewBindings.findChildViewById<RadioButton>(rootView, R.id.btnTest)
                ?: missingView(rootView, R.id.btnTest)

            // The divider and title lookups discard their results. They only make sure the layout
            // contains these views, failing fast through missingView otherwise.
            ViewBindings.findChildViewById<View>(rootView, R.id.dividerOffice)
                ?: missingView(rootView, R.id.dividerOffice)

            ViewBindings.findChildViewById<View>(rootView, R.id.dividerProm)
                ?: missingView(rootView, R.id.dividerProm)

            ViewBindings.findChildViewById<View>(rootView, R.id.dividerTest)
                ?: missingView(rootView, R.id.dividerTest)

            // The cast throws ClassCastException if the layout's root is not a ScrollView.
            val rootScroll = rootView as ScrollView

            ViewBindings.findChildViewById<TextView>(rootView, R.id.textAppInfo)
                ?: missingView(rootView, R.id.textAppInfo)

            ViewBindings.findChildViewById<TextView>(rootView, R.id.textContourChoice)
                ?: missingView(rootView, R.id.textContourChoice)

            ViewBindings.findChildViewById<TextView>(rootView, R.id.textContourOffice)
                ?: missingView(rootView, R.id.textContourOffice)

            ViewBindings.findChildViewById<TextView>(rootView, R.id.textContourProm)
                ?: missingView(rootView, R.id.textContourProm)

            ViewBindings.findChildViewById<TextView>(rootView, R.id.textContourTest)
                ?: missingView(rootView, R.id.textContourTest)

            ViewBindings.findChildViewById<TextView>(rootView, R.id.textDeviceInfo)
                ?: missingView(rootView, R.id.textDeviceInfo)

            val textDeviceManufacturer =
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textDeviceManufacturer)
                ?: missingView(rootView, R.id.textDeviceManufacturer)

            ViewBindings.findChildViewById<TextView>(rootView, R.id.textDeviceManufacturerTitle)
                ?: missingView(rootView, R.id.textDeviceManufacturerTitle)

            val textDeviceModel =
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textDeviceModel)
                ?: missingView(rootView, R.id.textDeviceModel)

            ViewBindings.findChildViewById<TextView>(rootView, R.id.textDeviceModelTitle)
                ?: missingView(rootView, R.id.textDeviceModelTitle)

            val textDeviceVersion =
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textDeviceVersion)
                ?: missingView(rootView, R.id.textDeviceVersion)

            ViewBindings.findChildViewById<TextView>(rootView, R.id.textDeviceVersionTitle)
                ?: missingView(rootView, R.id.textDeviceVersionTitle)

            val textDimen =
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textDimen)
                ?: missingView(rootView, R.id.textDimen)

            ViewBindings.findChildViewById<TextView>(rootView, R.id.textDimenTitle)
                ?: missingView(rootView, R.id.textDimenTitle)

            val textFcmToken =
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textFcmToken)
                ?: missingView(rootView, R.id.textFcmToken)

            ViewBindings.findChildViewById<TextView>(rootView, R.id.textFcmTokenTitle)
                ?: missingView(rootView, R.id.textFcmTokenTitle)

            val textShortToken =
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textShortToken)
                ?: missingView(rootView, R.id.textShortToken)

            ViewBindings.findChildViewById<TextView>(rootView, R.id.textShortTokenTitle)
                ?: missingView(rootView, R.id.textShortTokenTitle)

            val textTimeOutPush =
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textTimeOutPush)
                ?: missingView(rootView, R.id.textTimeOutPush)

            ViewBindings.findChildViewById<TextView>(rootView, R.id.textTimeOutPushTitle)
                ?: missingView(rootView, R.id.textTimeOutPushTitle)

            val textTimeOutService =
                ViewBindings.findChildViewById<TextView>(rootView, R.id.textTimeOutService)
                ?: missingView(rootView, R.id.textTimeOutService)

            ViewBindings.findChildViewById<TextView>(rootView, R.id.textTimeOutServiceTitle)
                ?: missingView(rootView, R.id.textTimeOutServiceTitle)

            // Only the root and the eleven views the fragment touches are kept. The other views
            // were checked but are not stored.
            return FragmentTestSettingsBinding(
                rootScroll,
                btnOffice,
                btnProm,
                btnTest,
                textDeviceManufacturer,
                textDeviceModel,
                textDeviceVersion,
                textDimen,
                textFcmToken,
                textShortToken,
                textTimeOutPush,
                textTimeOutService
            )
        }

        /**
         * Returning Nothing lets this call stand on the right of ?:, so each lookup is non-null
         * afterwards. getResourceName gives the full package:type/entry name for the message.
         */
        private fun missingView(rootView: View, id: Int): Nothing {
            val resName = rootView.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resName")
        }
    }
}
