/*
 * Pointer input node whose dispatch ignores every event, for places that need a node but no
 * handling.
 */
package app.input;

import modifier.ModifierNodeBase;

import app.callbacks.PointerInputNode;

public final class EmptyInputNode extends ModifierNodeBase implements PointerInputNode {
    @Override // app.callbacks.PointerInputNode
    public void dispatch(PointerEvent event) {
        // contributes nothing
    }
}
