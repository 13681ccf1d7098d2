/*
 * View binding for a menu screen with four AppMenuIconTextView items, a title text and an
 * AppLoader under a LinearLayout root. The constructor stores every reference unchecked and
 * getRoot returns the LinearLayout, so callers use the fields to react to item taps and toggle the
 * loader.
 */
package app.ui.screens;

public final class MenuBinding implements androidx.viewbinding.ViewBinding {
  public final android.widget.LinearLayout rootView;

  public final ru.valvaro.android.core_ui.custom_view.AppMenuIconTextView homeItem;

  public final ru.valvaro.android.core_ui.custom_view.AppMenuIconTextView profileItem;

  public final ru.valvaro.android.core_ui.custom_view.AppMenuIconTextView settingsItem;

  public final ru.valvaro.android.core_ui.custom_view.AppMenuIconTextView logoutItem;

  public final android.widget.TextView titleText;

  public final ru.valvaro.android.core_ui.AppLoader loader;

  /**
   * Arguments take the items in home, profile, settings, logout order, then the loader before the
   * title text; the assignment order below has no effect on the result.
   */
  public MenuBinding(android.widget.LinearLayout rootView,
      ru.valvaro.android.core_ui.custom_view.AppMenuIconTextView homeItem,
      ru.valvaro.android.core_ui.custom_view.AppMenuIconTextView profileItem,
      ru.valvaro.android.core_ui.custom_view.AppMenuIconTextView settingsItem,
      ru.valvaro.android.core_ui.custom_view.AppMenuIconTextView logoutItem,
      ru.valvaro.android.core_ui.AppLoader loader, android.widget.TextView titleText) {
    this.rootView = rootView;
    this.homeItem = homeItem;
    this.profileItem = profileItem;
    this.settingsItem = settingsItem;
    this.logoutItem = logoutItem;
    this.titleText = titleText;
    this.loader = loader;
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }
}
