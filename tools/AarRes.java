import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * AAR + aapt(v1) step of the Maven build (run by exec-maven-plugin in generate-sources, as a
 * JDK single-file program: `java tools/AarRes.java KEY=VALUE ...`).
 *
 * 1. every *.aar that maven-dependency-plugin copied into aarDir (direct + transitive): its
 *    classes.jar and libs/*.jar are extracted into classesDir (= target/classes, so both
 *    compilers and surefire see them), its res/ is copied to work/res/NAME with a few rewrites
 *    that aapt v1 needs (see sanitize); its R.txt + manifest package are kept (its classes
 *    reference PACKAGE.R fields).
 * 2. aapt package: app res dirs first (they win), then the AAR res dirs as overlays, linked
 *    against framework (framework-res.apk); writes R.java for the app package and the
 *    app-module packages (extraPackages) into genDir, the compiled resources into apk (an
 *    .ap_) and the symbol table R.txt; then each AAR package gets an R.java with just the
 *    symbols of its own R.txt and the app's final ids.
 * 3. com/android/tools/test_config.properties for Robolectric (binary resources mode).
 */
public class AarRes {
  static Map<String, String> opt = new HashMap<>();
  static int appResCopies = 0; // one copy folder per app res dir

  public static void main(String[] args) throws Exception {
    for (String a : args) { int i = a.indexOf('='); opt.put(a.substring(0, i), a.substring(i + 1)); }
    Path aarDir = p("aarDir"), classes = p("classesDir"), work = p("workDir"), gen = p("genDir");
    Path apk = p("apk"), manifest = p("manifest");
    long t0 = System.currentTimeMillis();
    deleteTree(work.resolve("res")); deleteTree(work.resolve("assets")); deleteTree(gen);
    Files.createDirectories(classes); Files.createDirectories(gen);

    List<String> libRes = new ArrayList<>(), libAssets = new ArrayList<>();
    Set<String> extraPkgs = new LinkedHashSet<>();          // app-module packages: full R copies
    Map<String, String> libSymbols = new TreeMap<>();       // AAR package -> its R.txt
    for (String s : opt.getOrDefault("extraPackages", "").split("[:,]")) if (!s.isBlank()) extraPkgs.add(s.trim());
    if (opt.containsKey("extraPackagesFile"))
      for (String s : Files.readAllLines(p("extraPackagesFile"))) if (!s.isBlank() && !s.startsWith("#")) extraPkgs.add(s.trim());
    List<Path> aars;
    try (Stream<Path> st = Files.list(aarDir)) { aars = st.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    for (Path aar : aars) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path resDst = work.resolve("res").resolve(name);
      String rTxt = "", manifestXml = "";
      boolean hasRes = false, hasAssets = false;
      try (ZipFile zf = new ZipFile(aar.toFile())) {
        for (ZipEntry e : Collections.list(zf.entries())) {
          String n = e.getName();
          if (e.isDirectory()) continue;
          if (n.equals("classes.jar") || n.startsWith("libs/") && n.endsWith(".jar")) {
            try (InputStream in = zf.getInputStream(e)) { unzip(in, classes); }
          } else if (n.startsWith("res/")) {
            Path t = resDst.resolve(n.substring(4));
            Files.createDirectories(t.getParent());
            byte[] b = zf.getInputStream(e).readAllBytes();
            if (n.endsWith(".xml") && !n.startsWith("res/raw")) b = sanitize(t.getParent().getFileName().toString(), new String(b, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
            Files.write(t, b);
            hasRes = true;
          } else if (n.startsWith("assets/")) {
            Path t = work.resolve("assets").resolve(name).resolve(n.substring(7));
            Files.createDirectories(t.getParent());
            try (InputStream in = zf.getInputStream(e)) { Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING); }
            hasAssets = true;
          } else if (n.equals("R.txt")) {
            rTxt = new String(zf.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
          } else if (n.equals("AndroidManifest.xml")) {
            manifestXml = new String(zf.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
          }
        }
      }
      if (hasRes) { inlineMacros(resDst); libRes.add(resDst.toString()); }
      if (hasAssets) libAssets.add(work.resolve("assets").resolve(name).toString());
      Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifestXml);
      if (!rTxt.isBlank() && m.find()) libSymbols.merge(m.group(1), rTxt, (x, y) -> x + "\n" + y);
    }

    List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "-M", manifest.toString(), "-I", opt.get("framework"),
        "-J", gen.toString(), "-F", apk.toString(), "--output-text-symbols", work.toString()));
    for (String r : opt.get("resDirs").split(",")) if (Files.isDirectory(Path.of(r.trim()))) { cmd.add("-S"); cmd.add(withPublicIds(Path.of(r.trim()), work).toString()); }
    for (String r : libRes) { cmd.add("-S"); cmd.add(r); }
    for (String a : opt.getOrDefault("assetDirs", "").split(",")) if (!a.isBlank() && Files.isDirectory(Path.of(a.trim()))) { cmd.add("-A"); cmd.add(a.trim()); }
    for (String a : libAssets) { cmd.add("-A"); cmd.add(a); }
    Files.createDirectories(apk.getParent());
    Files.writeString(work.resolve("aapt-command.txt"), String.join(" \\\n  ", cmd) + "\n");
    Process pr = new ProcessBuilder(cmd).inheritIO().start();
    if (pr.waitFor() != 0) { System.err.println("aapt failed: " + String.join(" ", cmd)); System.exit(1); }

    // App-module packages: the same ids as the app's R, through subclasses of its (made non-final)
    // nested classes, so that PKG.R.string.x is the app's constant without a 2 MB copy per package.
    String appPkg = opt.get("package");
    Path appR = gen.resolve(appPkg.replace('.', '/')).resolve("R.java");
    String appRSrc = Files.readString(appR);
    Files.writeString(appR, appRSrc.replace("public static final class ", "public static class "));
    Matcher types = Pattern.compile("public static final class (\\w+) \\{").matcher(appRSrc);
    List<String> typeNames = new ArrayList<>();
    while (types.find()) typeNames.add(types.group(1));
    for (String pkg : extraPkgs) {
      StringBuilder j = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
      for (String t : typeNames) j.append("  public static final class ").append(t).append(" extends ").append(appPkg).append(".R.").append(t).append(" {}\n");
      Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, j.append("}\n").toString());
    }

