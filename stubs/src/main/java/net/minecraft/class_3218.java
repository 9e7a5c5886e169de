// Stand-in for Minecraft's ServerWorld: a world on a save session that ticks its block entities.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

import net.minecraft.server.MinecraftServer;

public class class_3218 extends class_1937 {
    private final class_26 persistentStateManager;

    /**
     * Uses only the session; every other argument is ignored.
     */
    public class_3218(MinecraftServer server, Executor workerExecutor, class_32.class_5143 session, class_5268 properties, class_5321 worldKey, class_2874 dimensionType, class_3949 worldGenerationProgressListener, class_2794 chunkGenerator, boolean debugWorld, long seed, List spawners, boolean shouldTickTime) {
        super(session);
        persistentStateManager = new class_26(session.savedData);
    }

    public class_26 method_17983() { return persistentStateManager; }

    /**
     * Ticks only block entities and ignores shouldKeepTicking, unlike Minecraft's full world tick.
     */
    public void method_18765(BooleanSupplier shouldKeepTicking) {
        for (class_2586 blockEntity : new ArrayList<>(blockEntities.values())) {
            class_2680 state = method_8320(blockEntity.pos);
            class_5558 ticker = ((class_2237) state.method_26204()).method_31645(this, state, blockEntity.type);
            if (ticker != null) {
                ticker.tick(this, blockEntity.pos, state, blockEntity);
            }
        }
    }
}
