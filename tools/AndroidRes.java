/*
 * Turns the AAR dependencies of a Maven build into what plain JVM compilation and Robolectric
 * tests need. main reads "--key value" pairs into opt, loads the framework attribute names from
 * the platform jar, and then handles each AAR in turn: it unpacks it, copies its jars into the
 * main or test class output, patches its res/ tree and records its package's R.txt. It then
 * compiles every res directory with aapt2 and links them with the app's own resources into one
 * resource APK, an R.java and a symbol table, and writes each library's R class from that table.
 * The static fields are shared state: fwAttrs must be filled before any patchRes call,
 * unknownAttrs is drained at the end of each patchRes, and log is written out at the end.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build-time helper of the platform module, run by exec-maven-plugin as "java tools/AndroidRes.java ..." (single-file launch).
 *
 * 1. unpacks every AAR listed (in order) by dependency:build-classpath into target/aars/NAME/
 * 2. copies classes.jar (+ libs/*.jar) contents into target/classes (test-scope AARs: target/test-classes)
 * 3. patches AAR res/ so that Debian's aapt2 (Android 10) accepts it
 * 4. runs aapt2 over all AAR res + own res  -> resources.ap_, app R.java (+ the own packages that have no R.java), R.txt
 * 5. writes an R.java per library package (fields = that AAR's R.txt, values = final ids)
 * 6. writes com/android/tools/test_config.properties for Robolectric
 */
public class AndroidRes {
  /**
   * Filled from the command line; each key is stored without its leading "--".
   */
  static Map<String, String> opt = new HashMap<>();
  static int maxSdk; // drop resource dirs qualified -vN with N > maxSdk
  static Set<String> fwAttrs = new HashSet<>(); // attrs known to the -I framework-res.apk
  static List<String> log = new ArrayList<>();   // -> target/aapt-patches.log

