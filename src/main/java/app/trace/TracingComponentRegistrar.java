package app.trace;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentRegistrar;
import com.google.firebase.components.ComponentRegistrarProcessor;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the factory of every named component with TracingComponentFactory, so that creating
 * the component is traced in a section named after it.
 */
public final class TracingComponentRegistrar implements ComponentRegistrarProcessor {
    @Override
    public List<Component<?>> processRegistrar(ComponentRegistrar componentRegistrar) {
        List<Component<?>> result = new ArrayList<>();
        for (Component<?> component : componentRegistrar.getComponents()) {
            String sectionName = component.getName();
            Component<?> finalComponent;
            // Unnamed components have no section name to trace under, so they pass through
            // unchanged.
            if (sectionName == null) {
                finalComponent = component;
            } else {
                TracingComponentFactory tracingFactory = new TracingComponentFactory(sectionName, component);
                // Rebuilt with every property of the original except the factory, so only creation
                // gets traced.
                finalComponent = ((Component) component).withFactory(tracingFactory);
            }
            result.add(finalComponent);
        }
        return result;
    }
}
