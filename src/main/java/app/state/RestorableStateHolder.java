/*
 * Acts as both a saveable state registry and a saveable state holder. Registry calls (canSave,
 * saveAll, takeRestored, register) go to a RegistryImpl seeded with the saved map and a value
 * provider built on the parent registry. Holder calls go to a wrapped SaveableStateHolder kept in
 * snapshot state, which must be set before provideState or removeState runs, or they throw
 * IllegalArgumentException. saveAll first removes the wrapped holder's state for every key in
 * consumedKeys, then saves the registry.
 */
package app.state;

import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Map;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import runtime.MutableState;
import runtime.ScopeUpdateHook;
import runtime.StateSnapshotPolicy;

public final class RestorableStateHolder implements saveable.SaveableStateRegistry, saveable.SaveableStateHolder {
    public final saveable.SaveableStateRegistry registry;
    /**
     * Insertion-ordered and duplicate-free, so saveAll removes each key once, in the order the
     * keys were added.
     */
    public final LinkedHashSet<Object> consumedKeys = new LinkedHashSet<>();
    /**
     * Observable state that starts as null; its value is cast to SaveableStateHolder wherever it
     * is read.
     */
    public final MutableState wrappedHolder = runtime.SnapshotStateKt.mutableStateOf(null, runtime.StateSnapshotPolicy.DEFAULT);

    public RestorableStateHolder(saveable.SaveableStateRegistry parent, Map savedMap) {
        StateValueProvider valueProvider = new StateValueProvider(parent, 0);
        // All four registry methods below delegate straight to this instance.
        this.registry = new saveable.RegistryImpl(savedMap, valueProvider);
    }

    @Override // saveable.SaveableStateRegistry
    public boolean canSave(Object obj) {
        return this.registry.canSave(obj);
    }

    @Override // saveable.SaveableStateRegistry
    public Map saveAll() {
        saveable.SaveableStateHolder saveableStateHolder = (saveable.SaveableStateHolder) this.wrappedHolder.getValue();
        // drops the wrapped holder's state for every key seen so far before saving
        if (saveableStateHolder != null) {
            Iterator<Object> it = this.consumedKeys.iterator();
            while (it.hasNext()) {
                saveableStateHolder.removeState(it.next());
            }
        }
        // With no wrapped holder yet, the removal step is skipped and only the registry's values
        // are saved.
        return this.registry.saveAll();
    }

    @Override // saveable.SaveableStateRegistry
    public Object takeRestored(String key) {
        return this.registry.takeRestored(key);
    }

    @Override // saveable.SaveableStateRegistry
    public saveable.RegistryEntry register(String key, Function0 provider) {
        return this.registry.register(key, provider);
    }

    @Override // saveable.SaveableStateHolder
    public void provideState(Object key, Function2 block, runtime.Composer composer, int i) {
        runtime.ComposerImpl composerImpl = (runtime.ComposerImpl) composer;
        // Starts a composer group with a fixed key; its endGroup below yields the scope hook used
        // for re-running this call.
        composerImpl.startGroup(-697180401);
        saveable.SaveableStateHolder saveableStateHolder = (saveable.SaveableStateHolder) this.wrappedHolder.getValue();
        // Precondition: wrappedHolder must already hold a holder when content is provided.
        if (saveableStateHolder == null) {
            throw new IllegalArgumentException("null wrappedHolder");
        }
        // forwards the content's change flags together with the fixed flags of this call
        saveableStateHolder.provideState(key, block, composerImpl, (i & 112) | 520);
        // Keyed on key, so the effect restarts when the key changes; it captures this holder and
        // the key.
        runtime.EffectsKt.keyedEffect(key, new effects.ObserverLambda(25, this, key), composerImpl);
        ScopeUpdateHook scopeUpdateHook = composerImpl.endGroup();
        // The hook is null when there is no scope to update; otherwise updateBlock gets a lambda
        // that captures this holder, key, block and i.
        if (scopeUpdateHook != null) {
            scopeUpdateHook.updateBlock = new content.ContentLambda(this, key, block, i, 5);
        }
    }

    @Override // saveable.SaveableStateHolder
    public void removeState(Object key) {
        saveable.SaveableStateHolder saveableStateHolder = (saveable.SaveableStateHolder) this.wrappedHolder.getValue();
        if (saveableStateHolder == null) {
            // Same precondition as provideState: removal needs a wrapped holder to forward to.
            throw new IllegalArgumentException("null wrappedHolder");
        }
        saveableStateHolder.removeState(key);
    }
}
