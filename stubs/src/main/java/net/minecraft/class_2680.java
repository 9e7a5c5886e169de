// Stand-in for Minecraft's BlockState: a block and a value for each of its properties.
package net.minecraft;

import java.util.HashMap;
import java.util.Map;

public record class_2680(class_2248 method_26204, Map<String, Object> values) {
    /**
     * A property the state lacks gives null here, while Minecraft throws.
     */
    public <T> T method_11654(class_2769<T> property) { return (T) values.get(property.name); }

    public <T> class_2680 method_11657(class_2769<T> property, T value) {
        Map<String, Object> with = new HashMap<>(values);
        with.put(property.name, value);
        return new class_2680(method_26204, with);
    }

    public boolean method_31709() { return method_26204 instanceof class_2237; }

    public class_3908 method_26196(class_1937 world, class_2338 pos) {
        return world.method_8321(pos) instanceof class_3908 factory ? factory : null;
    }
}
