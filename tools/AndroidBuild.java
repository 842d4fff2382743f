/*
 * Android build steps that Maven has no plugin for, without Gradle or the Android SDK.
 * Run by maven-antrun-plugin as a Java single-file program (java Tool.java), with ASM on
 * its class path. Three commands:
 *
 *   prepare  (phase generate-sources)
 *     0. copies src/main/java into target/build-src, leaving out the files that the list
 *        file (--excludes, one path under src/main/java a line, a trailing '/' for a folder,
 *        '#' starts the reason) names: the sources not in the build yet;
 *     1. unzips every AAR that maven-dependency-plugin copied to target/aar/{main,test};
 *     2. puts each AAR's classes.jar and libs/*.jar into target/classes (main) or
 *        target/test-classes (test-only AARs) - Maven itself leaves AARs off the class path;
 *        methods whose JVM name holds '-' (Kotlin value-class / Compose name mangling) get a
 *        Java-callable alias with '_' instead of '-' (e.g. TextKt.Text__4IGK_g);
 *     3. merges the library manifests into the app manifest (target/AndroidManifest.xml);
 *     4. copies the AARs' res/ through an aapt-v1 compatibility filter and runs Debian's
 *        aapt (v1, platform 29) on app res + library res: writes the app's R.java,
 *        R.txt, and target/<artifactId>.ap_ (binary resources + manifest + assets);
 *     5. writes an R class for every library package (from the AAR's R.txt, ids of the app);
 *     6. writes com/android/tools/test_config.properties for Robolectric.
 *
 *   alias DIR... (phase compile, between kotlinc and javac)
 *     adds the same '_' aliases to the app's own Kotlin classes, so Java can call them.
 *
 *   bridge DIR CLASSPATH (phase process-classes, after javac)
 *     the other direction: a Java class that implements/overrides a '-' method under its
 *     '_' name (e.g. MeasurePolicy.measure-3p2s80s written as measure_3p2s80s) gets a method
 *     with the real '-' name that calls its '_' one, so Kotlin callers reach it.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.objectweb.asm.*;
import org.w3c.dom.*;

/**
 * The three commands share state only through files under target. The empty .classes-stamp that
 * prepare writes after extracting AAR classes marks a point in time: alias and bridge treat class
 * files newer than it as the app's and leave older ones alone.
 */
public class AndroidBuild {
    /**
     * These URIs are matched by the namespace-aware parser in mergeManifests, so attributes are
     * found by URI whatever prefix a manifest binds to them.
     */
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String TOOLS_NS = "http://schemas.android.com/tools";

    /**
     * Options from --key=value arguments; each step reads its setting here with its own default,
     * and resFingerprint prints the whole map, so a changed option makes the resource steps run
     * again.
     */
    static Map<String, String> opt = new HashMap<>();
    /**
     * Absolute, normalized folders set once in main before any command runs; every other method
     * resolves its paths against them.
     */
    static Path base, target;

