/*
 * An overlay loader that starts hidden, sits raised on Z, and fades in or out through the view's
 * property animator. initForce and the companion helpers map a boolean or a screen-state number
 * onto show or hide. Only show cancels a running animation, which keeps a pending hide from making
 * the view GONE after it is shown.
 */
package ru.valvaro.android.core_ui

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import ru.valvaro.android.yanao.R
import ru.valvaro.android.yanao.databinding.ViewLoaderBinding

class AppLoader @JvmOverloads constructor(
	context: Context, attrs: AttributeSet
): LinearLayout(context, attrs) {

	init {
		val a = context.obtainStyledAttributes(attrs, R.styleable.AppLoader, 0, 0)
		val binding = ViewLoaderBinding.inflate(LayoutInflater.from(context), this, false)
		addView(binding.root)

		visibility = GONE
		// Raising it on Z draws it above sibling views that have lower elevation.
		translationZ = 10f

		a.recycle()
	}

	fun show(delay: Long = 300, animated: Boolean = true) {
		// The end action of a cancelled animation does not run, so a fading hide cannot set GONE
		// after this call.
		animate().cancel()
		visibility = VISIBLE
		if(!animated) {
			alpha = 1f
			return
		}
		alpha = 0f
		animate()
			.setDuration(delay).alpha(1f)
			.withEndAction { visibility = VISIBLE }
			.start()
	}

	fun hide(delay: Long = 300, animated: Boolean = true) {
		// Without animation the view is hidden at once and alpha keeps its current value.
		if(!animated) {
			visibility = GONE
			return
		}
		alpha = 1f
		animate()
			.setDuration(delay).alpha(0f)
			.withEndAction { visibility = GONE }
			.start()
	}

	fun showLoading() = show()

	fun resetState() = hide()

	/**
	 * The default delay here is 500 ms, against 300 ms in show and hide. For example,
	 * initForce(true) fades in over 500 ms.
	 */
	fun initForce(show: Boolean, animated: Boolean = true, delay: Long = 500) {
		when {
			show -> show(delay, animated)
			else -> hide(delay, animated)
		}
	}

	companion object {
		@JvmField
		val DEFAULT = 0

		/**
		 * Screen state 2 (loading) shows the loader; any other (3: content shown) hides it.
		 */
		@JvmStatic
		fun showState(loader: AppLoader, state: Int) = loader.initForce(state == 2)

		/**
		 * A failed load ends the loading: the loader hides.
		 */
		@JvmStatic
		fun errorState(loader: AppLoader, state: Int) = loader.hide()
	}
}