    // R classes of the AARs: only the symbols listed in each AAR's R.txt (as AGP does), with the
    // final values from the app's symbol table; a full --extra-packages copy per AAR would be ~2 MB
    // of source each and slows both compilers down.
    Map<String, String> appSym = new HashMap<>();
    for (String line : Files.readAllLines(work.resolve("R.txt"))) {
      String[] f = line.split(" ", 4);
      if (f.length == 4) appSym.put(f[1] + "/" + f[2], f[0] + "\u0000" + f[3]);
    }
    for (Map.Entry<String, String> lib : libSymbols.entrySet()) {
      Map<String, Set<String>> byType = new TreeMap<>();
      for (String line : lib.getValue().split("\n")) {
        String[] f = line.trim().split(" ", 4);
        if (f.length == 4) byType.computeIfAbsent(f[1], k -> new TreeSet<>()).add(f[2]);
      }
      StringBuilder j = new StringBuilder("package " + lib.getKey() + ";\n\npublic final class R {\n");
      for (Map.Entry<String, Set<String>> t : byType.entrySet()) {
        j.append("  public static final class ").append(t.getKey()).append(" {\n");
        for (String n : t.getValue()) {
          String v = appSym.get(t.getKey() + "/" + n);
          if (v == null) continue;
          String[] tv = v.split("\u0000");
          j.append("    public static final ").append(tv[0]).append(' ').append(n).append(" = ")
              .append(tv[1].trim()).append(";\n");
        }
        j.append("  }\n");
      }
      Path out = gen.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
      if (Files.exists(out)) continue; // app-module package with a full R already
      Files.createDirectories(out.getParent());
      Files.writeString(out, j.append("}\n").toString());
    }

