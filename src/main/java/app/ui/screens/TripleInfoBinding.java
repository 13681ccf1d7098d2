/*
 * View binding holding three AppInfoView references under a LinearLayout root. The constructor
 * stores them in argument order without checks, and getRoot returns the LinearLayout so the
 * inflated layout can be attached by its owner.
 */
package app.ui.screens;

public final class TripleInfoBinding implements androidx.viewbinding.ViewBinding {
  public final android.widget.LinearLayout rootView;

  public final ru.valvaro.android.core_ui.custom_view.AppInfoView firstInfo;

  public final ru.valvaro.android.core_ui.custom_view.AppInfoView secondInfo;

  public final ru.valvaro.android.core_ui.custom_view.AppInfoView thirdInfo;

  /**
   * first, second and third map directly to firstInfo, secondInfo and thirdInfo in that order.
   */
  public TripleInfoBinding(android.widget.LinearLayout rootView,
      ru.valvaro.android.core_ui.custom_view.AppInfoView firstInfo,
      ru.valvaro.android.core_ui.custom_view.AppInfoView secondInfo,
      ru.valvaro.android.core_ui.custom_view.AppInfoView thirdInfo) {
    this.rootView = rootView;
    this.firstInfo = firstInfo;
    this.secondInfo = secondInfo;
    this.thirdInfo = thirdInfo;
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }
}
