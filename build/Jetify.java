// Build step (run by prepare.sh): rewrites, in place, the old support-library class names in the
// classes.jar of AARs that were published for Jetifier (SmartRefreshLayout 2.x, ARouter) to their AndroidX
// names, so they compile and load beside AndroidX. A jar without such names is left unchanged.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

public class Jetify {
    /**
     * The first matching prefix wins, so each specific class must come before its package-wide
     * entry. For example, android/support/v4/view/ViewPager is listed ahead of
     * android/support/v4/view/, so it maps to androidx/viewpager/widget/ViewPager and not to
     * androidx/core/view/ViewPager.
     */
    private static final String[][] MAP = {
        {"android/support/annotation/", "androidx/annotation/"},
        {"android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"},
        {"android/support/design/widget/CoordinatorLayout", "androidx/coordinatorlayout/widget/CoordinatorLayout"},
        {"android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"},
        {"android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"},
        {"android/support/v4/view/", "androidx/core/view/"},
        {"android/support/v4/widget/NestedScrollView", "androidx/core/widget/NestedScrollView"},
        {"android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"},
        {"android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"},
        {"android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"},
        {"android/support/v4/app/", "androidx/fragment/app/"},
    };

    public static void main(String[] args) throws IOException {
        // ASM's ClassRemapper passes each internal class name it meets in a class through map.
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                for (String[] m : MAP) {
                    if (name.startsWith(m[0])) {
                        // The rest of the name is kept. android/support/v4/view/ViewCompat becomes
                        // androidx/core/view/ViewCompat, and a nested name such as
                        // RecyclerView$Adapter keeps its suffix.
                        return m[1] + name.substring(m[0].length());
                    }
                }
                return name;
            }
        };
        for (String jar : args) {
            Path path = Paths.get(jar);
            // The new jar is built in memory, so the input is read to its end before the same path
            // is overwritten.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            boolean changed = false;
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(path));
                 ZipOutputStream zip = new ZipOutputStream(out)) {
                for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                    // Reads the current entry to its end. Entries that are not classes are copied
                    // with their bytes unchanged.
                    byte[] bytes = in.readAllBytes();
                    if (entry.getName().endsWith(".class")) {
                        // Flags 0 carry the stack sizes and frames over as read instead of
                        // recomputing them.
                        ClassWriter writer = new ClassWriter(0);
                        new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                        byte[] mapped = writer.toByteArray();
                        // The check compares bytes, so any class whose output differs from its
                        // input marks the jar for rewriting.
                        changed |= !Arrays.equals(mapped, bytes);
                        bytes = mapped;
                    }
                    // A fresh entry takes only the name, so times and other metadata of the input
                    // entries are not carried over.
                    zip.putNextEntry(new ZipEntry(entry.getName()));
                    zip.write(bytes);
                    zip.closeEntry();
                }
            }
            // When no class differs, the jar is not written at all.
            if (changed) {
                Files.write(path, out.toByteArray());
            }
        }
    }
}
