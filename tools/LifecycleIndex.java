/*
 * Walks a compiled classes directory, keeps each class file whose raw bytes contain the annotation
 * descriptor, and writes their binary names one per line to the index; main does the walk and the
 * write, and contains does the byte search.
 */
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

/**
 * Build step (process-classes / process-test-classes, run by exec-maven-plugin as a JDK
 * single-file program: `java tools/LifecycleIndex.java CLASSES_DIR`) that takes the place of the
 * AppLifecycle library's Gradle plugin: it lists every class in CLASSES_DIR whose class file
 * carries the {@code @com.hm.iou.lifecycle.annotation.AppLifecycle} annotation (its descriptor is
 * in the constant pool only where the annotation is used; @Target(TYPE) puts it on classes only)
 * in CLASSES_DIR/META-INF/app-lifecycle.index, which ApplicationLifecycleManager reads.
 */
public class LifecycleIndex {
  static final byte[] DESCRIPTOR = "Lcom/hm/iou/lifecycle/annotation/AppLifecycle;".getBytes(StandardCharsets.UTF_8);

  public static void main(String[] args) throws IOException {
    Path classes = Path.of(args[0]);
    Path index = classes.resolve("META-INF/app-lifecycle.index");
    List<String> names = new ArrayList<>();
    // A missing directory leaves names empty, so an empty index is still written.
    if (Files.isDirectory(classes)) {
      try (Stream<Path> st = Files.walk(classes)) {
        // Sorting the paths keeps the index order the same from run to run.
        for (Path f : st.filter(f -> f.toString().endsWith(".class")).sorted().collect(Collectors.toList())) {
          if (contains(Files.readAllBytes(f), DESCRIPTOR)) {
            String rel = classes.relativize(f).toString().replace('\\', '/');
            // For example com/a/B.class becomes com.a.B, and a nested com/a/B$C.class becomes
            // com.a.B$C.
            names.add(rel.substring(0, rel.length() - ".class".length()).replace('/', '.'));
          }
        }
      }
    }
    Files.createDirectories(index.getParent());
    Files.write(index, names);
    System.out.println("LifecycleIndex: " + names.size() + " @AppLifecycle classes in " + classes);
  }

  static boolean contains(byte[] b, byte[] s) {
    outer:
    for (int i = 0; i + s.length <= b.length; i++) {
      // Returns at the first offset where every byte matches; an empty pattern matches at offset
      // zero.
      for (int j = 0; j < s.length; j++) if (b[i + j] != s[j]) continue outer;
      return true;
    }
    return false;
  }
}
