/*
 * Holds the import port's block entity type, null until mod start assigns it.
 */
package io.garrotia.pipette.block.entity;

import net.minecraft.class_2591;

public class Entities {
    // registered by Pipette.onInitialize
    public static class_2591<PipeImportEntity> PIPE_IMPORT_ENTITY;
}