    // AGP also generates BuildConfig; app sources often use it (optional: buildConfig=pkg1:pkg2)
    for (String pkg : opt.getOrDefault("buildConfig", "").split("[:,]")) {
      if (pkg.isBlank()) continue;
      Path out = gen.resolve(pkg.trim().replace('.', '/')).resolve("BuildConfig.java");
      Files.createDirectories(out.getParent());
      Files.writeString(out, "package " + pkg.trim() + ";\n\npublic final class BuildConfig {\n"
          + "  public static final boolean DEBUG = true;\n"
          + "  public static final String APPLICATION_ID = \"" + opt.get("package") + "\";\n"
          + "  public static final String BUILD_TYPE = \"debug\";\n"
          + "  public static final int VERSION_CODE = 1;\n"
          + "  public static final String VERSION_NAME = \"1.0\";\n}\n");
    }

    Path tc = p("testConfig");
    Files.createDirectories(tc.getParent());
    Files.writeString(tc, "android_merged_manifest=" + manifest.toAbsolutePath() + "\n"
        + "android_resource_apk=" + apk.toAbsolutePath() + "\n"
        + "android_custom_package=" + opt.get("package") + "\n");
    System.out.printf("AarRes: %d AARs, %d res dirs, %d asset dirs, R for %d AAR packages + %d app packages, %d ms%n",
        aars.size(), libRes.size(), libAssets.size(), libSymbols.size(), extraPkgs.size() + 1, System.currentTimeMillis() - t0);
  }

  /**
   * The first commit's R fragments (rInventory: a source root) give each resource name its id. A
   * copy of the res dir gets a values/public.xml with those ids for the resources it defines, so
   * that aapt keeps them.
   */
  static Path withPublicIds(Path res, Path work) throws IOException {
    if (!opt.containsKey("rInventory")) return res;
    Map<String, String> ids = new TreeMap<>();
    Pattern field = Pattern.compile("static final int (\\w+) = (\\d+);");
    List<Path> frags;
    try (Stream<Path> st = Files.walk(p("rInventory"))) {
      frags = st.filter(f -> f.getFileName().toString().matches("R(\\$\\w+)?\\.java")).collect(Collectors.toList());
    }
    for (Path f : frags) {
      String fn = f.getFileName().toString(), s = Files.readString(f);
      if (fn.startsWith("R$")) {
        String type = fn.substring(2, fn.length() - 5);
        Matcher m = field.matcher(s);
        while (m.find()) ids.put(type + "/" + m.group(1), m.group(2));
      } else {
        Matcher c = Pattern.compile("static final class (\\w+) \\{(.*?)\\n\\s*\\}", Pattern.DOTALL).matcher(s);
        while (c.find()) { Matcher m = field.matcher(c.group(2)); while (m.find()) ids.put(c.group(1) + "/" + m.group(1), m.group(2)); }
      }
    }
    Path copy = work.resolve("appres").resolve(Integer.toString(appResCopies++));
    deleteTree(copy);
    Map<String, String> defined = new TreeMap<>(); // type/name as in R -> name as in XML
    Pattern valuesItem = Pattern.compile("<(string|color|dimen|style|attr|integer|bool|array|string-array|integer-array|plurals|drawable)\\s[^>]*?name=\"([^\"]+)\"");
    Pattern typedItem = Pattern.compile("<item\\s[^>]*?(?:type=\"(\\w+)\"[^>]*?name=\"([^\"]+)\"|name=\"([^\"]+)\"[^>]*?type=\"(\\w+)\")");
    Pattern newId = Pattern.compile("@\\+id/(\\w+)");
    List<Path> files;
    try (Stream<Path> st = Files.walk(res)) { files = st.filter(Files::isRegularFile).collect(Collectors.toList()); }
    for (Path f : files) {
      Path t = copy.resolve(res.relativize(f).toString());
      Files.createDirectories(t.getParent());
      Files.copy(f, t);
      String dir = f.getParent().getFileName().toString(), type = dir.split("-")[0];
      String name = f.getFileName().toString().replaceFirst("\\..*$", "");
      if (!type.equals("values")) defined.put(type + "/" + name, name);
      if (!f.toString().endsWith(".xml")) continue;
      String s = Files.readString(f);
      if (type.equals("values")) {
        Matcher m = valuesItem.matcher(s);
        while (m.find()) defined.put(m.group(1).replaceFirst(".*-array", "array") + "/" + m.group(2).replace('.', '_'), m.group(2));
        m = typedItem.matcher(s);
        while (m.find()) if (m.group(1) != null) defined.put(m.group(1) + "/" + m.group(2), m.group(2)); else defined.put(m.group(4) + "/" + m.group(3), m.group(3));
      }
      Matcher m = newId.matcher(s);
      while (m.find()) defined.put("id/" + m.group(1), m.group(1));
    }
    StringBuilder x = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
    for (Map.Entry<String, String> d : defined.entrySet()) {
      String id = ids.get(d.getKey());
      if (id == null || d.getKey().startsWith("attr/") || (Integer.parseInt(id) >>> 16) == 0x7f01) continue; // aapt v1: attr must be the first type (0x7f01), so attr ids, and ids of other types (anim) that the inventory puts at 0x7f01, are left to aapt
      x.append("  <public type=\"").append(d.getKey().split("/")[0]).append("\" name=\"").append(d.getValue()).append("\" id=\"0x")
          .append(Integer.toHexString(Integer.parseInt(id))).append("\"/>\n");
      if (d.getKey().startsWith("id/")) x.append("  <item type=\"id\" name=\"").append(d.getValue()).append("\"/>\n"); // a public id must be defined in values
    }
    Files.createDirectories(copy.resolve("values"));
    Files.writeString(copy.resolve("values/public.xml"), x.append("</resources>\n").toString());
    return copy;
  }

  static Path p(String k) { String v = opt.get(k); if (v == null) throw new IllegalArgumentException("missing " + k); return Path.of(v); }

  /** Rewrites of AGP(aapt2)-era AAR resources that aapt v1 rejects. */
  static String sanitize(String dir, String s) {
    if (dir.startsWith("values")) {
      s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");          // <id/> is aapt2-only
      s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
      s = s.replaceAll("(<attr\\b[^>]*?)\\s+format=\"[^\"]*\"([^>]*?\\bname=\"android:[^\"]+\")", "$1$2"); // no format on android: attrs
      s = s.replaceAll("(<attr\\b[^>]*?\\bname=\"android:[^\"]+\")\\s+format=\"[^\"]*\"", "$1");
      s = s.replaceAll("<dimen name=\"([^\"]+)\">\\s*([-0-9.]+%p?)\\s*</dimen>",                  // fraction-valued dimen
          "<item name=\"$1\" type=\"dimen\" format=\"fraction\">$2</item>");
    } else {
      s = s.replace("\"@id/", "\"@+id/"); // aapt v1 wants @+id for forward references in layouts
    }
    return s;
  }

  static void unzip(InputStream jar, Path to) throws IOException {
    ZipInputStream z = new ZipInputStream(new BufferedInputStream(jar));
    for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
      String n = e.getName();
      if (e.isDirectory() || n.startsWith("META-INF/") && !n.endsWith(".kotlin_module") || n.endsWith("module-info.class")) continue;
      Path t = to.resolve(n).normalize();
      if (!t.startsWith(to)) continue;
      Files.createDirectories(t.getParent());
      Files.copy(z, t, StandardCopyOption.REPLACE_EXISTING);
    }
  }

  /** aapt2-only <macro name="m">value</macro> (material >= 1.9): inline @macro/m, drop the definitions. */
  static void inlineMacros(Path res) throws IOException {
    Pattern def = Pattern.compile("\\s*<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);
    Map<String, String> macros = new HashMap<>();
    List<Path> xmls;
    try (Stream<Path> st = Files.walk(res)) { xmls = st.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList()); }
    for (Path f : xmls) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher m = def.matcher(Files.readString(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    if (macros.isEmpty()) return;
    Pattern use = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
    for (Path f : xmls) {
      String s = Files.readString(f), o = s;
      s = def.matcher(s).replaceAll("");
      for (int i = 0; i < 3 && s.contains("@macro/"); i++)
        s = use.matcher(s).replaceAll(r -> Matcher.quoteReplacement(macros.getOrDefault(r.group(1), r.group())));
      if (!s.equals(o)) Files.writeString(f, s);
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> st = Files.walk(d)) { st.sorted(Comparator.reverseOrder()).forEach(f -> f.toFile().delete()); }
  }
}
