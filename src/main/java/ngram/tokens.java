/*
 * Reads a UTF-8 tab-separated file and splits the second field of each line into sentences with
 * OpenNLP's SentenceDetectorME. Each sentence is written as the first field plus "_" and its
 * 1-based position, a tab, and the trimmed sentence, into a per-user file under main_method.path.
 * The method returns that file's path relative to main_method.path.
 */
package ngram;

import jar.main_method;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;

import opennlp.tools.sentdetect.SentenceDetectorME;
import opennlp.tools.sentdetect.SentenceModel;

public class tokens {
	private static final String StringUtils = null;
	
	public String main(String file,String user_info) throws IOException {
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file),Charset.forName("UTF-8")));
		OutputStreamWriter bw=new OutputStreamWriter(new FileOutputStream(main_method.path+"temple_file/"+user_info+"/temple_2.txt"), "UTF-8");


		String line = br.readLine();
		int tmp=0;
		while (line != null){

			String[] fields =line.split("\t"); 
			// Each line needs at least one tab, or fields[1] throws.
			String sen=fields[1];
			tmp++;
			int i=tmp%1000;
			
			//分句
			InputStream input = new FileInputStream(main_method.path+"standard/en-sent.bin");
			SentenceModel model = new SentenceModel(input);
			SentenceDetectorME sdetector = new SentenceDetectorME(model);
			String sentences[] = sdetector.sentDetect(sen);
			// Numbering restarts at 1 for each input line.
			int index=0;
			for (String each:sentences) { 
				index++;
				bw.write(fields[0]+"_"+index+"\t"+each.trim());
				bw.write("\r\n");
				}
		line = br.readLine();
		}
		br.close();
		bw.close();
		return "temple_file/"+user_info+"/temple_2.txt";
}
	
}
