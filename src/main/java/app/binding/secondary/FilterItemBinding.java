/*
 * Inflates the item_filter_list layout and binds its check box and name text. The two-argument
 * inflate looks up each required child by ID and throws if one is absent. The three-argument
 * overload calls it and then may attach the root. rootView and container are the same inflated
 * ConstraintLayout.
 */
package app.binding.secondary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import ru.valvaro.android.yanao.R;
import androidx.viewbinding.ViewBindings;

public final class FilterItemBinding implements ViewBinding {
// Selects the root in getRoot(); every value currently yields rootView.
public final int variant;

public final ConstraintLayout rootView;

public final ConstraintLayout container;

public final CheckBox checkBox;

public final TextView nameText;

public FilterItemBinding(
    ConstraintLayout rootView, 
    CheckBox checkBox,
    ConstraintLayout container,
    TextView nameText,
    int variant) {
  this.variant = variant;
  this.rootView = rootView;
  this.checkBox = checkBox;
  this.container = container;
  this.nameText = nameText;
}

@Override
public View getRoot() {
  switch (variant) {
    default:
      return rootView;
  }
}

/**
 * parent must be non-null when attachToParent is true, since the root is then added with addView
 * after inflation.
 */
public static FilterItemBinding inflate(LayoutInflater inflater, ViewGroup parent,
    boolean attachToParent) {
  FilterItemBinding binding = inflate(inflater, parent);
  if (attachToParent) {
    parent.addView(binding.getRoot());
  }
  return binding;
}

public static FilterItemBinding inflate(LayoutInflater inflater,
    ViewGroup parent) {
  View root = inflater.inflate(R.layout.item_filter_list, parent, false);
  // i tracks the ID being checked so that the error names the first missing view. For example, if
  // checkBox is found but textNameFilter is not, i holds R.id.textNameFilter when the exception is
  // built.
  int i = R.id.checkBox;
  CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(root, R.id.checkBox);
  if (checkBox != null) {
    ConstraintLayout container = (ConstraintLayout) root;
    i = R.id.textNameFilter;
    TextView nameText = (TextView) ViewBindings.findChildViewById(root, R.id.textNameFilter);
    if (nameText != null) {
      return new FilterItemBinding(container, checkBox, container, nameText, 1);
    }
  }
  String missingId = root.getResources().getResourceName(i);
  throw new NullPointerException("Missing required view with ID: ".concat(missingId));
}

}
