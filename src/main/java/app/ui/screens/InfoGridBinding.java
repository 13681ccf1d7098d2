/*
 * View binding holding seven AppInfoView references under a LinearLayout root, letting code fill
 * each info view directly. The constructor stores the references without checks and getRoot
 * returns the LinearLayout. Fields are declared in alphabetical order while the constructor takes
 * them from first to seventh.
 */
package app.ui.screens;

public final class InfoGridBinding implements androidx.viewbinding.ViewBinding {
  public final android.widget.LinearLayout rootView;

  public final ru.valvaro.android.core_ui.custom_view.AppInfoView fifthInfo;

  public final ru.valvaro.android.core_ui.custom_view.AppInfoView firstInfo;

  public final ru.valvaro.android.core_ui.custom_view.AppInfoView fourthInfo;

  public final ru.valvaro.android.core_ui.custom_view.AppInfoView secondInfo;

  public final ru.valvaro.android.core_ui.custom_view.AppInfoView seventhInfo;

  public final ru.valvaro.android.core_ui.custom_view.AppInfoView sixthInfo;

  public final ru.valvaro.android.core_ui.custom_view.AppInfoView thirdInfo;

  /**
   * Arguments run first through seventh, so each one is matched to its field by name, not by where
   * the field is declared.
   */
  public InfoGridBinding(android.widget.LinearLayout rootView,
      ru.valvaro.android.core_ui.custom_view.AppInfoView firstInfo,
      ru.valvaro.android.core_ui.custom_view.AppInfoView secondInfo,
      ru.valvaro.android.core_ui.custom_view.AppInfoView thirdInfo,
      ru.valvaro.android.core_ui.custom_view.AppInfoView fourthInfo,
      ru.valvaro.android.core_ui.custom_view.AppInfoView fifthInfo,
      ru.valvaro.android.core_ui.custom_view.AppInfoView sixthInfo,
      ru.valvaro.android.core_ui.custom_view.AppInfoView seventhInfo) {
    this.rootView = rootView;
    this.firstInfo = firstInfo;
    this.secondInfo = secondInfo;
    this.thirdInfo = thirdInfo;
    this.fourthInfo = fourthInfo;
    this.fifthInfo = fifthInfo;
    this.sixthInfo = sixthInfo;
    this.seventhInfo = seventhInfo;
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }
}
