// Stand-in for Minecraft's PersistentStateManager.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;
import java.util.function.Supplier;

public class class_26 {
    private final Map<String, class_2487> saved;
    private final Map<String, class_18> loaded = new HashMap<>();

    class_26(Map<String, class_2487> saved) { this.saved = saved; }

    public <T extends class_18> T method_17924(Function<class_2487, T> readFunction, Supplier<T> supplier, String id) {
        // Saved data is read from the session's map in memory, not from files as in Minecraft.
        return (T) loaded.computeIfAbsent(id, key -> saved.containsKey(key) ? readFunction.apply(saved.get(key)) : supplier.get());
    }

    // stores each dirty state's data in the session
    public void method_125() {
        loaded.forEach((id, state) -> {
            if (state.dirty) {
                saved.put(id, state.method_75(new class_2487()));
                state.dirty = false;
            }
        });
    }
}
