/*
 * Registers the mod's three blocks in the block registry, each with a BlockItem under the same
 * pipette id in the item registry. It then registers the import port's block entity type, bound to
 * PIPE_IMPORT, and stores that type in Entities.PIPE_IMPORT_ENTITY. The blocks are single static
 * instances, so code that compares against Pipette.PIPE and the others sees the objects the
 * registries hold.
 */
package io.garrotia.pipette;

import io.garrotia.pipette.block.PipeBlock;
import io.garrotia.pipette.block.PipeImportBlock;
import io.garrotia.pipette.block.PipeOutputBlock;
import io.garrotia.pipette.block.entity.Entities;
import io.garrotia.pipette.block.entity.PipeImportEntity;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.class_1747;
import net.minecraft.class_1761;
import net.minecraft.class_1792;
import net.minecraft.class_2248;
import net.minecraft.class_2378;
import net.minecraft.class_2960;

public class Pipette implements ModInitializer {
    public static final PipeBlock PIPE = new PipeBlock();
    public static final PipeImportBlock PIPE_IMPORT = new PipeImportBlock();
    public static final PipeOutputBlock PIPE_OUTPUT = new PipeOutputBlock();

    @Override
    public void onInitialize() {
        register("pipe", PIPE);
        register("pipe_import", PIPE_IMPORT);
        register("pipe_output", PIPE_OUTPUT);

        // Runs after the blocks are registered; the registry call returns the entry it was given,
        // so the static field and the registry hold one type object.
        Entities.PIPE_IMPORT_ENTITY = class_2378.method_10230(class_2378.field_11137, new class_2960("pipette", "pipe_import"), FabricBlockEntityTypeBuilder.create(PipeImportEntity::new, PIPE_IMPORT).build());
    }

    // a block and its BlockItem under one id
    private static void register(String name, class_2248 block) {
        class_2960 id = new class_2960("pipette", name);

        class_2378.method_10230(class_2378.field_11146, id, block);
        // The item wraps the very block instance registered above, so one name looks up a matching
        // block and item pair.
        class_2378.method_10230(class_2378.field_11142, id, new class_1747(block, new class_1792.class_1793().method_7892(class_1761.field_7932)));
    }
}