  public static void main(String[] args) throws Exception {
    // Arguments are read in pairs, so "--work /x" becomes "work" -> "/x"; an odd count throws
    // ArrayIndexOutOfBoundsException.
    for (int i = 0; i < args.length; i += 2) opt.put(args[i].replaceFirst("^--", ""), args[i + 1]);
    long t0 = System.currentTimeMillis();
    maxSdk = Integer.parseInt(opt.getOrDefault("max-res-sdk", "29"));
    Path work = Paths.get(opt.get("work"));
    Path classes = Paths.get(opt.get("classes"));
    Path testClasses = Paths.get(opt.get("test-classes"));
    List<Path> mainAars = readList(opt.get("aars"));
    // The test list overlaps the main one; ordered keeps the main AARs first, in classpath order,
    // then each test-only AAR once.
    List<Path> allAars = readList(opt.get("test-aars"));
    Set<Path> mainSet = new HashSet<>(mainAars);
    List<Path> ordered = new ArrayList<>(mainAars);
    for (Path p : allAars) if (!mainSet.contains(p)) ordered.add(p);

    // stdout is read to the end before waitFor, so a large dump cannot stall on a full pipe;
    // stderr is discarded for the same reason.
    Process dump = new ProcessBuilder(opt.getOrDefault("aapt", "aapt"), "dump", "resources", opt.get("android-jar"))
        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
    // Each " android:attr/NAME" in the dump adds NAME; this set later decides which framework
    // attributes the patched resources may keep.
    Matcher am = Pattern.compile(" android:attr/([A-Za-z0-9_]+)").matcher(new String(dump.getInputStream().readAllBytes(), StandardCharsets.UTF_8));
    while (am.find()) fwAttrs.add(am.group(1));
    if (dump.waitFor() != 0 || fwAttrs.isEmpty()) throw new RuntimeException("aapt dump resources failed");

    // The work tree is rebuilt from scratch on each run, so no unpacked or patched file from an
    // earlier run survives.
    deleteTree(work);
    Files.createDirectories(work);
    List<Path> resDirs = new ArrayList<>();
    Map<String, Path> libRtxt = new LinkedHashMap<>(); // package -> R.txt
    for (Path aar : ordered) {
      String name = aar.getFileName().toString().replaceFirst("\\.aar$", "");
      Path dir = work.resolve(name);
      unzip(aar, dir);
      // AARs found only on the test classpath go to test-classes; a later unzip overwrites
      // same-named files from an earlier one.
      Path target = mainSet.contains(aar) ? classes : testClasses;
      Path cj = dir.resolve("classes.jar");
      if (Files.exists(cj)) unzip(cj, target);
      Path libs = dir.resolve("libs");
      if (Files.isDirectory(libs))
        try (Stream<Path> s = Files.list(libs)) {
          for (Path j : s.filter(p -> p.toString().endsWith(".jar")).collect(Collectors.toList())) unzip(j, target);
        }
      Path res = dir.resolve("res");
      // A res tree is patched only if it holds files, and is kept only if files remain after
      // patching, which can delete -vN directories.
      if (Files.isDirectory(res) && hasFiles(res)) {
        patchRes(res);
        if (hasFiles(res)) resDirs.add(res);
      }
      Path rtxt = dir.resolve("R.txt");
      // Keyed by the package in the AAR manifest; a second AAR with the same package replaces the
      // earlier entry.
      if (Files.exists(rtxt) && Files.size(rtxt) > 0) libRtxt.put(manifestPackage(dir.resolve("AndroidManifest.xml")), rtxt);
    }
    long t1 = System.currentTimeMillis();

    // ---- aapt
    Path gen = Paths.get(opt.get("gen"));
    deleteTree(gen);
    Files.createDirectories(gen);
    Path apk = Paths.get(opt.get("apk"));
    Files.createDirectories(apk.getParent());
    Path symDir = apk.getParent().resolve("aapt-symbols");
    Files.createDirectories(symDir);
    // aapt2 (Debian's aapt package ships it beside aapt): it keeps the first commit's type ids (anim 0x7f01, attr 0x7f04),
    // which aapt1 can't (it needs attr as the first type). Library res first, own res (app last) overlay them.
    String aapt2 = opt.getOrDefault("aapt2", "aapt2");
    // Library res dirs come first; the own res list is reversed, so its first entry is added last
    // and overlays all the others.
    List<Path> order = new ArrayList<>(resDirs);
    List<String> own = new ArrayList<>(Arrays.asList(opt.getOrDefault("res", "").split(File.pathSeparator)));
    Collections.reverse(own);
    for (String r : own) if (!r.isEmpty() && Files.isDirectory(Paths.get(r))) order.add(Paths.get(r));
    Path flat = work.resolve("_flat");
    Files.createDirectories(flat);
    List<String> cmd = new ArrayList<>(List.of(aapt2, "link", "-o", apk.toString(), "--auto-add-overlay",
        "--manifest", opt.get("manifest"), "-I", opt.get("android-jar"),
        "--java", gen.toString(), "--output-text-symbols", symDir.resolve("R.txt").toString()));
    // Each dir is compiled into its own numbered zip, and the -R flags keep that order, so on link
    // a later zip overlays an earlier one.
    for (int i = 0; i < order.size(); i++) {
      Path zip = flat.resolve(i + ".zip");
      Process c = new ProcessBuilder(aapt2, "compile", "--dir", order.get(i).toString(), "-o", zip.toString()).inheritIO().start();
      if (c.waitFor() != 0) throw new RuntimeException("aapt2 compile failed for " + order.get(i));
      cmd.add("-R"); cmd.add(zip.toString());
    }
    for (String a : opt.getOrDefault("assets", "").split(File.pathSeparator))
      if (!a.isEmpty() && Files.isDirectory(Paths.get(a))) { cmd.add("-A"); cmd.add(a); }
    if (opt.containsKey("own-packages")) { cmd.add("--extra-packages"); cmd.add(opt.get("own-packages")); }
    // Saved with each " -" option on its own continued line, so the failing command can be rerun
    // by hand.
    Files.write(apk.getParent().resolve("aapt-cmd.txt"), List.of(String.join(" ", cmd).replace(" -", " \\\n  -")));
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    if (p.waitFor() != 0) throw new RuntimeException("aapt2 link failed (see above); command in " + apk.getParent().resolve("aapt-cmd.txt"));
    long t2 = System.currentTimeMillis();

    // ---- library R classes from R.txt (only the symbols each library declares, final ids from the app table)
    String appPkg = manifestPackage(Paths.get(opt.get("manifest")));
    {
      Map<String, String[]> table = readRtxt(symDir.resolve("R.txt"));
      int missing = 0;
      for (Map.Entry<String, Path> e : libRtxt.entrySet()) {
        // aapt2 link already wrote the app package's R.java, so it is not written a second time
        // here.
        if (e.getKey().equals(appPkg)) continue;
        missing += writeLibR(e.getKey(), e.getValue(), table, gen);
      }
      if (missing > 0) System.err.println("[AndroidRes] " + missing + " library R fields have no resource (dropped -v30+ dirs / version skew), emitted as 0; see aapt-patches.log");
    }

    // ---- Robolectric test config
    Path tc = Paths.get(opt.get("test-config"));
    Files.createDirectories(tc.getParent());
    // Absolute paths, so the tests find these files whatever their working directory.
    Files.write(tc, List.of(
        "android_merged_manifest=" + Paths.get(opt.get("manifest")).toAbsolutePath(),
        "android_resource_apk=" + apk.toAbsolutePath(),
        "android_custom_package=" + appPkg));
    Files.write(apk.getParent().resolve("aapt-patches.log"), log);
    System.err.printf("[AndroidRes] %d AARs, %d res dirs, %d R packages; unpack %d ms, aapt %d ms, rest %d ms%n",
        ordered.size(), resDirs.size(), libRtxt.size(), t1 - t0, t2 - t1, System.currentTimeMillis() - t2);
  }

