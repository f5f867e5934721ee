// The Android part of the Maven build (run by exec-maven-plugin in generate-sources, JDK only):
// 1. puts each AAR's classes.jar (and libs/*.jar) into target/classes (test-only AARs: target/test-classes)
//    and copies its res/ under target/aar/, fixing what Debian's aapt (v1, framework API 29) can't read;
// 2. unpacks the served apklibs (wishlist, ViewPagerIndicator): sources and res;
// 3. lays out the sources to compile in target/app-src: src/main/java less build/not-compiled.txt and
//    the A.2.java pieces, plus stubs/ and the apklib sources;
// 4. runs aapt over src/main/res + the AARs' res: R.java for the app, an R (and R2) for every package the
//    sources import it from, and a small R for each AAR package; resources.ap_ for Robolectric.
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * All state is static: main sets base and target before anything else, and unpackAar and other
 * helpers resolve their paths against them, so no helper can run before main has assigned both.
 */
public class AndroidBuild {
    static Path base, target;
    /**
     * The app's package: aapt writes its R.java under this path, every other generated R extends
     * its nested classes, and Robolectric is given it as the custom package.
     */
    static final String APP = "com.garneno.kingpharmacist";

    /**
     * Needs three arguments: the project directory, the build output directory and the framework
     * resource path passed to aapt -I. With fewer, it throws ArrayIndexOutOfBoundsException.
     */
    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        String frameworkRes = args[2];
        Path classes = target.resolve("classes"), testClasses = target.resolve("test-classes");
        List<String> aars = readList(target.resolve("aars.txt"));
        List<String> testAars = new ArrayList<>(readList(target.resolve("aars-test.txt")));
        // An AAR in both lists is unpacked once, into target/classes with its resources, so the
        // test list keeps only the AARs the main list lacks.
        testAars.removeAll(aars);
        List<Path> resDirs = new ArrayList<>();
        Map<String, Path> rTxt = new LinkedHashMap<>(); // AAR package -> its R.txt
        for (String aar : aars) unpackAar(Paths.get(aar), classes, resDirs, rTxt);
        // Null resDirs and rTxt make unpackAar return after extracting classes, so test-only
        // resources never reach aapt and get no R.
        for (String aar : testAars) unpackAar(Paths.get(aar), testClasses, null, null);

        Path src = target.resolve("app-src");
        // Maps each destination under app-src to its source file. A later put for the same
        // destination wins, so a stub or apklib file replaces a main source with the same relative
        // path.
        Map<Path, Path> wanted = new HashMap<>();
        Set<String> excluded = new HashSet<>(readLines(base.resolve("build/not-compiled.txt")));
        Path java = base.resolve("src/main/java");
        for (Path p : walk(java)) {
            String rel = java.relativize(p).toString();
            String name = p.getFileName().toString();
            if (!(name.endsWith(".java") || name.endsWith(".kt"))) continue;
            // Skips names with a number before the extension, e.g. A.2.java, and any path listed
            // in not-compiled.txt relative to src/main/java.
            if (name.matches(".*\\.\\d+\\.(java|kt)") || excluded.contains(rel)) continue;
            wanted.put(src.resolve(rel), p);
        }
        Path stubs = base.resolve("stubs");
        for (Path p : walk(stubs)) {
            String name = p.getFileName().toString();
            if (name.endsWith(".java") || name.endsWith(".kt")) wanted.put(src.resolve(stubs.relativize(p).toString()), p);
        }
        Path apk = target.resolve("apklib");
        // An apklib is unpacked once, guarded by its .done marker, and its old copy is never
        // deleted first. fixRes still runs on every build, but it only rewrites files whose text
        // changes.
        if (Files.isDirectory(apk)) for (Path a : walk(apk)) {
            if (!a.toString().endsWith(".apklib")) continue;
            Path out = target.resolve("aar").resolve(a.getFileName().toString());
            if (!Files.exists(out.resolve(".done"))) { unzip(a, out, e -> true); Files.createFile(out.resolve(".done")); }
            if (Files.isDirectory(out.resolve("res"))) { fixRes(out.resolve("res")); resDirs.add(out.resolve("res")); }
            Matcher pk = Pattern.compile("package=\"([\\w.]+)\"").matcher(Files.readString(out.resolve("AndroidManifest.xml")));
            // Only the keys of rTxt are read later, to choose which packages get an R, so storing
            // the manifest path instead of an R.txt is enough here.
            if (pk.find()) rTxt.put(pk.group(1), out.resolve("AndroidManifest.xml"));
            for (Path p : walk(out.resolve("src")))
                // IcsLinearLayout narrows a method that newer Android made protected; nothing here uses the two tab indicators on it
                if (p.toString().endsWith(".java") && !p.toString().matches(".*/(IcsLinearLayout|TabPageIndicator|IconPageIndicator)\\.java")) wanted.put(src.resolve(out.resolve("src").relativize(p).toString()), p);
        }
        // The R-gen subtree is spared because the second sync, after aapt, owns it. Without keep,
        // every generated R would be deleted here and copied back later.
        sync(src, wanted, src.resolve("R-gen"));

