/*
 * A port block that, once placed on the server, adds its position to the pipe networks it reaches
 * through PipeNet, after the parent's own placement handling has run.
 */
package io.garrotia.pipette.block;

import io.garrotia.pipette.pipe.PipeNet;

import net.minecraft.class_1309;
import net.minecraft.class_1799;
import net.minecraft.class_1937;
import net.minecraft.class_2338;
import net.minecraft.class_2680;
import net.minecraft.class_3218;

import org.jetbrains.annotations.Nullable;

public class PipeOutputBlock extends PortBlock {

    //
    // block methods
    //

    @Override
    public void method_9567(class_1937 world, class_2338 pos, class_2680 state, @Nullable class_1309 placer, class_1799 itemStack) {
        super.method_9567(world, pos, state, placer, itemStack);

        // join the networks this output reaches
        if (!world.field_9236) {
            // The cast to the server world relies on the client-side check just above.
            PipeNet.addOutputBlockAt((class_3218) world, pos);
        }
    }
}
