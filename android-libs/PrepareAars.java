/*
 * Build step for the directory given as the first argument: it runs Jetifier over the AARs in
 * target/aar into target/aar-jetified, then reads those copies in name order. copyClasses merges
 * each copy's class jars into target/classes.jar and shares one set of written names across all
 * AARs, so the first AAR that holds an entry keeps it. Resources are unpacked per AAR, and their
 * dirs and manifest packages are written for aapt.
 */
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

/** Jetifies the AARs in target/aar, merges their classes into target/classes.jar and unpacks
 *  their resources for aapt; target/aapt-args.txt gets the -S dirs and --extra-packages. */
public class PrepareAars {
    public static void main(String[] args) throws Exception {
        File target = new File(args[0]);
        File[] aars = new File(target, "aar").listFiles((d, n) -> n.endsWith(".aar"));
        // Sorting fixes the order of the -S dirs and the package list, and decides which AAR's
        // copy of a duplicate class is kept.
        Arrays.sort(aars);
        File merged = new File(target, "classes.jar"), argsFile = new File(target, "aapt-args.txt");
        long newest = 0;
        for (File aar : aars) newest = Math.max(newest, aar.lastModified());
        // With no AARs, newest stays 0, so any existing pair of outputs counts as current.
        if (merged.exists() && argsFile.exists() && merged.lastModified() > newest) return;

        File jetified = new File(target, "aar-jetified");
        jetified.mkdirs();
        Set<FileMapping> mappings = new LinkedHashSet<>();
        for (File aar : aars) mappings.add(new FileMapping(aar, new File(jetified, aar.getName())));
        Processor.Companion.createProcessor3(ConfigParser.INSTANCE.loadDefaultConfig(),
                false, false, true, false, true, null).transform2(mappings, true, false);

        StringBuilder resDirs = new StringBuilder();
        List<String> packages = new ArrayList<>();
        Set<String> seen = new HashSet<>();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(merged))) {
            for (File aar : aars) {
                String name = aar.getName().replaceAll("\\.aar$", "");
                File resDir = new File(target, "aar-res/" + name + "/res");
                boolean hasRes = false;
                String manifest = "", rTxt = "";
                try (ZipFile zip = new ZipFile(new File(jetified, aar.getName()))) {
                    for (ZipEntry e : Collections.list(zip.entries())) {
                        String n = e.getName();
                        // Only classes.jar and jars directly under libs/ are merged, so
                        // libs/a/b.jar does not match.
                        if ((n.equals("classes.jar") || n.matches("libs/[^/]+\\.jar")) && !e.isDirectory()) {
                            copyClasses(zip.getInputStream(e), out, seen);
                        } else if (n.startsWith("res/") && !e.isDirectory()) {
                            // Dropping the four-character "res/" prefix maps res/values/values.xml
                            // to aar-res/<name>/res/values/values.xml.
                            File f = new File(resDir, n.substring(4));
                            f.getParentFile().mkdirs();
                            // REPLACE_EXISTING lets a rerun overwrite files left by an earlier
                            // run.
                            Files.copy(zip.getInputStream(e), f.toPath(), StandardCopyOption.REPLACE_EXISTING);
                            hasRes = true;
                        } else if (n.equals("AndroidManifest.xml")) {
                            manifest = new String(zip.getInputStream(e).readAllBytes(), "UTF-8");
                        } else if (n.equals("R.txt")) {
                            rTxt = new String(zip.getInputStream(e).readAllBytes(), "UTF-8").trim();
                        }
                    }
                }
                if (hasRes) resDirs.append(" -S ").append(resDir.getAbsolutePath());
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(manifest);
                // A package is added only for an AAR with resources or a non-empty R.txt whose
                // manifest declares package="..."; repeated packages are dropped.
                if ((hasRes || !rTxt.isEmpty()) && m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
        }
        Files.writeString(argsFile.toPath(), resDirs + " --extra-packages " + String.join(":", packages) + "\n");
    }

    private static void copyClasses(InputStream jar, ZipOutputStream out, Set<String> seen) throws IOException {
        ZipInputStream in = new ZipInputStream(jar);
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            String n = e.getName();
            // Skips directories, META-INF entries outside META-INF/services/, and names already
            // written; a skipped META-INF name never reaches seen.add, because the || stops before
            // it.
            if (e.isDirectory() || n.startsWith("META-INF/") && !n.startsWith("META-INF/services/") || !seen.add(n)) continue;
            out.putNextEntry(new ZipEntry(n));
            in.transferTo(out);
            out.closeEntry();
        }
    }
}
