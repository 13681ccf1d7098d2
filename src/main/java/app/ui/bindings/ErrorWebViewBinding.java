/*
 * View binding for a layout with a FrameLayout root, an AppLoader and a WebView; it only stores
 * the views it is given and returns the root from getRoot.
 */
package app.ui.bindings;

import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import ru.valvaro.android.core_ui.AppLoader;

import androidx.viewbinding.ViewBinding;

public final class ErrorWebViewBinding implements ViewBinding {

  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppLoader loader;

  @NonNull
  public final WebView webView;

  public ErrorWebViewBinding(@NonNull FrameLayout rootView, @NonNull AppLoader loader, @NonNull WebView webView) {
    this.rootView = rootView;
    this.loader = loader;
    this.webView = webView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
