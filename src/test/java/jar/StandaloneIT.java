/*
 * Checks the smaller programs in app.jar one at a time, mostly by running a main class in a fresh
 * dist folder with runClass and reading the files it writes there. The fixed Windows-style file
 * names these programs use are written through Dist.write, which resolves them against the dist
 * folder, and that folder is the working directory of every run. Two checks use Swing directly.
 * RoundPanelWindow runs in a child JVM with both app.jar and the test classes on its class path
 * and prints what it finds in the window. dialogOf answers the message dialog that DelDir shows in
 * this JVM.
 */
package jar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.MediaTracker;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

import Demo.WorldClock;
import ngram.DelDir;

/** Jobs 11-18: the standalone programs and controls, each in a folder with the files it names. */
class StandaloneIT {
    /** Runs Demo.RoundPanel in this process and prints what its window shows. */
    static class RoundPanelWindow {
        public static void main(String[] args) throws Exception {
            // The loop below polls up to 100 times, 100 ms apart, for a frame that is showing. It
            // exits 0 after printing, and exit code 1 means no frame appeared.
            Demo.RoundPanel.main(args);
            for (int i = 0; i < 100; i++) {
                for (Frame frame : Frame.getFrames()) {
                    if (frame.isShowing()) {
                        // Expects the content pane's first component to be a JPanel whose first
                        // child is a JLabel holding an ImageIcon. Any other layout throws, and the
                        // child process then fails.
                        JPanel panel = (JPanel) ((JFrame) frame).getContentPane().getComponent(0);
                        ImageIcon picture = (ImageIcon) ((JLabel) panel.getComponent(0)).getIcon();
                        System.out.println("window " + frame.getWidth() + "x" + frame.getHeight() + ", picture "
                                + picture.getIconWidth() + "x" + picture.getIconHeight() + " "
                                + (picture.getImageLoadStatus() == MediaTracker.COMPLETE ? "loaded" : "not loaded"));
                        // System.exit ends the child JVM even though the Swing event thread is
                        // still running.
                        System.exit(0);
                    }
                }
                Thread.sleep(100);
            }
            System.exit(1);
        }
    }

