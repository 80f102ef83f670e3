/*
 * Turns one PDF into a single tab-separated record appended to an output file. main extracts the
 * text of every page through getPdfFileText, writes it to a scratch file as UTF-8, then rereads it
 * line by line. Lines are joined with spaces until a back-matter heading appears. Whitespace is
 * then collapsed, and the result is appended as "index<TAB>text".
 */
package Read_PDF;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.parser.PdfReaderContentParser;
import com.itextpdf.text.pdf.parser.SimpleTextExtractionStrategy;
import com.itextpdf.text.pdf.parser.TextExtractionStrategy;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

public class read_pdf {
    public void main(String input, String output, String temple, int tmp) throws DocumentException,IOException{
        int index = tmp;
        String input_file_path = input;
        String temple_file_path = temple;
        String output_file_path = output;
        boolean judge = true;

        //将pdf文件转换为txt文件
        String s = read_pdf.getPdfFileText(input_file_path);
        // The scratch file is overwritten on each call, so it only ever holds the current PDF's
        // text.
        OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(temple_file_path),"UTF-8");
        fw.write(s);
        fw.close();
        BufferedReader br = new BufferedReader(new InputStreamReader(
                                    new FileInputStream(temple_file_path),
                                    Charset.forName("UTF-8")));
        // judge is true, so the writer opens in append mode and each call adds one line, building
        // a multi-document file across calls.
        OutputStreamWriter fw1 = new OutputStreamWriter(new FileOutputStream(output_file_path,judge),"UTF-8");
        StringBuffer sb = new StringBuffer();
        String readline="";

        //将txt文件中的内容根据需要合并，并以(ID, paragraph)的格式写入文件
        sb.append(br.readLine()); //首行直接加入
        // A line stops the loop only if it matches a heading exactly, with the same case and no
        // extra spaces, so "References" or "REFERENCES " are treated as body text.
        while ((readline = br.readLine()) != null
                && !readline.equals("Abbreviations")
                && !readline.equals("Authors’ contributions")
                && !readline.equals("CONFLICTS OF INTEREST")
                && !readline.equals("FUNDING")
                && !readline.equals("REFERENCES")){
            sb.append(" " + readline);
        }
        br.close();
        // Tabs and line breaks are whitespace too, so "a \t\n b" becomes "a b"; this keeps the
        // written line at exactly two tab-separated columns.
        String ss = sb.toString().replaceAll("\\s+", " ");  //将空格长度全部替换为只保留一个空格
        fw1.write(index + "\t" + ss);
        fw1.write("\r\n");
        fw1.close();
    }
    public static String getPdfFileText(String fileName) throws IOException {
        PdfReader reader = new PdfReader(fileName);
        PdfReaderContentParser parser = new PdfReaderContentParser(reader);
        StringBuffer buff = new StringBuffer();

        // iText numbers pages from 1, so the loop runs to getNumberOfPages inclusive.
        for (int i = 1; i <= reader.getNumberOfPages(); i++) {
            // A new strategy for each page keeps one page's text from building up inside the next
            // page's result.
            TextExtractionStrategy strategy = parser.processContent(i, new SimpleTextExtractionStrategy());
            buff.append(strategy.getResultantText());
        }

        return buff.toString();
    }
}
