/*
 * Rewrites a single class file by running a list of sub-transformers over its parsed ASM tree.
 * Builder collects the class loader, transformer factories and options, and build() turns each
 * factory into one SubTransformer. The built Instrumentor keeps the Builder itself as its
 * settings, so setter calls made after build() still change exclusion, verification and consumer
 * behaviour for that instance. instrumentClass parses the class, checks exclusion, runs the
 * transformers, re-serializes the result and optionally verifies it.
 */
package com.dynatrace.android.instrumentation;

import com.dynatrace.android.instrumentation.filter.ExclusionManager;
import com.dynatrace.android.instrumentation.shared.SubTransformer;
import com.dynatrace.android.instrumentation.transform.factory.TransformerFactory;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

import lombok.AccessLevel;
import lombok.RequiredArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.tree.ClassNode;
import org.objectweb.asm.util.CheckClassAdapter;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class Instrumentor {
    private static final Logger logger = LoggerFactory.getLogger("Instrumentor");

    private final Builder settings;
    private final List<SubTransformer> transformers;

    public byte[] instrumentClass(byte[] classFile) throws Exception {
        ClassNode classNode = new ClassNode();
        new ClassReader(classFile).accept(classNode, 0);
        // ASM internal names use slashes while ExclusionManager compares dotted names, so
        // "com/x/Y" is checked as "com.x.Y". exclusionManager has no null check here, so it must
        // be set before classes are instrumented.
        if (settings.exclusionManager.isExcluded(classNode.name.replace('/', '.'))) {
            return classFile;
        }
        boolean changed = false;
        for (SubTransformer transformer : transformers) {
            // The |= operator does not short-circuit, so every transformer sees the class even
            // after an earlier one changed it; they run in factory order.
            changed |= transformer.transform(classNode);
        }
        if (!changed) {
            // Returning the input array keeps unchanged classes byte-identical instead of
            // round-tripping them through ClassWriter.
            return classFile;
        }
        // COMPUTE_MAXS recomputes max stack and locals, which is needed because sensors push extra
        // values before their calls; stack map frames are not recomputed.
        ClassWriter writer = new ClassWriter(ClassWriter.COMPUTE_MAXS);
        classNode.accept(writer);
        byte[] result = writer.toByteArray();
        if (settings.performAsmVerify) {
            StringWriter report = new StringWriter();
            CheckClassAdapter.verify(new ClassReader(result), settings.classLoader, false, new PrintWriter(report));
            // With dump set to false, CheckClassAdapter writes only problems, so any text at all
            // means verification failed, and the whole report becomes the exception message.
            if (report.getBuffer().length() > 0) {
                throw new IllegalStateException(report.toString());
            }
        }
        if (settings.verificationConsumer != null) {
            settings.verificationConsumer.accept(result);
        }
        return result;
    }

    @Setter
    @Accessors(chain = true)
    public static class Builder {
        private ClassLoader classLoader;
        private List<TransformerFactory> transformerFactories;
        /**
         * This field is excluded from Lombok's generated setters, so shouldPerformAsmVerify is its
         * only setter.
         */
        @Setter(AccessLevel.NONE)
        private boolean performAsmVerify;
        private Consumer<byte[]> verificationConsumer;
        private ExclusionManager exclusionManager;
        private boolean warningsAsErrors;

        public Builder shouldPerformAsmVerify(boolean performAsmVerify) {
            this.performAsmVerify = performAsmVerify;
            return this;
        }

        public Instrumentor build() throws Exception {
            List<SubTransformer> transformers = new ArrayList<>();
            for (TransformerFactory factory : transformerFactories) {
                try {
                    // Each factory yields one transformer; a factory whose classes are missing
                    // from classLoader throws here.
                    transformers.add(factory.generateTransformer(classLoader, warningsAsErrors));
                } catch (Exception e) {
                    // In strict mode the first failure propagates. Otherwise that factory is
                    // dropped with a warning and building continues, so an Instrumentor may hold
                    // fewer transformers than there were factories.
                    if (warningsAsErrors) {
                        throw e;
                    }
                    logger.warn("{} left out: {}", factory.getClass().getSimpleName(), e.toString());
                }
            }
            return new Instrumentor(this, transformers);
        }
    }
}