    @Test
    void roundPanelOpensItsWindowWithThePicture() throws Exception {
        Dist dist = new Dist();
        BufferedImage picture = new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB);
        // Writes a 300x200 picture under the name RoundPanel reads. The assertion below expects it
        // to be shown at 100x100 inside an 800x800 window.
        ImageIO.write(picture, "png", dist.dir.resolve("C:\\Users\\demo\\Desktop\\pic1.png").toFile());
        // The test classes also go on the class path, because RoundPanelWindow is defined there
        // and not in app.jar.
        String classPath = dist.dir.resolve("app.jar") + File.pathSeparator + Paths.get("target/test-classes").toAbsolutePath();
        Process process = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "-cp", classPath, RoundPanelWindow.class.getName()).directory(dist.dir.toFile()).redirectErrorStream(true).start();
        String printed = new String(process.getInputStream().readAllBytes());
        // Exit code 0 means the window appeared in time, and the printed text is shown if the
        // check fails.
        assertEquals(0, process.waitFor(), printed);
        assertTrue(printed.contains("window 800x800, picture 100x100 loaded"), printed);
    }

    @Test
    void worldClockPaintsItsRoundedOutlineInsideTheComponent() {
        WorldClock label = new WorldClock();
        // The size set here, 100x60, matches the image, so the outline is placed within the
        // image's bounds.
        label.setSize(100, 60);
        BufferedImage image = new BufferedImage(100, 60, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 100, 60);
        g.setColor(Color.BLACK);
        label.paint(g, label);
        int white = Color.WHITE.getRGB();
        // The points two pixels in from each edge, at the middle of each side, must be painted
        // over.
        assertNotEquals(white, image.getRGB(50, 2));
        assertNotEquals(white, image.getRGB(50, 58));
        assertNotEquals(white, image.getRGB(2, 30));
        assertNotEquals(white, image.getRGB(98, 30));
        // These pixels must stay white: the corner at (2,2) because the outline is rounded, the
        // column x=0 because the outline lies inside the component, and the centre because only
        // the outline is drawn.
        assertEquals(white, image.getRGB(2, 2));
        assertEquals(white, image.getRGB(0, 30));
        assertEquals(white, image.getRGB(50, 30));
    }

    /** Runs the call, then returns the message of the dialog it shows and closes that dialog. */
    static String dialogOf(Runnable call) throws Exception {
        // The call runs on its own thread because the dialog blocks until it is answered.
        Thread thread = new Thread(call);
        thread.start();
        for (int i = 0; i < 100; i++) {
            for (Window window : Window.getWindows()) {
                // Only a JDialog that is showing and holds a JOptionPane counts; other windows are
                // skipped.
                JOptionPane pane = window instanceof JDialog && window.isShowing() ? optionPane(window) : null;
                if (pane != null) {
                    String message = String.valueOf(pane.getMessage());
                    // Setting the pane's value on the event thread closes its dialog and lets the
                    // blocked call return. join then waits up to ten seconds for the call to
                    // finish.
                    SwingUtilities.invokeAndWait(() -> pane.setValue(JOptionPane.OK_OPTION));
                    thread.join(10000);
                    return message;
                }
            }
            Thread.sleep(100);
        }
        // Returns null when no dialog showed within about ten seconds, which makes the equality
        // checks fail.
        return null;
    }

    /**
     * Searches the component tree depth-first and returns the first JOptionPane found, or null.
     */
    static JOptionPane optionPane(Container container) {
        for (Component component : container.getComponents()) {
            JOptionPane found = component instanceof JOptionPane ? (JOptionPane) component
                    : component instanceof Container ? optionPane((Container) component) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    void delDirEmptiesTheFolderButKeepsIt() throws Exception {
        Path folder = Files.createTempDirectory("history");
        // Adds a nested project folder and a loose file, so that emptying the folder has to
        // recurse.
        Files.createDirectories(folder.resolve("project1/temple_file"));
        Files.write(folder.resolve("project1/temple_file/input.txt"), "1\ttext".getBytes());
        Files.write(folder.resolve("recent.txt"), "a".getBytes());
        Runnable clean = () -> {
            try {
                new DelDir().main(folder.toString());
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        };
        assertEquals("Recent file history has been cleaned!", dialogOf(clean));
        assertTrue(Files.isDirectory(folder));
        // The folder itself survives, but it is empty.
        assertEquals(0, folder.toFile().list().length);
        Files.delete(folder);
        // Run again on the deleted folder, DelDir shows the path followed by this error text.
        assertEquals(folder + " (The system cannot find the specified source file)", dialogOf(clean));
    }

    @Test
    void readPdfTestPrintsTheLineCount() throws Exception {
        Dist dist = new Dist();
        dist.write("D:/conclusion.txt", "first\n\nthird\n");
        // The blank line is counted too: first, empty and third make 3.
        assertEquals("3", dist.runClass("Read_PDF.test").trim());
    }

    @Test
    void crossValidationWritesPrecisionRecallAndFScore() throws Exception {
        Dist dist = new Dist();
        String[] verbs = {"directly target", "bind to", "sponge", "repress", "regulate"};
        String[] places = {"liver", "lung", "breast", "colon", "brain", "skin", "blood"};
        StringBuilder positive = new StringBuilder();
        StringBuilder negative = new StringBuilder();
        // Writes 13240 positive and 13240 negative lines. Cycling through the verb, place and
        // w-number lists keeps the lines from all being identical.
        for (int i = 0; i < 13240; i++) {
            positive.append("<BS> RNA_NAME ").append(verbs[i % 5]).append(" PROTEIN_NAME in ").append(places[i % 7])
                    .append(" cancer w").append(i % 50).append(" </BS>\n");
            negative.append("<BS> the patient receive ").append(places[i % 7]).append(" treatment for ")
                    .append(i % 11).append(" year w").append(i % 50).append(" </BS>\n");
        }
        dist.write("D:/RR_LTY.txt", positive.toString());
        dist.write("D:/13240_2.txt", negative.toString());
        dist.runClass("ngram.test");
        // ngram.test writes its results as labelled lines to dictory.txt in the same folder as its
        // inputs.
        List<String> lines = Files.readAllLines(dist.dir.resolve("D:/dictory.txt"));
        for (String label : new String[] {"precision1: ", "precision10: ", "recall10: ", "f_score10: "}) {
            assertTrue(lines.stream().anyMatch(line -> line.startsWith(label)), label);
        }
        // Every positive line must be recalled, so recall_aver must be exactly 1.0.
        assertTrue(lines.contains("recall_aver: 1.0"));
        String fScore = lines.stream().filter(line -> line.startsWith("f_score_aver: ")).findFirst().get();
        // substring(14) skips the 14 characters of "f_score_aver: " and leaves only the number.
        assertTrue(Double.parseDouble(fScore.substring(14)) > 0.9, fScore);
    }

    @Test
    void heheKeepsOneOfEachEntity() throws Exception {
        Dist dist = new Dist();
        // Row 1 repeats miR-21 alongside PTEN, row 2 names miR-21 twice, and row 3 names nothing,
        // which is marked by a single space.
        dist.write("C:\\Users\\alex\\Desktop\\a.txt", "1_1\tfirst\tmiR-21 PTEN miR-21\t0.12\n"
                + "2_1\tsecond\tmiR-21 miR-21\t0.2\n" + "3_1\tthird\t \t0.0\n");
        dist.runClass("ngram.hehe");
        List<String[]> rows = dist.table("C:\\Users\\alex\\Desktop\\b.txt");
        // Duplicates are dropped, and either order of the two remaining names passes.
        assertTrue(rows.get(0)[2].equals("miR-21 PTEN") || rows.get(0)[2].equals("PTEN miR-21"), rows.get(0)[2]);
        assertEquals("0.12", rows.get(0)[3]);
        assertEquals("miR-21", rows.get(1)[2]);
        assertEquals("0.0", rows.get(1)[3]);
        // An empty entity column stays a single space.
        assertEquals(" ", rows.get(2)[2]);
    }

    @Test
    void tyPrintsTheMatchAsWritten() throws Exception {
        assertEquals("jAva", new Dist().runClass("ngram.ty").trim());
    }

    @Test
    void scrawlLemmaLemmatizesThroughTheStandInLemmatizer() throws Exception {
        Dist dist = new Dist();
        Files.createDirectories(dist.dir.resolve("lib"));
        // scrawl.lemma runs the lemmatizer jar from lib/ under the dist folder, so the packaged
        // copy from target/lib is placed there.
        Files.copy(Paths.get("target/lib/biolemmatizer-core-1.2-jar-with-dependencies.jar"),
                dist.dir.resolve("lib/biolemmatizer-core-1.2-jar-with-dependencies.jar"));
        // temple_file/ is created beforehand for the output temple_6.txt.
        Files.createDirectories(dist.dir.resolve("temple_file"));
        dist.write("G:\\Javaspace\\UI_Demo\\temple_file\\temple_5.txt",
                "1_1\tRNA_NAME directly target PROTEIN_NAME\tmir-21;;pten\n2_1\tthe patients were followed for five years\t \n");
        dist.runClass("scrawl.lemma");
        List<String[]> rows = dist.table("temple_file/temple_6.txt");
        assertEquals(2, rows.size());
        // The sentence comes back wrapped in <BS> and </BS>, and the entity column passes through
        // unchanged.
        assertEquals("<BS> RNA_NAME directly target PROTEIN_NAME </BS>", rows.get(0)[1]);
        assertEquals("mir-21;;pten", rows.get(0)[2]);
        // Lemmatizing turns "patients were followed ... years" into "patient be follow ... year".
        assertEquals("<BS> the patient be follow for five year </BS>", rows.get(1)[1]);
    }
}
