package io.garrotia.pipette.block.entity;

import io.garrotia.pipette.pipe.PipeNet;

import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

/**
 * Block entity of PipeImportBlock; it drives the pipe network from its tick.
 */
public class PipeImportEntity extends class_2586 {
    public PipeImportEntity(class_2338 pos, class_2680 state) {
        super(Entities.PIPE_IMPORT_ENTITY, pos, state);
    }

    // server-side tick: builds the pipe network when missing and moves items through it
    public static void tick(class_1937 world, class_2338 pos, class_2680 state, PipeImportEntity be) {
        if(world.field_9236) {
            return;
        }

        // try to find a net - create a new one if the block hasn't detected its network yet
        PipeNet net = PipeNet.get(world, pos);
        // A deleted net counts as missing, so it is replaced on the next server tick.
        if(net == null || net.deleted()) {
            // The cast holds because client worlds returned above.
            net = PipeNet.create((class_3218) world, pos);
            net.build();
        }

        // routine deletion check
        if(net.deleted()) {
            // Also catches a net still deleted after build(). Nothing moves this tick, and the
            // next tick tries again.
            return;
        }

        // transfer the items
        net.transfer();
    }
}
