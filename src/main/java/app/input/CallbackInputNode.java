/*
 * Pointer input node that forwards each dispatched event, unchanged, to the function given at
 * construction, so all of its handling lives in that callback.
 */
package app.input;

import modifier.ModifierNodeBase;

import app.callbacks.PointerInputNode;

import kotlin.jvm.functions.Function1;

public final class CallbackInputNode extends ModifierNodeBase implements PointerInputNode {
    public final Function1 callback;

    public CallbackInputNode(Function1 callback) {
        this.callback = callback;
    }

    @Override // app.callbacks.PointerInputNode
    public void dispatch(PointerEvent event) {
        this.callback.invoke(event);
    }
}
