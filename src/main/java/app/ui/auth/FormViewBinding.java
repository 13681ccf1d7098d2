/*
 * View binding for a form screen that keeps direct references to its text fields, button, loader,
 * logo, texts and inner layout, so code reaches them without id lookups. The constructor only
 * stores what it receives and checks nothing, and getRoot returns the outer ConstraintLayout.
 */
package app.ui.auth;

public final class FormViewBinding implements androidx.viewbinding.ViewBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout rootView;

  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  public final ru.valvaro.android.core_ui.AppLoader loader;

  public final android.widget.ImageView logoImage;

  public final android.widget.Button submitButton;

  public final ru.valvaro.android.core_ui.AppTextField usernameField;

  public final ru.valvaro.android.core_ui.AppTextField passwordField;

  public final android.widget.TextView titleText;

  public final android.widget.TextView subtitleText;

  /**
   * Parameter order differs from field order: the submit button follows the root directly, while
   * the content layout and loader come later, so callers must follow this signature rather than
   * the field list.
   */
  public FormViewBinding(androidx.constraintlayout.widget.ConstraintLayout rootView,
      android.widget.Button submitButton, ru.valvaro.android.core_ui.AppTextField usernameField,
      ru.valvaro.android.core_ui.AppTextField passwordField, android.widget.ImageView logoImage,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      ru.valvaro.android.core_ui.AppLoader loader, android.widget.TextView titleText,
      android.widget.TextView subtitleText) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.usernameField = usernameField;
    this.passwordField = passwordField;
    this.logoImage = logoImage;
    this.contentLayout = contentLayout;
    this.loader = loader;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }
}
