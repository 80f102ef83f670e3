/*
 * Counts the lines of a fixed text file on drive D and prints the count.
 */
package Read_PDF;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;

public class test {
    public static void main(String[] args) throws IOException {
        BufferedReader rd = new BufferedReader(new FileReader(new File("D:/conclusion.txt")));
        String a = "";
        ArrayList<String> ls = new ArrayList<>();
        while((a = rd.readLine()) != null)
            ls.add(a);
        rd.close();
        // Blank lines count too, because readLine returns them as empty strings.
        System.out.println(ls.size());
    }
}
