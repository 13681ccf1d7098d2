package app.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding
import ru.valvaro.android.yanao.MainActivity.ActivityMainInflater

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    private val bindingInflater: (LayoutInflater) -> VB =
        ActivityMainInflater as (LayoutInflater) -> VB

    /**
     * Lazy because layoutInflater needs the activity's context, which isn't ready at construction.
     */
    private val bindingLazy: VB by lazy { bindingInflater(layoutInflater) }

    val binding: VB
        get() = bindingLazy

    open override fun onCreate(
        savedInstanceState: Bundle?
    ) {

        super.onCreate(savedInstanceState)
        // Runs after super.onCreate; this first access inflates the binding.
        setContentView(binding.root)
    }
}
