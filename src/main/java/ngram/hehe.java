/*
 * Standalone tool that reads a tab-separated file. For lines whose fourth column is not "0.0", it
 * removes duplicate space-separated words from the third column and sets the score to "0.0" when
 * only one distinct word remains; other lines pass through unchanged. It reads and writes fixed
 * local files using the platform default charset and prints intermediate values to standard
 * output.
 */
package ngram;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class hehe {

	private static final String StringUtils = null;

	public static void main(String[] args) throws IOException {


		BufferedReader reader = new BufferedReader (new FileReader(new File("C:\\Users\\alex\\Desktop\\a.txt")));

		FileWriter fw = new FileWriter("C:\\Users\\alex\\Desktop\\b.txt");



		String line = reader.readLine();



		String[] sen;
		String[] entities;
		int tmp=0;
		while (line != null) {
			sen=line.split("\t");
			System.out.println(sen[2]);
			System.out.println(sen[3]);
			if(sen[3].equals("0.0"))
			{

			}
			else
			{
				entities=sen[2].split(" ");
				HashMap<String,Integer> map = new HashMap<>();
				for (String k: entities) {

					// The map serves only as a set, since the value 1 is never read.
					map.put(k ,1);

				}

				System.out.println(map.size());
				// For example, "x x" collapses to one key, so the score becomes "0.0".
				if(map.size()==1)
				{
					tmp++;
					sen[3]="0.0";
				}
				String s="";
				Map.Entry<String, Integer> entry;
				// Words are joined in HashMap iteration order, and trim removes the leading space.
				for(Iterator<Map.Entry<String, Integer>> iterator = map.entrySet().iterator(); iterator.hasNext();)
				{
					entry = iterator.next();
					s=s+" "+entry.getKey();
				}
				sen[2]=s.trim();
				System.out.println(sen[2]);

				line=String.join("\t",sen);

			}


			fw.write(line);
			fw.write("\r\n");
			line = reader.readLine();





			}


			reader.close();
			fw.close();
		
	}



}
