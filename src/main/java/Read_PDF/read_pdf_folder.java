package Read_PDF;

import Demo.PRIF_Window;

import com.itextpdf.text.DocumentException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Converts every PDF of a folder, in name order, into one "index TAB text" line of the output
 * file, index counting from 1. PRIF_Window.denominator gets the number of PDFs.
 */
public class read_pdf_folder {
    public read_pdf_folder(String folder, String output, String temple) throws DocumentException, IOException {
        new FileOutputStream(output).close();
        File[] files = new File(folder).listFiles();
        Arrays.sort(files);
        int index = 0;
        for (File file : files) {
            if (file.isFile() && file.getName().toLowerCase().endsWith(".pdf")) {
                index++;
                new read_pdf().main(file.getPath(), output, temple, index);
            }
        }
        PRIF_Window.denominator = index;
    }
}
