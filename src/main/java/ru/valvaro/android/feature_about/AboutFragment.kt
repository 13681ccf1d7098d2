/*
 * Drives the about screen in two phases. In onCreate it sets up core components in a view model
 * shared across the about navigation graph, builds the feature component once, and hands it this
 * fragment, all before super.onCreate runs. In onViewCreated it shows the installed app version.
 * It then attaches click listeners to the three link buttons, each built from a click reference
 * and the fragment. If reading the version throws, an error dialog appears whose button runs
 * AboutBackNavigation.
 */
package ru.valvaro.android.feature_about

import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import elneren.data.AboutComponentImpl
import app.core_ui.listeners.DialogUtils
import injection.requireDependencies
import about.links.AboutBackNavigation
import about.links.AboutViewModel
import about.links.AgreementClickListener
import about.links.GuideClickListener
import about.links.PolicyClickListener
import ru.valvaro.android.feature_about.databinding.FragmentAboutBinding
import ru.valvaro.android.yanao.R
import app.settings.LinkStore
import ui.clickRef

class AboutFragment :
    BaseFragment<FragmentAboutBinding>(FragmentAboutBinding::inflate) {

    /**
     * Not assigned in this class; reading it before something sets it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var appLinks: LinkStore

    /**
     * Scoped to the about navigation graph, so the same instance and its stored component outlive
     * this fragment while the graph is on the back stack.
     */
    private val viewModel: AboutViewModel by navGraphViewModels(R.id.nav_graph_about_feature)

    override fun onCreate(savedInstanceState: Bundle?) {
        // The feature component lives in the view model and is built only once
        val holder = viewModel
        holder.initCoreComponents(requireDependencies(this))
        if (holder.state == null) {
            // The !! throws if initCoreComponents left firstComponent null.
            holder.state = AboutComponentImpl(holder.firstComponent!!)
        }
        // Runs on every creation, including recreation with an existing component, and always
        // before super.onCreate.
        holder.state!!.onAboutFragment(this)
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) = with(binding) {
        try {
            // If the fragment has no context, the whole block is skipped and the version text
            // keeps its layout value.
            context?.packageName?.let { nameOfPackage ->
                val latestVersion =
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        val packageInfoFlags = PackageManager.PackageInfoFlags.of(0L)
                        context?.packageManager?.getPackageInfo(nameOfPackage, packageInfoFlags)?.versionName
                    } else {
                        context?.packageManager?.getPackageInfo(nameOfPackage, 0)?.versionName
                    }
                // A null versionName leaves the text view empty.
                requireBinding().textAppVersion.text = latestVersion
            }
        } catch (exception: Exception) {
            DialogUtils.showErrorDialog(
                requireContext(),
                onBtnClick = AboutBackNavigation(this@AboutFragment)
            )
        }

        // Listeners are attached even when the version lookup failed.
        btnTermsOfUse.setOnClickListener(
            AgreementClickListener(clickRef(btnTermsOfUse, "btnTermsOfUse"), this@AboutFragment)
        )

        btnDataProcessingPolicy.setOnClickListener(
            PolicyClickListener(clickRef(btnDataProcessingPolicy, "btnDataProcessingPolicy"), this@AboutFragment)
        )

        btnDataGuide.setOnClickListener(
            GuideClickListener(clickRef(btnDataGuide, "btnDataGuide"), this@AboutFragment)
        )
    }

}
