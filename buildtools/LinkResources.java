// Build step of the app module, run with the JDK's single-file launcher: links the app's res with
// the libraries' res through Debian's aapt (v1), writes the app's R, one R per library package
// (just that library's symbols, with the final values), the resource APK, and the
// test_config.properties through which Robolectric finds the manifest and that APK.
//
// Usage: java LinkResources.java <appMain> <libResBase> <frameworkApk> <target> <package>
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;

public class LinkResources {
    /**
     * The steps depend on their order: the ext apk has to exist before the main link names it with
     * -I, and the main link's R.txt in work has to exist before the library R classes are written,
     * since their values come from it; a failing aapt run stops everything through run's
     * exception.
     */
    public static void main(String[] args) throws Exception {
        Path appMain = Paths.get(args[0]).toAbsolutePath();
        Path libResBase = Paths.get(args[1]).toAbsolutePath();
        Path frameworkApk = Paths.get(args[2]);
        Path target = Paths.get(args[3]).toAbsolutePath();
        String appPackage = args[4];
        Path work = target.resolve("aapt");
        Path genDir = target.resolve("generated-sources/r");
        Files.createDirectories(work);
        Files.createDirectories(genDir);

        // aapt's framework-res.apk is API 29; core reads android:lStar (API 31), so a tiny apk
        // declares it under its real id.
        Path ext = work.resolve("ext");
        Files.createDirectories(ext.resolve("res/values"));
        Files.writeString(ext.resolve("AndroidManifest.xml"),
                "<manifest xmlns:android=\"http://schemas.android.com/apk/res/android\" package=\"android\"/>\n");
        Files.writeString(ext.resolve("res/values/attrs.xml"),
                "<resources>\n  <attr name=\"lStar\" format=\"float\"/>\n  <public type=\"attr\" name=\"lStar\" id=\"0x01010647\"/>\n</resources>\n");
        Path extApk = work.resolve("ext.apk");
        // A plain aapt package run over the tiny manifest and attrs.xml; the framework apk is
        // given with -I so the android namespace resolves, and the result is later passed to the
        // main link as a second -I.
        run("aapt", "package", "-f", "-x", "-M", ext.resolve("AndroidManifest.xml").toString(),
                "-S", ext.resolve("res").toString(), "-I", frameworkApk.toString(), "-F", extApk.toString());

        List<Path> libs;
        // Only subfolders with a res folder inside count; sorting keeps the -S order, and so the
        // link, the same from run to run.
        try (Stream<Path> s = Files.list(libResBase)) {
            libs = s.filter(p -> Files.isDirectory(p.resolve("res"))).sorted().collect(Collectors.toList());
        }
        // The app's res comes first among the -S folders, and aapt gives the leftmost match
        // precedence, so an app resource wins over a library resource of the same name;
        // --auto-add-overlay lets the library folders add names the app lacks; -m creates the
        // package folders under -J.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "--max-res-version", "29", "-M", appMain.resolve("AndroidManifest.xml").toString(),
                "-S", appMain.resolve("res").toString()));
        for (Path lib : libs) {
            cmd.add("-S");
            cmd.add(lib.resolve("res").toString());
        }
        // Assets are optional; without an assets folder the link runs without -A.
        if (Files.isDirectory(appMain.resolve("assets"))) {
            cmd.add("-A");
            cmd.add(appMain.resolve("assets").toString());
        }
        Path apk = target.resolve("resources.apk");
        // Both -I apks are needed so lStar resolves next to the framework's attributes; -J writes
        // the app's own R.java and --output-text-symbols writes R.txt into work, which the next
        // step reads.
        cmd.addAll(List.of("-I", frameworkApk.toString(), "-I", extApk.toString(), "-J", genDir.toString(),
                "-F", apk.toString(), "--output-text-symbols", work.toString()));
        run(cmd.toArray(new String[0]));

        // Final values by "type name" from the app's R.txt.
        Map<String, String> values = new HashMap<>();
        // An R.txt line has four parts, so a line like int color primary 0x7f050000 is kept whole
        // under the key color primary; the limit of four keeps an int[] value with its spaces in
        // one part, and a repeated key keeps its last line.
        for (String line : Files.readAllLines(work.resolve("R.txt"))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) values.put(p[1] + " " + p[2], line);
        }
        for (Path lib : libs) {
            Path rtxt = lib.resolve("R.txt");
            Path pkgFile = lib.resolve("package.txt");
            // A library without an R.txt or package.txt, or with an empty R.txt, has no symbols to
            // write.
            if (!Files.exists(rtxt) || !Files.exists(pkgFile) || Files.size(rtxt) == 0) continue;
            String pkg = Files.readString(pkgFile).trim();
            // The app's package is left out because the -J output already holds its R class.
            if (pkg.equals(appPackage)) continue;
            // The library's R.txt only decides which names its R class gets; the values come from
            // the app's R.txt, which holds the ids this link assigned.
            writeLibraryR(pkg, Files.readAllLines(rtxt), values, genDir);
        }

        // Robolectric reads test_config.properties from the test classpath under
        // com/android/tools.
        Path testRes = target.resolve("generated-test-resources/com/android/tools");
        Files.createDirectories(testRes);
        Files.writeString(testRes.resolve("test_config.properties"),
                "android_merged_manifest=" + appMain.resolve("AndroidManifest.xml") + "\n"
                        + "android_resource_apk=" + apk + "\n"
                        + "android_custom_package=" + appPackage + "\n");
    }

    static void writeLibraryR(String pkg, List<String> symbols, Map<String, String> values, Path genDir)
            throws IOException {
        // The TreeMap sorts the nested classes by type name, while names inside one type keep the
        // library's order.
        Map<String, StringBuilder> types = new TreeMap<>();
        Set<String> seen = new HashSet<>();
        for (String line : symbols) {
            String[] p = line.split(" ", 4);
            if (p.length < 3) continue;
            String line2 = values.get(p[1] + " " + p[2]);
            // Names the app's R.txt lacks are dropped, and seen drops a second line for the same
            // type and name.
            if (line2 == null || !seen.add(p[1] + " " + p[2])) continue;
            String[] v = line2.split(" ", 4);
            // The declaration follows the app's line: for int[] the value part is a brace list
            // such as { 0x1, 0x2 }, which replace and trim leave a valid Java array initializer.
            String decl = v[0].equals("int[]")
                    ? "public static final int[] " + v[2] + " = " + v[3].replace("{", "{ ").trim() + ";"
                    : "public static final int " + v[2] + " = " + v[3] + ";";
            types.computeIfAbsent(p[1], k -> new StringBuilder()).append("    ").append(decl).append('\n');
        }
        StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
        for (Map.Entry<String, StringBuilder> e : types.entrySet()) {
            out.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
        }
        out.append("}\n");
        Path dir = genDir.resolve(pkg.replace('.', '/'));
        Files.createDirectories(dir);
        Files.writeString(dir.resolve("R.java"), out.toString(), StandardCharsets.UTF_8);
    }

    static void run(String... cmd) throws Exception {
        // inheritIO sends aapt's output into the build's own output; any non-zero exit throws with
        // the whole command line.
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        if (p.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", cmd));
    }
}
