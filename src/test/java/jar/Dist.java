package jar;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.DirectoryStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A copy of the built dist folder (app.jar and standard/) in a temporary folder, where the
 * program runs the way a user runs it: java -jar app.jar ..., in its own process.
 */
class Dist {
    final Path dir;
    final List<String> jvmOptions = new ArrayList<>();

    Dist() throws IOException {
        dir = Files.createTempDirectory("dist");
        Files.createSymbolicLink(dir.resolve("app.jar"), Paths.get("target/app.jar").toAbsolutePath());
        Files.createDirectories(dir.resolve("standard"));
        try (DirectoryStream<Path> files = Files.newDirectoryStream(Paths.get("target/standard"))) {
            for (Path file : files) {
                // The models are only read; the data files are copied, since uploads change them.
                if (file.toString().endsWith(".bin")) {
                    Files.createSymbolicLink(dir.resolve("standard").resolve(file.getFileName()), file.toAbsolutePath());
                } else {
                    Files.copy(file, dir.resolve("standard").resolve(file.getFileName()));
                }
            }
        }
    }

    /** Runs app.jar with these arguments in the dist folder; returns what it printed. */
    String run(String... args) throws IOException, InterruptedException {
        return java("-jar", "app.jar", args);
    }

    /** Runs the main method of one of app.jar's other programs in the dist folder. */
    String runClass(String mainClass) throws IOException, InterruptedException {
        return java("-cp", "app.jar", mainClass);
    }

    private String java(String option, String path, String... args) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "java").toString());
        command.addAll(jvmOptions);
        command.add(option);
        command.add(dir.resolve(path).toString());
        command.addAll(Arrays.asList(args));
        Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
        String printed = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        process.waitFor();
        return printed;
    }

    Path write(String name, String text) throws IOException {
        Path file = dir.resolve(name);
        Files.createDirectories(file.getParent());
        Files.write(file, text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    String read(String name) throws IOException {
        return new String(Files.readAllBytes(dir.resolve(name)), StandardCharsets.UTF_8);
    }

    /** The rows of an output table, each split into its tab-separated columns. */
    List<String[]> table(String name) throws IOException {
        List<String[]> rows = new ArrayList<>();
        for (String line : read(name).split("\r\n")) {
            if (!line.isEmpty()) {
                rows.add(line.split("\t", -1));
            }
        }
        return rows;
    }
}
