/*
 * Keeps typed references to a ConstraintLayout root and four AppInfoView children. The constructor
 * stores each argument as given, and getRoot returns that root.
 */
package app.binding.main;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.core_ui.custom_view.AppInfoView;

public final class InfoPanelBinding implements ViewBinding {
public final ConstraintLayout rootView;

public final AppInfoView infoFour;

public final AppInfoView infoOne;

public final AppInfoView infoThree;

public final AppInfoView infoTwo;

/**
 * The order is four, one, three, two. Same-typed arguments swapped by mistake still compile.
 */
public InfoPanelBinding(
    ConstraintLayout rootView, 
    AppInfoView infoFour,
    AppInfoView infoOne,
    AppInfoView infoThree,
    AppInfoView infoTwo) {
  this.rootView = rootView;
  this.infoFour = infoFour;
  this.infoOne = infoOne;
  this.infoThree = infoThree;
  this.infoTwo = infoTwo;
}

@Override
public View getRoot() {
  return rootView;
}

}
