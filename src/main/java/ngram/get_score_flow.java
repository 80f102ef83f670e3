/*
 * Drives the scoring pipeline for one input file and user folder, then turns the result into table
 * rows. start calls prepare (one, tokens, before_window, Window, four, lemma), then score, then
 * final_unqiue in loose or strict form, and bumps PRIF_Window.numerator after each stage so the
 * window can show progress. prepare records the tokens output in hash_path, and start records the
 * final output in res_path. turn_into_object reads both fields, so it must run after start.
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
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class get_score_flow {
	String able_input_file;
	int threshold;
	String all_part;
	public String res_path;
	public String hash_path;

	public get_score_flow(String input_path, int n, String all_part) {
		this.able_input_file = input_path;
		this.threshold = n;
		this.all_part = all_part;
	}

	public boolean start(String style, String user_info) throws IOException {
		
		// Resets progress to ten units: six prepare steps, up to two mid-run ticks inside score,
		// one tick after score and one after the final step.
		PRIF_Window.denominator=10;
		PRIF_Window.numerator=0;
		String lemma_temple=prepare(user_info);

		PRIF_Window.sys_info="Step 3"+"\r\n"+"---Run RIscoper-----------------"+"\r\n"+"Computation of document..."+"\r\n";
		score score_step = new score();
		String score_temple=score_step.main(lemma_temple,style,user_info);
		PRIF_Window.numerator++;

		// Any style other than "loose" takes the strict path.
		if(style.equals("loose")) {
			final_unqiue final_unqiue_step = new final_unqiue();
			String final_unqiue_temple=final_unqiue_step.main_loose(score_temple,user_info);
			PRIF_Window.numerator++;
			res_path=final_unqiue_temple;
			// Both final methods return a fixed non-empty path, so this returns true whenever no
			// exception is thrown.
			if(final_unqiue_temple==null||final_unqiue_temple.equals("")) {
				return false;
			}
			else {
				return true;
			}
		}else {
			final_unqiue final_unqiue_step = new final_unqiue();
			String final_unqiue_temple=final_unqiue_step.main(score_temple,user_info);
			PRIF_Window.numerator++;
			res_path=final_unqiue_temple;
			if(final_unqiue_temple==null||final_unqiue_temple.equals("")) {
				return false;
			}
			else {
				return true;
			}
		}
	}

	/**
	 * Runs the preparing steps, from one to lemma, on the input file and returns the lemma step's
	 * output (relative to main_method.path): one "id TAB <BS> ... </BS> TAB entities" line a
	 * sentence.
	 */
	public String prepare(String user_info) throws IOException {
		one one_step= new one();
		String one_temple=one_step.main(able_input_file,user_info);
		PRIF_Window.numerator++;

		tokens tokens_step = new tokens();
		String tokens_temple=tokens_step.main(one_temple,user_info);
		// The tokens output is kept so that turn_into_object can read the raw id and sentence from
		// it.
		hash_path=tokens_temple;
		PRIF_Window.numerator++;

		before_window before_window_step = new before_window();
		String before_window_temple=before_window_step.main(tokens_temple,user_info);
		PRIF_Window.numerator++;

		Window window_step = new Window();
		String window_temple=window_step.main(before_window_temple,user_info);
		PRIF_Window.numerator++;

		four four_step = new four();
		String four_temple=four_step.main(window_temple,user_info);
		PRIF_Window.numerator++;

		lemma lemma_step = new lemma();
		String lemma_temple=lemma_step.main(four_temple,user_info);
		PRIF_Window.numerator++;
		return lemma_temple;
	}

	/**
	 * Pairs each line of the final result with the line at the same position in the tokens output,
	 * so both files must hold the same sentences in the same order. It returns rows of id, raw
	 * sentence, entities and score, and writes the same rows to temple_9.txt.
	 */
	public Object[][] turn_into_object(String user_info) throws IOException {
		
		BufferedReader br1 = new BufferedReader(new InputStreamReader(new FileInputStream(main_method.path+hash_path),
				Charset.forName("UTF-8")));

		List<String> sentence_raw=new ArrayList<String>();
		String line1 = "";
		while ((line1 = br1.readLine()) != null)
		{
			sentence_raw.add(line1.split("\t")[0]+"\t"+line1.split("\t")[1]);

		}
		br1.close();


		// res_path already includes main_method.path, unlike hash_path, which is prefixed above.
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(res_path),
				Charset.forName("UTF-8")));

		List<String> sentence=new ArrayList<String>();

		String line ="";
		String initial_sen;
		String[] lemm_entity;
		String entity;
		int index=-1;
		while ((line = br.readLine()) != null)
		{
			StringBuffer sen=new StringBuffer("");
			index++;
			entity=line.split("\t")[2];
			entity=entity.replace(";;", ";");
			initial_sen=sentence_raw.get(index);
			sen.append(initial_sen);
			sen.append("\t");

			// A list without a semicolon, such as a single entity or the blank marker, leaves the
			// entity column empty.
			if(entity.contains(";"))
			{
				lemm_entity=entity.split(";");

				for(String s:lemm_entity){
					// recover the original spelling of the entity from the raw sentence
					Pattern test = Pattern.compile(s,Pattern.CASE_INSENSITIVE);
				// s is compiled as a regex, so entity text containing regex metacharacters changes
				// what is matched.
				Matcher result =  test.matcher(initial_sen);
				if(result.find())
				{
					sen.append(result.group()+";");
				}
				else
				{
					// Every entity, found or not, is followed by a semicolon; for example "a;b"
					// becomes "A;b;" when only a is found, spelled "A", in the sentence.
					sen.append(s+";");
				}
				}
			}
			sen.append("\t");
			sen.append(line.split("\t")[3]);
			sentence.add(sen.toString());
		}
		br.close();
		sentence_raw=null;
		Object[][] data = new Object[sentence.size()][4];
		int e=-1;
		String[] info;
		for(String s:sentence)
		{
			e++;
			info=s.split("\t");
			data[e][0]=info[0];
			data[e][1]=info[1];
			data[e][2]=info[2];
			// The fourth column is the score text written by score, parsed back to a double.
			data[e][3]=Double.parseDouble(info[3]);

		}
		OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(main_method.path+"temple_file/"+user_info+"/temple_9.txt"),
				"UTF-8");

		for(String s:sentence)
		{

			fw.write(s);
			fw.write("\r\n");
		}
		fw.close();
		return data;
	}
}
