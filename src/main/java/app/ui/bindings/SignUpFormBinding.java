/*
 * View binding for a sign-up form. It stores the root FrameLayout plus the button, the checkbox,
 * six AppTextField inputs, the loader, the scroll view and the status text passed to it, and
 * returns the root from getRoot.
 */
package app.ui.bindings;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import ru.valvaro.android.core_ui.AppLoader;
import ru.valvaro.android.core_ui.AppTextField;

import androidx.viewbinding.ViewBinding;

public final class SignUpFormBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final AppTextField name;

  @NonNull
  public final AppTextField surname;

  @NonNull
  public final AppTextField email;

  @NonNull
  public final AppTextField phone;

  @NonNull
  public final AppTextField password;

  @NonNull
  public final AppTextField passwordRepeat;

  @NonNull
  public final AppLoader progress;

  @NonNull
  public final NestedScrollView scroll;

  @NonNull
  public final TextView statusText;

  /**
   * The caller must supply every view; the constructor looks nothing up and only stores the
   * references. The fields are final, so the binding keeps the same views for its whole life.
   */
  public SignUpFormBinding(@NonNull FrameLayout rootView, @NonNull Button button, @NonNull CheckBox checkbox,
      @NonNull AppTextField name, @NonNull AppTextField surname, @NonNull AppTextField email,
      @NonNull AppTextField phone, @NonNull AppTextField password, @NonNull AppTextField passwordRepeat,
      @NonNull AppLoader progress, @NonNull NestedScrollView scroll, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.button = button;
    this.checkbox = checkbox;
    this.name = name;
    this.surname = surname;
    this.email = email;
    this.phone = phone;
    this.password = password;
    this.passwordRepeat = passwordRepeat;
    this.progress = progress;
    this.scroll = scroll;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public View getRoot() {
    // The root is the FrameLayout, not the NestedScrollView, so code that needs the scroll view
    // reaches it through the scroll field.
    return rootView;
  }
}
