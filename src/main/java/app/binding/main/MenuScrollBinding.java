/*
 * Keeps typed references to a ScrollView root, an AppLoader and six AppMenuIconTextView items. The
 * constructor stores each argument as given, and getRoot returns the ScrollView, so everything
 * inside it scrolls as one unit.
 */
package app.binding.main;

import android.view.View;
import android.widget.ScrollView;

import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.core_ui.AppLoader;
import ru.valvaro.android.core_ui.custom_view.AppMenuIconTextView;

public final class MenuScrollBinding implements ViewBinding {
public final ScrollView rootView;

public final AppLoader loader;

public final AppMenuIconTextView menuFive;

public final AppMenuIconTextView menuFour;

public final AppMenuIconTextView menuOne;

public final AppMenuIconTextView menuSix;

public final AppMenuIconTextView menuThree;

public final AppMenuIconTextView menuTwo;

/**
 * The six menu items come in alphabetical name order (five, four, one, six, three, two). They
 * share one type, so a misplaced argument still compiles.
 */
public MenuScrollBinding(
    ScrollView rootView, 
    AppLoader loader,
    AppMenuIconTextView menuFive,
    AppMenuIconTextView menuFour,
    AppMenuIconTextView menuOne,
    AppMenuIconTextView menuSix,
    AppMenuIconTextView menuThree,
    AppMenuIconTextView menuTwo) {
  this.rootView = rootView;
  this.loader = loader;
  this.menuFive = menuFive;
  this.menuFour = menuFour;
  this.menuOne = menuOne;
  this.menuSix = menuSix;
  this.menuThree = menuThree;
  this.menuTwo = menuTwo;
}

@Override
public View getRoot() {
  return rootView;
}

}
