// Stand-in for Minecraft's Block, with the methods of AbstractBlock that blocks override.
package net.minecraft;

import java.util.List;

public class class_2248 {
    private final class_2680 defaultState;

    /**
     * Settings are ignored, unlike Minecraft, where they set strength, sound and more.
     */
    public class_2248(class_4970.class_2251 settings) {
        class_2689.class_2690<class_2248, class_2680> builder = new class_2689.class_2690<>();
        method_9515(builder);
        defaultState = new class_2680(this, builder.values);
    }

    public static class_265 method_9541(double x1, double y1, double z1, double x2, double y2, double z2) {
        return new class_265(List.of(new class_238(x1 / 16, y1 / 16, z1 / 16, x2 / 16, y2 / 16, z2 / 16)));
    }

    public final class_2680 method_9564() { return defaultState; }

    protected void method_9515(class_2689.class_2690<class_2248, class_2680> builder) { }

    public class_2680 method_9605(class_1750 ctx) { return method_9564(); }

    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, class_1309 placer, class_1799 itemStack) { }

    public void method_9612(class_2680 state, class_1937 world, class_2338 pos, class_2248 block, class_2338 fromPos, boolean notify) { }

    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) { }

    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) { return class_1269.field_5811; }

    public class_265 method_9530(class_2680 state, class_1922 view, class_2338 pos, class_3726 ctx) { return method_9541(0, 0, 0, 16, 16, 16); }

    public class_2464 method_9604(class_2680 state) { return class_2464.field_11458; }
}
