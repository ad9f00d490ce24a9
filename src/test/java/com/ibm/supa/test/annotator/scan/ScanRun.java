/*
 * Gives each scanner test a temporary folder with a copy of the desc folder found on the class
 * path, plus helpers to write and read files under it. It runs a main class in a child JVM with
 * that folder as working directory, then deletes the folder. run returns the child's exit code, or
 * -1 if the child is still alive after its 60-second wait. The child's combined output is kept in
 * output for assertion messages.
 */
package com.ibm.supa.test.annotator.scan;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs a scanner start in its own JVM whose working directory is a fresh folder holding a copy of
 * the shipped desc/ folder, as the program's installation expects.
 */
class ScanRun {
  final File dir;
  String output = "";

  ScanRun() throws Exception {
    dir = Files.createTempDirectory("scan").toFile();
    URL cpe = ScanRun.class.getResource("/desc/codeScannerCPE.xml");
    // The desc folder is located through the resource's file URI, which works only when the
    // resource lies in a folder on disk.
    copy(new File(cpe.toURI()).getParentFile().toPath(), new File(dir, "desc").toPath());
  }

  File write(String path, String text) throws IOException {
    File f = new File(dir, path);
    f.getParentFile().mkdirs();
    Files.write(f.toPath(), text.getBytes(StandardCharsets.UTF_8));
    return f;
  }

  String read(String path) throws IOException {
    return new String(Files.readAllBytes(new File(dir, path).toPath()), StandardCharsets.UTF_8);
  }

  int run(Class<?> main, String... args) throws Exception {
    List<String> cmd = new ArrayList<String>(Arrays.asList(
        new File(System.getProperty("java.home"), "bin/java").getPath(),
        "-cp", System.getProperty("java.class.path"),
        "-Djava.util.prefs.userRoot=" + new File(dir, "prefs"), main.getName()));
    cmd.addAll(Arrays.asList(args));
    File log = new File(dir, "run.log");
    Process p = new ProcessBuilder(cmd).directory(dir).redirectErrorStream(true).redirectOutput(log).start();
    if (!p.waitFor(60, TimeUnit.SECONDS)) {
      // destroyForcibly does not wait for the child to end, so isAlive may still be true below,
      // giving -1.
      p.destroyForcibly();
    }
    output = new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
    return p.isAlive() ? -1 : p.exitValue();
  }

  void delete() throws IOException {
    // Reverse order deletes children before their parents, so each folder is empty when its turn
    // comes.
    Files.walk(dir.toPath()).sorted(java.util.Comparator.reverseOrder()).forEach(f -> f.toFile().delete());
  }

  private static void copy(Path from, Path to) throws IOException {
    Files.walk(from).forEach(src -> {
      try {
        // The walk yields a folder before its contents, and copying a folder creates an empty one,
        // so targets exist before their files arrive.
        Files.copy(src, to.resolve(from.relativize(src).toString()));
      } catch (IOException e) {
        throw new RuntimeException(e);
      }
    });
  }
}
