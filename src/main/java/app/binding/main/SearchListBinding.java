/*
 * Holds typed references to a FrameLayout root, a title, an AppTextField, two buttons, a
 * RecyclerView, an AppLoader and a constraint Group. The constructor stores each argument as
 * given, and getRoot returns the FrameLayout.
 */
package app.binding.main;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.core_ui.AppLoader;
import ru.valvaro.android.core_ui.AppTextField;

public final class SearchListBinding implements ViewBinding {
public final FrameLayout rootView;

/**
 * A constraint Group applies its visibility to every view it references, so one call shows or
 * hides them together.
 */
public final Group contentGroup;

public final Button firstButton;

public final AppLoader loader;

public final RecyclerView recyclerView;

public final AppTextField searchField;

public final Button secondButton;

public final TextView titleText;

/**
 * firstButton and secondButton share a type, so swapping them still compiles.
 */
public SearchListBinding(
    FrameLayout rootView, 
    Button firstButton,
    Button secondButton,
    AppTextField searchField,
    Group contentGroup,
    RecyclerView recyclerView,
    AppLoader loader,
    TextView titleText) {
  this.rootView = rootView;
  this.firstButton = firstButton;
  this.secondButton = secondButton;
  this.searchField = searchField;
  this.contentGroup = contentGroup;
  this.recyclerView = recyclerView;
  this.loader = loader;
  this.titleText = titleText;
}

@Override
public View getRoot() {
  return rootView;
}

}
