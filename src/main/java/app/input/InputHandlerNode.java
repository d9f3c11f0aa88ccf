/*
 * Pointer input node that passes each dispatched event to a replaceable callback. It also reports
 * two flags to the input system: whether it is enabled and whether it consumes events. Only
 * consumesEvents is fixed at construction.
 */
package app.input;

import modifier.ModifierNodeBase;

import app.callbacks.PointerInputNode;

import kotlin.jvm.functions.Function1;

public final class InputHandlerNode extends ModifierNodeBase implements PointerInputNode {
    public final boolean consumesEvents;
    /**
     * Mutable, like onEventCallback, so an existing node can be switched on or off or given a new
     * handler.
     */
    public boolean enabled;
    public Function1 onEventCallback;

    public InputHandlerNode(boolean enabled, boolean consumesEvents, Function1 onEventCallback) {
        this.enabled = enabled;
        this.consumesEvents = consumesEvents;
        this.onEventCallback = onEventCallback;
    }

    @Override // app.callbacks.PointerInputNode
    public void dispatch(PointerEvent event) {
        // Dispatch does not read enabled itself; the flag only reaches callers through getEnabled.
        this.onEventCallback.invoke(event);
    }

    @Override // app.callbacks.PointerInputNode
    public boolean getConsumesEvents() {
        return this.consumesEvents;
    }

    @Override // app.callbacks.PointerInputNode
    public boolean getEnabled() {
        return this.enabled;
    }
}
