/*
 * View binding that holds a PinCodeView inside a ConstraintLayout root, storing both references as
 * given and returning the root from getRoot so the layout can be attached.
 */
package app.ui.auth;

public final class PinCodeViewBinding implements androidx.viewbinding.ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final ru.valvaro.android.core_ui.pin_code.PinCodeView pinCodeView;

  public PinCodeViewBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
      ru.valvaro.android.core_ui.pin_code.PinCodeView pinCodeView) {
    this.rootView = rootView;
    this.pinCodeView = pinCodeView;
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }
}
