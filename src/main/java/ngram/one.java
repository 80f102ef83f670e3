/*
 * First cleaning step. For each non-empty line it keeps the id column and rewrites the text column
 * by removing bracketed spans, stray bracket characters, CJK ideographs and extra spaces, then
 * writes the result to temple_1.txt. It counts the non-empty lines and publishes the count to both
 * PRIF_Window and main_method. The returned path is absolute.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class one {
	public String main(String file, String user_info) throws IOException {

		String inputFile = file;
		String outputFile = main_method.path+"temple_file/"+user_info+"/temple_1.txt";
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(inputFile),
				Charset.forName("UTF-8")));
		OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(outputFile),
				"UTF-8");
		String text = br.readLine();
		int tmp=0;
		while (text != null)
		{
			if(!text.equals(""))
			{
				
				tmp++;
				String line = "";



				// Non-empty lines need at least two tab-separated columns.
				line = text.split("\t")[1];
				// drop bracketed asides, then any stray brackets
				line=line.replaceAll("\\[.*?\\]", " ");
				line = line.replaceAll("\\(.*?\\)", " "); 
				line = line.replaceAll("\\{.*?\\}", " ");
				line= line.replace("[", " "); 
				line = line.replace("]", " ");
				line = line.replace("(", " ");
				line = line.replace(")", " ");
				line = line.replace("{", " ");
				line = line.replace("}", " ");
				String   regEx   =   "[\u4e00-\u9fa5]";   
				Pattern   pat   =   Pattern.compile(regEx);     
				Matcher   mat=pat.matcher(line);   
				line=mat.replaceAll("");   
				line=line.trim();

				line=line.replaceAll(" +", " ");
				fw.write(text.split("\t")[0] + "\t" + line);
				fw.write("\r\n");
			}
			text = br.readLine();
			
		}
		// Only non-empty lines are counted.
		PRIF_Window.ncRNA_ipload=tmp;
		main_method.ncRNA_ipload=tmp;

		br.close();
		fw.close(); 

		return outputFile;
	}
}
