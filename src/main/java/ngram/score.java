/*
 * Scores each sentence of the lemma step's output with a test model trained on
 * standard/RR_pos_train.txt. It appends the score as a fourth column, writes the lines to
 * temple_7.txt and returns that absolute path. The input is read twice, once to count lines for
 * progress and once to score them.
 */
package ngram;

import Demo.PRIF_Window;

import jar.main_method;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class score {
	public String main(String file, String styleName, String user_info) throws IOException {
		String style=styleName;
		String inputPath = file;
		String outputPath = main_method.path+"temple_file/"+user_info+"/temple_7.txt";
		String trainPath = main_method.path+"standard/RR_pos_train.txt";
		test scorer = new test();
		int r = 5;
		// count the input lines so progress can be reported at one and two thirds
		BufferedReader br2 = new BufferedReader(new InputStreamReader(new FileInputStream(main_method.path+inputPath), Charset.forName("UTF-8")));
		String c = br2.readLine();
		int scout = 0;
		while(c!=null) {
			scout++;
			c=br2.readLine();
		}
		br2.close();
		int al=scout/3;
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(trainPath), Charset.forName("UTF-8")));
		OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(outputPath), "UTF-8");
		List<String> sentence_pos = new ArrayList<String>();
		int cc=0;
		String line = br.readLine();
		while( line != null)
		{

			sentence_pos.add(line);
			line = br.readLine();
		}

		br.close();
		// The whole training file is loaded into memory and passed to the model before any
		// sentence is scored.
		scorer.inputDataToModel(sentence_pos);
		String line1 = "";
		int index=0;
		BufferedReader br1 = new BufferedReader(new InputStreamReader(new FileInputStream(main_method.path+inputPath), Charset.forName("UTF-8")));
		while ((line1 = br1.readLine()) != null)
		{
			index++;
			cc++;
			if(cc==al)
				PRIF_Window.numerator++;
			if(cc==2*al)
				PRIF_Window.numerator++;


			String mark=line1.split("\t")[0];
			String sen = line1.split("\t")[1];
			// Each input line needs at least three tab-separated columns.
			String entity = line1.split("\t")[2];

			double score;
			// "loose" uses getScentenceLnValue and every other style uses getScentence, both with
			// r=5.
			if(style.equals("loose"))
			{
				score = scorer.getScentenceLnValue(sen, r);
			}
			else
			{
				score = scorer.getScentence(sen, r);
			}
			fw.write(mark+"\t"+sen+"\t"+entity+"\t"+score);
			fw.write("\r\n");
		}
		br1.close();
		fw.close();
		return outputPath;
	}
}
