/*
 * Holds the views of the test settings layout, three radio buttons and eight text views under a
 * ScrollView root, each kept in a final field set once by the constructor.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of fragment_test_settings: the views TestSettingsFragment fills. Built by the fragment's
 * own inflater, which looks every view of the layout up first.
 */
public final class FragmentTestSettingsBinding implements ViewBinding {
  /**
   * Private, unlike the other views: callers reach the root only through getRoot.
   */
  @NonNull
  private final ScrollView rootView;
  @NonNull
  public final RadioButton btnOffice;
  @NonNull
  public final RadioButton btnProm;
  @NonNull
  public final RadioButton btnTest;
  @NonNull
  public final TextView textDeviceManufacturer;
  @NonNull
  public final TextView textDeviceModel;
  @NonNull
  public final TextView textDeviceVersion;
  @NonNull
  public final TextView textDimen;
  @NonNull
  public final TextView textFcmToken;
  @NonNull
  public final TextView textShortToken;
  @NonNull
  public final TextView textTimeOutPush;
  @NonNull
  public final TextView textTimeOutService;

  public FragmentTestSettingsBinding(@NonNull ScrollView rootView, @NonNull RadioButton btnOffice,
      @NonNull RadioButton btnProm, @NonNull RadioButton btnTest,
      @NonNull TextView textDeviceManufacturer, @NonNull TextView textDeviceModel,
      @NonNull TextView textDeviceVersion, @NonNull TextView textDimen,
      @NonNull TextView textFcmToken, @NonNull TextView textShortToken,
      @NonNull TextView textTimeOutPush, @NonNull TextView textTimeOutService) {
    this.rootView = rootView;
    this.btnOffice = btnOffice;
    this.btnProm = btnProm;
    this.btnTest = btnTest;
    this.textDeviceManufacturer = textDeviceManufacturer;
    this.textDeviceModel = textDeviceModel;
    this.textDeviceVersion = textDeviceVersion;
    this.textDimen = textDimen;
    this.textFcmToken = textFcmToken;
    this.textShortToken = textShortToken;
    this.textTimeOutPush = textTimeOutPush;
    this.textTimeOutService = textTimeOutService;
  }

  /**
   * Covariant override: it narrows ViewBinding's View return type to ScrollView, so callers need
   * no cast to use it as one.
   */
  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }
}
