/*
 * Lemmatises each sentence from the four step. The first pass tokenises the sentence column with
 * OpenNLP's SimpleTokenizer, tags it with the maxent POS model, and writes one "word TAB tag" line
 * per token plus a blank line after each sentence to temple_5_1.txt, while keeping each line's id
 * and entity column in memory. biolemma turns that file into temple_5_2.txt. The second pass
 * gathers the third column of those lines up to each blank line and writes "id TAB <BS> ... </BS>
 * TAB entities" to temple_6.txt.
 */
package ngram;

import jar.main_method;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import opennlp.tools.postag.POSModel;
import opennlp.tools.postag.POSTaggerME;
import opennlp.tools.tokenize.SimpleTokenizer;

public class lemma {
	public String main(String file, String user_info) throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(main_method.path+file), Charset.forName("UTF-8")));
		OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(main_method.path+"temple_file/"+user_info+"/temple_5_1.txt"),
				"UTF-8");
		File posModeFile = new File(main_method.path+"standard/en-pos-maxent.bin");
		FileInputStream posModeStream = new FileInputStream(posModeFile);
		POSModel model;
		model = new POSModel(posModeStream);
		POSTaggerME tagger = new POSTaggerME(model);
		String[] words;
		String s;
		String line = "";
		String result[];
		List<String> sentence_info = new ArrayList<String>();
		while ((line = br.readLine()) != null)
		{
			s = line.split("\t")[1];
			sentence_info.add(line.split("\t")[0] + "\t" + line.split("\t")[2]);
			// The underscores are removed so the tokenizer keeps each placeholder as one word; the
			// second pass restores them.
			s = s.replace("RNA_NAME", "RNANAME");
			s = s.replace("PROTEIN_NAME", "PROTEINNAME");

			SimpleTokenizer x = SimpleTokenizer.INSTANCE;
			words = x.tokenize(s);
			result = tagger.tag(words);
			for (int i = 0; i < words.length; i++) {
				fw.write(words[i] + "\t" + result[i]);
				fw.write("\r\n");
			}
			fw.write("\r\n");
		}
		fw.close();
		br.close();
		// Only the constructor is called, and temple_5_2.txt is read right after, so biolemma must
		// have written that file by the time the constructor returns.
		biolemma morpha = new biolemma(main_method.path+"temple_file/"+user_info+"/temple_5_1.txt",main_method.path+"temple_file/"+user_info+"/temple_5_2.txt");
		BufferedReader br1 = new BufferedReader(new InputStreamReader(new FileInputStream(main_method.path+"temple_file/"+user_info+"/temple_5_2.txt"), Charset.forName("UTF-8")));
		OutputStreamWriter fw1 = new OutputStreamWriter(new FileOutputStream(main_method.path+"temple_file/"+user_info+"/temple_6.txt"),
				"UTF-8");
		String line1 = "";
		String ally = "";
		int index = -1;
		while ((line1 = br1.readLine()) != null)
		{
			// an empty line ends a sentence
			if (line1.equals("")) {
				// Blank lines pair with sentence_info by position, so the n-th blank line closes
				// the n-th input sentence; blank lines beyond the stored list are skipped.
				index++;
				String info = "";
				try {
					info = sentence_info.get(index);
				} catch (Exception e) {
					continue;
				}

				// Lower-casing runs first, so the lower-case forms are the ones restored; for
				// example "RNANAME binds" becomes "rnaname binds" and then "RNA_NAME binds".
				ally = ally.toLowerCase();
				ally = ally.replace("RNANAME", "RNA_NAME");
				ally = ally.replace("rnaname", "RNA_NAME");
				ally = ally.replace("PROTEINNAME", "PROTEIN_NAME");
				ally = ally.replace("proteinname", "PROTEIN_NAME");
				// Each word already carries a leading space and one more space goes before </BS>,
				// giving "<BS> w1 w2 </BS>".
				ally = info.split("\t")[0] + "\t" + "<BS>" + ally + " "
						+ "</BS>" + "\t" + info.split("\t")[1];

				fw1.write(ally);
				fw1.write("\r\n");
				ally = "";

			}
			else {
				try {
					// Lines without a third column add nothing.
					ally=ally+" "+(line1.split("\t")[2]);
				}catch(Exception e) {}
			}
		}
		br1.close();
		fw1.close();
		return "temple_file/"+user_info+"/temple_6.txt";
	}
}