  // ---------------------------------------------------------------- res patching for Android 10's aapt2 and API-29 framework-res
  static final Pattern QUAL_V = Pattern.compile("-v(\\d+)$");
  static final Pattern ID_TAG = Pattern.compile("<id(\\s+name=\"[^\"]*\"\\s*)/>");
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>\\s*", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  // aapt2 tolerates re-declaring the format of a framework attr inside a styleable, aapt1 says "already been defined"
  static final Pattern ANDROID_ATTR_TAG = Pattern.compile("<attr\\b[^>]*\\bname=\"android:[^\"]*\"[^>]*>");
  static final Pattern FORMAT = Pattern.compile("\\s+format=\"[^\"]*\"");

  static void patchRes(Path res) throws IOException {
    // a) drop configurations the API-29 framework-res cannot serve
    try (Stream<Path> s = Files.list(res)) {
      for (Path d : s.collect(Collectors.toList())) {
        Matcher m = QUAL_V.matcher(d.getFileName().toString());
        // With maxSdk 29, values-v31 is deleted while values-v28 and layout stay; only a -vN at
        // the very end of the directory name counts.
        if (m.find() && Integer.parseInt(m.group(1)) > maxSdk) { deleteTree(d); log.add("dropped dir " + d); }
      }
    }
    // b) macros (newer than Android 10's aapt2): collect from values, expand everywhere
    Map<String, String> macros = new HashMap<>();
    List<Path> xmls;
    try (Stream<Path> s = Files.walk(res)) {
      xmls = s.filter(f -> f.toString().endsWith(".xml")).collect(Collectors.toList());
    }
    // All values* files are scanned before any file is rewritten, so a macro can be used in any
    // file of this tree whatever the walk order.
    for (Path f : xmls) {
      if (!f.getParent().getFileName().toString().startsWith("values")) continue;
      Matcher m = MACRO.matcher(read(f));
      while (m.find()) macros.put(m.group(1), m.group(2).trim());
    }
    if (!macros.isEmpty()) log.add(res + ": expanded " + macros.size() + " <macro>s");
    for (Path f : xmls) {
      // o keeps the text as read, so a file is written back only when some step changed it.
      String s = read(f), o = s;
      if (f.getParent().getFileName().toString().startsWith("values")) {
        s = MACRO.matcher(s).replaceAll("");
        // For example, <id name="x"/> becomes <item type="id" name="x"/>.
        s = ID_TAG.matcher(s).replaceAll("<item type=\"id\"$1/>");
        s = applyValueFilters(s);
      }
      else s = dropUnknownXmlAttrs(s);
      if (!macros.isEmpty()) s = expandMacros(s, macros);
      if (!s.equals(o)) Files.write(f, s.getBytes(StandardCharsets.UTF_8));
    }
    // unknownAttrs was filled by applyValueFilters during this call; each entry gets a local
    // android_NAME declaration, and the set is then cleared so the next AAR starts empty.
    if (!unknownAttrs.isEmpty()) {
      StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
      for (String a : unknownAttrs)
        sb.append("  <attr name=\"android_").append(a).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
      Files.write(res.resolve("values/aapt1-compat-attrs.xml"), sb.append("</resources>\n").toString().getBytes(StandardCharsets.UTF_8));
      log.add(res + ": framework attrs unknown to -I jar mapped to local attrs: " + unknownAttrs);
      unknownAttrs.clear();
    }
  }

