/*
 * Tags miRNA and protein mentions in lowercased abstracts by replacing them with the placeholders
 * RNA_NAME and PROTEIN_NAME. main reads id-tab-text lines and first applies pattern rules (tokens
 * containing mir-, microrna- or mirna-, and words starting with mir plus a digit). It then looks
 * up three-, two- and one-word phrases in the RNA dictionary, then four- down to one-word phrases
 * in the protein dictionary. Each line is written as id, tagged text and the list of replaced
 * entities to temple_4.txt in the user's folder. replace_entity is the shared token-replacement
 * step.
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
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.LineIterator;

public class Window 
{
	private final static String StringUtils = null;

//将包含pattern的单词替换为rep，并收集被替换的实体
	public static String replace_entity(String s, String pattern,String rep) 
	{
		// Splits on whitespace, replaces each token containing pattern with rep, and returns the
		// rejoined text, a tab, and " " followed by each replaced token and ";". For "mir-21 binds
		// mir-155" with "mir-" the result is "RNA_NAME binds RNA_NAME\t mir-21;mir-155;"; with no
		// match the part after the tab is " ".
		String[] str = s.split("\\s+");
		//将识别出来的实体存到数组
		StringBuffer entity = new StringBuffer(" "); 
		for (int i = 0; i < str.length; ++i) 
		{
			if (str[i].contains(pattern) && !str[i].equals("mirna") && !str[i].equals("mirnas")) 
			{
				entity.append(str[i]); 
				entity.append(";"); 
				str[i] = rep;
			}
		}
		String res = String.join(" ", str);
		return res + "\t" + entity.toString(); 
	}
//转义字符中的正则特殊符号
	public static String escapeExprSpecialWord(String str) 
	{
		String keyword = str;
        // The backslash is escaped first so the backslashes added for later symbols are not
        // doubled: "a.b" becomes a\.b.
        String[] fbsArr = { "\\", "$", "(", ")", "*", "+", ".", "[", "]", "?", "^", "{", "}", "|" };
        for (String key : fbsArr) 
        {
            if (keyword.contains(key)) 
            {
                keyword = keyword.replace(key, "\\" + key);
            }
        }
        return keyword;
    }
//输入合并后的摘要，存放路径，输出二次标注后的摘要，存放路径
	public String main(String file,String user_info) throws IOException
	{
		//标准词典文件路径
		String rna_path = main_method.path+"standard/rna_unique_prune.txt";
		String protein_path = main_method.path+"standard/protein_unique_prune.txt";
		String input_file = file;
		String output_file = main_method.path+"temple_file/"+user_info+"/temple_4.txt";
		// Each dictionary line becomes a key; the 1.0 values are never read, only containsKey is
		// used.
		LineIterator li = FileUtils.lineIterator(new File(rna_path));
		HashMap<String ,Double> rna= new HashMap<String ,Double>();
		while(li.hasNext())
		{
			rna.put(li.nextLine(), 1.0);
		}
		LineIterator.closeQuietly(li);
		
		LineIterator li1 = FileUtils.lineIterator(new File(protein_path));
		HashMap<String ,Double> protein= new HashMap<String ,Double>();
		while(li1.hasNext())
		{
			protein.put(li1.nextLine(), 1.0);
		}
		LineIterator.closeQuietly(li1);
		
		
		//将细胞名称存入哈希表中
		HashMap<String ,Double> cell = new HashMap<String,Double>();
		// A phrase immediately followed by one of these words is not tagged: if "p53" were a
		// dictionary entry, "p53 pathway" would stay, while "p53 binds" would be tagged.
		String[] celline = {"patient","patients","cell","cells","tissue","tissues","signaling","pathway","pathways","signal"};
		for(String l:celline)
		{
			cell.put(l, 0.0);
		}
		BufferedReader reader = new BufferedReader(new InputStreamReader(new FileInputStream(input_file), Charset.forName("UTF-8")));
		OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(output_file), "UTF-8");
		String s = reader.readLine();
		while(s != null)
		{
			try {
				// A line without a tab throws here; the catch below prints "error" and drops the
				// line.
				String[] line = s.split("\t");
				//将识别出来的实体名存到数组
				StringBuffer entity = new StringBuffer(" "); 
				//匹配包含mir-的单词
				String[] mir_parts = replace_entity(line[1],"mir-","RNA_NAME").split("\t");
				line[1] = mir_parts[0];
				// " " is replace_entity's empty entity part, so only real matches are added.
				if (!mir_parts[1].equals(" ")) 
				{
					entity.append(mir_parts[1]); 
					entity.append(";"); 
				}
				//匹配包含microrna-的单词
				String[] microrna_parts = replace_entity(line[1],"microrna-","RNA_NAME").split("\t");
				line[1] = microrna_parts[0];
				if (!microrna_parts[1].equals(" ")) 
				{
					entity.append(microrna_parts[1]); 
					entity.append(";"); 
				}
				//匹配包含mirna-的单词
				String[] mirna_parts = replace_entity(line[1],"mirna-","RNA_NAME").split("\t");
				line[1] = mirna_parts[0];
				if (!mirna_parts[1].equals(" ")) 
				{
					entity.append(mirna_parts[1]); 
					entity.append(";"); 
				}
				//匹配以mir加数字开头的单词
				Pattern p = Pattern.compile("\\bmir[0-9](.*?)\\b");
				Matcher match = p.matcher(line[1]);
				while (match.find()) 
				{
					entity.append(match.group()); 
					entity.append(";");
				}
				line[1] = match.replaceAll("RNA_NAME");
				//用RNA词典匹配三、二、一元词组
				String[] juzi = line[1].split(" ");
				// Longest phrases first: k is 3, then 2, then 1. A match turns its first word into
				// RNA_NAME and the others into " ", so shorter passes see the placeholders instead
				// of the matched words.
				for(int i = 0 ; i<3;++i)
				{
					int k = 3-i;
					for(int j = 0;j<juzi.length-k+1;++j)
					{
						StringBuffer m = new StringBuffer("");
						if(k == 3)
						{
							m.append(juzi[j]);m.append(" ");m.append(juzi[j+1]);m.append(" ");m.append(juzi[j+2]);
							// The last window has no following word and is always checked; with 5
							// words and k = 3, j runs 0 to 2 and only j = 2 skips the cell-word
							// test.
							if((j==juzi.length-k)||!cell.containsKey(juzi[j+k]))
							{
								if(rna.containsKey(m.toString()))
								{
									entity.append(m.toString()); 
									entity.append(";"); 
									juzi[j] = "RNA_NAME";juzi[j+1]=" ";juzi[j+2]=" ";
								}
							    
							}
						}
						else if(k ==2)
						{
							m.append(juzi[j]);m.append(" ");m.append(juzi[j+1]);
							if((j==juzi.length-k)||!cell.containsKey(juzi[j+k]))
							{
								if(rna.containsKey(m.toString()))
								{
									entity.append(m.toString()); 
									entity.append(";"); 
									juzi[j] = "RNA_NAME";juzi[j+1]=" ";
								}
							}
						}
						else
						{
							m.append(juzi[j]);
							if((j==juzi.length-k)||!cell.containsKey(juzi[j+k]))
							{
								if(rna.containsKey(m.toString()))
								{
									entity.append(m.toString()); 
									entity.append(";"); 
									juzi[j] = "RNA_NAME";
								}
							}
						}
					}
				}
				line[1] = String.join(" ",juzi);
				line[1] = line[1].replaceAll("\\s+"," ");
				// Collapses the " " fillers, then turns any token containing RNA_NAME, such as
				// RNA_NAME-induced, into plain RNA_NAME; the entity part of that call is
				// discarded.
				line[1] = replace_entity(line[1],"RNA_NAME","RNA_NAME").split("\t")[0];
				// Hyphens go before the protein lookup, so "il-6" in the text is looked up as
				// "il6".
				line[1] = line[1].replace("-", "");
				String[] ju = line[1].split(" ");
				// Same longest-first scheme for proteins, up to four words.
				for(int i = 0 ; i<4;++i)
				{
					int k = 4-i;
					for(int j = 0;j<ju.length-k+1;++j)
					{
						StringBuffer m = new StringBuffer("");
						if(k == 4)
						{
							if((j==ju.length-k)||!cell.containsKey(ju[j+k]))
							{
								m.append(ju[j]);m.append(" ");m.append(ju[j+1]);m.append(" ");m.append(ju[j+2]);m.append(" ");m.append(ju[j+3]);
								if(protein.containsKey(m.toString()))
								{
									entity.append(m.toString()); 
									entity.append(";"); 
									ju[j] = "PROTEIN_NAME";ju[j+1]=" ";ju[j+2]=" ";ju[j+3]=" ";
								}
							    
							}
						}
						else if(k ==3)
						{
							if((j==ju.length-k)||!cell.containsKey(ju[j+k]))
							{
								m.append(ju[j]);m.append(" ");m.append(ju[j+1]);m.append(" ");m.append(ju[j+2]);
								if(protein.containsKey(m.toString()))
								{
									entity.append(m.toString()); 
									entity.append(";"); 
									ju[j] = "PROTEIN_NAME";ju[j+1]=" ";ju[j+2]=" ";
								}
							}
						}
						else if(k ==2)
						{
							if((j==ju.length-k)||!cell.containsKey(ju[j+k]))
							{
								m.append(ju[j]);m.append(" ");m.append(ju[j+1]);
								if(protein.containsKey(m.toString()))
								{
									entity.append(m.toString());
									entity.append(";"); 
									ju[j] = "PROTEIN_NAME";ju[j+1]=" ";
								}
							}
						}
						else
						{
							if((j==ju.length-k)||!cell.containsKey(ju[j+k]))
							{
								m.append(ju[j]);
								if(protein.containsKey(m.toString()))
								{
									entity.append(m.toString()); 
									entity.append(";"); 
									ju[j] = "PROTEIN_NAME";
								}
							}
						}
					}
				}
				line[1] = String.join(" ",ju);
				line[1] = line[1].replaceAll("\\s+"," ");
				line[1] = replace_entity(line[1],"PROTEIN_NAME","PROTEIN_NAME").split("\t")[0];
				
				// Cleans the entity list: "  mir-21;;let 7;" becomes "mir-21;;let 7" after
				// collapsing spaces, trimming and removing one edge ";"; inner ";;" stay.
				String result = entity.toString().replaceAll("\\s+"," ");	
				result = result.trim();
				result = result.replaceAll(";$", "");
				result = result.replaceAll("^;", "");
				result = result.trim();
				// A single space keeps three tab-separated fields when nothing was found.
				if(result.equals("")){result = " ";}
				
				StringBuffer join = new StringBuffer("");
				join.append(line[0]);join.append("\t");join.append(line[1]);join.append("\t");join.append(result);
				fw.write(join.toString());
				fw.write("\r\n");
			}
			catch (Exception e)
			{
				System.out.println("error");
			}
			s = reader.readLine();
		}
		reader.close();
		fw.close();
		rna.clear();
		protein.clear();
		return output_file;
	}

}
