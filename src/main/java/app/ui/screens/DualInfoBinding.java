/*
 * View binding holding two AppInfoView references under a LinearLayout root. The constructor
 * stores them in argument order without checks, and getRoot returns the LinearLayout for
 * attaching.
 */
package app.ui.screens;

public final class DualInfoBinding implements androidx.viewbinding.ViewBinding {
  public final android.widget.LinearLayout rootView;

  public final ru.valvaro.android.core_ui.custom_view.AppInfoView firstInfo;

  public final ru.valvaro.android.core_ui.custom_view.AppInfoView secondInfo;

  public DualInfoBinding(android.widget.LinearLayout rootView,
      ru.valvaro.android.core_ui.custom_view.AppInfoView firstInfo,
      ru.valvaro.android.core_ui.custom_view.AppInfoView secondInfo) {
    this.rootView = rootView;
    this.firstInfo = firstInfo;
    this.secondInfo = secondInfo;
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }
}
