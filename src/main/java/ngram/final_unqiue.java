/*
 * Rewrites a tab-separated scored file so that the third column's semicolon-separated entity list
 * holds each entity only once. The result goes to temple_8.txt in the user's folder under
 * main_method.path, and that path is returned. Both entry points read UTF-8 lines, collapse
 * doubled semicolons, remove duplicates through array_unique, rejoin the list and write lines
 * ending in CRLF. They differ in when the collapse happens relative to the single-space test.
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
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

public class final_unqiue {
	private static final String StringUtils = null;

	/**
	 * Removes duplicates through a HashSet, so the returned order follows hash iteration rather
	 * than input order; for example {"b","a","b"} yields two elements in an unspecified order.
	 */
	public static String[] array_unique(String[] a) {
		Set<String> set = new HashSet<String>();        
		set.addAll(Arrays.asList(a));        
		return set.toArray(new String[]{});
	}

	public String main(String file, String user_info) throws IOException {

		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file),
				Charset.forName("UTF-8")));
		OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(main_method.path+"temple_file/"+user_info+"/temple_8.txt"),
				"UTF-8");
		String line = br.readLine();
		String[] sen;
		String[] entities;
		int tmp=0;
		while (line != null) {

			sen=line.split("\t");
			// A third column of exactly one space marks a line with no entities, and such lines
			// are written unchanged.
			if(sen[2].equals(" "))  {

			}
			else
			{
				sen[2]=sen[2].replace(";;", ";");
				entities=sen[2].split(";");
				String[] cleaned = array_unique(entities);
				if(cleaned.length==0)

				{
					tmp++;
					sen[2]=cleaned[0];
					sen[3]="0.0";
				}

				else
				{
					sen[2]=String.join(";", cleaned);
				}
				// Only lines that were rewritten are rejoined from the split columns; lines with
				// the blank marker keep their original text.
				line=String.join("\t",sen);

			}


			fw.write(line);
			fw.write("\r\n");
			line = br.readLine();
		}
		br.close();
		fw.close();
		return main_method.path+"temple_file/" + user_info + "/temple_8.txt";
	}
	
	
	
	/**
	 * Works like main, but collapses ";;" before the single-space test and always rejoins the
	 * de-duplicated list, without the length branch.
	 */
	public String main_loose(String file, String user_info) throws IOException {

		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(file),
				Charset.forName("UTF-8")));
		OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(main_method.path+"temple_file/"+user_info+"/temple_8.txt"),
				"UTF-8");
		String line = br.readLine();
		String[] sen;
		String[] entities;
		int tmp=0;
		while (line != null) {

			sen=line.split("\t");
			
			sen[2]=sen[2].replace(";;", ";");

				if(sen[2].equals(" "))
				{}
				else
				{
				
				entities=sen[2].split(";");
				String[] cleaned = array_unique(entities);
				
					sen[2]=String.join(";", cleaned);
				
				
				line=String.join("\t",sen);

				}

				fw.write(line);
				fw.write("\r\n");
			line = br.readLine();
		}
		br.close();
		fw.close();
		return main_method.path+"temple_file/" + user_info + "/temple_8.txt";
	}
}
