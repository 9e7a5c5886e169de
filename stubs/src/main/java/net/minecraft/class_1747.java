// Stand-in for Minecraft's BlockItem: places its block.
package net.minecraft;

public class class_1747 extends class_1792 {
    private final class_2248 block;

    public class_1747(class_2248 block, class_1792.class_1793 settings) { super(settings); this.block = block; }

    public void method_7712(class_1750 ctx) {
        // Unlike BlockItem: no checks, no item used.
        ctx.world.method_8501(ctx.pos, block.method_9605(ctx));
        block.method_9567(ctx.world, ctx.pos, ctx.world.method_8320(ctx.pos), null, new class_1799(this, 1));
    }
}
