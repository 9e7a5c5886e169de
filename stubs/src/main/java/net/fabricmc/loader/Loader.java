// Stand-in for Fabric Loader and Mixin: a java agent that reads fabric.mod.json, weaves its mixins and runs its main entrypoints.
package net.fabricmc.loader;

import com.google.gson.*;

import java.io.InputStreamReader;
import java.lang.instrument.*;
import java.security.ProtectionDomain;
import java.util.*;

import net.fabricmc.api.ModInitializer;

import org.objectweb.asm.*;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;
import org.objectweb.asm.tree.*;

public class Loader implements Opcodes {
    private static final ClassLoader classes = ClassLoader.getSystemClassLoader();

    public static void premain(String args, Instrumentation instrumentation) throws Exception {
        JsonObject mod = json("fabric.mod.json");

        // each mixin by the internal name of its target
        Map<String, ClassNode> mixins = new HashMap<>();
        for (JsonElement config : mod.getAsJsonArray("mixins")) {
            JsonObject mixinConfig = json(config.getAsString());
            for (JsonElement name : mixinConfig.getAsJsonArray("mixins")) {
                ClassNode mixin = new ClassNode();
                String path = mixinConfig.get("package").getAsString() + "." + name.getAsString();
                new ClassReader(classes.getResourceAsStream(path.replace('.', '/') + ".class")).accept(mixin, 0);
                // Only the first class in the Mixin annotation's value is used; Mixin itself
                // applies the mixin to every class it lists.
                Type target = (Type) ((List<?>) annotation(mixin.invisibleAnnotations, "Mixin").values.get(1)).get(0);
                mixins.put(target.getInternalName(), mixin);
            }
        }

        instrumentation.addTransformer(new ClassFileTransformer() {
            public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
                return mixins.containsKey(name) ? weave(bytes, mixins.get(name)) : null;
            }
        });

        // Only main entrypoints run here; Fabric Loader also runs client or server entrypoints on
        // the matching side.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
            ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
        }
    }

    private static JsonObject json(String resource) {
        return JsonParser.parseReader(new InputStreamReader(classes.getResourceAsStream(resource))).getAsJsonObject();
    }

    private static AnnotationNode annotation(List<AnnotationNode> annotations, String name) {
        // Annotations are matched by simple name alone, so a Mixin, Inject or Shadow from any
        // package counts, unlike Mixin, which checks its own types.
        return annotations == null ? null : annotations.stream().filter(a -> a.desc.endsWith("/" + name + ";")).findFirst().orElse(null);
    }

    // the mixin, renamed to its target, gives it its interfaces, its own fields and methods, and its @Inject(method = "<init>", at = @At("TAIL")) handlers
    static byte[] weave(byte[] bytes, ClassNode original) {
        ClassNode target = new ClassNode(), mixin = new ClassNode();
        new ClassReader(bytes).accept(target, 0);
        original.accept(new ClassRemapper(mixin, new SimpleRemapper(original.name, target.name)));
        target.interfaces.addAll(mixin.interfaces);
        mixin.fields.stream().filter(f -> annotation(f.invisibleAnnotations, "Shadow") == null).forEach(target.fields::add);

        for (MethodNode method : mixin.methods) {
            if ((method.access & ACC_ABSTRACT) == 0 && !method.name.equals("<init>")) {
                target.methods.add(method);
                if (annotation(method.invisibleAnnotations, "Inject") != null) {
                    injectAtTail(target, method);
                }
            }
        }

        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        target.accept(writer);
        return writer.toByteArray();
    }

    // calls the handler with the constructor's arguments (and no CallbackInfo) before each return of the constructors that take them
    private static void injectAtTail(ClassNode target, MethodNode handler) {
        String desc = handler.desc.replace("Lorg/spongepowered/asm/mixin/injection/callback/CallbackInfo;)", ")");
        target.methods.stream().filter(m -> m.name.equals("<init>") && m.desc.equals(desc)).forEach(constructor -> {
            for (AbstractInsnNode insn : constructor.instructions.toArray()) {
                if (insn.getOpcode() == RETURN) {
                    InsnList call = new InsnList();
                    call.add(new VarInsnNode(ALOAD, 0));
                    int slot = 1;
                    for (Type arg : Type.getArgumentTypes(desc)) {
                        call.add(new VarInsnNode(arg.getOpcode(ILOAD), slot));
                        slot += arg.getSize();
                    }
                    call.add(new InsnNode(ACONST_NULL));
                    call.add(new MethodInsnNode(INVOKESPECIAL, target.name, handler.name, handler.desc));
                    constructor.instructions.insertBefore(insn, call);
                }
            }
        });
    }
}
