// Build step of the libraries module, run with the JDK's single-file launcher (no Maven plugin can
// unpack an AAR). For each AAR in a folder: its classes.jar (and libs/*.jar) go into a classes
// folder, its res/ into <resOut>/<name>/res with the few changes aapt v1 needs, beside its R.txt
// and its manifest's package.
//
// Usage: java UnpackAars.java <aarDir> <classesOut> <testClassesOut> <resOut> <testOnlyPrefix>...
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

public class UnpackAars {
    /**
     * All AARs are unpacked and their macros collected before any res folder is rewritten, so a
     * macro one library defines can be resolved in another library's files.
     */
    public static void main(String[] args) throws Exception {
        Path aarDir = Paths.get(args[0]);
        Path classesOut = Paths.get(args[1]);
        Path testClassesOut = Paths.get(args[2]);
        Path resOut = Paths.get(args[3]);
        // Every argument after the fourth is a name prefix; an AAR whose name starts with any of
        // them sends its jars to testClassesOut and has no res, R.txt or manifest copied.
        List<String> testOnly = Arrays.asList(args).subList(4, args.length);
        List<Path> aars;
        try (Stream<Path> s = Files.list(aarDir)) {
            // With REPLACE_EXISTING, a class file found in two AARs ends up as the one from the
            // AAR that sorts later.
            aars = s.filter(p -> p.toString().endsWith(".aar")).sorted().collect(Collectors.toList());
        }
        Map<String, String> macros = new HashMap<>();
        List<Path> resDirs = new ArrayList<>();
        for (Path aar : aars) {
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            boolean test = testOnly.stream().anyMatch(name::startsWith);
            Path libOut = resOut.resolve(name);
            try (ZipFile zip = new ZipFile(aar.toFile())) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory()) continue;
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unzip(zip.getInputStream(e), test ? testClassesOut : classesOut);
                    } else if (!test && (n.startsWith("res/") || n.equals("R.txt") || n.equals("AndroidManifest.xml"))) {
                        Path target = libOut.resolve(n);
                        Files.createDirectories(target.getParent());
                        try (InputStream in = zip.getInputStream(e)) {
                            Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
            Path manifest = libOut.resolve("AndroidManifest.xml");
            if (Files.exists(manifest)) {
                // The first package attribute in the manifest is used; without one no package.txt
                // is written, and LinkResources then skips this library.
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(read(manifest));
                if (m.find()) Files.writeString(libOut.resolve("package.txt"), m.group(1));
            }
            if (Files.isDirectory(libOut.resolve("res"))) {
                resDirs.add(libOut.resolve("res"));
                collectMacros(libOut.resolve("res"), macros);
            }
        }
        for (Path res : resDirs) fixRes(res, macros);
    }

    static void unzip(InputStream jar, Path out) throws IOException {
        try (ZipInputStream zin = new ZipInputStream(jar)) {
            for (ZipEntry e; (e = zin.getNextEntry()) != null; ) {
                // && binds tighter than ||, so directories and META-INF signature files ending in
                // .SF are skipped.
                if (e.isDirectory() || e.getName().startsWith("META-INF/") && e.getName().endsWith(".SF")) continue;
                Path target = out.resolve(e.getName());
                Files.createDirectories(target.getParent());
                // Copying from the ZipInputStream reads only up to the end of the current entry.
                Files.copy(zin, target, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * DOTALL and the lazy body let a macro span lines, and each macro matches on its own.
     */
    static final Pattern MACRO = Pattern.compile("<macro name=\"([^\"]+)\">(.*?)</macro>", Pattern.DOTALL);

    static void collectMacros(Path res, Map<String, String> macros) throws IOException {
        for (Path f : valuesFiles(res)) {
            // A macro name defined again in a later file or library replaces the earlier body.
            Matcher m = MACRO.matcher(read(f));
            while (m.find()) macros.put(m.group(1), m.group(2).trim());
        }
    }

    /**
     * Any xml file in a folder whose name starts with values counts, so qualified folders such as
     * values-v21 are included.
     */
    static List<Path> valuesFiles(Path res) throws IOException {
        try (Stream<Path> s = Files.walk(res)) {
            return s.filter(p -> p.toString().endsWith(".xml")
                    && p.getParent().getFileName().toString().startsWith("values")).collect(Collectors.toList());
        }
    }

    static String resolveMacros(String text, Map<String, String> macros) {
        // Up to ten passes let a macro whose body names another macro resolve, as @macro/a giving
        // @macro/b giving @dimen/x over two passes; an unknown name is left as written, so such
        // text runs all ten passes and keeps it.
        for (int i = 0; i < 10 && text.contains("@macro/"); i++) {
            Matcher m = Pattern.compile("@macro/([A-Za-z0-9_.]+)").matcher(text);
            StringBuilder sb = new StringBuilder();
            while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
            m.appendTail(sb);
            text = sb.toString();
        }
        return text;
    }

    static void fixRes(Path res, Map<String, String> macros) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) {
            files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList());
        }
        for (Path f : files) {
            String text = read(f);
            String fixed = resolveMacros(text, macros);
            if (f.getParent().getFileName().toString().startsWith("values")) {
                // Macro definitions are dropped once their uses have been replaced.
                fixed = MACRO.matcher(fixed).replaceAll("");
                // Both the self-closing and the empty-bodied id element become an item of type id.
                fixed = fixed.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                fixed = fixed.replaceAll("<id name=\"([^\"]+)\"\\s*>\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                // A dimen whose value ends in % is rewritten as an item of type dimen.
                fixed = fixed.replaceAll("<dimen name=\"([^\"]+)\">([^<]*%)</dimen>", "<item type=\"dimen\" name=\"$1\">$2</item>");
                // An attr named in the android namespace loses its format attribute, and the rest
                // of the tag stays as it was.
                Matcher m = Pattern.compile("<attr\\s[^>]*name=\"android:[^\"]+\"[^>]*>").matcher(fixed);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(m.group().replaceAll("\\s+format=\"[^\"]*\"", "")));
                m.appendTail(sb);
                fixed = sb.toString();
            } else {
                // Outside values folders a reference to an id becomes @+id, which creates the id
                // when no values file declares it.
                fixed = fixed.replace("\"@id/", "\"@+id/");
            }
            // A file is written again only when a rewrite changed it.
            if (!fixed.equals(text)) Files.writeString(f, fixed, StandardCharsets.UTF_8);
        }
    }

    static String read(Path p) throws IOException {
        return new String(Files.readAllBytes(p), StandardCharsets.UTF_8);
    }
}