  // aapt1 only accepts a fraction (30%) for a dimen written as <item type="dimen">
  static final Pattern DIMEN_FRACTION = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>([^<]*%)</dimen>");

  // framework attrs newer than the -I framework-res (API 29): android:lStar (API 31) in core's ColorStateListItem
  static final Pattern STYLEABLE_ANDROID_ATTR = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>");
  static final Pattern STYLE_ANDROID_ITEM = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*>[^<]*</item>");
  static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)=\"[^\"]*\"");
  static Set<String> unknownAttrs = new TreeSet<>();

  /**
   * Removes android:NAME="..." attributes whose NAME the platform jar lacks; known ones are put
   * back as they were, with quoteReplacement keeping any $ or \ in the value literal.
   */
  static String dropUnknownXmlAttrs(String s) {
    Matcher m = XML_ANDROID_ATTR.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, fwAttrs.contains(m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
    m.appendTail(sb);
    return sb.toString();
  }

  /**
   * In order: fraction dimens become items, unknown framework attrs in styleables become local
   * ones, style items for unknown framework attrs are removed, and format= is stripped from every
   * android: attr tag.
   */
  static String applyValueFilters(String s) {
    // For example, <dimen name="w">30%</dimen> becomes <item name="w" type="dimen">30%</item>.
    s = DIMEN_FRACTION.matcher(s).replaceAll("<item name=\"$1\" type=\"dimen\">$2</item>");
    // <declare-styleable><attr name="android:lStar"/>  ->  <attr name="android_lStar"/> (a local attr):
    // keeps the R.styleable.X_android_lStar field the library bytecode reads; the value is simply never set
    Matcher u = STYLEABLE_ANDROID_ATTR.matcher(s);
    StringBuilder ub = new StringBuilder();
    while (u.find()) {
      if (fwAttrs.contains(u.group(1))) u.appendReplacement(ub, Matcher.quoteReplacement(u.group()));
      else { unknownAttrs.add(u.group(1)); u.appendReplacement(ub, Matcher.quoteReplacement("<attr name=\"android_" + u.group(1) + "\"/>")); }
    }
    u.appendTail(ub);
    s = ub.toString();
    // Each match takes its leading whitespace, so removing an item leaves no blank line behind.
    Matcher it = STYLE_ANDROID_ITEM.matcher(s);
    StringBuilder ib = new StringBuilder();
    while (it.find()) it.appendReplacement(ib, fwAttrs.contains(it.group(1)) ? Matcher.quoteReplacement(it.group()) : "");
    it.appendTail(ib);
    s = ib.toString();
    Matcher m = ANDROID_ATTR_TAG.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(FORMAT.matcher(m.group()).replaceAll("")));
    m.appendTail(sb);
    return sb.toString();
  }

  /**
   * Repeats so that macros whose values refer to other macros expand too; after 10 passes any
   * remaining reference is left as it is, and an unknown name fails the build.
   */
  static String expandMacros(String s, Map<String, String> macros) {
    for (int i = 0; i < 10 && s.contains("@macro/"); i++) {
      Matcher m = MACRO_REF.matcher(s);
      StringBuilder sb = new StringBuilder();
      while (m.find()) {
        String v = macros.get(m.group(1));
        if (v == null) throw new IllegalStateException("unknown macro " + m.group());
        m.appendReplacement(sb, Matcher.quoteReplacement(v));
      }
      m.appendTail(sb);
      s = sb.toString();
    }
    return s;
  }

  // ---------------------------------------------------------------- R classes
  static Map<String, String[]> readRtxt(Path f) throws IOException {
    // Lines look like "int attr foo 0x7f040001"; the split limit of 4 keeps an int[] value such as
    // "{ 0x1, 0x2 }" whole in p[3].
    Map<String, String[]> t = new HashMap<>(); // "type name" -> [javaType, value]
    for (String l : Files.readAllLines(f)) {
      String[] p = l.split(" ", 4);
      if (p.length < 4) continue;
      t.put(p[1] + " " + p[2], new String[] {p[0], p[3]});
    }
    return t;
  }

  /**
   * Returns how many fields this library declares that the linked table lacks; each of those is
   * written as 0 or an empty array so the library's code still finds its field.
   */
  static int writeLibR(String pkg, Path rtxt, Map<String, String[]> table, Path gen) throws IOException {
    // The TreeMap writes the nested classes sorted by type, while fields keep the order of the
    // library's R.txt.
    Map<String, List<String>> byType = new TreeMap<>();
    int missing = 0;
    for (String l : Files.readAllLines(rtxt)) {
      String[] p = l.split(" ", 4);
      if (p.length < 4) continue;
      String[] v = table.get(p[1] + " " + p[2]);
      String val;
      if (v == null) {
        missing++;
        log.add("missing R field " + pkg + ".R." + p[1] + "." + p[2]);
        val = p[0].equals("int[]") ? "{ }" : "0";
      } else val = v[1];
      String decl = p[0].equals("int[]") ? "public static int[] " + p[2] + " = " + val + ";"
                                         : "public static int " + p[2] + " = " + val + ";";
      byType.computeIfAbsent(p[1], k -> new ArrayList<>()).add(decl);
    }
    StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
    for (Map.Entry<String, List<String>> e : byType.entrySet()) {
      sb.append("  public static final class ").append(e.getKey()).append(" {\n");
      for (String d : e.getValue()) sb.append("    ").append(d).append('\n');
      sb.append("  }\n");
    }
    sb.append("}\n");
    // The path follows the package, so com.x.y is written to gen/com/x/y/R.java.
    Path out = gen.resolve(pkg.replace('.', '/')).resolve("R.java");
    Files.createDirectories(out.getParent());
    Files.write(out, sb.toString().getBytes(StandardCharsets.UTF_8));
    return missing;
  }

  // ---------------------------------------------------------------- utils
  static List<Path> readList(String file) throws IOException {
    // A null or blank file gives no AARs; only entries ending in .aar are kept, so plain jars in
    // the same classpath are ignored.
    if (file == null) return List.of();
    String s = read(Paths.get(file)).trim();
    if (s.isEmpty()) return List.of();
    return Arrays.stream(s.split(File.pathSeparator)).filter(x -> x.endsWith(".aar")).map(Paths::get).collect(Collectors.toList());
  }

  static String manifestPackage(Path m) throws IOException {
    // The first package="..." in the file wins; a manifest without one stops the build.
    Matcher x = Pattern.compile("package=\"([^\"]+)\"").matcher(read(m));
    if (!x.find()) throw new IllegalStateException("no package in " + m);
    return x.group(1);
  }

  static String read(Path f) throws IOException { return new String(Files.readAllBytes(f), StandardCharsets.UTF_8); }

  static boolean hasFiles(Path d) throws IOException {
    try (Stream<Path> s = Files.walk(d)) { return s.anyMatch(Files::isRegularFile); }
  }

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        String n = e.getName();
        // The jar manifest and module-info are skipped, so many jars can be merged into one
        // classes directory without clashing on them.
        if (n.equals("META-INF/MANIFEST.MF") || n.endsWith("module-info.class")) continue;
        Path out = dest.resolve(n).normalize();
        // Entries whose normalized path leaves dest, such as "../x", are refused.
        if (!out.startsWith(dest)) throw new IOException("bad entry " + n);
        if (e.isDirectory()) { Files.createDirectories(out); continue; }
        Files.createDirectories(out.getParent());
        Files.copy(in, out, StandardCopyOption.REPLACE_EXISTING);
      }
    }
  }

  static void deleteTree(Path d) throws IOException {
    if (!Files.exists(d)) return;
    try (Stream<Path> s = Files.walk(d)) {
      // Reverse order visits children before their parent, so each directory is already empty when
      // it is deleted.
      for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
    }
  }
}
