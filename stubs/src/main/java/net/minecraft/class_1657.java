// Stand-in for Minecraft's PlayerEntity: no screens open here.
package net.minecraft;

public class class_1657 { public void method_17355(class_3908 factory) { } }
