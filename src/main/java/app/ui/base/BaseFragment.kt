package app.ui.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.settings.ActionListener
import app.settings.LoadListener
import app.settings.RefreshListener
import app.settings.StateListener

abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; binding throws outside that
     * span.
     */
    private var _binding: VB? = null

    @Suppress("unused")
    val binding: VB
        get() = _binding!!

    private val lazyFirst by lazy { d0() as RefreshListener }

    private val lazySecond by lazy { d0() as ActionListener }

    private val lazyThird by lazy { d0() as StateListener }

    private val lazyFourth by lazy { d0() as LoadListener }

    final override fun onAttach(
        context: Context
    ) {

        super.onAttach(context)
        // Reading each lazy forces its cast now, so a wrong type fails at attach rather than at
        // first use.
        val listenerFirst = lazyFirst
        val listenerThird = lazyThird
        val listenerSecond = lazySecond
        val listenerFourth = lazyFourth
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // False because the fragment manager attaches the returned view itself.
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    open override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
