/*
 * Cleans the sentence column of each tab-separated line. It strips punctuation, +, -, * and CJK
 * ideographs while keeping commas and the RNA_NAME/PROTEIN_NAME placeholders, then shrinks any
 * token that contains a placeholder to the bare placeholder. Output keeps the first and third
 * columns and goes to temple_5.txt. The input path is opened as given, but the returned path is
 * relative to main_method.path.
 */
package ngram;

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

public class four {
	public String main(String file, String user_info) throws IOException{

		String inputFile = file;
		String outputFile = "temple_file/"+user_info+"/temple_5.txt";
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(inputFile),
				Charset.forName("UTF-8")));
		OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(main_method.path+outputFile),
				"UTF-8");
		String text = br.readLine();
		while( text != null)
		{
			// Each line needs at least two tab-separated columns, or this index throws.
			String line = text.split("\t")[1];

			

			
			String regex = ",";
			String regex1 = "RNA_NAME";
			String regex2 = "PROTEIN_NAME";
			// protect commas and placeholders from the punctuation removal below
			line=line.replace(regex, "LTY");
			
			
			// RNA_NAME becomes RNA so that its underscore, which \pP matches, survives punctuation
			// removal; the restore below turns every RNA back into RNA_NAME, including any RNA
			// that was in the sentence already.
			line=line.replace(regex1, "RNA");
			

			line=line.replace(regex2, "PROTEIN");
			

			// \pP is the Unicode punctuation class, and it includes the underscore, hence the
			// temporary forms above.
			line = line.replaceAll("\\pP", "");

			line = line.replace("LTY", ",");
			line = line.replace("RNA", "RNA_NAME");
			line = line.replace("PROTEIN", "PROTEIN_NAME");
			
			line=line.replace("+", "");
			line=line.replace("-", "");
			line=line.replace("*","");
			
			// Matches CJK unified ideographs from U+4E00 to U+9FA5, which are removed.
			String   regEx   =   "[\u4e00-\u9fa5]";   
			Pattern   pat   =   Pattern.compile(regEx);     
			Matcher   mat=pat.matcher(line);   
			line=mat.replaceAll("");   
			line=line.trim();
			String[] words33 = line.split(" +");

			for ( String k : words33 )
			{

				// k is used as a regex over the whole line, so a token such as "xRNA_NAMEy" is
				// replaced by RNA_NAME wherever that text occurs.
				if(k.contains("RNA_NAME"))
				{
					line = line.replaceAll(k, "RNA_NAME");
				}
			}
			words33 = line.split(" +");

			for ( String p : words33 )
			{

				if(p.contains("PROTEIN_NAME"))
				{
					line = line.replaceAll(p, "PROTEIN_NAME");
				}
			}
			
			
			
			line=line.replaceAll(" +", " ");


			line=line.trim();
			String output;
			// When the input has fewer than three columns, split()[2] throws, and the third column
			// becomes a single space, the blank marker that later steps test for.
			try {
				output = text.split("\t")[0] + "\t" + line
						+ "\t" + text.split("\t")[2];

			} catch (Exception e) {
				output = text.split("\t")[0] + "\t" + line
						+ "\t" + " ";

			}
			fw.write(output);
			fw.write("\r\n");
			text = br.readLine();
		}
		br.close();
		fw.close();
		return outputFile;
	}
}
