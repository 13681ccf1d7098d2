/*
 * Gives fragments a view binding that exists only between onCreateView and onDestroyView, plus the
 * host activity cast to four listener interfaces. The casts are lazy but forced in onAttach. A
 * one-argument onViewCreated hook lets subclasses work with the view once the binding is set.
 */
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
import contract.SessionListener

abstract class BaseFragment<VB : ViewBinding>(
    private val inflate: (LayoutInflater, ViewGroup?, Boolean) -> VB
) : Fragment() {

    var _binding: VB? = null
        private set

    @Suppress("unused")
    val binding: VB
        get() = _binding!!

    /**
     * Throws ClassCastException if the host activity does not implement this interface; the same
     * holds for the other three.
     */
    private val lazyFirst by lazy { requireActivity() as RefreshListener }

    private val lazySecond by lazy { requireActivity() as ActionListener }

    private val lazyThird by lazy { requireActivity() as SessionListener }

    private val lazyFourth by lazy { requireActivity() as LoadListener }

    val primaryComponent: RefreshListener get() = lazyFirst

    val secondaryComponent: ActionListener get() = lazySecond

    val tertiaryComponent: SessionListener get() = lazyThird

    val quaternaryComponent: LoadListener get() = lazyFourth

    final override fun onAttach(
        context: Context
    ) {

        super.onAttach(context)
        // Reading each lazy value here runs its cast at attach time, so a host missing an
        // interface fails at once.
        val listenerFirst = lazyFirst
        val listenerThird = lazyThird
        val listenerSecond = lazySecond
        val listenerFourth = lazyFourth
    }

    fun requireBinding(): VB = binding

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        _binding = inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    /**
     * One-argument hook that subclasses override; runs from onViewCreated once the binding is set.
     */
    open fun onViewCreated(view: View) {
    }

    open override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps a destroyed view from being held while the fragment lives on.
        _binding = null
    }
}
