/*
 * Skips all work when the resource APK and gen directory exist and no file under the listed inputs
 * is newer than the APK. unzip fills the static R_REFS set while copying class files, and main
 * reads it only after every unpackAll call, to keep just the AAR packages whose R classes library
 * bytecode refers to. Test AARs add classes and R references but no packages or res dirs.
 */
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Build helper (run with the JDK source launcher: java tools/AarPrep.java key=value ...).
 * 1. unpacks every *.aar in aars= (and testAars=) into <dir>/<name>/,
 * 2. extracts their classes.jar (+ libs/*.jar) into classes= (testClasses=),
 * 3. runs aapt (v1) over app res + stand-in res + all AAR res, producing R.java for the app
 *    package, the stand-in packages and every AAR package (--extra-packages) plus the resource APK.
 */
public class AarPrep {
  public static void main(String[] args) throws Exception {
    Map<String, String> o = new HashMap<>();
    // Each argument splits at its first '=', so a value may itself hold '=' (aapt=/a=b gives key
    // aapt, value /a=b); a later duplicate key wins, and an argument without '=' makes substring
    // throw.
    for (String s : args) { int i = s.indexOf('='); o.put(s.substring(0, i), s.substring(i + 1)); }
    Path apk = Paths.get(o.get("apk"));
    if (Files.exists(apk) && Files.isDirectory(Paths.get(o.get("gen")))) {
      long built = Files.getLastModifiedTime(apk).toMillis();
      boolean stale = false;
      for (String k : new String[] {"aars", "testAars", "manifest", "res", "stubRes", "assets", "self", "pom"}) {
        if (o.containsKey(k) && Files.exists(Paths.get(o.get(k)))) {
          try (Stream<Path> s = Files.walk(Paths.get(o.get(k)))) {
            // Files.walk includes directories, so a newer directory time, as after adding or
            // deleting a file in it, also counts as stale.
            stale |= s.anyMatch(f -> f.toFile().lastModified() > built);
          }
        }
      }
      if (!stale) { System.out.println("[AarPrep] up to date"); return; }
    }
    List<String> pkgs = new ArrayList<>();
    List<String> resDirs = new ArrayList<>();
    unpackAll(Paths.get(o.get("aars")), Paths.get(o.get("classes")), pkgs, resDirs);
    if (o.containsKey("testAars")) {
      unpackAll(Paths.get(o.get("testAars")), Paths.get(o.get("testClasses")), new ArrayList<>(), new ArrayList<>());
    }
    Files.createDirectories(Paths.get(o.get("gen")));
    // aapt scans -S dirs left to right and the first match wins, so app res beats stub res, which
    // beats AAR res; --auto-add-overlay lets the later dirs add resources the app lacks.
    List<String> cmd = new ArrayList<>(Arrays.asList(o.getOrDefault("aapt", "aapt"), "package", "-f", "-m",
        "--auto-add-overlay", "-M", o.get("manifest"), "-I", o.get("framework"),
        "-J", o.get("gen"), "-F", o.get("apk"), "-S", o.get("res")));
    if (o.containsKey("stubRes") && Files.isDirectory(Paths.get(o.get("stubRes")))) { cmd.add("-S"); cmd.add(o.get("stubRes")); }
    for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
    if (o.containsKey("assets") && Files.isDirectory(Paths.get(o.get("assets")))) { cmd.add("-A"); cmd.add(o.get("assets")); }
    // only packages whose R class is referenced by library bytecode (the others would be dead weight)
    pkgs.removeIf(p -> R_REFS.stream().noneMatch(r -> r.endsWith(p.replace('.', '/'))));
    // Stub packages are added after the filter, so they always reach --extra-packages.
    if (o.containsKey("stubPackages")) pkgs.addAll(0, Arrays.asList(o.get("stubPackages").split(":")));
    if (!pkgs.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", pkgs)); }
    System.out.println("[AarPrep] " + resDirs.size() + " library res dirs, " + pkgs.size() + " library R packages");
    Process p = new ProcessBuilder(cmd).inheritIO().start();
    int rc = p.waitFor();
    if (rc != 0) { System.err.println("[AarPrep] aapt failed (" + rc + "): " + String.join(" ", cmd)); System.exit(rc); }
  }

  static void unpackAll(Path dir, Path classesOut, List<String> pkgs, List<String> resDirs) throws IOException {
    if (!Files.isDirectory(dir)) return;
    List<Path> aars;
    try (Stream<Path> s = Files.list(dir)) { aars = s.filter(f -> f.toString().endsWith(".aar")).sorted().collect(Collectors.toList()); }
    Files.createDirectories(classesOut);
    Pattern pkgRe = Pattern.compile("package\\s*=\\s*\"([^\"]+)\"");
    for (Path aar : aars) {
      // libs/foo.aar unpacks to libs/foo/; a leftover folder of that name is written over, not
      // cleared first.
      String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
      Path out = dir.resolve(name);
      unzip(aar, out);
      Path cj = out.resolve("classes.jar");
      // All AARs share one classesOut tree, and a later AAR in sorted order overwrites a
      // same-named class or file.
      if (Files.exists(cj)) unzip(cj, classesOut);
      Path libs = out.resolve("libs");
      if (Files.isDirectory(libs)) {
        try (Stream<Path> s = Files.list(libs)) { for (Path j : (Iterable<Path>) s.filter(f -> f.toString().endsWith(".jar"))::iterator) unzip(j, classesOut); }
      }
      // Only the first package="..." match counts; an AAR without AndroidManifest.xml makes
      // readAllBytes throw and stops the run.
      Matcher m = pkgRe.matcher(new String(Files.readAllBytes(out.resolve("AndroidManifest.xml")), "UTF-8"));
      if (m.find() && !pkgs.contains(m.group(1))) pkgs.add(m.group(1));
      Path res = out.resolve("res");
      if (Files.isDirectory(res)) {
        try (Stream<Path> s = Files.list(res)) { if (s.findAny().isPresent()) resDirs.add(res.toString()); }
      }
    }
  }

  static final Set<String> R_REFS = new HashSet<>(); // "<...>pkg/path" strings seen before "/R$" in library classes
  /**
   * Group 1 is the path before /R$ and a lowercase nested name, e.g. com/a/b/R$layout gives
   * com/a/b.
   */
  static final Pattern R_REF = Pattern.compile("([A-Za-z0-9_$/]+)/R\\$[a-z]+");

  static void unzip(Path zip, Path dest) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.getName().equals("META-INF/MANIFEST.MF")) continue;
        Path t = dest.resolve(e.getName());
        if (e.isDirectory()) { Files.createDirectories(t); continue; }
        // Parents are created per file because a zip need not list a file's directories before it.
        Files.createDirectories(t.getParent());
        if (e.getName().endsWith(".class")) {
          byte[] b = in.readAllBytes();
          // ISO-8859-1 maps every byte to one char, so the pattern scans raw class bytes without
          // decoding failures.
          Matcher m = R_REF.matcher(new String(b, "ISO-8859-1"));
          while (m.find()) R_REFS.add(m.group(1));
          Files.write(t, b);
        } else {
          Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
        }
      }
    }
  }
}
