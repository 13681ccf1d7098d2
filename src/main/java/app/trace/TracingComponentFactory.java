/*
 * Wraps a Firebase component's factory so that each create call runs inside an android.os.Trace
 * section named sectionName. The finally block ends the section even when the wrapped factory
 * throws, which keeps the begin and end calls paired on the thread.
 */
package app.trace;

import android.os.Trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

public final class TracingComponentFactory implements ComponentFactory {
    public final String sectionName;
    public final Component component;

    public TracingComponentFactory(String sectionName, Component component) {
        this.sectionName = sectionName;
        this.component = component;
    }

    @Override
    public Object create(ComponentContainer container) {
        try {
            Trace.beginSection(sectionName);
            return component.getFactory().create(container);
        } finally {
            Trace.endSection();
        }
    }
}
