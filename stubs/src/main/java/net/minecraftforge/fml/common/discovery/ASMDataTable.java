// Stand-in for FML's ASMDataTable: which classes on the classpath carry which annotations.
package net.minecraftforge.fml.common.discovery;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public class ASMDataTable {
    private final Map<String, Set<ASMData>> byAnnotation = new HashMap<>();

    public void add(String annotationClassName, String className, File candidate) {
        byAnnotation.computeIfAbsent(annotationClassName, k -> new LinkedHashSet<>()).add(new ASMData(className, candidate));
    }

    public Set<ASMData> getAll(String annotationClassName) {
        Set<ASMData> found = byAnnotation.get(annotationClassName);
        return found == null ? Collections.emptySet() : Collections.unmodifiableSet(found);
    }

    public static class ASMData {
        private final String className;
        private final File candidate;

        /**
         * Holds only the class name and root; FML's ASMData also carries the annotated member's
         * name and the annotation's values.
         */
        ASMData(String className, File candidate) {
            this.className = className;
            this.candidate = candidate;
        }

        public String getClassName() { return className; }

        /** The classpath root (folder or jar) the class was found in. */
        public File getCandidateFile() { return candidate; }
    }
}
