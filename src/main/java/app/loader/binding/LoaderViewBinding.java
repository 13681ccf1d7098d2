package app.loader.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import app.binding2.ConstraintCheckBinding;
import app.binding2.LinearRootBinding;
import app.ui.screens.FilterItemBinding;

import ru.valvaro.android.core_ui.AppLoader;

/**
 * Loader View Binding
 */

public final class LoaderViewBinding implements ViewBinding {

	/**
	 * Root view of loader view binding
	 */

	public final ConstraintLayout root;

	/**
	 * Loader view of this binding, see {@link ru.valvaro.android.core_ui.AppLoader}
	 */

	public final AppLoader loader;

	/**
	 * The nested bindings are only stored here.
	 */
	public final ConstraintCheckBinding viewModelFactory;
	public final FilterItemBinding presenter;
	public final LinearRootBinding navigator;

	/**
	 * The parameter order differs from the field order and puts loader last, so positional callers
	 * must follow this list rather than the declarations.
	 */
	public LoaderViewBinding(ConstraintLayout root,
							 ConstraintCheckBinding viewModelFactory,
							 FilterItemBinding presenter,
							 LinearRootBinding navigator,
							 AppLoader loader) {
		this.root = root;
		this.viewModelFactory = viewModelFactory;
		this.presenter = presenter;
		this.navigator = navigator;
		this.loader = loader;
	}

	/**
	 * Method for get root view of binding
	 *
	 * @see ConstraintLayout
	 */

	@Override
	public View getRoot() {
		return root;
	}
}
