package ngram;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import edu.washington.cs.knowitall.morpha.MorphaStemmer;

/**
 * Lemmatizes a "token TAB POS" file: out gets the lemma as a third column, and the blank line
 * after each sentence stays where it is.
 */
public class biolemma {
	public biolemma(String in, String out) throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(in), Charset.forName("UTF-8")));
		OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(out), "UTF-8");
		String line = "";
		while ((line = br.readLine()) != null) {
			String[] fields = line.split("\t");
			if (fields.length == 2) {
				line = line + "\t" + MorphaStemmer.stemToken(fields[0], fields[1]);
			}
			fw.write(line);
			fw.write("\r\n");
		}
		br.close();
		fw.close();
	}
}
