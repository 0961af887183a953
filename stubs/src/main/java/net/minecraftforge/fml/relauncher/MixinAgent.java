// Stand-in for the FML launcher's part in Mixin: a java agent that bootstraps the coremods and applies their mixins.
package net.minecraftforge.fml.relauncher;

import java.lang.instrument.ClassFileTransformer;
import java.lang.instrument.Instrumentation;
import java.lang.reflect.Method;
import java.security.ProtectionDomain;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassVisitor;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.MethodVisitor;
import org.objectweb.asm.Opcodes;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Run with -javaagent:stubs.jar -Dfml.coreMods.load=a.Plugin[,b.Plugin]. Constructs each coremod (which
 * bootstraps Mixin and queues its configs), moves Mixin to its DEFAULT phase, prepares every config at once
 * (a config error or a missing target class stops the JVM here), then passes each loaded class through Mixin's transformer. A mixin
 * that fails to apply is printed and its target class is replaced by one whose static initialiser throws
 * an Error carrying Mixin's message, so the first use of the class fails with that text.
 */
public final class MixinAgent implements ClassFileTransformer {
    private static final String[] SKIP = {"java/", "javax/", "jdk/", "sun/", "com/sun/", "org/spongepowered/",
        "org/objectweb/", "com/google/", "org/apache/logging/", "net/minecraftforge/fml/relauncher/MixinAgent"};

    private final IMixinTransformer transformer;

    private MixinAgent(IMixinTransformer transformer) {
        this.transformer = transformer;
    }

    public static void premain(String args, Instrumentation inst) throws Exception {
        if (System.getProperty("mixin.env.disableRefMap") == null) System.setProperty("mixin.env.disableRefMap", "true");
        // A mixin whose target class is missing fails the start instead of being skipped with a warning.
        if (System.getProperty("mixin.debug.strict.targets") == null) System.setProperty("mixin.debug.strict.targets", "true");
        for (String name : System.getProperty("fml.coreMods.load", "").split(",")) {
            if (!name.trim().isEmpty()) {
                Class.forName(name.trim(), true, ClassLoader.getSystemClassLoader()).getConstructor().newInstance();
            }
        }
        if (MixinAgentService.factory == null) {
            if (!Mixins.getConfigs().isEmpty()) throw new IllegalStateException("Mixin configs were queued, but Mixin was not bootstrapped on the MixinAgent service");
            return; // no coremod uses Mixin
        }
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, Phase.INIT);
        gotoPhase.invoke(null, Phase.DEFAULT);
        IMixinTransformer transformer = MixinAgentService.factory.createTransformer();
        // Passing one class through selects and prepares every queued config now, so bad configs fail the start.
        String self = MixinAgent.class.getName();
        transformer.transformClassBytes(self, self, MixinAgentService.classBytes(self));
        inst.addTransformer(new MixinAgent(transformer));
    }

    public byte[] transform(ClassLoader loader, String name, Class<?> redefined, ProtectionDomain domain, byte[] bytes) {
        if (loader == null || name == null || redefined != null) return null;
        for (String prefix : SKIP) {
            if (name.startsWith(prefix)) return null;
        }
        String dotted = name.replace('/', '.');
        try {
            byte[] out = transformer.transformClassBytes(dotted, dotted, bytes);
            return out == bytes ? null : out;
        } catch (Throwable t) {
            System.err.println("[MixinAgent] Mixin failed on class " + dotted + "; its first use will throw:");
            t.printStackTrace();
            System.err.flush();
            try {
                return poisoned(bytes, describe(dotted, t));
            } catch (Throwable again) {
                again.printStackTrace();
                Runtime.getRuntime().halt(1);
                return null;
            }
        }
    }

    private static String describe(String name, Throwable t) {
        StringBuilder sb = new StringBuilder("Mixin failed on class ").append(name).append(": ").append(t);
        for (Throwable c = t.getCause(); c != null && c != c.getCause(); c = c.getCause()) sb.append(" <- caused by ").append(c);
        return sb.length() > 20000 ? sb.substring(0, 20000) : sb.toString();
    }

    /** The class as it was, but with a static initialiser that throws an Error with the given message. */
    private static byte[] poisoned(byte[] bytes, final String message) {
        ClassReader reader = new ClassReader(bytes);
        ClassWriter writer = new ClassWriter(reader, 0);
        reader.accept(new ClassVisitor(Opcodes.ASM9, writer) {
            @Override
            public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exceptions) {
                return "<clinit>".equals(name) ? null : super.visitMethod(access, name, desc, sig, exceptions);
            }

            @Override
            public void visitEnd() {
                MethodVisitor mv = super.visitMethod(Opcodes.ACC_STATIC, "<clinit>", "()V", null, null);
                mv.visitCode();
                mv.visitTypeInsn(Opcodes.NEW, "java/lang/Error");
                mv.visitInsn(Opcodes.DUP);
                mv.visitLdcInsn(message);
                mv.visitMethodInsn(Opcodes.INVOKESPECIAL, "java/lang/Error", "<init>", "(Ljava/lang/String;)V", false);
                mv.visitInsn(Opcodes.ATHROW);
                mv.visitMaxs(3, 0);
                mv.visitEnd();
                super.visitEnd();
            }
        }, 0);
        return writer.toByteArray();
    }
}
