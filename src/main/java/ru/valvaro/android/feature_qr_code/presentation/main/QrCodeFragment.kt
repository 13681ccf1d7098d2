/*
 * Hosts the QR code screen. It builds its Dagger component through a SharedViewModel scoped to the
 * qr_code nav graph, injects itself, and gets QrCodeViewModel from the injected factory. Once the
 * view exists, it feeds the view model's state and effects into collector objects, then sends
 * LoadRequested to start a fetch. While resumed, it can force the window brightness from the
 * brightness field, and on pause it hands brightness back to the system. showToast resets the
 * loader and shows an error dialog.
 */
package ru.valvaro.android.feature_qr_code.presentation.main

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.viewModels
import androidx.navigation.navGraphViewModels
import app.ui.base.BaseFragment
import app.di.component.featureDependencies
import app.fragmentutil.collectWhenStarted
import javax.inject.Inject
import app.core_ui.listeners.DialogUtils
import app.qrcode.observers.QrCodeEventCollector
import app.qrcode.observers.QrCodeStateCollector
import app.di.providers.ViewModelFactory
import qrcode.QrCodeComponent
import qrcode.QrCodeInjector
import ru.valvaro.android.feature_qr_code.databinding.FragmentQrCodeBinding
import ru.valvaro.android.yanao.R
import viewmodel.SharedViewModel

class QrCodeFragment : BaseFragment<FragmentQrCodeBinding>(FragmentQrCodeBinding::inflate) {
    
    companion object {
        /**
         * Sentinel meaning no override; onResume leaves the window untouched while brightness
         * holds it.
         */
        private const val DEFAULT_BRIGHTNESS_UNSET = -1
    }
    
    // Screen brightness in percent, applied to the window on resume
    var brightness: Int = DEFAULT_BRIGHTNESS_UNSET
    
    // Получаем фабрику из Dagger для создания ViewModel
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    
    /**
     * Created lazily on first access, so viewModelFactory must already be injected by onCreate
     * before onViewCreated reads it.
     */
    private val qrCodeViewModel: QrCodeViewModel by viewModels { viewModelFactory }
    
    // Получаем SharedViewModel, привязанный к графу qr_code,
    // чтобы он подключился к его внутреннему Dagger-компоненту.
    private val mainViewModel: SharedViewModel by navGraphViewModels(R.id.nav_graph_qrcode_feature)
    
    override fun onCreate(savedInstanceState: Bundle?) =
        with(mainViewModel) {
            initCoreComponents(featureDependencies())
            if (state == null) {
                // The component is stored in the nav-graph-scoped SharedViewModel, so later
                // creations of this fragment within the graph reuse it.
                state = QrCodeComponent(secondComponent)
            }
            (state!! as QrCodeInjector).inject(this@QrCodeFragment)
            // Injection happens before super.onCreate and before any access to the lazy view
            // models.
            super.onCreate(savedInstanceState)
        }
    
    override fun onResume() {
        super.onResume()
        if (brightness != DEFAULT_BRIGHTNESS_UNSET) {
            val layoutParams: WindowManager.LayoutParams = requireActivity().window.attributes
            // Converts percent to the 0..1 fraction the window expects; for example, 75 becomes
            // 0.75f.
            layoutParams.screenBrightness = brightness / 100.0f
            // Assigning the attributes back is what makes the window apply the new brightness.
            requireActivity().window.attributes = layoutParams
        }
    }
    
    override fun onPause() {
        val layoutParams: WindowManager.LayoutParams = requireActivity().window.attributes
        // Returns the window to the system brightness, so the other screens keep it.
        layoutParams.screenBrightness = WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE
        requireActivity().window.attributes = layoutParams
        super.onPause()
    }
    
    override fun onViewCreated(view: View) {
        
        // Создаем экземпляры сборщиков
        val stateCollectorInstance = QrCodeStateCollector<QrCodeState>(this@QrCodeFragment)
        val eventCollectorInstance = QrCodeEventCollector<QrCodeEffect>(this@QrCodeFragment)
        
        // Запускаем сбор данных
        collectWhenStarted(qrCodeViewModel.stateFlow, stateCollectorInstance)
        collectWhenStarted(qrCodeViewModel.effects, eventCollectorInstance)
        
        // Each call of this hook starts a fresh fetch, which first moves the state to loading.
        qrCodeViewModel.sendAction(QrCodeAction.LoadRequested)
    }
    
    fun showToast(message: String?) {
        // Resets the loader before showing the error dialog.
        binding.loader.resetState()
        // The message may be null and is passed to the dialog as is.
        DialogUtils.showErrorMessage(requireContext(), message)
    }
    
}
