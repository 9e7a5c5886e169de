// Stand-in for Minecraft's BlockPos.
package net.minecraft;

public record class_2338(int method_10263, int method_10264, int method_10260) {
    public class_2338 method_10093(class_2350 dir) {
        return new class_2338(method_10263 + dir.x, method_10264 + dir.y, method_10260 + dir.z);
    }
}
