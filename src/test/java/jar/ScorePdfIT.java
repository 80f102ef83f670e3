/*
 * Builds small PDFs with iText in a fresh dist folder and runs app.jar's PDF job on that folder.
 * Each PDF is scored as one document, numbered in file-name order, so a.pdf gives rows 1_n and
 * b.pdf gives rows 2_n. Text from a REFERENCES line onwards must not be scored.
 */
package jar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.List;

import org.junit.jupiter.api.Test;

import com.itextpdf.text.Document;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.PdfWriter;

/** Job 3: scoring a folder of PDFs (-t p). */
class ScorePdfIT {
    /**
     * Writes one iText paragraph for each line into pdfs/name, creating the folder on first use.
     */
    static void pdf(Dist dist, String name, String... lines) throws Exception {
        Files.createDirectories(dist.dir.resolve("pdfs"));
        Document document = new Document();
        PdfWriter.getInstance(document, new FileOutputStream(dist.dir.resolve("pdfs").resolve(name).toFile()));
        document.open();
        for (String line : lines) {
            document.add(new Paragraph(line));
        }
        document.close();
    }

    @Test
    void scoresEachPdfAsOneDocumentUpToItsReferences() throws Exception {
        Dist dist = new Dist();
        pdf(dist, "a.pdf", "miR-21 directly targets PTEN in liver cancer.", "REFERENCES", "HOTAIR sponges miR-331-3p.");
        pdf(dist, "b.pdf", "MALAT1 acts as a sponge for miR-200c.", "It upregulates ZEB1 expression.");
        String printed = dist.run("-t", "p", "-i", "pdfs", "-o", "out.txt");
        assertTrue(printed.contains("2 PDFs have been input"), printed);
        List<String[]> rows = dist.table("out.txt");
        // a.pdf contributes only the sentence before REFERENCES and b.pdf contributes two, which
        // makes three rows.
        assertEquals(3, rows.size());
        assertEquals("1_1", rows.get(0)[0]);
        assertEquals("miR-21 directly targets PTEN in liver cancer.", rows.get(0)[1]);
        assertEquals("2_1", rows.get(1)[0]);
        assertEquals("2_2", rows.get(2)[0]);
        assertEquals("It upregulates ZEB1 expression.", rows.get(2)[1]);
        // The HOTAIR sentence after REFERENCES must not appear anywhere in the output.
        assertFalse(dist.read("out.txt").contains("HOTAIR"));
    }

    @Test
    void aFolderWithoutPdfsIsReported() throws Exception {
        Dist dist = new Dist();
        // The folder holds only a .txt file, so there is no PDF to read.
        dist.write("nopdf/a.txt", "1\ttext\n");
        assertTrue(dist.run("-t", "p", "-i", "nopdf", "-o", "out.txt").contains("There is no PDF..."));
    }
}
