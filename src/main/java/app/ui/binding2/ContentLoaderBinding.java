/*
 * Holds the views of a screen whose FrameLayout root contains four nested section bindings and an
 * AppLoader, and getRoot returns that frame. The constructor only stores what the caller passes,
 * so each child binding must already be built.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ui.binding2.DateDialogBinding;
import ui.binding2.SwitchableBinding;

import ru.valvaro.android.core_ui.AppLoader;

import androidx.viewbinding.ViewBinding;

public final class ContentLoaderBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootLayout;

  /**
   * firstSection and fourthSection share the SwitchableBinding type and are told apart only by the
   * field that holds them.
   */
  @NonNull
  public final SwitchableBinding firstSection;

  @NonNull
  public final DateDialogBinding secondSection;

  @NonNull
  public final ItemNotificationBinding thirdSection;

  @NonNull
  public final SwitchableBinding fourthSection;

  @NonNull
  public final AppLoader loader;

  public ContentLoaderBinding(@NonNull FrameLayout rootLayout, @NonNull SwitchableBinding firstSection,
      @NonNull DateDialogBinding secondSection, @NonNull ItemNotificationBinding thirdSection,
      @NonNull SwitchableBinding fourthSection, @NonNull AppLoader loader) {
    this.rootLayout = rootLayout;
    this.firstSection = firstSection;
    this.secondSection = secondSection;
    this.thirdSection = thirdSection;
    this.fourthSection = fourthSection;
    this.loader = loader;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootLayout;
  }
}