        // R packages: every x.y.R / x.y.R2 that a compiled source imports.
        Set<String> rPackages = new TreeSet<>(), r2Packages = new TreeSet<>();
        // Group 1 is the package and group 2 is R or R2, e.g. 'import a.b.R2;' adds a.b to
        // r2Packages. A static import never matches, since 'static' is followed by a space, not a
        // dot.
        Pattern imp = Pattern.compile("^import\\s+(\\w+\\.[\\w.]+)\\.(R2?)\\b", Pattern.MULTILINE);
        Pattern ownPkg = Pattern.compile("^package\\s+([\\w.]+)\\s*;", Pattern.MULTILINE);
        // and every fully qualified use, e.g. com.jk.personal.R.id.search
        Pattern fqn = Pattern.compile("(?<![\\w.])((?:[a-z]\\w*\\.)+[a-z]\\w*)\\.(R2?)\\.[a-z]+\\.\\w");
        // Reads the copies in app-src, which the sync above has just written, so this scan must
        // come after it.
        for (Path p : wanted.keySet()) {
            String text = Files.readString(p, StandardCharsets.UTF_8);
            Matcher m = imp.matcher(text);
            while (m.find()) (m.group(2).equals("R") ? rPackages : r2Packages).add(m.group(1));
            m = fqn.matcher(text);
            while (m.find()) (m.group(2).equals("R") ? rPackages : r2Packages).add(m.group(1));
            // and the file's own package, when it uses R unqualified without importing one
            Matcher own = ownPkg.matcher(text);
            // Adds the file's own package only when the file has no R import at all and uses an
            // unqualified R.<type>. For example, a file in a.b using R.string.x gets a.b.R
            // generated. An R2 import does not block this.
            if (own.find() && !Pattern.compile("^import\\s+[\\w.]+\\.R;", Pattern.MULTILINE).matcher(text).find()
                    && Pattern.compile("(?<![\\w.])R\\.(id|layout|drawable|string|color|dimen|style|styleable|mipmap|anim|raw|array|bool|integer|attr|xml)\\.").matcher(text).find())
                rPackages.add(own.group(1));
        }
        Path gen = src.resolve("R-gen");
        Path genTmp = target.resolve("r-gen");
        // Cleared every run so that an R for a package no longer used does not survive. aapt fills
        // this directory, and the result is then synced into app-src/R-gen.
        deleteTree(genTmp);
        Files.createDirectories(genTmp);
        // With -m, aapt creates package directories under -J. -F writes the resource package
        // Robolectric loads, and --output-text-symbols puts R.txt in target, where the type table
        // below reads it.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--no-version-vectors", "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-I", frameworkRes, "-J", genTmp.toString(), "-F", target.resolve("resources.ap_").toString(),
                "--output-text-symbols", target.toString()));
        Path res = base.resolve("src/main/res"), assets = base.resolve("src/main/assets");
        // The app's res is passed first, followed by the AAR and apklib directories in the order
        // they were gathered.
        if (Files.isDirectory(res)) { cmd.add("-S"); cmd.add(res.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        // an attr that two libraries define: aapt reads the last -S first, so that definition stays
        List<Path> values = new ArrayList<>();
        // Walking resDirs from last to first matches aapt's priority, so the first values file to
        // define an attr is the one aapt keeps. src/main/res is not in resDirs, so the app's own
        // attrs are never rewritten.
        for (int i = resDirs.size() - 1; i >= 0; i--)
            for (Path f : walk(resDirs.get(i)))
                if (f.getParent().getFileName().toString().startsWith("values") && f.toString().endsWith(".xml")) values.add(f);
        Map<String, Path> claims = new HashMap<>();
        // First pass: with claims null, seen fills claims with the first defining file for each
        // attr name. The second pass needs the complete map, hence two loops, and both must finish
        // before aapt starts.
        for (Path f : values) dedupeAttrs(Files.readString(f, StandardCharsets.UTF_8), f, null, claims);
        for (Path f : values) {
            String s = Files.readString(f, StandardCharsets.UTF_8), t = dedupeAttrs(s, f, claims, null);
            // Only files whose text changed are written back.
            if (!t.equals(s)) Files.writeString(f, t, StandardCharsets.UTF_8);
        }
        Process pr = new ProcessBuilder(cmd).inheritIO().start();
        // A non-zero exit stops the build before any R reaches app-src.
        if (pr.waitFor() != 0) throw new IllegalStateException("aapt failed");
        Path appR = genTmp.resolve(APP.replace('.', '/')).resolve("R.java");
        // Drops final from the app R's nested classes so the R classes from writeR can extend
        // them. The top-level class is untouched.
        String rSource = Files.readString(appR).replaceAll("public static final class", "public static class");
        // android:lStar (API 31) was taken out of the AARs' attrs for this aapt, but androidx.core reads
        // R.styleable.X_android_lStar: give each such X that index of its app attr lStar (same meaning).
        Matcher lstar = Pattern.compile("public static final int (\\w+)_lStar = (\\d+);").matcher(rSource);
        StringBuilder aliases = new StringBuilder();
        while (lstar.find())
            if (!rSource.contains(" " + lstar.group(1) + "_android_lStar "))
                aliases.append("        public static final int ").append(lstar.group(1)).append("_android_lStar = ")
                        .append(lstar.group(2)).append(";\n");
        if (aliases.length() > 0) {
            // The search uses the non-final form because of the replace above. The aliases go
            // right after the opening line, and if there is no styleable class they are dropped.
            int at = rSource.indexOf("public static class styleable {");
            if (at >= 0) {
                at = rSource.indexOf('\n', at) + 1;
                rSource = rSource.substring(0, at) + aliases + rSource.substring(at);
            }
        }
        Files.writeString(appR, rSource);
        Map<String, Set<String>> symbols = new TreeMap<>(); // type -> names, of the whole app
        for (String line : Files.readAllLines(target.resolve("R.txt")))
            if (!line.isBlank()) symbols.computeIfAbsent(line.split(" ")[1], k -> new TreeSet<>()).add(line.split(" ")[2]);
        Set<String> all = new TreeSet<>(rPackages);
        all.addAll(rTxt.keySet());
        // The app is skipped because aapt already wrote its R. R2 is written only for packages
        // that import or use it, and this may include the app's own package.
        for (String pkg : all) if (!pkg.equals(APP)) writeR(genTmp, pkg, "R", symbols.keySet());
        for (String pkg : r2Packages) writeR(genTmp, pkg, "R2", symbols.keySet());
        Map<Path, Path> genFiles = new HashMap<>();
        // aapt's Manifest.java (of the manifest's <permission>s) stays out where the sources hold that class already
        for (Path p : walk(genTmp)) if (!wanted.containsKey(src.resolve(genTmp.relativize(p).toString()))) genFiles.put(gen.resolve(genTmp.relativize(p).toString()), p);
        // keep is null here, so anything under R-gen not produced this run is deleted.
        sync(gen, genFiles, null);

        // Robolectric loads the resources aapt wrote (binary resource mode).
        Path cfg = testClasses.resolve("com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Files.writeString(cfg, "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + (Files.isDirectory(assets) ? "android_merged_assets=" + assets + "\n" : "")
                + "android_custom_package=" + APP + "\n");
    }

    /** An R (or R2) of another package: its nested classes extend the app's, so every id is the app's. */
    static void writeR(Path gen, String pkg, String name, Set<String> types) throws IOException {
        StringBuilder sb = new StringBuilder("package " + pkg + ";\n\npublic final class " + name + " {\n");
        for (String t : types) sb.append("    public static final class ").append(t).append(" extends ")
                .append(APP).append(".R.").append(t).append(" {}\n");
        Path f = gen.resolve(pkg.replace('.', '/')).resolve(name + ".java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, sb.append("}\n").toString());
    }

    /**
     * Extracts into target/aar/<key> once; the .done-2 stamp skips this on later builds. A missing
     * classes directory forces a full re-extract, since classes are copied out only during
     * extraction. The package and res directory are still read on every run.
     */
    static void unpackAar(Path aar, Path classes, List<Path> resDirs, Map<String, Path> rTxt) throws IOException {
        // two artifacts may share a file name (android.arch.core and android.arch.lifecycle runtime-1.1.1.aar)
        String key = aar.getParent().getParent().getParent().getFileName() + "-" + aar.getFileName();
        Path out = target.resolve("aar").resolve(key);
        Path stamp = out.resolve(".done-2");
        if (!Files.exists(stamp) || !Files.exists(classes)) {
            // Cleared first so that files missing from a changed AAR do not linger.
            deleteTree(out);
            unzip(aar, out, e -> !e.startsWith("jni/"));
            Files.createDirectories(classes);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
            if (Files.isDirectory(out.resolve("libs")))
                for (Path j : walk(out.resolve("libs"))) if (j.toString().endsWith(".jar")) jars.add(j);
            // && binds tighter than ||, so this takes .class files outside META-INF, or
            // .kotlin_module files inside it. All AARs share one classes directory, and a later
            // identical entry replaces an earlier one.
            for (Path j : jars) unzip(j, classes, e -> e.endsWith(".class") && !e.startsWith("META-INF/")
                    || e.startsWith("META-INF/") && e.endsWith(".kotlin_module")); // Kotlin finds top-level functions by these
            if (Files.isDirectory(out.resolve("res"))) fixRes(out.resolve("res"));
            // The stamp comes last, so an interrupted extraction is redone next build.
            Files.createFile(stamp);
        }
        if (resDirs == null) return;
        Path manifest = out.resolve("AndroidManifest.xml");
        if (Files.exists(manifest)) {
            Matcher m = Pattern.compile("package=\"([\\w.]+)\"").matcher(Files.readString(manifest));
            // A package is recorded only when the AAR has both a manifest package and an R.txt.
            if (m.find() && Files.exists(out.resolve("R.txt"))) rTxt.put(m.group(1), out.resolve("R.txt"));
        }
        // An empty res directory is not passed to aapt.
        if (Files.isDirectory(out.resolve("res")) && !walk(out.resolve("res")).isEmpty()) resDirs.add(out.resolve("res"));
    }

    // ---- what aapt v1 against framework API 29 can't read, fixed in the build's own copies ----

    static void fixRes(Path res) throws IOException {
        // Macros are gathered from all values directories before any file is rewritten, because
        // fixValues then strips the <macro> elements and a reference may sit in another file.
        Map<String, String> macros = new HashMap<>(); // aapt v1 has no <macro>: references get the value
        for (Path f : walk(res))
            if (f.getParent().getFileName().toString().startsWith("values")) {
                Matcher m = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>([^<]*)</macro>").matcher(Files.readString(f, StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        for (Path dir : list(res)) {
            Matcher v = Pattern.compile("-v(\\d+)").matcher(dir.getFileName().toString());
            // A directory qualified above v29 is removed whole, e.g. values-v31 goes while
            // values-v29 stays.
            if (v.find() && Integer.parseInt(v.group(1)) > 29) { deleteTree(dir); continue; }
            for (Path f : list(dir)) {
                if (!f.toString().endsWith(".xml")) continue;
                String s = Files.readString(f, StandardCharsets.UTF_8), t = s;
                t = t.replaceAll("\\s+android:lStar=\"[^\"]*\"", "");
                t = t.replaceAll("<attr name=\"android:lStar\"\\s*/>", "");
                t = t.replaceAll("<item name=\"android:lStar\">[^<]*</item>", "");
                // Makes every id reference create the id, so an id used but never declared does
                // not fail.
                t = t.replace("\"@id/", "\"@+id/");
                if (t.contains("@macro/")) {
                    Matcher m = Pattern.compile("@macro/([\\w.]+)").matcher(t);
                    StringBuilder b = new StringBuilder();
                    while (m.find()) m.appendReplacement(b, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), "@null")));
                    m.appendTail(b);
                    t = b.toString();
                }
                if (dir.getFileName().toString().startsWith("values")) t = fixValues(t);
                // Writing only changed text makes repeated runs leave fixed files as they are.
                if (!t.equals(s)) Files.writeString(f, t, StandardCharsets.UTF_8);
            }
        }
    }

    /**
     * Text outside declare-styleable blocks passes through unchanged via appendTail. Inside each
     * block, only the first attr of a name is kept, e.g. a second <attr name="a"/> is removed.
     */
    static String fixValues(String s) {
        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("<id\\s+name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
        s = s.replaceAll("(?s)<macro\\b.*?</macro>", "");
        s = s.replaceAll("<dimen name=\"([^\"]+)\">[\\d.]+%</dimen>", "<dimen name=\"$1\">0dp</dimen>"); // no fraction dimens
        // an attr listed twice in one styleable
        Matcher ds = Pattern.compile("(?s)<declare-styleable[^>]*>(.*?)</declare-styleable>").matcher(s);
        StringBuilder out = new StringBuilder();
        while (ds.find()) {
            String body = ds.group(0);
            Set<String> seen = new HashSet<>();
            Matcher a = Pattern.compile("(?s)<attr\\s+name=\"([^\"]+)\"[^>]*?(/>|>.*?</attr>)").matcher(body);
            StringBuilder b = new StringBuilder();
            while (a.find()) a.appendReplacement(b, Matcher.quoteReplacement(seen.add(a.group(1)) ? a.group(0) : ""));
            a.appendTail(b);
            ds.appendReplacement(out, Matcher.quoteReplacement(b.toString()));
        }
        ds.appendTail(out);
        return out.toString();
    }

    /**
     * Alternation order matters: a whole declare-styleable is matched first as one unit, so its
     * attrs go through the nested ATTR pass, not as top-level definitions. Groups 1, 2 and 3 hold
     * self-closing attributes, open-tag attributes and the body.
     */
    static final Pattern ATTR_OR_STYLEABLE = Pattern.compile(
            "(?s)<declare-styleable\\b.*?</declare-styleable>|<attr\\b([^>]*?)/>|<attr\\b([^>]*?)>(.*?)</attr>");
    static final Pattern ATTR = Pattern.compile("(?s)<attr\\b([^>]*?)/>|<attr\\b([^>]*?)>(.*?)</attr>");
    static final Pattern NAME = Pattern.compile("\\bname=\"([^\"]+)\"");

    /** With claims == null, records which file first defines each attr; else rewrites the others' copies. */
    static String dedupeAttrs(String s, Path file, Map<String, Path> claims, Map<String, Path> seen) {
        Matcher m = ATTR_OR_STYLEABLE.matcher(s);
        StringBuilder out = new StringBuilder();
        while (m.find()) {
            String rep = m.group(0);
            if (rep.startsWith("<declare-styleable")) {
                Matcher a = ATTR.matcher(rep);
                StringBuilder b = new StringBuilder();
                while (a.find()) a.appendReplacement(b, Matcher.quoteReplacement(fixAttr(a, file, claims, seen, false)));
                a.appendTail(b);
                rep = b.toString();
            } else rep = fixAttr(m, file, claims, seen, true);
            m.appendReplacement(out, Matcher.quoteReplacement(rep));
        }
        m.appendTail(out);
        return out.toString();
    }

    /**
     * An attr counts as a definition when it has a format or enum or flag children. For example,
     * if A claims color and B also defines it, B's top-level copy is removed and B's styleable
     * entry becomes <attr name="color"/>.
     */
    static String fixAttr(Matcher a, Path file, Map<String, Path> claims, Map<String, Path> seen, boolean topLevel) {
        String attrs = a.group(1) != null ? a.group(1) : a.group(2), body = a.group(1) != null ? "" : a.group(3);
        Matcher n = NAME.matcher(attrs);
        if (!n.find()) return a.group(0);
        String name = n.group(1);
        boolean defines = attrs.contains("format=") || body.contains("<enum") || body.contains("<flag");
        if (name.startsWith("android:")) return attrs.contains("format=") ? "<attr name=\"" + name + "\"/>" : a.group(0);
        if (claims == null) { if (defines) seen.putIfAbsent(name, file); return a.group(0); }
        Path owner = claims.get(name);
        if (owner == null || owner.equals(file) && defines) return a.group(0);
        return topLevel ? "" : "<attr name=\"" + name + "\"/>";
    }

    // ---- files ----
    static void sync(Path dir, Map<Path, Path> wanted, Path keep) throws IOException {
        Files.createDirectories(dir);
        for (Path p : walk(dir)) if (!wanted.containsKey(p) && (keep == null || !p.startsWith(keep))) Files.delete(p);
        for (Map.Entry<Path, Path> e : wanted.entrySet()) {
            Path to = e.getKey(), from = e.getValue();
            // Comparing sizes first avoids reading both files when they already differ.
            if (Files.exists(to) && Files.size(to) == Files.size(from) && Arrays.equals(Files.readAllBytes(to), Files.readAllBytes(from))) continue;
            Files.createDirectories(to.getParent());
            Files.copy(from, to, StandardCopyOption.REPLACE_EXISTING);
        }
    }

    static void unzip(Path zip, Path out, java.util.function.Predicate<String> take) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory() || !take.test(e.getName())) continue;
                // Normalizing and checking the prefix skips any entry that would land outside out,
                // e.g. one named ../x.
                Path f = out.resolve(e.getName()).normalize();
                if (!f.startsWith(out)) continue;
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static List<Path> walk(Path dir) throws IOException {
        // A missing directory gives an empty list, so callers need not check first. Only regular
        // files are returned, and they are collected before the stream closes.
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.walk(dir)) { return s.filter(Files::isRegularFile).collect(Collectors.toList()); }
    }

    static List<Path> list(Path dir) throws IOException {
        // Sorted so directories and files are handled in name order.
        try (Stream<Path> s = Files.list(dir)) { return s.sorted().collect(Collectors.toList()); }
    }

    static void deleteTree(Path dir) throws IOException {
        if (!Files.exists(dir)) return;
        try (Stream<Path> s = Files.walk(dir)) {
            // Reverse order puts children before their parents, so each directory is empty when it
            // is deleted.
            for (Path p : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(p);
        }
    }

    static List<String> readList(Path f) throws IOException {
        if (!Files.exists(f)) return List.of();
        String s = Files.readString(f).trim();
        // Entries are split on the platform path separator, e.g. 'a.aar:b.aar' on Unix.
        return s.isEmpty() ? List.of() : Arrays.asList(s.split(File.pathSeparator));
    }

    static List<String> readLines(Path f) throws IOException {
        if (!Files.exists(f)) return List.of();
        // Blank lines and lines starting with # are dropped.
        return Files.readAllLines(f).stream().map(String::trim).filter(l -> !l.isEmpty() && !l.startsWith("#"))
                .collect(Collectors.toList());
    }
}
