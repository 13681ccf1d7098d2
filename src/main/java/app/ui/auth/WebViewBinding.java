/*
 * View binding for a WebView with an AppLoader, both under a FrameLayout root. Unlike the
 * ConstraintLayout bindings, getRoot here hands back a FrameLayout, and the constructor stores the
 * references unchecked.
 */
package app.ui.auth;

public final class WebViewBinding implements androidx.viewbinding.ViewBinding {
  public final android.widget.FrameLayout rootView;

  public final ru.valvaro.android.core_ui.AppLoader loader;

  public final android.webkit.WebView webView;

  public WebViewBinding(android.widget.FrameLayout rootView,
      ru.valvaro.android.core_ui.AppLoader loader, android.webkit.WebView webView) {
    this.rootView = rootView;
    this.loader = loader;
    this.webView = webView;
  }

  @Override
  public android.view.View getRoot() {
    return rootView;
  }
}
