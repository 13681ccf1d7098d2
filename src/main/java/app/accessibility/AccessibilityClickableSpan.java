/*
 * A ClickableSpan that turns a click into an accessibility action: it holds a span id and an
 * action id, and on click it performs that action on the stored AccessibilityNodeInfoCompat with
 * the span id in the arguments.
 */
package app.accessibility;

import android.os.Bundle;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;

import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

public final class AccessibilityClickableSpan extends ClickableSpan {

  public final AccessibilityNodeInfoCompat delegate;
  public final int spanId;
  public final int actionId;

  public AccessibilityClickableSpan(
      int spanId, @NonNull AccessibilityNodeInfoCompat accessibilityClickableSpanDelegate, int actionId) {
    super();
    this.spanId = spanId;
    this.actionId = actionId;
    this.delegate = accessibilityClickableSpanDelegate;
  }

  @Override
  public void onClick(@NonNull View widget) {
    // A fresh Bundle is built on each click, so it carries only this span's id and nothing from an
    // earlier click.
    Bundle arguments = new Bundle();
    arguments.putInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", spanId);
    delegate.performAction(actionId, arguments);
  }
}
