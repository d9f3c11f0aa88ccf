/*
 * Abstract modifier node that keeps the last focus state passed to onFocusStateChanged and owns a
 * FocusEntryHolder bound to itself. getActiveFocusState hands that state out only while it reports
 * active, and returns null otherwise, including before any state arrives.
 */
package app.focus;

import modifier.ModifierNodeBase;

import focus.FocusState;

import app.callbacks.FocusStateSetter;
import app.callbacks.FocusAware;

import owner.FocusOwner;

import app.callbacks.FocusListener;

public abstract class FocusAwareNode extends ModifierNodeBase implements FocusOwner, FocusAware, FocusListener {
    public final FocusEntryHolder focusEntry = new FocusEntryHolder(this);
    public FocusState focusState;

    @Override
    public final void onFocusStateChanged(FocusStateSetter focusState) {
        // Each call overwrites the stored state, so only the latest one counts.
        this.focusState = focusState;
    }

    // the stored state only counts while it is active
    public final FocusState getActiveFocusState() {
        FocusState focusState = this.focusState;
        if (focusState == null || !focusState.isActive()) {
            return null;
        }
        return focusState;
    }
}
