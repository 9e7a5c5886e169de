/*
 * Acts as the import port of a pipe network, handling right-clicks, its block entity and its own
 * removal. On use, off the client side, it opens the screen given by the state's factory if there
 * is one, then reports the network found at its position as a chat message. It creates a
 * PipeImportEntity and hands ticking to PipeImportEntity.tick, which builds and drives the
 * network. Before the block is replaced it deletes that network.
 */
package io.garrotia.pipette.block;

import io.garrotia.pipette.block.entity.Entities;
import io.garrotia.pipette.block.entity.PipeImportEntity;
import io.garrotia.pipette.pipe.PipeNet;
import io.garrotia.pipette.util.Client;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1657;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2591;
import net.minecraft.class_2680;
import net.minecraft.class_3908;
import net.minecraft.class_3965;
import net.minecraft.class_5558;

public class PipeImportBlock extends PortBlock {

    //
    // block methods
    //

    @Override
    public class_1269 method_9534(class_2680 state, class_1937 world, class_2338 pos, class_1657 player, class_1268 hand, class_3965 hit) {
        // The debug work runs only off the client side, but both sides return the same result.
        if (!world.field_9236) {
            // debug screen
            class_3908 factory = state.method_26196(world, pos);

            if (factory != null) {
                player.method_17355(factory);
            }

            // debug pipe network
            String msg = "NA";
            // PipeNet.get can return null when no network is known at this position yet; the
            // message then stays "NA".
            PipeNet net = PipeNet.get(world, pos);

            if (net != null) {
                msg = net.toString();
            }

            Client.sendMessage("net: " + msg);
        }

        return class_1269.field_5812;
    }

    @Override
    public class_2586 method_10123(class_2338 pos, class_2680 state) {
        return new PipeImportEntity(pos, state);
    }

    @Override
    public <T extends class_2586> class_5558<T> method_31645(class_1937 world, class_2680 state, class_2591<T> type) {
        // method_31618 supplies the ticker only when the requested type matches
        // PIPE_IMPORT_ENTITY, so the lambda always gets a PipeImportEntity.
        return method_31618(type, Entities.PIPE_IMPORT_ENTITY, (world1, pos, state1, blockEntity) -> PipeImportEntity.tick(world1, pos, state1, blockEntity));
    }

    @Override
    public void method_9536(class_2680 state, class_1937 world, class_2338 pos, class_2680 newState, boolean moved) {
        // The network is deleted before super runs, while it can still be found at this position.
        PipeNet net = PipeNet.get(world, pos);

        if (net != null) {
            net.delete();
        }

        super.method_9536(state, world, pos, newState, moved);
    }
}
