/*
 * Adds one PipeNetState to each server world and exposes it through IPipeNetStateHolder.getState.
 * When the world's constructor finishes, the state is read from the world's persistent storage
 * under the key "pipette", or created empty if nothing has been saved there.
 */
package io.garrotia.pipette.mixin;

import io.garrotia.pipette.pipe.IPipeNetStateHolder;
import io.garrotia.pipette.pipe.PipeNetState;

import java.util.List;
import java.util.concurrent.Executor;

import net.minecraft.class_26;
import net.minecraft.class_2794;
import net.minecraft.class_2874;
import net.minecraft.class_32;
import net.minecraft.class_3218;
import net.minecraft.class_3949;
import net.minecraft.class_5268;
import net.minecraft.class_5321;
import net.minecraft.server.MinecraftServer;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.Unique;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_3218.class)
public abstract class ServerWorldMixin implements IPipeNetStateHolder {
    @Unique private PipeNetState netState;

    @Shadow public abstract class_26 method_17983();

    @Inject(method = "<init>", at = @At("TAIL"))
    private void initNetworkState(MinecraftServer server, Executor workerExecutor, class_32.class_5143 session, class_5268 properties, class_5321 worldKey, class_2874 dimensionType, class_3949 worldGenerationProgressListener, class_2794 chunkGenerator, boolean debugWorld, long seed, List spawners, boolean shouldTickTime, CallbackInfo ci) {

        // The cast through Object is needed because at compile time the mixin class is not a
        // class_3218.
        class_3218 self = (class_3218)(Object) this;
        // The first lambda rebuilds the state from saved NBT, and PipeNetState::new is used when
        // none is saved; changing "pipette" would stop earlier saved data from loading.
        this.netState = this.method_17983().method_17924((nbt) -> PipeNetState.create(self, nbt), PipeNetState::new, "pipette");
    }

    @Override
    public PipeNetState getState() {
        return this.netState;
    }
}
