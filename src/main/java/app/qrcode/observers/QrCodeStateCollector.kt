/*
 * Renders QR screen states from a Flow into the fragment's views. It toggles the loader, content,
 * empty and error views so that one panel is visible per state. For a loaded code it saves the
 * screen brightness once and forces the window brightness to full. It then encodes the code text
 * with ZXing into a bit matrix and paints it pixel by pixel into a bitmap shown in the QR image
 * view. Each value is cast to QrCodeState.
 */
package app.qrcode.observers

import android.graphics.Bitmap
import android.graphics.Color
import android.provider.Settings
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import kotlinx.coroutines.flow.FlowCollector
import ru.valvaro.android.feature_qr_code.presentation.main.QrCodeFragment
import ru.valvaro.android.feature_qr_code.presentation.main.QrCodeState
import java.util.Hashtable

/**
 * Collector of screen states in the form of [QrCodeState].
 */
class QrCodeStateCollector<T>(val fragment: QrCodeFragment) : FlowCollector<T> {

    override suspend fun emit(value: T) {
        when (val state = value as QrCodeState) {
            /**
             * State - "Idle".
             */
            is QrCodeState.IdleState -> {
            }
            /**
             * State - "Loading".
             */
            is QrCodeState.LoadingState -> {
                fragment.binding.loader.show()
            }
            /**
             * State - "Loaded".
             */
            is QrCodeState.QrCode -> {
                val qrCode = state.qrCode
                with(fragment) {
                    // A value of -1 means nothing is saved yet, so the system value is read only
                    // on the first loaded state. A failed read leaves it at -1, and it is tried
                    // again on the next loaded state.
                    if (brightness == -1) {
                        val context = requireContext()
                        // Remember the current screen brightness, -1 if it cannot be read.
                        brightness = try {
                            Settings.System.getInt(context.contentResolver, "screen_brightness")
                        } catch (e: Throwable) {
                            e.printStackTrace()
                            -1
                        }
                    }
                    // Sets only this window's brightness to maximum (1.0f); the system setting is
                    // not changed.
                    requireActivity().window.attributes = requireActivity().window.attributes
                        .apply { screenBrightness = 1.0f }
                }
                val binding = fragment.binding
                binding.loader.hide()
                binding.emptyView.root.isVisible = false
                (binding.content.contentLayout as ConstraintLayout).isVisible = true
                binding.errorView.root.isVisible = false

                try {
                    val hints = Hashtable<EncodeHintType, Any>()
                    // A zero margin removes the quiet zone. With width and height 0, the writer
                    // uses the smallest size, one bitmap pixel per module.
                    hints[EncodeHintType.MARGIN] = 0
                    val qrPhoto = QRCodeWriter().encode(qrCode.qrCode, BarcodeFormat.QR_CODE, 0, 0, hints)

                    // RGB_565 has no alpha, which is enough for two colors. For example, a
                    // version-1 code with no margin gives a 21 by 21 bitmap.
                    val bitmap = Bitmap.createBitmap(
                        qrPhoto.width,
                        qrPhoto.height,
                        Bitmap.Config.RGB_565
                    )

                    for (x in 0 until qrPhoto.width) {
                        for (y in 0 until qrPhoto.height) {
                            val bool = qrPhoto[x, y]
                            val color = if (bool) Color.BLACK else Color.WHITE
                            bitmap.setPixel(x, y, color)
                        }
                    }
                    (binding.content.qrImage as ImageView).setImageBitmap(bitmap)
                } catch (e: WriterException) {
                    // If encoding fails, the content view is already visible but the image is left
                    // unchanged.
                    e.printStackTrace()
                }
            }
            /**
             * State - "No data".
             */
            is QrCodeState.NoDataState -> {
                val binding = fragment.binding
                binding.loader.hide()
                (binding.content.contentLayout as ConstraintLayout).isVisible = false
                binding.errorView.root.isVisible = false
                // NoDataState shows the empty view, while EmptyState below shows the error view
                // instead.
                binding.emptyView.root.isVisible = true
            }
            /**
             * State - "Empty".
             */
            is QrCodeState.EmptyState -> {
                val binding = fragment.binding
                binding.loader.hide()
                binding.emptyView.root.isVisible = false
                (binding.content.contentLayout as ConstraintLayout).isVisible = false
                binding.errorView.root.isVisible = true
            }
        }
    }
}
