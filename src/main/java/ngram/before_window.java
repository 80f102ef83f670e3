/*
 * Normalises each id-tab-text line before tagging: it drops one trailing comma or period, puts a
 * space before every comma and lowercases the text, so "Mir-21, up." becomes "mir-21 , up". Output
 * goes to temple_3.txt in the user's folder, and its path is returned. Fields after the second are
 * dropped, and a line without a tab throws.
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

public class before_window
{
	public String main(String file,String user_info) throws IOException
	{
		String input_file = main_method.path+file;
		String output_file = main_method.path+"temple_file/"+user_info+"/temple_3.txt";
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(input_file), Charset.forName("UTF-8")));
		OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(output_file), "UTF-8");
		String text = br.readLine();
		while(text != null)
		{
			String line = text.split("\t")[1];
			line = line.trim();
			//去掉句末标点，逗号前加空格，转为小写
			line = line.replaceAll("[,.]$", "");
			line = line.replace(",", " ,");
			line = line.toLowerCase();
			fw.write(text.split("\t")[0] + "\t" + line);
			fw.write("\r\n");
			text = br.readLine();
		}
		br.close();
		fw.close();
		return output_file;
	}
}
