/*
 * Gives activities a view binding built lazily from the supplied inflater on first access, and
 * onCreate forces that access to set the binding's root as the content view.
 */
package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class BaseActivity<VB : ViewBinding>(
    private val bindingInflater: (LayoutInflater) -> VB
) : AppCompatActivity() {

    private val bindingLazy: VB by lazy { bindingInflater(layoutInflater) }

    val binding: VB
        get() = bindingLazy

    open override fun onCreate(
        savedInstanceState: Bundle?
    ) {

        super.onCreate(savedInstanceState)
        setContentView(binding.root)
    }
}
