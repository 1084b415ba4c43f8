// Stand-in for App Inventor's EventDispatcher: hands a component's event to the active form.
package com.google.appinventor.components.runtime;

import java.util.ArrayList;
import java.util.List;

public final class EventDispatcher {
    public static void registerEventForDelegation(Form form, String componentName, String eventName) {
        form.events.computeIfAbsent(eventName, name -> new ArrayList<>()).add(componentName);
    }

    // Each registered name is offered the event; the form runs only the one bound to this component.
    public static boolean dispatchEvent(Component component, String eventName, Object... args) {
        Form form = Form.getActiveForm();
        boolean handled = false;
        for (String componentName : form.events.getOrDefault(eventName, List.of())) {
            handled |= form.dispatchEvent(component, componentName, eventName, args);
        }
        form.dispatchGenericEvent(component, eventName, !handled, args);
        return handled;
    }
}