    public static void main(String[] args) throws Exception {
        List<String> rest = new ArrayList<>();
        for (String a : args) {
            // An argument is an option only if it starts with '--' and contains '='; the key ends
            // at the first '=', so '--a=b=c' sets a to 'b=c', and a later repeat overwrites an
            // earlier one.
            if (a.startsWith("--") && a.contains("=")) opt.put(a.substring(2, a.indexOf('=')), a.substring(a.indexOf('=') + 1));
            else rest.add(a);
        }
        base = Paths.get(opt.getOrDefault("basedir", ".")).toAbsolutePath().normalize();
        // builddir defaults to base/target; a relative builddir is resolved against the working
        // directory, not against basedir.
        target = Paths.get(opt.getOrDefault("builddir", base.resolve("target").toString())).toAbsolutePath().normalize();
        // The first positional word picks the command and the rest are its operands, so 'alias
        // target/classes --quiet=true' aliases one folder quietly.
        String cmd = rest.isEmpty() ? "prepare" : rest.get(0);
        long t0 = System.currentTimeMillis();
        if (cmd.equals("prepare")) prepare();
        else if (cmd.equals("alias")) {
            int n = 0;
            // Each operand folder is handled on its own and their counts are added; a folder that
            // does not exist adds 0.
            for (String d : rest.subList(1, rest.size())) n += aliasTree(Paths.get(d));
            log("aliased " + n + " class(es) with '-' method names");
        } else if (cmd.equals("bridge")) {
            // bridge CLASSES_DIR CLASSPATH: Java classes overriding a '-' method under its '_' name
            int n = bridgeTree(Paths.get(rest.get(1)), rest.size() > 2 ? rest.get(2) : "");
            log("bridged " + n + " Java override(s) of '-' methods");
        } else throw new IllegalArgumentException("unknown command " + cmd);
        log(cmd + " done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    /**
     * Output is suppressed only by the exact value 'true'; any other value, 'TRUE' included, still
     * prints.
     */
    static void log(String s) {
        if (!"true".equals(opt.get("quiet"))) System.out.println("[android-build] " + s);
    }

    // ------------------------------------------------------------------------------------
    static void prepare() throws Exception {
        // The steps depend on order: AAR classes are written before the stamp that alias and
        // bridge read, the manifest merge precedes aapt, and aapt's R.txt feeds the library R
        // classes. --package is needed further on, by the manifest and the test config.
        String pkg = opt.get("package");
        stageSources();
        // The test folder holds every AAR the tests need, main ones included; any AAR whose file
        // name is also in aar/main is dropped from the test list, so its classes are written only
        // once, to the main classes folder.
        Path aarMainDir = target.resolve("aar/main"), aarAllDir = target.resolve("aar/test");
        List<Path> mainAars = listAars(aarMainDir);
        Set<String> mainNames = mainAars.stream().map(p -> p.getFileName().toString()).collect(Collectors.toSet());
        List<Path> testAars = listAars(aarAllDir).stream()
                .filter(p -> !mainNames.contains(p.getFileName().toString())).collect(Collectors.toList());

        // 1 + 2: unzip, classes
        Path unpacked = target.resolve("aar-unpacked");
        List<Path> mainDirs = new ArrayList<>(), testDirs = new ArrayList<>();
        // unzipAar reuses an earlier unpack whose marker is newer than the AAR, so unchanged AARs
        // are not unzipped again.
        for (Path aar : mainAars) mainDirs.add(unzipAar(aar, unpacked));
        for (Path aar : testAars) testDirs.add(unzipAar(aar, unpacked));
        // These two paths are taken as given, so relative values resolve against the working
        // directory rather than base.
        Path classes = Paths.get(opt.getOrDefault("classes", target.resolve("classes").toString()));
        Path testClasses = Paths.get(opt.getOrDefault("test-classes", target.resolve("test-classes").toString()));
        Path stamp = target.resolve("aar-unpacked/.classes-stamp");
        // the app's own classes of an earlier build go, so that a file left out is not resolved
        // against its old class files
        long aarTime = mtime(stamp);
        int stale = 0;
        if (Files.isDirectory(classes))
            try (Stream<Path> st = Files.walk(classes)) {
                // Casting the stream's iterator method to Iterable lets a plain loop call
                // Files.delete, which throws a checked IOException that a stream lambda could not.
                for (Path f : (Iterable<Path>) st.filter(Files::isRegularFile)::iterator)
                    if (mtime(f) > aarTime) { Files.delete(f); stale++; }
            }
        log("removed " + stale + " class file(s) of the last build");

        // The stamp counts as current only if it is at least as new as the newest AAR; with no
        // AARs at all newest is 0, so an existing stamp and classes folder are enough.
        long newest = Stream.concat(mainAars.stream(), testAars.stream()).mapToLong(AndroidBuild::mtime).max().orElse(0);
        if (Files.exists(stamp) && mtime(stamp) >= newest && Files.isDirectory(classes)) {
            log("AAR classes up to date");
        } else {
            // n[0] counts class files and n[1] classes that gained aliases; an array lets
            // extractClasses add to both. One kotlinModules map spans main and test AARs, so
            // module file name clashes are found across both.
            int[] n = {0, 0};
            Map<String, String> kotlinModules = new HashMap<>();
            for (Path d : mainDirs) extractClasses(d, classes, n, kotlinModules);
            for (Path d : testDirs) extractClasses(d, testClasses, n, kotlinModules);
            Files.createDirectories(stamp.getParent());
            // The stamp is written only after every AAR is extracted, so a failed extraction
            // leaves the old stamp and is redone next run.
            Files.writeString(stamp, "");
            log("AAR classes: " + n[0] + " class files from " + (mainDirs.size() + testDirs.size())
                    + " AARs (" + testDirs.size() + " test-only), " + n[1] + " got '_' aliases");
        }

        // 3: manifest
        Path appManifest = base.resolve(opt.getOrDefault("manifest", "src/main/AndroidManifest.xml"));
        Path mergedManifest = target.resolve("AndroidManifest.xml");
        Path apk = target.resolve(opt.getOrDefault("apk-name", "resources.ap_"));
        Path rDir = target.resolve("generated-sources/r");
        // 3-5 are skipped when the manifest, the app's res and the libraries are as last time
        Path resStamp = target.resolve("aar-unpacked/.res-stamp");
        // The fingerprint covers the options, the aar/main AARs, the app manifest, res and assets;
        // test-only AARs are not part of it.
        String fingerprint = resFingerprint(appManifest, base.resolve(opt.getOrDefault("res", "src/main/res")), mainAars);
        // Steps 3 to 5 are skipped only when the text matches exactly and both the resource
        // package and the R folder exist; the test config is rewritten on both paths.
        if (Files.exists(resStamp) && Files.readString(resStamp).equals(fingerprint) && Files.exists(apk) && Files.isDirectory(rDir)) {
            log("manifest, resources and R classes up to date");
            writeTestConfig(mergedManifest, apk, pkg);
            return;
        }
        mergeManifests(appManifest, mainDirs, mergedManifest, pkg);

        // 4: resources
        Path appRes = base.resolve(opt.getOrDefault("res", "src/main/res"));
        Path appAssets = base.resolve(opt.getOrDefault("assets", "src/main/assets"));
        // R sources and the filtered library res are rebuilt from empty folders, so a library
        // dropped since the last run leaves no R class or resource behind.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Path resOut = target.resolve("aar-res");
        deleteTree(resOut);
        // The framework apk is read with the same option and default here, in frameworkPublic and
        // in the aapt command, so all three use one file.
        Path fwApk = Paths.get(opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"));
        if (!Files.exists(fwApk))
            throw new IOException(fwApk + " missing: apt-get install aapt android-framework-res (Debian)");
        // fw holds 'type/name' entries of the public framework resources; copyResFiltered keeps an
        // android: name only when 'attr/<name>' is in it.
        Set<String> fw = frameworkPublic();
        Set<String> compatAttrs = new TreeSet<>();
        List<Path> libRes = new ArrayList<>();
        // Each --skip-res entry is a prefix of the unpacked folder name, which is the AAR file
        // name without '.aar'; blank entries, as an empty option gives, match nothing.
        List<String> skipRes = Arrays.asList(opt.getOrDefault("skip-res", "").split(","));
        for (Path d : mainDirs) {
            Path res = d.resolve("res");
            // AARs without res, or with an empty res folder, add no -S folder to aapt.
            if (!Files.isDirectory(res) || isEmptyDir(res)) continue;
            if (skipRes.stream().anyMatch(n -> !n.isBlank() && d.getFileName().toString().startsWith(n))) {
                log("res of " + d.getFileName() + " left out (--skip-res)");
                continue;
            }
            Path copy = resOut.resolve(d.getFileName()).resolve("res");
            copyResFiltered(res, copy, fw, compatAttrs);
            libRes.add(copy);
        }
        Path compatRes = resOut.resolve("_aapt1-compat/res");
        Files.createDirectories(compatRes.resolve("values"));
        // Every framework attr a library styleable names but platform 29 lacks is declared here as
        // an app attr 'android_<name>' with a broad format, matching the renaming in
        // copyResFiltered. The file is written even when there are none.
        StringBuilder cx = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- framework attrs newer than aapt's platform 29, kept as app attrs so that\n     R.styleable.X_android_Y fields still exist for library code -->\n<resources>\n");
        for (String a : compatAttrs) cx.append("  <attr name=\"android_").append(a).append("\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>\n");
        Files.writeString(compatRes.resolve("values/aapt1_compat_attrs.xml"), cx.append("</resources>\n").toString());
        if (!compatAttrs.isEmpty()) log("aapt1 compat: framework attrs newer than platform 29 turned into app attrs: " + compatAttrs);

        Path assets = target.resolve("merged-assets");
        deleteTree(assets);
        Files.createDirectories(assets);
        // Library assets are copied without overwriting, so for a path in two AARs the first in
        // sorted order wins; the app's assets then overwrite any library file of the same path.
        for (Path d : mainDirs) if (Files.isDirectory(d.resolve("assets"))) copyTree(d.resolve("assets"), assets, false);
        if (Files.isDirectory(appAssets)) copyTree(appAssets, assets, true);

        Path rTxtDir = target.resolve("r-txt");
        Files.createDirectories(rTxtDir);
        // -m with -J writes R.java packages into rDir, --output-text-symbols writes R.txt into
        // rTxtDir and -F writes the resource package; --auto-add-overlay lets later -S folders add
        // resources that earlier ones lack.
        List<String> cmd = new ArrayList<>(List.of(opt.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
                "--auto-add-overlay", "--no-version-vectors",
                "-M", mergedManifest.toString(), "-I", opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk"),
                "-J", rDir.toString(), "--output-text-symbols", rTxtDir.toString(),
                "-A", assets.toString(), "-F", apk.toString()));
        // --extra-packages makes aapt also write R classes for the named packages, with the app's
        // ids.
        if (opt.containsKey("extra-packages")) { cmd.add("--extra-packages"); cmd.add(opt.get("extra-packages")); }
        // aapt v1 gives the first matching -S folder priority, so the app's res wins over the
        // compat attrs, and those over the library res in mainAars order.
        if (Files.isDirectory(appRes)) { cmd.add("-S"); cmd.add(appRes.toString()); }
        cmd.add("-S"); cmd.add(compatRes.toString());
        for (Path r : libRes) { cmd.add("-S"); cmd.add(r.toString()); }
        // Only files under resOut, the filtered library copies and compat attrs, may be edited by
        // the retry loop, so an error in the app's own res stops the build.
        runAaptWithFixes(cmd, resOut);

        // 5: R classes of the library packages, with the app's ids
        Map<String, Integer> appSyms = new HashMap<>();
        Map<String, String> appArrays = new HashMap<>();
        // appSyms maps 'kind/name' to the value aapt gave in the app's R.txt; appArrays keeps each
        // styleable array as its literal '{ ... }' text.
        readRTxt(rTxtDir.resolve("R.txt"), appSyms, appArrays);
        Map<String, Set<String>> byPackage = new TreeMap<>();
        for (Path d : mainDirs) {
            Path rtxt = d.resolve("R.txt");
            // A library whose manifest has no package attribute, whose package is the app's, or
            // that ships no R.txt gets no R class here.
            String libPkg = manifestPackage(d.resolve("AndroidManifest.xml"));
            if (libPkg == null || libPkg.equals(pkg) || !Files.exists(rtxt)) continue;
            // AARs sharing a package pool their trimmed R.txt lines into one sorted set, so
            // repeated lines collapse and one R.java is written per package.
            Set<String> lines = byPackage.computeIfAbsent(libPkg, k -> new TreeSet<>());
            for (String l : Files.readAllLines(rtxt)) if (!l.isBlank()) lines.add(l.trim());
        }
        int libR = 0;
        for (Map.Entry<String, Set<String>> e : byPackage.entrySet()) {
            if (e.getValue().isEmpty()) continue;
            writeLibraryR(e.getKey(), e.getValue(), appSyms, appArrays, rDir);
            libR++;
        }
        log("R: app package " + pkg + " + " + libR + " library packages");

        // The resource stamp is written only after aapt and the R classes succeed, so a failed run
        // is redone in full next time.
        Files.writeString(resStamp, fingerprint);
        writeTestConfig(mergedManifest, apk, pkg);
    }

    /** Paths, sizes and times of everything the manifest and resource steps read. */
    static String resFingerprint(Path manifest, Path res, List<Path> aars) throws IOException {
        // The text starts with the options sorted by key, so any option change alters it, then
        // adds one line per file with path, size and modification time.
        StringBuilder sb = new StringBuilder(String.valueOf(new TreeMap<>(opt)));
        List<Path> files = new ArrayList<>(aars);
        files.add(manifest);
        // res and assets are walked in sorted order so that the same files always give the same
        // text.
        if (Files.isDirectory(res)) try (Stream<Path> st = Files.walk(res)) { st.filter(Files::isRegularFile).sorted().forEach(files::add); }
        Path assets = base.resolve(opt.getOrDefault("assets", "src/main/assets"));
        if (Files.isDirectory(assets)) try (Stream<Path> st = Files.walk(assets)) { st.filter(Files::isRegularFile).sorted().forEach(files::add); }
        for (Path f : files) sb.append('\n').append(f).append(' ').append(Files.size(f)).append(' ').append(mtime(f));
        return sb.toString();
    }

    /**
     * Also called when the resource steps are skipped, so the properties file exists after every
     * successful prepare; the assets path is always target/merged-assets, which step 4 fills.
     */
    static void writeTestConfig(Path mergedManifest, Path apk, String pkg) throws IOException {
        Path assets = target.resolve("merged-assets");
        // 6: Robolectric's build-system config
        Path cfg = target.resolve("generated-test-resources/robolectric/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        Properties p = new Properties();
        p.setProperty("android_merged_manifest", mergedManifest.toString());
        p.setProperty("android_resource_apk", apk.toString());
        p.setProperty("android_merged_assets", assets.toString());
        // Properties cannot hold a null value, so this throws NullPointerException when --package
        // was not given.
        p.setProperty("android_custom_package", pkg);
        try (Writer w = Files.newBufferedWriter(cfg)) { p.store(w, "written by tools/AndroidBuild.java"); }
    }

    /** 0: the build's source folder: src/main/java less the files of the list file. */
    static void stageSources() throws IOException {
        // Excludes match paths relative to the source folder with '/' separators, so 'ui/Old.kt'
        // leaves out one file and 'ui/' every file under that folder; with no list file nothing is
        // left out.
        Path src = base.resolve(opt.getOrDefault("sources", "src/main/java"));
        Path out = target.resolve("build-src");
        Set<String> files = new HashSet<>();
        List<String> dirs = new ArrayList<>();
        Path list = base.resolve(opt.getOrDefault("excludes", "not-built.txt"));
        if (Files.exists(list))
            for (String l : Files.readAllLines(list)) {
                // Everything from '#' on is dropped, so 'ui/Old.kt # reason' becomes 'ui/Old.kt',
                // and blank or comment-only lines are skipped.
                String t = l.replaceAll("#.*", "").trim();
                if (t.isEmpty()) continue;
                if (t.endsWith("/")) dirs.add(t); else files.add(t);
            }
        // The staged folder is cleared first so that a file newly listed as excluded does not
        // linger from an earlier run.
        deleteTree(out);
        int n = 0, left = 0;
        try (Stream<Path> s = Files.walk(src)) {
            for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) {
                String rel = src.relativize(p).toString().replace('\\', '/');
                // A folder entry is a plain prefix test, so 'ui/' also covers 'ui/x/Y.kt'; an
                // entry without the trailing '/' must equal the whole path.
                if (files.contains(rel) || dirs.stream().anyMatch(rel::startsWith)) { left++; continue; }
                Path d = out.resolve(rel);
                Files.createDirectories(d.getParent());
                Files.copy(p, d);
                n++;
            }
        }
        log("sources: " + n + " file(s) in the build, " + left + " left out by " + base.relativize(list));
    }

    /**
     * Returns the AAR files of a folder in sorted order, or an empty list when the folder does not
     * exist; this order decides clashes later, such as which AAR's asset or class file is kept.
     */
    static List<Path> listAars(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return List.of();
        try (Stream<Path> s = Files.list(dir)) {
            return s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
    }

    /**
     * A missing or unreadable file counts as time 0, older than anything, which the stamp checks
     * rely on when a stamp is absent.
     */
    static long mtime(Path p) {
        try { return Files.getLastModifiedTime(p).toMillis(); } catch (IOException e) { return 0; }
    }

    static boolean isEmptyDir(Path d) throws IOException {
        try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); }
    }

    static Path unzipAar(Path aar, Path into) throws IOException {
        // The unpack folder is named after the AAR without '.aar'. The '.unzipped' marker is
        // written last, so an interrupted unzip has no marker and is redone from an empty folder.
        String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
        Path dir = into.resolve(name);
        Path done = dir.resolve(".unzipped");
        if (Files.exists(done) && mtime(done) >= mtime(aar)) return dir;
        deleteTree(dir);
        Files.createDirectories(dir);
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                // Entries whose normalized path leaves the unpack folder, such as '../x', are
                // skipped.
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(out); continue; }
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        Files.writeString(done, "");
        return dir;
    }

    static void extractClasses(Path aarDir, Path out, int[] n, Map<String, String> kotlinModules) throws IOException {
        List<Path> jars = new ArrayList<>();
        if (Files.exists(aarDir.resolve("classes.jar"))) jars.add(aarDir.resolve("classes.jar"));
        if (Files.isDirectory(aarDir.resolve("libs")))
            try (Stream<Path> s = Files.list(aarDir.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add); }
        String aarName = aarDir.getFileName().toString();
        for (Path jar : jars) {
            try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(Files.newInputStream(jar)))) {
                for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                    String name = e.getName();
                    // The jar manifest, signature files, module-info and the META-INF/versions
                    // copies of a multi-release jar are not copied, so only the base class files
                    // land in out.
                    if (e.isDirectory() || name.equals("META-INF/MANIFEST.MF") || name.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
                            || name.equals("module-info.class") || name.startsWith("META-INF/versions/")) continue;
                    byte[] bytes = z.readAllBytes();
                    Path dest = out.resolve(name).normalize();
                    if (!dest.startsWith(out)) continue;
                    if (name.endsWith(".kotlin_module")) {
                        // one module file per library; keep them all even if two share a name
                        String prev = kotlinModules.putIfAbsent(name, aarName);
                        // For example, if two AARs both ship META-INF/core.kotlin_module, the
                        // second is written as META-INF/<its AAR name>__core.kotlin_module.
                        if (prev != null && !prev.equals(aarName))
                            dest = out.resolve("META-INF/" + aarName + "__" + name.substring(name.lastIndexOf('/') + 1));
                    } else if (name.startsWith("META-INF/services/") && Files.exists(dest)) {
                        String old = Files.readString(dest);
                        bytes = (old + (old.endsWith("\n") ? "" : "\n") + new String(bytes, StandardCharsets.UTF_8)).getBytes(StandardCharsets.UTF_8);
                    } else if (name.endsWith(".class")) {
                        n[0]++;
                        // addAliases returns null when the class needs no alias or cannot be
                        // parsed, and the bytes are then written unchanged.
                        byte[] aliased = addAliases(bytes);
                        if (aliased != null) { bytes = aliased; n[1]++; }
                    }
                    Files.createDirectories(dest.getParent());
                    Files.write(dest, bytes);
                }
            }
        }
    }

    // ---------------------------------------------------------------- '-' name aliases
    /** Returns the class with a public alias (name with '-' replaced by '_') for every
     * non-private method whose JVM name contains '-', or null if it has none. An abstract '-'
     * method becomes a concrete one that calls its alias, so a Java subclass/implementation
     * that overrides the '_' name (the only one javac can write) implements the real method too.
     * (If neither name is overridden, a call recurses instead of throwing AbstractMethodError.) */
    static byte[] addAliases(byte[] bytes) {
        ClassReader cr;
        // Bytes that ASM cannot parse are left as they are instead of failing the build.
        try { cr = new ClassReader(bytes); } catch (RuntimeException e) { return null; }
        // cheap first pass: any method name with '-'? (and all method names, for clashes)
        boolean[] has = {false};
        Set<String> all = new HashSet<>();
        cr.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exc) {
                all.add(name + desc);
                if (name.indexOf('-') >= 0 && !name.startsWith("<")
                        && (access & (Opcodes.ACC_PRIVATE | Opcodes.ACC_SYNTHETIC | Opcodes.ACC_BRIDGE)) == 0
                        && !all.contains(name.replace('-', '_') + desc)) has[0] = true;
                return null;
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        if (!has[0]) return null;
        // ClassWriter(cr, 0) copies untouched methods from the reader and computes neither frames
        // nor max sizes, so delegate sets its own maxes and emits straight-line code that needs no
        // frames.
        ClassWriter cw = new ClassWriter(cr, 0);
        boolean[] changed = {false};
        cr.accept(new ClassVisitor(Opcodes.ASM9, cw) {
            String owner; boolean itf; int version;
            final List<Object[]> todo = new ArrayList<>();
            @Override public void visit(int v, int access, String name, String sig, String sup, String[] itfs) {
                // The low 16 bits hold the major class-file version; interface methods with bodies
                // need version 52 (Java 8), so interfaces of older versions get no aliases.
                owner = name; itf = (access & Opcodes.ACC_INTERFACE) != 0; version = v & 0xFFFF;
                super.visit(v, access, name, sig, sup, itfs);
            }
            @Override public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exc) {
                boolean eligible = name.indexOf('-') >= 0 && !name.startsWith("<")
                        && (access & (Opcodes.ACC_PRIVATE | Opcodes.ACC_SYNTHETIC | Opcodes.ACC_BRIDGE)) == 0
                        && !all.contains(name.replace('-', '_') + desc) && !(itf && version < Opcodes.V1_8);
                if (!eligible) return super.visitMethod(access, name, desc, sig, exc);
                // Each eligible method is queued, and its '_' alias is written in visitEnd after
                // all original methods have been visited.
                todo.add(new Object[]{access, name, desc, sig, exc});
                if ((access & Opcodes.ACC_ABSTRACT) != 0) {
                    // abstract foo-x  ->  foo-x() { return this.foo_x(); }
                    MethodVisitor mv = super.visitMethod(access & ~Opcodes.ACC_ABSTRACT, name, desc, sig, exc);
                    // Only the '-' method gets a body here; the '_' alias added in visitEnd calls
                    // back into it, which is the recursion the method's doc describes when neither
                    // name is overridden.
                    delegate(mv, false, name.replace('-', '_'), desc);
                    // Returning null means the original method's remaining parts, such as its
                    // annotations, are not copied to the rewritten method.
                    return null;
                }
                return super.visitMethod(access, name, desc, sig, exc);
            }
            // Emits a body that loads this (unless static) and each argument, calls 'to' on the
            // same class with the same descriptor and returns its result. For descriptor (JI)V the
            // slots are 0 for this, 1 for the long and 3 for the int, ending at 4.
            void delegate(MethodVisitor mv, boolean isStatic, String to, String desc) {
                mv.visitCode();
                int slot = 0;
                if (!isStatic) { mv.visitVarInsn(Opcodes.ALOAD, 0); slot = 1; }
                for (Type t : Type.getArgumentTypes(desc)) { mv.visitVarInsn(t.getOpcode(Opcodes.ILOAD), slot); slot += t.getSize(); }
                // Static calls on an interface pass itf as true, as the JVM requires for static
                // interface methods.
                if (isStatic) mv.visitMethodInsn(Opcodes.INVOKESTATIC, owner, to, desc, itf);
                else mv.visitMethodInsn(itf ? Opcodes.INVOKEINTERFACE : Opcodes.INVOKEVIRTUAL, owner, to, desc, itf);
                Type ret = Type.getReturnType(desc);
                mv.visitInsn(ret.getOpcode(Opcodes.IRETURN));
                // The stack holds exactly what the locals hold, so slot gives both maxima; the max
                // with the return size covers a static method without arguments returning long,
                // which needs a stack of 2.
                mv.visitMaxs(Math.max(slot, ret.getSize()), slot);
                mv.visitEnd();
            }
            @Override public void visitEnd() {
                for (Object[] m : todo) {
                    int access = (Integer) m[0];
                    String name = (String) m[1], desc = (String) m[2];
                    boolean isStatic = (access & Opcodes.ACC_STATIC) != 0;
                    // The alias keeps only public, protected, static and varargs from the
                    // original, so a package-private method gets a package-private alias and flags
                    // such as final are dropped.
                    int acc = (access & (Opcodes.ACC_PUBLIC | Opcodes.ACC_PROTECTED | Opcodes.ACC_STATIC | Opcodes.ACC_VARARGS));
                    // Methods of an interface with a body must be public, so an interface alias is
                    // made public and never protected.
                    if (itf) acc = (acc & ~Opcodes.ACC_PROTECTED) | Opcodes.ACC_PUBLIC;
                    // foo_x() { return this.foo-x(); }
                    delegate(super.visitMethod(acc, name.replace('-', '_'), desc, (String) m[3], (String[]) m[4]), isStatic, name, desc);
                    changed[0] = true;
                }
                super.visitEnd();
            }
        }, 0);
        // Returns new bytes only when at least one alias was written.
        return changed[0] ? cw.toByteArray() : null;
    }

    /**
     * Rewrites in place each class file under dir that is newer than the classes stamp and returns
     * how many changed. A class that already has its aliases comes back null from addAliases,
     * since each '_' twin now exists, so a second run changes nothing.
     */
    static int aliasTree(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return 0;
        Path libList = target.resolve("aar-unpacked/.classes-stamp");
        long since = Files.exists(libList) ? mtime(libList) : 0;   // skip the AAR classes written before
        int n = 0;
        try (Stream<Path> s = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".class"))::iterator) {
                // With no stamp, since is 0 and every class file under dir is processed.
                if (mtime(p) <= since) continue;
                byte[] out = addAliases(Files.readAllBytes(p));
                if (out != null) { Files.write(p, out); n++; }
            }
        }
        return n;
    }

    /**
     * The class loader searches dir and the given class path, with the bootstrap loader as parent,
     * so this tool's own class path is not searched for supertypes.
     */
    static int bridgeTree(Path dir, String classpath) throws IOException {
        List<java.net.URL> urls = new ArrayList<>(List.of(dir.toUri().toURL()));
        // Entries are split on the platform path separator; blank ones, as an empty argument
        // gives, are dropped.
        for (String s : classpath.split(File.pathSeparator)) if (!s.isBlank()) urls.add(Paths.get(s).toUri().toURL());
        Path stamp = target.resolve("aar-unpacked/.classes-stamp");
        long since = Files.exists(stamp) ? mtime(stamp) : 0;   // only the app's own classes
        int n = 0;
        try (java.net.URLClassLoader cl = new java.net.URLClassLoader(urls.toArray(new java.net.URL[0]), null);
             Stream<Path> s = Files.walk(dir)) {
            for (Path p : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".class"))::iterator) {
                // As in aliasTree, class files no newer than the stamp are taken to be AAR classes
                // and skipped.
                if (mtime(p) <= since) continue;
                byte[] out = addBridges(Files.readAllBytes(p), cl);
                if (out != null) { Files.write(p, out); n++; }
            }
        }
        return n;
    }

    /** '-' methods (sanitized name + desc -> real name) that the supertypes of a class declare. */
    static Map<String, String> dashMethodsOfSupertypes(String superName, String[] interfaces, ClassLoader cl) {
        // Walks the supertypes breadth first, reading each class file through cl and queueing its
        // own supertypes; seen stops repeats through shared interfaces. A type that cannot be
        // found is skipped along with everything above it.
        Map<String, String> out = new HashMap<>();
        Deque<String> todo = new ArrayDeque<>();
        if (superName != null) todo.add(superName);
        if (interfaces != null) todo.addAll(Arrays.asList(interfaces));
        Set<String> seen = new HashSet<>();
        while (!todo.isEmpty()) {
            String t = todo.poll();
            if (!seen.add(t) || t.equals("java/lang/Object")) continue;
            try (InputStream in = cl.getResourceAsStream(t + ".class")) {
                if (in == null) continue;
                new ClassReader(in.readAllBytes()).accept(new ClassVisitor(Opcodes.ASM9) {
                    @Override public void visit(int v, int a, String name, String sig, String sup, String[] itfs) {
                        if (sup != null) todo.add(sup);
                        if (itfs != null) todo.addAll(Arrays.asList(itfs));
                    }
                    @Override public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exc) {
                        // Static and private methods are left out because a subclass cannot
                        // override them; putIfAbsent keeps the first name found when two
                        // supertypes map to the same key.
                        if (name.indexOf('-') >= 0 && (access & (Opcodes.ACC_STATIC | Opcodes.ACC_PRIVATE)) == 0)
                            out.putIfAbsent(name.replace('-', '_') + desc, name);
                        return null;
                    }
                }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
            } catch (IOException e) { /* not on the class path: no '-' methods to bridge */ }
        }
        return out;
    }

    /**
     * Candidates are the class's own instance methods whose name has '_' but no '-', and that are
     * neither abstract nor synthetic; supertypes are only read when at least one candidate exists.
     */
    static byte[] addBridges(byte[] bytes, ClassLoader cl) {
        ClassReader cr = new ClassReader(bytes);
        List<Object[]> candidates = new ArrayList<>();
        Set<String> declared = new HashSet<>();
        cr.accept(new ClassVisitor(Opcodes.ASM9) {
            @Override public MethodVisitor visitMethod(int access, String name, String desc, String sig, String[] exc) {
                declared.add(name + desc);
                if (name.indexOf('_') >= 0 && name.indexOf('-') < 0 && !name.startsWith("<")
                        && (access & (Opcodes.ACC_STATIC | Opcodes.ACC_PRIVATE | Opcodes.ACC_ABSTRACT | Opcodes.ACC_SYNTHETIC)) == 0)
                    candidates.add(new Object[]{access, name, desc, sig, exc});
                return null;
            }
        }, ClassReader.SKIP_CODE | ClassReader.SKIP_DEBUG | ClassReader.SKIP_FRAMES);
        if (candidates.isEmpty()) return null;
        Map<String, String> dash = dashMethodsOfSupertypes(cr.getSuperName(), cr.getInterfaces(), cl);
        List<Object[]> todo = new ArrayList<>();
        for (Object[] m : candidates) {
            String real = dash.get((String) m[1] + m[2]);
            // A bridge is added only where a supertype declares the '-' form with the same
            // descriptor and the class does not already declare it, so running bridge twice adds
            // nothing the second time.
            if (real != null && !declared.contains(real + m[2])) todo.add(new Object[]{m[0], m[1], m[2], m[3], m[4], real});
        }
        if (todo.isEmpty()) return null;
        ClassWriter cw = new ClassWriter(cr, 0);
        cr.accept(new ClassVisitor(Opcodes.ASM9, cw) {
            String owner; boolean itf;
            @Override public void visit(int v, int access, String name, String sig, String sup, String[] itfs) {
                owner = name; itf = (access & Opcodes.ACC_INTERFACE) != 0;
                super.visit(v, access, name, sig, sup, itfs);
            }
            @Override public void visitEnd() {
                for (Object[] m : todo) {
                    String desc = (String) m[2];
                    // The bridge keeps only public, protected and varargs from the '_' method and
                    // is always an instance method.
                    int acc = ((Integer) m[0]) & (Opcodes.ACC_PUBLIC | Opcodes.ACC_PROTECTED | Opcodes.ACC_VARARGS);
                    MethodVisitor mv = super.visitMethod(acc, (String) m[5], desc, (String) m[3], (String[]) m[4]);
                    mv.visitCode();
                    mv.visitVarInsn(Opcodes.ALOAD, 0);
                    int slot = 1;
                    for (Type t : Type.getArgumentTypes(desc)) { mv.visitVarInsn(t.getOpcode(Opcodes.ILOAD), slot); slot += t.getSize(); }
                    // The call is virtual on this, so a subclass that overrides the '_' method is
                    // reached through the bridge too.
                    mv.visitMethodInsn(itf ? Opcodes.INVOKEINTERFACE : Opcodes.INVOKEVIRTUAL, owner, (String) m[1], desc, itf);
                    Type ret = Type.getReturnType(desc);
                    mv.visitInsn(ret.getOpcode(Opcodes.IRETURN));
                    // As in delegate, the stack and the locals both hold this plus the arguments;
                    // slot starts at 1 because a bridge is never static.
                    mv.visitMaxs(Math.max(slot, ret.getSize()), slot);
                    mv.visitEnd();
                }
                super.visitEnd();
            }
        }, 0);
        return cw.toByteArray();
    }

    // ---------------------------------------------------------------- manifest merge
    /** A small subset of the Android manifest merger: library <uses-permission>, <permission>,
     * <queries>, <application> attributes and components are added to the app manifest;
     * components with the same android:name are merged child by child (e.g. the
     * androidx.startup InitializationProvider's <meta-data>); ${applicationId} is replaced;
     * tools:node="remove" in the app manifest drops a library element of that name. */
    static void mergeManifests(Path appManifest, List<Path> libDirs, Path out, String pkg) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        // Namespace awareness is needed so that getAttributeNS finds android: and tools:
        // attributes by URI.
        f.setNamespaceAware(true);
        Document app = f.newDocumentBuilder().parse(appManifest.toFile());
        Element manifest = app.getDocumentElement();
        // --package supplies the package attribute only when the app manifest has none.
        if (!manifest.hasAttribute("package")) manifest.setAttribute("package", pkg);
        Element application = firstChild(manifest, "application");
        if (application == null) { application = app.createElement("application"); manifest.appendChild(application); }
        // Keys are 'tag:name', e.g. 'provider:androidx.startup.InitializationProvider', taken from
        // elements marked tools:node="remove" anywhere in the app manifest before any library is
        // merged.
        Set<String> removed = new HashSet<>();
        for (Element e : descendants(manifest))
            if ("remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) removed.add(e.getTagName() + ":" + e.getAttributeNS(ANDROID_NS, "name"));
        int added = 0;
        for (Path d : libDirs) {
            Path m = d.resolve("AndroidManifest.xml");
            if (!Files.exists(m)) continue;
            Element lib = f.newDocumentBuilder().parse(m.toFile()).getDocumentElement();
            for (Element e : children(lib)) {
                String tag = e.getTagName();
                // Only these top-level library elements and the contents of application are
                // merged; others such as uses-sdk are ignored.
                if (tag.equals("uses-permission") || tag.equals("permission") || tag.equals("uses-feature") || tag.equals("queries")) {
                    added += mergeInto(manifest, e, removed);
                } else if (tag.equals("application")) {
                    NamedNodeMap attrs = e.getAttributes();
                    for (int i = 0; i < attrs.getLength(); i++) {
                        Attr a = (Attr) attrs.item(i);
                        // A library application attribute is added only where the app has none, so
                        // the app's values win, and among libraries the first one in list order
                        // wins.
                        if (ANDROID_NS.equals(a.getNamespaceURI()) && !application.hasAttributeNS(ANDROID_NS, a.getLocalName()))
                            application.setAttributeNS(ANDROID_NS, "android:" + a.getLocalName(), a.getValue());
                    }
                    for (Element c : children(e)) added += mergeInto(application, c, removed);
                }
            }
        }
        // Elements still marked remove, whether the app's own markers or ones copied from
        // libraries, are now dropped, and the listed tools: directives are stripped from every
        // remaining element.
        for (Element e : descendants(manifest)) {
            if (e.getParentNode() != null && "remove".equals(e.getAttributeNS(TOOLS_NS, "node"))) e.getParentNode().removeChild(e);
            for (String t : List.of("node", "replace", "remove", "ignore", "targetApi", "overrideLibrary")) e.removeAttributeNS(TOOLS_NS, t);
        }
        for (Element e : descendants(manifest)) {
            NamedNodeMap attrs = e.getAttributes();
            for (int i = 0; i < attrs.getLength(); i++) {
                Attr a = (Attr) attrs.item(i);
                // For example android:authorities="${applicationId}.provider" becomes
                // "<package>.provider"; every attribute of every element is checked.
                if (a.getValue().contains("${applicationId}")) a.setValue(a.getValue().replace("${applicationId}", pkg));
            }
        }
        for (Element e : descendants(manifest))
            for (Node c = e.getFirstChild(), next; c != null; c = next) {
                next = c.getNextSibling();
                if (c.getNodeType() == Node.TEXT_NODE && c.getTextContent().isBlank()) e.removeChild(c);
            }
        Files.createDirectories(out.getParent());
        var tf = TransformerFactory.newInstance().newTransformer();
        tf.setOutputProperty(OutputKeys.INDENT, "yes");
        tf.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
        try (OutputStream os = Files.newOutputStream(out)) { tf.transform(new DOMSource(app), new StreamResult(os)); }
        log("manifest: " + added + " element(s) merged from " + libDirs.size() + " library manifests -> " + base.relativize(out));
    }

    /**
     * Returns how many elements were newly added. A library element with the same tag and
     * android:name as an existing child is not added again; its children are merged into that
     * child recursively instead. An unnamed element is skipped only when an identical node exists.
     */
    static int mergeInto(Element parent, Element libEl, Set<String> removed) {
        String name = libEl.getAttributeNS(ANDROID_NS, "name");
        if (removed.contains(libEl.getTagName() + ":" + name)) return 0;
        // uses-sdk is never merged, even when it is nested inside a matched element.
        if (libEl.getTagName().equals("uses-sdk")) return 0;
        for (Element existing : children(parent)) {
            if (existing.getTagName().equals(libEl.getTagName()) && !name.isEmpty() && name.equals(existing.getAttributeNS(ANDROID_NS, "name"))) {
                int n = 0;
                for (Element c : children(libEl)) n += mergeInto(existing, c, removed);
                return n;
            }
            // Equality covers the whole subtree, so two libraries' differing <queries> blocks are
            // both appended.
            if (name.isEmpty() && existing.isEqualNode(libEl)) return 0;
        }
        // importNode copies the subtree into the app document, since DOM does not let a node from
        // another document be appended directly.
        parent.appendChild(parent.getOwnerDocument().importNode(libEl, true));
        return 1;
    }

    static Element firstChild(Element e, String tag) {
        for (Element c : children(e)) if (c.getTagName().equals(tag)) return c;
        return null;
    }

    static List<Element> children(Element e) {
        List<Element> out = new ArrayList<>();
        for (Node n = e.getFirstChild(); n != null; n = n.getNextSibling()) if (n instanceof Element) out.add((Element) n);
        return out;
    }

    /**
     * Returns the element itself first, then its descendants in document order. The list is a copy
     * of the live NodeList, so callers may remove nodes while looping over it.
     */
    static List<Element> descendants(Element e) {
        List<Element> out = new ArrayList<>();
        NodeList l = e.getElementsByTagName("*");
        for (int i = 0; i < l.getLength(); i++) out.add((Element) l.item(i));
        out.add(0, e);
        return out;
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // The package is read by regex from the raw text rather than by parsing; it needs double
        // quotes and gives null when the manifest or the attribute is missing.
        Matcher m = Pattern.compile("<manifest[^>]*?\\bpackage\\s*=\\s*\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    // ---------------------------------------------------------------- resources
    /** public framework resources that Debian's framework-res.apk (platform 29) has: "attr/lStar" */
    static Set<String> frameworkPublic() throws Exception {
        // The dump runs once and its result is cached in target; deleting the cache file makes
        // aapt dump the framework again.
        Path cache = target.resolve("aapt-framework-public.txt");
        if (!Files.exists(cache)) {
            Process p;
            try {
                p = new ProcessBuilder(opt.getOrDefault("aapt", "aapt"), "dump", "resources",
                        opt.getOrDefault("framework", "/usr/share/android-framework-res/framework-res.apk")).redirectErrorStream(true).start();
            } catch (IOException e) {
                throw new IOException("cannot run aapt (apt-get install aapt android-framework-res): " + e.getMessage(), e);
            }
            Set<String> names = new TreeSet<>();
            // Each matching line gives 'type/name', for example 'attr/lStar': the type is
            // lower-case letters and '-', and the name runs up to the next ':'.
            Pattern spec = Pattern.compile("spec resource 0x[0-9a-f]+ android:([a-z-]+/[^:]+): flags=0x40000000");
            try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
                for (String l; (l = r.readLine()) != null; ) { Matcher m = spec.matcher(l); if (m.find()) names.add(m.group(1)); }
            }
            // An empty result also counts as failure, so a broken dump is never cached as an empty
            // set.
            if (p.waitFor() != 0 || names.isEmpty()) throw new IOException("aapt dump resources failed on the framework apk");
            Files.createDirectories(cache.getParent());
            Files.write(cache, names);
        }
        return new HashSet<>(Files.readAllLines(cache));
    }

    /**
     * Matches a bare <id name="x"/>, which is rewritten into the <item type="id"> form.
     */
    static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*/>");
    /**
     * Matches a style item naming an android: attr, self-closing or with content up to the first
     * </item>, together with its leading whitespace so that removing it leaves no blank line.
     */
    static final Pattern ITEM_ANDROID = Pattern.compile("\\s*<item\\s+name=\"android:([A-Za-z0-9_]+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);
    static final Pattern STYLEABLE_ANDROID = Pattern.compile("<attr\\s+name=\"android:([A-Za-z0-9_]+)\"\\s*/>");
    /**
     * Matches an android: attribute with its value and leading whitespace, so that removing it
     * leaves the rest of the tag intact.
     */
    static final Pattern XML_ANDROID_ATTR = Pattern.compile("\\s+android:([A-Za-z0-9_]+)\\s*=\\s*\"[^\"]*\"");

    /** Copies a library's res/ and rewrites what aapt v1 + platform-29 framework can't read. */
    static final Pattern MACRO = Pattern.compile("\\s*<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
    /**
     * Matches a framework attr declared with a format, only when format comes before name.
     */
    static final Pattern ANDROID_ATTR_FORMAT = Pattern.compile("<attr\\s+format=\"[^\"]*\"\\s+name=\"(android:[A-Za-z0-9_]+)\"\\s*/>");

    /**
     * Two passes: the first gathers every <macro> from the values folders, the second copies each
     * file. Non-XML files are copied byte for byte; XML is rewritten, dropping framework style
     * items and attributes that fw lacks, and renaming unknown styleable attrs into compatAttrs.
     */
    static void copyResFiltered(Path res, Path copy, Set<String> fw, Set<String> compatAttrs) throws IOException {
        // aapt2-only <macro>s: expanded where they are used, then dropped
        Map<String, String> macros = new HashMap<>();
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : (Iterable<Path>) s.filter(x -> x.toString().endsWith(".xml") && x.getParent().getFileName().toString().startsWith("values"))::iterator) {
                Matcher m = MACRO.matcher(Files.readString(p, StandardCharsets.UTF_8));
                while (m.find()) macros.put(m.group(1), m.group(2).trim());
            }
        }
        try (Stream<Path> s = Files.walk(res)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path dest = copy.resolve(res.relativize(p).toString());
                // API 30+ qualifiers name framework resources that aapt's platform 29 lacks
                if (res.relativize(p).getNameCount() > 0 && res.relativize(p).getName(0).toString().matches(".*-v(3\\d)(-.*)?")) continue;
                if (Files.isDirectory(p)) { Files.createDirectories(dest); continue; }
                if (!p.toString().endsWith(".xml")) { Files.copy(p, dest, StandardCopyOption.REPLACE_EXISTING); continue; }
                String x = Files.readString(p, StandardCharsets.UTF_8), o = x;
                boolean values = p.getParent().getFileName().toString().startsWith("values");
                if (!macros.isEmpty()) {
                    x = MACRO.matcher(x).replaceAll("");
                    // Up to three rounds expand macros whose values name other macros; a name with
                    // no definition stays as '@macro/name'.
                    for (int i = 0; i < 3 && x.contains("@macro/"); i++)
                        x = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(x).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
                }
                if (values) x = ANDROID_ATTR_FORMAT.matcher(x).replaceAll("<attr name=\"$1\"/>");   // a framework attr takes no format
                if (values) {
                    x = ID_TAG.matcher(x).replaceAll("<item name=\"$1\" type=\"id\"/>");           // aapt2-only shorthand
                    // Style items are kept only for attrs that the platform-29 framework makes
                    // public; the rest are removed along with their values.
                    x = ITEM_ANDROID.matcher(x).replaceAll(m -> fw.contains("attr/" + m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
                    // Unknown attrs in a styleable are renamed rather than dropped, so the
                    // R.styleable index fields that library code uses still exist; their
                    // declarations come from the compat file written in prepare.
                    x = STYLEABLE_ANDROID.matcher(x).replaceAll(m -> {
                        if (fw.contains("attr/" + m.group(1))) return Matcher.quoteReplacement(m.group());
                        compatAttrs.add(m.group(1));
                        return "<attr name=\"android_" + m.group(1) + "\"/>";
                    });
                } else {
                    // Every "@id/ reference outside values becomes "@+id/, which declares the id
                    // when aapt has not seen it yet.
                    x = x.replace("\"@id/", "\"@+id/");   // aapt2 takes forward ids without '+'
                    x = XML_ANDROID_ATTR.matcher(x).replaceAll(m -> fw.contains("attr/" + m.group(1)) ? Matcher.quoteReplacement(m.group()) : "");
                }
                Files.writeString(dest, x, StandardCharsets.UTF_8);
            }
        }
    }

    /**
     * Matches aapt error lines of the form '/abs/path:line: error: message'; only absolute paths
     * without spaces are recognized.
     */
    static final Pattern AAPT_ERR = Pattern.compile("^(/\\S+?):(\\d+): error: (.*)$", Pattern.MULTILINE);

    /** Runs aapt; for errors in (copied) library resources that name a framework attribute or
     * value aapt v1 doesn't know, drops that style item / XML attribute and retries. */
    static void runAaptWithFixes(List<String> cmd, Path fixableRoot) throws Exception {
        // Each round reruns aapt in full. A round must fix at least one line or the build fails
        // with aapt's output, and the loop gives up after 25 rounds.
        for (int round = 0; round < 25; round++) {
            Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
            String out = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            int rc = p.waitFor();
            if (rc == 0) {
                if (!out.isBlank() && "true".equals(opt.get("verbose"))) log(out.trim());
                log("aapt ok" + (round > 0 ? " after " + round + " fix round(s)" : ""));
                return;
            }
            Matcher m = AAPT_ERR.matcher(out);
            Map<Path, List<Object[]>> byFile = new LinkedHashMap<>();
            while (m.find()) byFile.computeIfAbsent(Paths.get(m.group(1)), k -> new ArrayList<>()).add(new Object[]{Integer.parseInt(m.group(2)), m.group(3)});
            boolean fixed = false;
            for (Map.Entry<Path, List<Object[]>> e : byFile.entrySet()) {
                if (!e.getKey().startsWith(fixableRoot)) continue;
                // Splitting with limit -1 keeps trailing empty strings, so joining with '\n' gives
                // back the file's line structure with only the changed lines differing.
                List<String> lines = new ArrayList<>(Arrays.asList(Files.readString(e.getKey()).split("\n", -1)));
                for (Object[] err : e.getValue()) {
                    // aapt numbers lines from 1.
                    int line = (Integer) err[0] - 1;
                    String msg = (String) err[1], l = line < lines.size() ? lines.get(line) : "";
                    Matcher a = Pattern.compile("'android:([A-Za-z0-9_]+)'|attribute '([A-Za-z0-9_]+)' in package 'android'").matcher(msg);
                    // The line is blanked rather than deleted, so the line numbers of the file's
                    // other errors in this round still match.
                    if ((l.contains("<item") && l.contains("</item>")) || (msg.contains("Fraction types not allowed") && l.contains("<dimen"))) {
                        lines.set(line, "");
                    } else if (a.find()) {
                        String attr = a.group(1) != null ? a.group(1) : a.group(2);
                        lines.set(line, l.replaceAll("\\s*android:" + attr + "\\s*=\\s*\"[^\"]*\"", ""));
                    } else continue;
                    log("aapt1 fix: " + fixableRoot.relativize(e.getKey()) + ":" + (line + 1) + " dropped (" + msg.replaceAll("^Error: ", "") + ")");
                    fixed = true;
                }
                Files.writeString(e.getKey(), String.join("\n", lines));
            }
            if (!fixed) throw new IOException("aapt failed (exit " + rc + "):\n" + out);
        }
        throw new IOException("aapt: too many fix rounds");
    }

    /**
     * Each line is 'type kind name value', such as 'int attr foo <id>' or 'int[] styleable View {
     * ... }'; the key is 'kind/name', and the limit of 4 keeps an array's spaced body whole in
     * t[3].
     */
    static void readRTxt(Path rtxt, Map<String, Integer> syms, Map<String, String> arrays) throws IOException {
        for (String l : Files.readAllLines(rtxt)) {
            String[] t = l.trim().split("\\s+", 4);
            if (t.length < 4) continue;
            if (t[0].equals("int[]")) arrays.put(t[1] + "/" + t[2], t[3]);
            else syms.put(t[1] + "/" + t[2], Integer.decode(t[3]));
        }
    }

    /** R for a library package: the symbols of its R.txt, with the app's final values. */
    static void writeLibraryR(String libPkg, Set<String> lines, Map<String, Integer> appSyms, Map<String, String> appArrays, Path rDir) throws IOException {
        // Nested classes come out sorted by kind. Only the first line per kind/name is used, and a
        // symbol that the app's R.txt lacks is left out rather than given a value.
        Map<String, StringBuilder> types = new TreeMap<>();
        Set<String> seen = new HashSet<>();
        for (String l : lines) {
            String[] t = l.split("\\s+", 4);
            if (t.length < 4 || !seen.add(t[1] + "/" + t[2])) continue;
            StringBuilder sb = types.computeIfAbsent(t[1], k -> new StringBuilder());
            if (t[0].equals("int[]")) {
                String arr = appArrays.get(t[1] + "/" + t[2]);
                if (arr == null) continue;
                sb.append("    public static final int[] ").append(t[2]).append(" = ").append(arr).append(";\n");
            } else {
                Integer v = appSyms.get(t[1] + "/" + t[2]);
                if (v == null) continue;
                // Styleable indexes are printed in decimal and resource ids as eight-digit hex, so
                // index 3 prints as '3'.
                sb.append("    public static final int ").append(t[2]).append(" = ").append(t[1].equals("styleable") ? String.valueOf(v) : String.format("0x%08x", v)).append(";\n");
            }
        }
        StringBuilder src = new StringBuilder("/* generated by tools/AndroidBuild.java from the library's R.txt and the app's ids */\npackage ")
                .append(libPkg).append(";\n\npublic final class R {\n  private R() {}\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet())
            src.append("  public static final class ").append(e.getKey()).append(" {\n    private ").append(e.getKey()).append("() {}\n").append(e.getValue()).append("  }\n");
        src.append("}\n");
        Path f = rDir.resolve(libPkg.replace('.', '/')).resolve("R.java");
        Files.createDirectories(f.getParent());
        Files.writeString(f, src.toString());
    }

    // ---------------------------------------------------------------- files
    static void copyTree(Path from, Path to, boolean overwrite) throws IOException {
        try (Stream<Path> s = Files.walk(from)) {
            for (Path p : (Iterable<Path>) s::iterator) {
                Path d = to.resolve(from.relativize(p).toString());
                if (Files.isDirectory(p)) Files.createDirectories(d);
                else if (overwrite || !Files.exists(d)) Files.copy(p, d, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * Reverse order puts each path before its parent folder, so every folder is already empty when
     * it is deleted; a missing path does nothing.
     */
    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
        }
    }
}
