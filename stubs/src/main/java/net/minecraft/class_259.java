// Stand-in for Minecraft's VoxelShapes.
package net.minecraft;

import java.util.stream.Stream;

public class class_259 {
    public static class_265 method_1084(class_265 first, class_265 second) {
        // The boxes of both shapes are simply joined, overlaps included, while Minecraft merges
        // them into one shape.
        return new class_265(Stream.concat(first.method_1090().stream(), second.method_1090().stream()).toList());
    }
}
