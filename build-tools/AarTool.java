// Build helper, run by exec-maven-plugin as a single-file Java program (pure Java, so it runs on Arm and x86).
//   unpack AAR_DIR CLASSES_DIR
//     unpacks classes.jar and libs/*.jar of every AAR into CLASSES_DIR (already on kotlinc's, javac's and surefire's
//     class path) and compiles one R class per library package from its R.txt, so that library code finds its R.
//   resources MANIFEST[:TEST_MANIFEST] APP_RES FRAMEWORK_APK OUT_APK R_DIR WORK_DIR AAR_DIR...
//     adds the test manifest's <application> entries to the app manifest, links the app res and the res of every AAR with aapt (v1) into the resources APK Robolectric reads, and writes
//     R.java for the app and every library package with the ids of that APK.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.tools.*;

public class AarTool {
    public static void main(String[] args) throws Exception {
        // The first argument picks the mode: exactly "unpack" runs unpack with the next two paths,
        // and any other value runs resources, which gets the whole array and reads from index 1
        // on.
        if (args[0].equals("unpack")) unpack(Path.of(args[1]), Path.of(args[2]));
        else resources(args);
    }

    /**
     * Lists the .aar files directly inside dir, sorted so every run sees the same order. That
     * order decides which AAR wins a shared package or attr, and it keeps the stamp stable. A
     * missing directory gives an empty list.
     */
    static List<Path> aars(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * The stamp is the hex hashCode of extra followed by each file's name, byte size and a
     * semicolon. For example, extra "unpack1" and a 10-byte a.aar hash "unpack1a.aar10;".
     */
    static String stampOf(List<Path> files, String extra) throws IOException {
        StringBuilder sb = new StringBuilder(extra);
        for (Path p : files) sb.append(p.getFileName()).append(Files.size(p)).append(';');
        return Integer.toHexString(sb.toString().hashCode());
    }

    /**
     * Current only when the file exists and holds exactly the new value. Callers write the stamp
     * last, so a run that fails midway makes the next run redo the work.
     */
    static boolean upToDate(Path stamp, String value) throws IOException {
        return Files.exists(stamp) && Files.readString(stamp).equals(value);
    }

    // ---------------------------------------------------------------- unpack
    static void unpack(Path aarDir, Path out) throws Exception {
        List<Path> aars = aars(aarDir);
        Files.createDirectories(out);
        Path stamp = out.resolve(".aars-unpacked");
        String value = stampOf(aars, "unpack1");
        if (upToDate(stamp, value)) return;
        Map<String, StringBuilder> services = new TreeMap<>();
        // R sources go to a temporary folder; only their classes land in out.
        Path rSrc = Files.createTempDirectory("aar-r");
        List<File> rFiles = new ArrayList<>();
        // The first AAR in sorted order with a given manifest package gets its R; add returns
        // false for a package seen before, so later ones get none.
        Set<String> rPackages = new HashSet<>();
        for (Path aar : aars) {
            // Drops only a trailing ".aar", so "lib-1.aar" gives "lib-1", the prefix for renamed
            // Kotlin module files.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                String pkg = null;
                String rTxt = null;
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        try (InputStream in = zip.getInputStream(e)) { unpackJar(in, out, name, services); }
                    } else if (n.equals("AndroidManifest.xml")) {
                        pkg = manifestPackage(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    } else if (n.equals("R.txt")) {
                        rTxt = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    }
                }
                // An R is written only when the AAR has both a manifest package and a non-blank
                // R.txt.
                if (pkg != null && rTxt != null && !rTxt.isBlank() && rPackages.add(pkg)) {
                    Path f = rSrc.resolve(pkg.replace('.', '/')).resolve("R.java");
                    Files.createDirectories(f.getParent());
                    // With no id map, the R.txt values are copied as they are.
                    Files.writeString(f, rJava(pkg, parseRTxt(rTxt), null));
                    rFiles.add(f.toFile());
                }
            }
        }
        // Written after all AARs, so each service file holds the lines of every jar that had it,
        // in AAR order, rather than the last jar's alone.
        for (Map.Entry<String, StringBuilder> s : services.entrySet()) {
            Path f = out.resolve("META-INF/services").resolve(s.getKey());
            Files.createDirectories(f.getParent());
            Files.writeString(f, s.getValue());
        }
        if (!rFiles.isEmpty()) {
            JavaCompiler javac = ToolProvider.getSystemJavaCompiler();
            try (StandardJavaFileManager fm = javac.getStandardFileManager(null, null, null)) {
                // Compiled in-process into out, next to the unpacked classes; a failure throws
                // before the stamp is written.
                boolean ok = javac.getTask(null, fm, null, List.of("-d", out.toString(), "--release", "17", "-nowarn"), null,
                        fm.getJavaFileObjectsFromFiles(rFiles)).call();
                if (!ok) throw new IllegalStateException("library R classes did not compile");
            }
        }
        deleteTree(rSrc);
        Files.writeString(stamp, value);
    }

    static void unpackJar(InputStream in, Path out, String aarName, Map<String, StringBuilder> services) throws IOException {
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry e; (e = jar.getNextEntry()) != null; ) {
            String n = e.getName();
            if (e.isDirectory()) continue;
            String upper = n.toUpperCase(Locale.ROOT);
            // Each jar's manifest and signature files, matched case-insensitively, are left out of
            // the shared tree, where the jars would overwrite one another's.
            if (upper.equals("META-INF/MANIFEST.MF") || upper.endsWith(".SF") || upper.endsWith(".RSA") || upper.endsWith(".DSA")) continue;
            if (n.startsWith("META-INF/services/")) {
                // Keyed by the file name after META-INF/services/; the entry is read to its end
                // from the jar stream.
                services.computeIfAbsent(n.substring("META-INF/services/".length()), k -> new StringBuilder())
                        .append(new String(jar.readAllBytes(), StandardCharsets.UTF_8)).append('\n');
                continue;
            }
            // For example, META-INF/core.kotlin_module from lib-1.aar is stored as
            // META-INF/lib-1_core.kotlin_module.
            if (n.startsWith("META-INF/") && n.endsWith(".kotlin_module")) {
                // Two AARs ship the same module file name: keep both.
                n = "META-INF/" + aarName + "_" + n.substring(n.lastIndexOf('/') + 1);
            }
            // An entry whose normalized path leaves out, such as ../x.class, is skipped.
            Path f = out.resolve(n).normalize();
            if (!f.startsWith(out)) continue;
            Files.createDirectories(f.getParent());
            // A later jar replaces a file at the same path; the copy stops at the end of the
            // current entry.
            Files.copy(jar, f, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static String manifestPackage(String manifest) {
        // Takes the first package="..." anywhere in the text, with spaces allowed around the
        // equals sign; returns null when there is none.
        Matcher m = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"").matcher(manifest);
        return m.find() ? m.group(1) : null;
    }

    /** R.txt lines: "int type name 0x7f..." or "int[] styleable name { 0x.., 0x.. }". */
    record RField(String type, String javaType, String name, String value) {}

    static List<RField> parseRTxt(String text) {
        List<RField> fields = new ArrayList<>();
        for (String line : text.split("\n")) {
            // Splitting into at most four parts keeps a styleable value such as "{ 0x1, 0x2 }"
            // whole. "int id title 0x1" gives javaType int, type id, name title; blank lines are
            // skipped.
            String[] p = line.trim().split(" ", 4);
            if (p.length < 4) continue;
            fields.add(new RField(p[1], p[0], p[2], p[3]));
        }
        return fields;
    }

    /** Java source of an R class; with ids given (type/name to value), only the fields found there are kept. */
    static String rJava(String pkg, List<RField> fields, Map<String, String> ids) {
        // Groups fields into one nested class per type, ordered by type name; fields keep their
        // R.txt order.
        Map<String, StringBuilder> byType = new TreeMap<>();
        for (RField f : fields) {
            String value = f.value;
            if (ids != null) {
                // The key is type/name, e.g. attr/colorX. A field the APK lacks is dropped rather
                // than keeping its R.txt value.
                value = ids.get(f.type + "/" + f.name);
                if (value == null) continue;
            }
            // Fields are public static but not final. An int[] value in brace form is written as
            // new int[]{ ... }, while one already starting with new is kept.
            byType.computeIfAbsent(f.type, k -> new StringBuilder())
                    .append("    public static ").append(f.javaType).append(' ').append(f.name).append(" = ")
                    .append(f.javaType.equals("int[]") && !value.startsWith("new") ? "new int[]" + value : value).append(";\n");
        }
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> t : byType.entrySet()) {
            sb.append("  public static final class ").append(t.getKey()).append(" {\n").append(t.getValue()).append("  }\n");
        }
        return sb.append("}\n").toString();
    }

    // ---------------------------------------------------------------- resources
    static void resources(String[] a) throws Exception {
        // a[1] is the app manifest, optionally followed by a test manifest after the path
        // separator. a[2] to a[6] are the app res, framework APK, output APK, R output and work
        // folders; every later argument is a folder of AARs.
        String[] manifests = a[1].split(File.pathSeparator);
        Path appRes = Path.of(a[2]), framework = Path.of(a[3]), apk = Path.of(a[4]);
        Path rDir = Path.of(a[5]), work = Path.of(a[6]);
        List<Path> aars = new ArrayList<>();
        for (int i = 7; i < a.length; i++) aars.addAll(aars(Path.of(a[i])));
        List<Path> inputs = new ArrayList<>(aars);
        for (String m : manifests) inputs.add(Path.of(m));
        if (Files.isDirectory(appRes)) try (Stream<Path> s = Files.walk(appRes)) { s.filter(Files::isRegularFile).sorted().forEach(inputs::add); }
        // Adding every input's last-modified time means a touched file changes the stamp even when
        // its size does not.
        String value = stampOf(inputs, "res1" + inputs.stream().map(p -> String.valueOf(p.toFile().lastModified())).collect(Collectors.joining()));
        Path stamp = work.resolve(".stamp");
        // A deleted output APK forces a rebuild even with a current stamp.
        if (upToDate(stamp, value) && Files.exists(apk)) return;
        // Both output trees are cleared, so R files for packages no longer present do not linger.
        deleteTree(work);
        deleteTree(rDir);
        Files.createDirectories(work);
        Files.createDirectories(rDir);
        String merged = Files.readString(Path.of(manifests[0]));
        for (int m = 1; m < manifests.length; m++) {
            // Keeps only what lies between the test manifest's application start tag and its last
            // closing tag, across lines.
            String extra = Files.readString(Path.of(manifests[m])).replaceAll("(?s).*<application[^>]*>(.*)</application>.*", "$1");
            merged = merged.replace("</application>", extra + "</application>");
        }
        Path manifest = work.resolve("AndroidManifest.xml");
        Files.writeString(manifest, merged);

        Set<String> definedAttrs = new HashSet<>();
        // The app's top-level attrs are recorded first, so an AAR defining the same attr has its
        // copy dropped and the app's definition stays.
        collectAttrs(appRes, definedAttrs);
        List<String> resDirs = new ArrayList<>();
        Map<String, String> libR = new LinkedHashMap<>();
        int i = 0;
        for (Path aar : aars) {
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                String pkg = null, rTxt = null;
                boolean hasRes = false;
                // Folders are numbered res0, res1 and so on. The counter advances even for an AAR
                // without res, and only folders that received files reach aapt.
                Path resOut = work.resolve("res" + (i++));
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("AndroidManifest.xml")) pkg = manifestPackage(new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8));
                    else if (n.equals("R.txt")) rTxt = new String(zip.getInputStream(e).readAllBytes(), StandardCharsets.UTF_8);
                    else if (n.startsWith("res/") && !e.isDirectory()) {
                        Path f = resOut.resolve(n.substring(4));
                        Files.createDirectories(f.getParent());
                        byte[] bytes = zip.getInputStream(e).readAllBytes();
                        // XML under any values folder, such as values-v21, goes through fixValues.
                        // definedAttrs carries over between AARs, so AAR order decides which
                        // definition is kept.
                        if (n.endsWith(".xml") && n.contains("/values")) bytes = fixValues(new String(bytes, StandardCharsets.UTF_8), definedAttrs).getBytes(StandardCharsets.UTF_8);
                        Files.write(f, bytes);
                        hasRes = true;
                    }
                }
                if (hasRes) resDirs.add(resOut.toString());
                if (pkg != null && rTxt != null && !rTxt.isBlank() && !libR.containsKey(pkg)) libR.put(pkg, rTxt);
            }
        }
        // -m puts R.java in package folders under -J, --auto-add-overlay lets later res folders
        // add resources, and --non-constant-id makes ids non-final, matching rJava's fields.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay", "--non-constant-id",
                "-M", manifest.toString(), "-I", framework.toString(), "-F", apk.toString(), "-J", work.resolve("r").toString()));
        Files.createDirectories(work.resolve("r"));
        // App res is passed before every AAR folder; aapt gives earlier -S folders precedence.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        for (String d : resDirs) { cmd.add("-S"); cmd.add(d); }
        // Errors share the output stream, which is read to its end before waitFor, so a full pipe
        // cannot stall aapt.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String log = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        if (p.waitFor() != 0) {
            System.err.println(log);
            throw new IllegalStateException("aapt failed");
        }
        // The app R from aapt holds every id of the APK; library R classes take their names from R.txt.
        Path appR;
        // Throws when aapt wrote no R.java.
        try (Stream<Path> s = Files.walk(work.resolve("r"))) { appR = s.filter(f -> f.endsWith("R.java")).findFirst().orElseThrow(); }
        String appSrc = Files.readString(appR);
        // Wraps the declared package as package="..." to reuse manifestPackage; "package a.b;"
        // yields a.b.
        String appPkg = manifestPackage("package=\"" + appSrc.replaceAll("(?s).*?package ([\\w.]+);.*", "$1") + "\"");
        Path appOut = rDir.resolve(appPkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(appOut.getParent());
        Files.writeString(appOut, appSrc);
        // Maps type/name to aapt's value text for this APK.
        Map<String, String> ids = parseAppR(appSrc);
        for (Map.Entry<String, String> lib : libR.entrySet()) {
            // Skipped because it would overwrite the app R just written.
            if (lib.getKey().equals(appPkg)) continue;
            Path f = rDir.resolve(lib.getKey().replace('.', '/')).resolve("R.java");
            Files.createDirectories(f.getParent());
            Files.writeString(f, rJava(lib.getKey(), parseRTxt(lib.getValue()), ids));
        }
        Files.writeString(stamp, value);
    }

    static Map<String, String> parseAppR(String src) {
        Map<String, String> ids = new HashMap<>();
        String type = null;
        // A class header sets the current type, and each later field is stored under type/name.
        // DOTALL lets an array span lines, and its whitespace is collapsed: "{\n 0x1,\n 0x2\n }"
        // becomes "{ 0x1, 0x2 }".
        Matcher m = Pattern.compile("class (\\w+) \\{|public static (?:final )?(int\\[\\]|int) (\\w+)\\s*=\\s*([^;]+);", Pattern.DOTALL).matcher(src);
        while (m.find()) {
            if (m.group(1) != null) type = m.group(1);
            else ids.put(type + "/" + m.group(3), m.group(4).trim().replaceAll("\\s+", " "));
        }
        return ids;
    }

    /**
     * Group 2 is either a self-closing end or a body up to the next closing attr tag, as for attrs
     * with enum or flag children.
     */
    static final Pattern ATTR = Pattern.compile("<attr\\s+[^>]*?name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)", Pattern.DOTALL);

    static void collectAttrs(Path res, Set<String> attrs) throws IOException {
        if (!Files.isDirectory(res)) return;
        try (Stream<Path> s = Files.walk(res)) {
            // Only XML files whose folder name starts with values; a missing res folder adds
            // nothing.
            for (Path f : s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList())) {
                String text = Files.readString(f);
                topLevelAttrs(text).forEach(attrs::add);
            }
        }
    }

    static List<String> topLevelAttrs(String text) {
        List<String> names = new ArrayList<>();
        // Attrs inside declare-styleable blocks do not count, and android: names are skipped.
        String outside = text.replaceAll("(?s)<declare-styleable.*?</declare-styleable>", "");
        Matcher m = ATTR.matcher(outside);
        while (m.find()) if (!m.group(1).startsWith("android:")) names.add(m.group(1));
        return names;
    }

    /** aapt v1 fixes for values written by aapt2. */
    static String fixValues(String text, Set<String> definedAttrs) {
        // For example, <id name="x"/> becomes <item type="id" name="x"/>.
        text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        text = text.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        // Framework attributes newer than the framework-res.apk given to aapt.
        text = text.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
        text = text.replaceAll("(?s)<item name=\"android:lStar\">.*?</item>", "");
        // An attr that an earlier res folder (or this file) already defined: drop it, or keep a plain reference in a styleable.
        List<int[]> inside = new ArrayList<>();
        Matcher styleable = Pattern.compile("(?s)<declare-styleable.*?</declare-styleable>").matcher(text);
        while (styleable.find()) inside.add(new int[]{styleable.start(), styleable.end()});
        StringBuilder out = new StringBuilder();
        int last = 0;
        Matcher m = ATTR.matcher(text);
        while (m.find()) {
            String name = m.group(1);
            if (name.startsWith("android:")) continue;
            int pos = m.start();
            // The styleable offsets match those of the matcher, because text is not edited here;
            // out is built separately.
            boolean nested = inside.stream().anyMatch(r -> pos > r[0] && pos < r[1]);
            // A bare <attr name="x"/> is a reference, not a definition, and is left alone.
            boolean definition = m.group(0).contains("format=") || m.group(2).startsWith(">");
            if (!definition) continue;
            if (definedAttrs.contains(name)) {
                // A repeated definition is replaced: inside a styleable, <attr name="x"
                // format="color"/> becomes <attr name="x"/>, and at top level it disappears.
                out.append(text, last, m.start()).append(nested ? "<attr name=\"" + name + "\"/>" : "");
                last = m.end();
            } else {
                // The first definition is kept and recorded, so later ones are replaced.
                definedAttrs.add(name);
            }
        }
        out.append(text.substring(last));
        return out.toString();
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order puts children before their folder, so each folder is empty when it is
            // deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
