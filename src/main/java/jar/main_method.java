/*
 * Command-line entry point that either scores sentences for RNA-RNA interaction or adds user data
 * to the reference files under standard/. In scoring mode, main reads the options and picks a
 * threshold from one of two 16-entry tables, by the -p value and the filter choice. It then has
 * Run turn the input (text file, PDF folder, PubMed id, id list or keyword search) into a prepared
 * file, runs get_score_flow in loose or strict mode, and writes rows through Export_file. In
 * upload mode it validates the -i file and appends column 1 of each line to a reference file
 * through append_column; sentences first pass through get_score_flow.prepare. The static path, set
 * first in main, prefixes the working and reference file paths, and temple_file/<user>/ holds each
 * user's working files.
 */
package jar;

import jargs.gnu.CmdLineParser;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import ngram.Export_file;
import ngram.Run;
import ngram.get_score_flow;

import scrawl.Test;

/**
 * All members are static, and path is only meaningful after main has assigned it, because every
 * working and reference file path is built by prefixing it.
 */
public class main_method {
	/**
	 * These counts appear in the upload messages: the number of sentences or names added.
	 */
	static public int sentence_upload =1;
	/**
	 * These start at 1, but main overwrites each one with append_column's count before printing
	 * it, so the initial value never reaches a message.
	 */
	static public int ncRNA_ipload   =1;
	static public int mRNA_ipload    =1;
	/**
	 * Directory of the running jar with a trailing slash, or an empty string so that files resolve
	 * against the working directory; main assigns it before anything else.
	 */
	static public String path;
	/**
	 * Writes the help text to standard error, not standard output. main calls it on parse errors,
	 * on -h, and on a missing or unknown -t or -u value, mostly followed by System.exit(0); on a
	 * parse error main returns instead.
	 */
	private static void printUsage()
	{
		System.err.println("\r\n" +
					"RIscoper: a tool for RNA-RNA interaction extraction from literatures\r\n" +
					"RIscoper Command line options:\r\n" +
					"\r\n" +
					
					"***RIscoper for scoring sentence***\r\n"+
					"[-i,--input]\t\t\tThe input file name.\r\n" +
					"[-o,--output]\t\t\tThe output file name.\r\n" +
					"[-t,--type]\t\t\tThe type of input.Possible values are:\r\n"+
					"\t\t\t\t\"t\"\"text\" or\r\n" +
					"\t\t\t\t\"p\"\"pdf\" or\r\n" +
					"\t\t\t\t\"i\"\"id\" or\r\n" +
					"\t\t\t\t\"il\"\"idlistt\" or\r\n" +
					"\t\t\t\t\"k\"\"keyword\".\r\n" +
					"[-f,--filter]\t\t\tIt's a option for filtering out sentences without RNA name. Only the sentence containing at least one RNA names can access to sentence scoring process. See user guide for details.Possible values are: \"yes\" or \"no\"(the default).The former denotes filter out sentences with RNA name.The later denotes filter out sentences with RNA name.\r\n" +
					"[-p,--fdr]\t\t\tFDR is estimated by the negative RRI corpus. See user guide for details. Possible values are: integer which is between 1 and 15.\r\n" +
					"[-e,--entity]\t\t\tPossible values are: \"yes\"(the default) or \"no\".If the parameter is \"yes\",the result in output file will contains entities which are identified from sentences of input file.And if \"no\",they won't be present in result.\r\n" +
					"[-s,--sentence]\t\t\tPossible values are: \"yes\"(the default) or \"no\".If the parameter is \"yes\",the result in output file will contains all the sentences from the input file.And if \"no\",just the sentences with threshold greater than a number(offered by [-p,--fdr]).\r\n"+
					"\r\n"
					+
					"***RIscoper for uploading***\r\n"+
					"[-i,--input]\t\t\tThe input file name.\r\n" +
					"[-u,--upload]\t\t\tChoose a certain type of upload.Possible values are:"
					+            "\"sentence\"(update the database of positive sentences) or " +
							     "\"ncRNA\"(update the database of ncRNA entities) or "+
							     "\"mRNA\"(update the database of mRNA entities).\r\n"+
					"\r\n" +
					  "");
	}
	/**
	 * This appends column 1 of every line of the file from to the file to and returns how many
	 * lines were added. Names are lower-cased, as Window looks them up; mRNA names also lose their
	 * hyphens.
	 */
	static int append_column(String from, String to, String kind) throws IOException
	{
		// Both streams name UTF-8 explicitly, so the result does not depend on the platform
		// charset. The output is opened in append mode, so existing entries stay and no duplicate
		// check is made.
		BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(from), Charset.forName("UTF-8")));
		OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(to, true), "UTF-8");
		int added = 0;
		String line = "";
		while ((line = br.readLine()) != null)
		{
			// Every line needs at least two tab-separated columns, or indexing [1] throws
			// ArrayIndexOutOfBoundsException out of the method. For example, "id\tMALAT1 " yields
			// "MALAT1" after the trim.
			String name = line.split("\t")[1].trim();
			// The kind "sentence" matches neither branch, so sentences are written unchanged, case
			// and hyphens included.
			if(kind.equals("ncRNA"))
			{
				name = name.toLowerCase();
			}
			else if(kind.equals("mRNA"))
			{
				// Example: "HOX-A9" becomes "hoxa9"; String.replace removes every hyphen, not only
				// the first.
				name = name.toLowerCase().replace("-", "");
			}
			fw.write(name);
			// Each entry ends with CRLF whatever the platform's line separator is.
			fw.write("\r\n");
			// Counts lines written, including names that trim to an empty string, since no line is
			// skipped.
			added++;
		}
		br.close();
		fw.close();
		return added;
	}
/**
 * Without -u, this scores sentences from one of five input kinds and writes a table to the -o
 * file. With -u, it checks an upload file, adds its sentences or names to the files of standard/
 * and reports how many it added.
 */
public static void main(String[] args) throws IOException 
{
	// Example: a class path of "/opt/ris/RIscoper.jar" gives "/opt/ris/". A path with no "/" at
	// all, such as a bare jar name or backslash separators, gives "", so every file is looked up
	// relative to the working directory.
	path=System.getProperty("java.class.path");
	if(path.contains("/")){
		path=path.substring(0,path.lastIndexOf("/"))+"/";
	}else{
		path="";
		// path is empty here, so this prints only a blank line.
		System.out.println(path);
	}
	
	// Every option takes a string value, including -h, which therefore has to be written as "-h h"
	// or "-h help".
	CmdLineParser parser        =new CmdLineParser();
	CmdLineParser.Option input  =parser.addStringOption('i',"input");
	CmdLineParser.Option output =parser.addStringOption('o',"output");
	CmdLineParser.Option type   =parser.addStringOption('t',"type");
	CmdLineParser.Option filter =parser.addStringOption('f',"filter");//(yes or no)
	CmdLineParser.Option fdr    =parser.addStringOption('p',"fdr");//0-15  user defined fdr
	CmdLineParser.Option entity =parser.addStringOption('e',"entity");  // (yes or no)
	CmdLineParser.Option sentence=parser.addStringOption('s',"sentence");  //(yes or no)
	CmdLineParser.Option upload =parser.addStringOption('u',"upload");
	CmdLineParser.Option help   =parser.addStringOption('h',"help");
	// The user option has no short letter: -u is the upload option.
	CmdLineParser.Option user   =parser.addStringOption("user");
	try
	{
		// An unknown option or a missing value raises OptionException; main then prints the
		// message and the usage and returns before any folder is created.
		parser.parse(args);
	} 
	catch (CmdLineParser.OptionException e) 
	{
		System.err.println(e.getMessage());
		printUsage();
		return;
	}
	
	// Options not given come back as null, which the checks below test for before normalising the
	// values.
	String input_path     = (String)parser.getOptionValue(input);
	String output_path    = (String)parser.getOptionValue(output);
	String type_method    = (String)parser.getOptionValue(type);
	String filter_type    = (String)parser.getOptionValue(filter);
	String fdr_type       = (String)parser.getOptionValue(fdr);
	String entity_type    = (String)parser.getOptionValue(entity);
	String sentence_type  = (String)parser.getOptionValue(sentence);
	String up_load_type   = (String)parser.getOptionValue(upload);
	String help_type      = (String)parser.getOptionValue(help);
	String user_info      = (String)parser.getOptionValue(user);
	// Every step works in the per-user folder temple_file/<user>/ beside the jar.
	new File(path+"temple_file/"+user_info).mkdirs();
	
	// Without -h, help_type is null and equals throws NullPointerException, which the empty catch
	// swallows, so runs without -h get past this block. "-h h" or "-h help" prints the usage and
	// exits; any other -h value prints a hint and exits.
	try{
		if(help_type.equals("h")||help_type.equals("help"))
		{
			
			printUsage();
			System.exit(0);
		}
		else 
			{
				if(help_type!=null)
					{
					System.err.println("Please input \"help\" as the parameter of ('h', \"help\")");
					System.exit(0);
				}
		}
	}catch(Exception e){}
	
	// No -u selects scoring mode; otherwise the upload branches at the end run instead.
	if(up_load_type==null)
	{
		// Receives the first tab field returned by Run.download, the path of the prepared input
		// that get_score_flow is given.
		String able_input_file                = "";
		// Two threshold tables indexed by the -p value 0 to 15: bi_threshold is used when the RNA
		// filter is off and bi_threshold_EFM when it is on. Both fall as the index rises, and
		// index 0 is 0.0, so -p 0 keeps every row scoring above zero.
		double [] bi_threshold                = new double[16];
		double [] bi_threshold_EFM            = new double[16];
		bi_threshold[0]=0.0000;
		bi_threshold[1]=0.0244704550;
		bi_threshold[2]=0.0179675350;
		bi_threshold[3]=0.0140922440;
		bi_threshold[4]=0.0118221210;
		bi_threshold[5]=0.0104776060;
		bi_threshold[6]=0.0093443660;
		bi_threshold[7]=0.0084770830;
		bi_threshold[8]=0.0077914650;
		bi_threshold[9]=0.0072677070;
		bi_threshold[10]=0.0068580480;
		bi_threshold[11]=0.0064164660;
		bi_threshold[12]=0.0060454570;
		bi_threshold[13]=0.0057009800;
		bi_threshold[14]=0.0054016760;
		bi_threshold[15]=0.0051429840;
		
		bi_threshold_EFM[0]=0.0000;
		bi_threshold_EFM[1]=0.0240282920;
		bi_threshold_EFM[2]=0.0170061610;
		bi_threshold_EFM[3]=0.0130761080;
		bi_threshold_EFM[4]=0.0111358590;
		bi_threshold_EFM[5]=0.0096710590;
		bi_threshold_EFM[6]=0.0084572530;
		bi_threshold_EFM[7]=0.0076684930;
		bi_threshold_EFM[8]=0.0069585020;
		bi_threshold_EFM[9]=0.0063774270;
		bi_threshold_EFM[10]=0.0058736640;
		bi_threshold_EFM[11]=0.0053694080;
		bi_threshold_EFM[12]=0.0050148700;
		bi_threshold_EFM[13]=0.0046433280;
		bi_threshold_EFM[14]=0.0042864060;
		bi_threshold_EFM[15]=0.0039863760;

		// All three accepted filter values set the default -p to 5. An unrecognised value prints
		// an error, keeps its raw text and leaves the default at 0; because later checks only
		// compare with "no_filter", it then runs like "yes" (strict mode, EFM table).
		int default_fdr=0;
			if(filter_type == null)
			{
				filter_type ="no_filter";
				default_fdr=5;
			}
			else if(filter_type.equals("no"))
			{
				filter_type="no_filter";
				default_fdr=5;
			}
			else if(filter_type.equals("yes"))
			{
				filter_type="yes_filter";
				default_fdr=5;
			}
			else
			{
				System.err.println("The filter setting is 'yes' or 'no'...");
	
			}
	
	
			// With no -p, the default from the filter step is stored as text so Integer.valueOf
			// can parse it like a user value. A non-numeric -p makes Integer.valueOf throw
			// NumberFormatException. A value outside 0 to 15 prints the warning, and execution
			// continues.
			if(fdr_type == null)
			{
				fdr_type = String.valueOf(default_fdr);
			}
			else if(Integer.valueOf(fdr_type)<0||Integer.valueOf(fdr_type)>15)
			{
				System.err.println("The fdr setting is out of range...");
			
			}
	
			// Entity and sentence choices are normalised to "yes_entity"/"no_entity" and
			// "yes_sentence"/"no_sentence", both defaulting to yes; an unrecognised value prints
			// an error and keeps its raw text.
			if(entity_type == null)
			{
				entity_type = "yes_entity";
			}
			else if(entity_type.equals("no"))
			{
				entity_type = "no_entity";
			}
			else if(entity_type.equals("yes"))
			{
				entity_type = "yes_entity";
			}
			else 
			{
				System.err.println("The entity setting is 'yes' or 'no'...");
			}
	
			if(sentence_type == null)
			{
				sentence_type = "yes_sentence";
			}
			else if(sentence_type.equals("no"))
			{
				sentence_type = "no_sentence";
			}
			else if(sentence_type.equals("yes"))
			{
				sentence_type = "yes_sentence";
			}
			else 
			{
				System.err.println("The sentence setting is 'yes' or 'no'...");
			}
		
		// Dispatch sets for -t: the first holds the kinds read from local disk, the second the
		// PubMed-based kinds. Only key presence is tested; the "1" values are never read.
		HashMap<String,String> type_local_hash=new HashMap<String,String>();
		HashMap<String,String> type_online_hash=new HashMap<String,String>();
		type_local_hash.put("t","1");
		type_local_hash.put("text","1");
		type_local_hash.put("p","1");
		type_local_hash.put("pdf","1");
		type_online_hash.put("i","1");
		type_online_hash.put("id","1");
		type_online_hash.put("il","1");
		type_online_hash.put("idlist","1");
		type_online_hash.put("k","1");
		type_online_hash.put("keyword","1");
		// Start of timing. Each completed run prints the elapsed whole seconds; for example, 2500
		// ms becomes 2 s through long division.
		long begintime=System.currentTimeMillis(); 
		// Only the case with both -i and -o missing stops here; with just one missing, the run
		// goes on into the type branches. A null -t is in neither set, since containsKey(null) is
		// false for them, and reaches the final else.
		if(input_path==null&&output_path==null)
		{
			System.err.println("Please choose the input you want with '-i', \"--input\"..." + "\r\n" +  "Please choose the output you want with '-o', \"--output\"...");
			printUsage();
			System.exit(0);
		}
		else if(type_local_hash.containsKey(type_method))
		{
			// Local text file: the input must exist, be text and pass isformat.judge, then the
			// output must be creatable and text. The first check that fails prints its message,
			// and nothing is scored.
			if (type_method.equals("t")||type_method.equals("text"))//local text file
			{
				if(new isfile(). exisfile(input_path)) 
				{
					if(new isfile(). existext(input_path)) 
					{
						if(new isformat().judge(input_path)) 
						{
							if(new isfile(). exisoutfile (output_path))
							{
								if(new isfile(). existext (output_path))
								{
									// Run mode "3" handles the text input and writes to the
									// per-user input.txt. download returns tab-separated fields,
									// of which only the first, the prepared file path, is kept.
									Run run=new Run(input_path,"3");
									able_input_file=run.download(path+"temple_file/"+user_info+"/input.txt",user_info);
									able_input_file=able_input_file.split("\t")[0];
									
									System.out.println("\r\nStep 2\r\n"+"---Set Parameters-------------");
									String en="";
									// Step 2 only echoes the settings; scoring uses fdr_type,
									// filter_type and sentence_type as already normalised.
									if(entity_type.contains("yes"))
									{
										en="Entity";
									}
									else{en="No Entity";}
				
									if(filter_type.equals("no_filter"))
									{	
										System.out.println("The RNA entity filter is:   No" + "\r\n" + "Presentation of Entity:  "+en+"\r\n");
									}
									else
									{
										System.out.println("The RNA entity filter is:   Yes" + "\r\n" + "Presentation of Entity:  "+en+"\r\n");
									}
									// "#.0000" prints no leading zero, hence the literal "0"
									// before it. With -p 5 and no filter, 0.0104776060 prints as
									// "0.0105", and the FDR as 5 times 0.01.
									DecimalFormat df = new DecimalFormat("#.0000");
									if(filter_type.equals("no_filter"))
									{	
										System.out.println("Threshold score:  0"+df.format(bi_threshold[Integer.valueOf(fdr_type)])+"\r\n"+"FDR:  "+Integer.valueOf(fdr_type)*0.01);
									}
									else
									{
										System.out.println("Threshold score:  0"+df.format(bi_threshold_EFM[Integer.valueOf(fdr_type)])+"\r\n"+"FDR:  "+Integer.valueOf(fdr_type)*0.01);
									}
									if(sentence_type.equals("no_sentence"))
									{	
										System.out.println("Presentation of sentence :  Only Positive Sentences" + "\r\n" + "Next..."+"\r\n");
									}
									else
									{
										System.out.println("Presentation of sentence :  All Sentences" + "\r\n" + "Next..."+"\r\n");
									}
						
									System.out.println("Step 3\r\n---Run RIscoper-----------------"
										+"\r\n"+"Computation of document..."+"\r\n");
									// get_score_flow receives the prepared file, the -p value and
									// the sentence choice. "loose" is used only when the filter is
									// off; "yes_filter" and any unrecognised filter value select
									// "strict".
									get_score_flow score   = new get_score_flow(able_input_file,Integer.valueOf(fdr_type),sentence_type);
									if(filter_type.equals("no_filter"))
									{
										score.start("loose",user_info);
									}else{
										score.start("strict",user_info);
									}
									Export_file export=new Export_file();
									// Rows are read after start has run, with the same user id.
									// Column 3 is parsed as the score, column 2 holds the entity
									// text that may be blanked, and columns 0 and 1 are passed
									// through as they are.
									Object[][] data=score.turn_into_object(user_info);
									 // "no_sentence" keeps only rows scoring strictly above the
									 // threshold and returns right after writing them;
									 // "yes_sentence" skips this block and exports every row.
									 if(sentence_type.contains("no")){
								     	       List<String> sentence_pos= new ArrayList<String>();
								     	       int row=data.length;
								     	       double thres_judge=0;
								     	
								     	       // The threshold table follows the filter setting;
								     	       // with -p 5 the threshold is 0.0104776060 without
								     	       // the filter or 0.0096710590 with it.
								     	       if(filter_type.equals("no_filter"))
								     	       {
								     	    	   thres_judge=bi_threshold[Integer.valueOf(fdr_type)];
								     	       }else{
								     	    	   thres_judge=bi_threshold_EFM[Integer.valueOf(fdr_type)];
								     	       }
								     	       int tmp=0;
								     	       // Example with threshold 0.0104776060: a score of
								     	       // 0.02 is kept, while 0.01 and 0.0104776060 itself
								     	       // are dropped, because the test is strict.
								     	       for(int i=0;i<row;i++){	
								     	    	   if(Double.parseDouble(data[i][3].toString())>thres_judge){
							     	    			   // Each kept row is joined with tabs and split again
							     	    			   // below, so its column values must not contain a
							     	    			   // tab, or the fields would shift.
							     	    			   sentence_pos.add(data[i][0]+"\t"+data[i][1]+"\t"+data[i][2]+"\t"+data[i][3]);
								     	    			   tmp++;
								     	    	   }
								     	       }
								     	       
								     	       // Rebuilds a four-column table from the kept rows;
								     	       // if none passed, the exporter is called with a row
								     	       // count of 0.
								     	       Object[][] data_up=new Object[sentence_pos.size()][4];
								     	       for(int i=0;i<sentence_pos.size();i++){
								     	    	   String[] fields=sentence_pos.get(i).split("\t");
								     	    	   data_up[i][0]=fields[0];
								     	    	   data_up[i][1]=fields[1];
								     	    	   
								     	    	   // The entity is kept only for "yes_entity";
								     	    	   // "no_entity" and any unrecognised entity value get
								     	    	   // a single space.
								     	    	   if(entity_type.equals("yes_entity")){
								     	    		   data_up[i][2]=fields[2]; //yes entity_type
								     	    	   }else{
								     	    		   data_up[i][2]=" ";  //no entity_type
								     	    	   }
								     	    	   // The score is stored as a Double again, because the
								     	    	   // joining step turned it into text.
								     	    	   data_up[i][3]=Double.parseDouble(fields[3]);
								     	       }
								     	       
								     	       export.export_jar(output_path,4,sentence_pos.size(),data_up);	
						     						long endtime=System.currentTimeMillis(); 
						     						long cost=(endtime-begintime)/1000;
						     						System.out.println("Computation cost:"+cost+"s"+"\r\n"
																+"The project is completed"+"\r\n"+"\r\n");
						     						// Returning here keeps the all-rows export below
						     						// from also running.
						     						return; 	   
								     	    }        
									
									// When entities are off, each row's entity cell is replaced by
									// a single space, so the column stays in the table.
									if(!entity_type.equals("yes_entity"))
										{
											int length=data.length;
											for(int i=0;i<length;i++)
												{
												data[i][2]=" ";
												}
										}
									
									// The column count is read from the first row, so this path
									// expects at least one scored row.
									export.export_jar(output_path,data[0].length,data.length,data);
									double thres_judge=0;
									
									if(filter_type.equals("no_filter"))
									{
										thres_judge=bi_threshold[Integer.valueOf(fdr_type)];
									}else{
										thres_judge=bi_threshold_EFM[Integer.valueOf(fdr_type)];
									}
									final double thres_judge_final=thres_judge;
						
									long endtime=System.currentTimeMillis(); 
									long cost=(endtime-begintime)/1000;
									System.out.println("Computation cost:"+cost+"s"+"\r\n"
													+"The project is completed"+"\r\n"+"\r\n");
								}
								else
								{
									System.err.println("The output file is not in text format...");
								
								}
							}
							else
							{
								System.err.println("The output file can't be established...");
							
							}
						}	
						else
						{
							System.err.println("Wrong input format...");
						
						}
					}
					else
					{
						System.err.println("The input file is not in text format...");
					
					}
				}
				else
				{
					System.err.println("The input file was not found...");
				
				}
			}//t or text
			else if (type_method.equals("p")||type_method.equals("pdf"))//folder of pdf files
			{
				// PDF folder: the same steps as for text input, except that -i must be an existing
				// folder holding PDFs, there is no format check, and Run uses mode "4".
				if(new isfile(). exisfolder(input_path)) 
				{
					// A folder with no PDF stops here with "There is no PDF...", before the output
					// file is checked.
					if(new isfile(). exispdf(input_path)) 
					{
						if(new isfile(). exisoutfile (output_path))
						{
							if(new isfile(). existext (output_path))
							{
								// Mode "4" handles the folder and writes to the per-user
								// input.txt; again only the first returned field is used.
								Run run=new Run(input_path,"4");
								able_input_file=run.download(path+"temple_file/"+user_info+"/input.txt",user_info);
								able_input_file=able_input_file.split("\t")[0];
								
								System.out.println("\r\nStep 2\r\n"+"---Set Parameters-------------");
								String en="";
								if(entity_type.contains("yes"))
								{
									en="Entity";
								}
								else{en="No Entity";}
			
								if(filter_type.equals("no_filter"))
								{	
									System.out.println("The RNA entity filter is:   No" + "\r\n" + "Presentation of Entity:  "+en+"\r\n");
								}
								else
								{
									System.out.println("The RNA entity filter is:   Yes" + "\r\n" + "Presentation of Entity:  "+en+"\r\n");
								}
								DecimalFormat df = new DecimalFormat("#.0000");
								if(filter_type.equals("no_filter"))
								{	
									System.out.println("Threshold score:  0"+df.format(bi_threshold[Integer.valueOf(fdr_type)])+"\r\n"+"FDR:  "+Integer.valueOf(fdr_type)*0.01);
								}
								else
								{
									System.out.println("Threshold score:  0"+df.format(bi_threshold_EFM[Integer.valueOf(fdr_type)])+"\r\n"+"FDR:  "+Integer.valueOf(fdr_type)*0.01);
								}
								if(sentence_type.equals("no_sentence"))
								{	
									System.out.println("Presentation of sentence :  Only Positive Sentences" + "\r\n" + "Next..."+"\r\n");
								}
								else
								{
									System.out.println("Presentation of sentence :  All Sentences" + "\r\n" + "Next..."+"\r\n");
								}
					
								System.out.println("Step 3\r\n---Run RIscoper-----------------"
									+"\r\n"+"Computation of document..."+"\r\n");
								// Scoring and the loose/strict choice work exactly as for text
								// input.
								get_score_flow score   = new get_score_flow(able_input_file,Integer.valueOf(fdr_type),sentence_type);
								if(filter_type.equals("no_filter"))
								{
									score.start("loose",user_info);
								}else{
									score.start("strict",user_info);
								}
								Export_file export=new Export_file();
								Object[][] data=score.turn_into_object(user_info);
								 if(sentence_type.contains("no")){
							     	       List<String> sentence_pos= new ArrayList<String>();
							     	       int row=data.length;
							     	       double thres_judge=0;
							     	
							     	       if(filter_type.equals("no_filter"))
							     	       {
							     	    	   thres_judge=bi_threshold[Integer.valueOf(fdr_type)];
							     	       }else{
							     	    	   thres_judge=bi_threshold_EFM[Integer.valueOf(fdr_type)];
							     	       }
							     	       int tmp=0;
							     	       for(int i=0;i<row;i++){	
							     	    	   // With the filter on and -p 5, the threshold is
							     	    	   // 0.0096710590, so a score of 0.0097 passes and
							     	    	   // 0.0096 does not.
							     	    	   if(Double.parseDouble(data[i][3].toString())>thres_judge){
						     	    			   sentence_pos.add(data[i][0]+"\t"+data[i][1]+"\t"+data[i][2]+"\t"+data[i][3]);
							     	    			   tmp++;
							     	    	   }
							     	       }
							     	       
							     	       Object[][] data_up=new Object[sentence_pos.size()][4];
							     	       for(int i=0;i<sentence_pos.size();i++){
							     	    	   String[] fields=sentence_pos.get(i).split("\t");
							     	    	   data_up[i][0]=fields[0];
							     	    	   data_up[i][1]=fields[1];
							     	    	   
							     	    	   if(entity_type.equals("yes_entity")){
							     	    		   data_up[i][2]=fields[2]; //yes entity_type
							     	    	   }else{
							     	    		   data_up[i][2]=" ";  //no entity_type
							     	    	   }
							     	    	   data_up[i][3]=Double.parseDouble(fields[3]);
							     	       }
							     	       
							     	       export.export_jar(output_path,4,sentence_pos.size(),data_up);	
					     						long endtime=System.currentTimeMillis(); 
					     						long cost=(endtime-begintime)/1000;
					     						System.out.println("Computation cost:"+cost+"s"+"\r\n"
															+"The project is completed"+"\r\n"+"\r\n");
					     						return; 	   
							     	    }        
								
								// When entities are off, every entity cell becomes a space before
								// the export.
								if(!entity_type.equals("yes_entity"))
									{
										int length=data.length;
										for(int i=0;i<length;i++)
											{
											data[i][2]=" ";
											}
									}
								
								// As for text input, the column count comes from the first row.
								export.export_jar(output_path,data[0].length,data.length,data);
								double thres_judge=0;
								
								if(filter_type.equals("no_filter"))
								{
									thres_judge=bi_threshold[Integer.valueOf(fdr_type)];
								}else{
									thres_judge=bi_threshold_EFM[Integer.valueOf(fdr_type)];
								}
								final double thres_judge_final=thres_judge;
					
								long endtime=System.currentTimeMillis(); 
								long cost=(endtime-begintime)/1000;
								System.out.println("Computation cost:"+cost+"s"+"\r\n"
												+"The project is completed"+"\r\n"+"\r\n");
							}
							else
							{
								System.err.println("The output file is not in text format...");
							
							}
						}
						else
						{
							System.err.println("The output file can't be established...");
						
						}
					}
					else
					{
						System.err.println("There is no PDF...");
					
					}
				}
				else
				{
					System.err.println("The input folder doesn't exist...");
				
				}
			}//p or pdf
		}
		else if(type_online_hash.containsKey(type_method))
		{
				// PubMed id: -i holds the id itself, not a file path, so there is no input file
				// check.
				if (type_method.equals("i")||type_method.equals("id"))//pubmed id
				{
					// Only digits are accepted: "12345" passes, while "PMID12345" or "123 45"
					// fail.
					String reg="^[0-9]+$";    
					if(input_path.matches(reg))
					{
						
						if(new isfile(). exisoutfile (output_path))
						{
							if(new isfile(). existext (output_path))
							{
									// Mode "1" uses the id and writes to the per-user input.txt;
									// the two prints echo the id and that target path.
									Run run=new Run(input_path,"1");
									System.out.println("input_path ::::::"+input_path);
									System.out.println(path+"temple_file/"+user_info+"/input.txt");
									able_input_file=run.download(path+"temple_file/"+user_info+"/input.txt",user_info);
									// The count field has to be read before able_input_file is
									// overwritten with its first field, because the overwrite
									// drops it.
									String down_num=able_input_file.split("\t")[1];
									able_input_file=able_input_file.split("\t")[0];
											
											able_input_file=able_input_file.split("\t")[0];
											
											// A count of "0" only prints a network warning, and
											// scoring still goes ahead; the id-list branch exits
											// in the same case.
											if(down_num.equals("0"))
											{
												System.out.println("The current network may be not in good condition");
											}
							
											System.out.println("\r\nStep 2\r\n"+"---Set Parameters-------------");
											String en="";
											if(entity_type.contains("yes"))
											{
												en="Entity";
											}
											else
											{
												en="No Entity";
											}
						
											if(filter_type.equals("no_filter"))
												
											{	
												System.out.println("The RNA entity filter is:   No" + "\r\n" + "Presentation of Entity:  "+en+"\r\n");
											}
											else
											{
												System.out.println("The RNA entity filter is:   Yes" + "\r\n" + "Presentation of Entity:  "+en+"\r\n");
											}
											DecimalFormat df = new DecimalFormat("#.0000");
											if(filter_type.equals("no_filter"))
												
											{	
												System.out.println("Threshold score:  0"+df.format(bi_threshold[Integer.valueOf(fdr_type)])+"\r\n"+"FDR:  "+Integer.valueOf(fdr_type)*0.01);
											}
											else
											{
												System.out.println("Threshold score:  0"+df.format(bi_threshold_EFM[Integer.valueOf(fdr_type)])+"\r\n"+"FDR:  "+Integer.valueOf(fdr_type)*0.01);
											}
											
														
											if(sentence_type.equals("no_sentence"))
											{	
												System.out.println("Presentation of sentence :  Only Positive Sentences" + "\r\n" + "Next..."+"\r\n");
											}
											else
											{
												System.out.println("Presentation of sentence :  All Sentences" + "\r\n" + "Next..."+"\r\n");
											}
											
								
											System.out.println("Step 3\r\n---Run RIscoper-----------------"
												+"\r\n"+"Computation of document..."+"\r\n");
											get_score_flow score   = new get_score_flow(able_input_file,Integer.valueOf(fdr_type),sentence_type);
											if(filter_type.equals("no_filter"))
											{
												score.start("loose",user_info);
											}else{
												score.start("strict",user_info);
											}
											Export_file export=new Export_file();				
											Object[][] data=score.turn_into_object(user_info);
										
										 // Same positive-only filtering, entity blanking and early
										 // return as for local input.
										 if(sentence_type.contains("no")){
									     	       List<String> sentence_pos= new ArrayList<String>();
									     	       int row=data.length;
									     	       double thres_judge=0;
									     	
									     	       if(filter_type.equals("no_filter"))
									     	       {
									     	    	   thres_judge=bi_threshold[Integer.valueOf(fdr_type)];
									     	       }else{
									     	    	   thres_judge=bi_threshold_EFM[Integer.valueOf(fdr_type)];
									     	       }
									     	       int tmp=0;
									     	       for(int i=0;i<row;i++){	

									     	    	   if(Double.parseDouble(data[i][3].toString())>thres_judge){

								     	    			   sentence_pos.add(data[i][0]+"\t"+data[i][1]+"\t"+data[i][2]+"\t"+data[i][3]);

								     	    			   tmp++;

									     	    	   }
									     	       }
									     	       
									     	       Object[][] data_up=new Object[sentence_pos.size()][4];
									     	       for(int i=0;i<sentence_pos.size();i++){
									     	    	   String[] fields=sentence_pos.get(i).split("\t");
									     	    	   data_up[i][0]=fields[0];
									     	    	   data_up[i][1]=fields[1];
									     	    	   if(entity_type.equals("yes_entity")){
									     	    		   data_up[i][2]=fields[2]; //yes entity_type
									     	    	   }else{
									     	    		   data_up[i][2]=" ";  //no entity_type
									     	    	   }
									     	    	   data_up[i][3]=Double.parseDouble(fields[3]);
									     	       }
									     	       
							     						
									     	       export.export_jar(output_path,4,sentence_pos.size(),data_up);	
									     	       long endtime=System.currentTimeMillis();
											long cost=(endtime-begintime)/1000;
											System.out.println("Computation cost:"+cost+"s"+"\r\n"
													+"The project is completed"+"\r\n"+"\r\n");
											return;
									    }      
												
										if(!entity_type.equals("yes_entity")){
											int length=data.length;
											for(int i=0;i<length;i++){
												data[i][2]=" ";  // entity_type is no ,entity = blank
											}
										}
										export.export_jar(output_path,data[0].length,data.length,data);
										double thres_judge=0;
										if(filter_type.equals("no_filter"))
										{
											thres_judge=bi_threshold[Integer.valueOf(fdr_type)];
										}else{
											thres_judge=bi_threshold_EFM[Integer.valueOf(fdr_type)];
										}
										final double thres_judge_final=thres_judge;
										long endtime=System.currentTimeMillis();
										long cost=(endtime-begintime)/1000;
										System.out.println("Computation cost:"+cost+"s"+"\r\n"
												+"The project is completed"+"\r\n"+"\r\n");
									}
									else
									{
										System.err.println("The output file is not in text format...");
									
									}
								}
							else
							{
								System.err.println("The output file can't be established...");
							
							}
					}
					else
					{
						System.err.println("PMID is incorrect...");
					
					}
				
			}//i or id
			else if (type_method.equals("il")||type_method.equals("idlist"))//pubmed idlist
			{
				// Id list file: checked like a text file, but the format test is
				// isformat.judge_idlist, and Run uses mode "2".
				if(new isfile(). exisfile(input_path)) 
				{
					if(new isfile(). existext(input_path)) 
					{
						if(new isformat().judge_idlist(input_path)) 
						{
							if(new isfile(). exisoutfile (output_path))
							{
								
								if(new isfile(). existext (output_path))
								{
									
									Run run=new Run(input_path,"2");
									able_input_file=run.download(path+"temple_file/"+user_info+"/input.txt",user_info);
									// A count of "0" exits with status 0 before Step 2, so nothing
									// is scored or exported.
									String down_num=able_input_file.split("\t")[1];
									if(down_num.equals("0"))
									{
										System.out.println("The current network may be not in good condition");
										System.exit(0);
									}
									
									System.out.println("\r\nStep 2\r\n"+"---Set Parameters-------------");
									String en="";
									if(entity_type.contains("yes"))
									{
										en="Entity";
									}
									else{en="No Entity";}
					
				
									if(filter_type.equals("no_filter"))
										
									{	
										System.out.println("The RNA entity filter is:   No" + "\r\n" + "Presentation of Entity:  "+en+"\r\n");
									}
									else
									{
										System.out.println("The RNA entity filter is:   Yes" + "\r\n" + "Presentation of Entity:  "+en+"\r\n");
									}
									DecimalFormat df = new DecimalFormat("#.0000");
									if(filter_type.equals("no_filter"))
										
									{	
										System.out.println("Threshold score:  0"+df.format(bi_threshold[Integer.valueOf(fdr_type)])+"\r\n"+"FDR:  "+Integer.valueOf(fdr_type)*0.01);
									}
									else
									{
										System.out.println("Threshold score:  0"+df.format(bi_threshold_EFM[Integer.valueOf(fdr_type)])+"\r\n"+"FDR:  "+Integer.valueOf(fdr_type)*0.01);
									}
									if(sentence_type.equals("no_sentence"))
									{	
										System.out.println("Presentation of sentence :  Only Positive Sentences" + "\r\n" + "Next..."+"\r\n");
									}
									else
									{
										System.out.println("Presentation of sentence :  All Sentences" + "\r\n" + "Next..."+"\r\n");
									}

						
						
									System.out.println("Step 3\r\n---Run RIscoper-----------------"
										+"\r\n"+"Computation of document..."+"\r\n");
									// able_input_file still holds all returned fields here, so the
									// first one, the prepared path, is split off inline.
									get_score_flow score   = new get_score_flow(able_input_file.split("\t")[0],Integer.valueOf(fdr_type),sentence_type);
									if(filter_type.equals("no_filter"))
									{
										score.start("loose",user_info);
									}else{
										score.start("strict",user_info);
									}
									Export_file export=new Export_file();
									Object[][] data=score.turn_into_object(user_info);
									 if(sentence_type.contains("no")){
								     	       List<String> sentence_pos= new ArrayList<String>();
								     	       int row=data.length;
								     	       double thres_judge=0;
								     	
								     	       if(filter_type.equals("no_filter"))
								     	       {
								     	    	   thres_judge=bi_threshold[Integer.valueOf(fdr_type)];
								     	       }else{
								     	    	   thres_judge=bi_threshold_EFM[Integer.valueOf(fdr_type)];
								     	       }
								    
								     	       int tmp=0;
								     	       for(int i=0;i<row;i++){	
								     	    	   // Kept rows must score strictly above the threshold
								     	    	   // from the table the filter selects, as in the other
								     	    	   // branches.
								     	    	   if(Double.parseDouble(data[i][3].toString())>thres_judge){
							     	    			   sentence_pos.add(data[i][0]+"\t"+data[i][1]+"\t"+data[i][2]+"\t"+data[i][3]);
								     	    			   tmp++;
								     	    	   }
								     	       }
								     	       
								     	       Object[][] data_up=new Object[sentence_pos.size()][4];
								     	       for(int i=0;i<sentence_pos.size();i++){
								     	    	   String[] fields=sentence_pos.get(i).split("\t");
								     	    	   data_up[i][0]=fields[0];
								     	    	   data_up[i][1]=fields[1];
								     	    	   
								     	    	   if(entity_type.equals("yes_entity")){
								     	    		   data_up[i][2]=fields[2]; //yes entity_type
								     	    	   }else{
								     	    		   data_up[i][2]=" ";  //no entity_type
								     	    	   }
								     	    	   data_up[i][3]=Double.parseDouble(fields[3]);
								     	       }
								     	       
								     	       export.export_jar(output_path,4,sentence_pos.size(),data_up);	
						     						long endtime=System.currentTimeMillis(); 
						     						long cost=(endtime-begintime)/1000;
						     						System.out.println("Computation cost:"+cost+"s"+"\r\n"
																+"The project is completed"+"\r\n"+"\r\n");
						     						return; 	   
								     	    }        
									
									if(!entity_type.equals("yes_entity"))
										{
											int length=data.length;
											for(int i=0;i<length;i++)
												{
												data[i][2]=" ";
												}
										}
									
									export.export_jar(output_path,data[0].length,data.length,data);
									double thres_judge=0;
									
									if(filter_type.equals("no_filter"))
									{
										thres_judge=bi_threshold[Integer.valueOf(fdr_type)];
									}else{
										thres_judge=bi_threshold_EFM[Integer.valueOf(fdr_type)];
									}
									final double thres_judge_final=thres_judge;
						
									long endtime=System.currentTimeMillis(); 
									long cost=(endtime-begintime)/1000;
									System.out.println("Computation cost:"+cost+"s"+"\r\n"
													+"The project is completed"+"\r\n"+"\r\n");
								}
								else
								{
									System.err.println("The output file is not in text format...");
								
								}
							}
							else
							{
								System.err.println("The output file can't be established...");
							
							}
						}	
						else
						{
							System.err.println("Wrong input format...");
						
						}
					}
					else
					{
						System.err.println("The input file is not in text format...");
					
					}
				}
				else
				{
					System.err.println("The input file was not found...");
				
				}
			}//il idlist
			else if (type_method.equals("k")||type_method.equals("keyword"))//pubmed keyword
			{
				// Keyword search: only the output is checked, since -i holds the search text.
				// Abstracts are fetched first with Test and then handed to Run in mode "5".
				if(new isfile().exisoutfile(output_path))
				{
					if(new isfile().existext(output_path))
					{
						// Abstracts are saved in the per-user folder; sort_key is passed to the
						// download as given.
						String down_path=path+"temple_file/"+user_info+"/pubmed_abstract.txt";
						String abstract_download= input_path;
						
						
						System.out.println("Step 1\r\n"+"---Input Data---------------------"+
								"\r\n"+
								"Keyword: "+input_path+"\r\n"+
								"\r\n"+
								"Connect to NCBI..."+"\r\n");
						String sort_key   = "Most Recent";
						
						Test t=new Test();
						
						//a zero count means the search could not be reached
						int page          = t.get_pagecount(abstract_download); 
						if(page==0){System.err.println("Current network isn't stable!");System.exit(0);}
						// The page count and the total count must both be non-zero; either one
						// being zero exits with status 0.
						int total_number  = t.get_pubmedcount(abstract_download);
		            	if(total_number==0){System.err.println("Current network isn't stable!");System.exit(0);}
				
						int sum           = 0;
						try {
							// An exception from the download is printed and leaves sum at 0, which
							// then exits through the check below.
							sum= t.download(abstract_download, down_path,page,sort_key,"","");
						} catch (Exception e) {
							e.printStackTrace();
						}// Pubmed Download 
						if(sum==0)
						{
							System.err.println("Current network isn't stable!");
							System.exit(0);
						}// Determine the network connection
						// Lines containing the text "null" anywhere are not counted; for example,
						// three lines of which one holds "null" give 2. At least one counted line
						// is needed to go on.
						BufferedReader supervise_download           = new BufferedReader(new FileReader(new File(down_path)));
						String supervise_download_file      = "";
						int succeeded_count=	0;
						
						while ((supervise_download_file = supervise_download.readLine()) != null) 
						{
							if(!supervise_download_file.contains("null"))
							{
								succeeded_count++;
							}
							
						}
						supervise_download.close();
						if(succeeded_count>0)
						{
							// The message reports both totals: the article count from the search
							// and the number of lines counted as downloaded.
							System.out.println("\r\n"+"The step--input data completed ... "+"\r\n"
		            				+"articles retrieved: "+total_number+"\r\n"
		            				+"successfully downloaded: "+succeeded_count+"\r\n"
		            				+"Next..."+"\r\n");
		            	}
		            	else
		            	{ 
		            		System.out.println("Current network isn't stable!  "+sum+"document downloaded ");
		            		System.out.println("down document of pubmed failed");
		            		 System.exit(0);
		             	}
						
						// Mode "5" receives the keyword text and writes to the per-user input.txt;
						// the prepared file path is again the first field.
						Run run=new Run(input_path,"5");
						able_input_file=run.download(path+"temple_file/"+user_info+"/input.txt",user_info);
						String down_num=able_input_file.split("\t")[1];
								
								able_input_file=able_input_file.split("\t")[0];
				
								System.out.println("\r\nStep 2\r\n"+"---Set Parameters-------------");
								String en="";
								if(entity_type.contains("yes"))
								{
									en="Entity";
								}
								else{en="No Entity";}
					
				
								if(filter_type.equals("no_filter"))
									
								{	
									System.out.println("The RNA entity filter is:   No" + "\r\n" + "Presentation of Entity:  "+en+"\r\n");
								}
								else
								{
									System.out.println("The RNA entity filter is:   Yes" + "\r\n" + "Presentation of Entity:  "+en+"\r\n");
								}
								DecimalFormat df = new DecimalFormat("#.0000");
								if(filter_type.equals("no_filter"))
									
								{	
									System.out.println("Threshold score:  0"+df.format(bi_threshold[Integer.valueOf(fdr_type)])+"\r\n"+"FDR:  "+Integer.valueOf(fdr_type)*0.01);
								}
								else
								{
									System.out.println("Threshold score:  0"+df.format(bi_threshold_EFM[Integer.valueOf(fdr_type)])+"\r\n"+"FDR:  "+Integer.valueOf(fdr_type)*0.01);
								}
								if(sentence_type.equals("no_sentence"))
								{	
									System.out.println("Presentation of sentence :  Only Positive Sentences" + "\r\n" + "Next..."+"\r\n");
								}
								else
								{
									System.out.println("Presentation of sentence :  All Sentences" + "\r\n" + "Next..."+"\r\n");
								}
					
					
								System.out.println("Step 3\r\n---Run RIscoper-----------------"
									+"\r\n"+"Computation of document..."+"\r\n");
				
								// Scoring, filtering and export follow the same steps as the other
								// kinds of input.
								get_score_flow score   = new get_score_flow(able_input_file.split("\t")[0],Integer.valueOf(fdr_type),sentence_type);
								if(filter_type.equals("no_filter"))
								{
									score.start("loose",user_info);
								}else{
									score.start("strict",user_info);
								}
								Export_file export=new Export_file();				
								Object[][] data=score.turn_into_object(user_info);
									
								 // "no_sentence" again exports only the rows above the threshold,
								 // then returns.
								 if(sentence_type.contains("no")){
							     	       List<String> sentence_pos= new ArrayList<String>();
							     	       int row=data.length;
							     	       double thres_judge=0;
							     	
							     	       if(filter_type.equals("no_filter"))
							     	       {
							     	    	   thres_judge=bi_threshold[Integer.valueOf(fdr_type)];
							     	       }else{
							     	    	   thres_judge=bi_threshold_EFM[Integer.valueOf(fdr_type)];
							     	       }
							     	       int tmp=0;
							     	       for(int i=0;i<row;i++){	
							     	    	   if(Double.parseDouble(data[i][3].toString())>thres_judge){
						     	    			   sentence_pos.add(data[i][0]+"\t"+data[i][1]+"\t"+data[i][2]+"\t"+data[i][3]);
						     	    			   tmp++;
						     	    	   }
						     	       }
						     	       
						     	       Object[][] data_up=new Object[sentence_pos.size()][4];
						     	       for(int i=0;i<sentence_pos.size();i++){
						     	    	   String[] fields=sentence_pos.get(i).split("\t");
						     	    	   data_up[i][0]=fields[0];
						     	    	   data_up[i][1]=fields[1];
						     	    	   
						     	    	   if(entity_type.equals("yes_entity")){
						     	    		   data_up[i][2]=fields[2]; //yes entity_type
						     	    	   }else{
						     	    		   data_up[i][2]=" ";  //no entity_type
						     	    	   }
						     	    	   data_up[i][3]=Double.parseDouble(fields[3]);
						     	       }
						     	       
						     	       export.export_jar(output_path,4,sentence_pos.size(),data_up);	
				     						long endtime=System.currentTimeMillis(); 
				     						long cost=(endtime-begintime)/1000;
				     						System.out.println("Computation cost:"+cost+"s"+"\r\n"
				     		        				+"The project is completed"+"\r\n"+"\r\n");
				     						return; 	   
						     	    }             
								
								if(!entity_type.equals("yes_entity")){
									int length=data.length;
									for(int i=0;i<length;i++){
										data[i][2]=" ";  // entity_type is no ,entity = blank
									}
								}	
								// As in the other branches, the column count is read from the
								// first row.
								export.export_jar(output_path,data[0].length,data.length,data);
								double thres_judge=0;
									
								if(filter_type.equals("no_filter"))
								{
									thres_judge=bi_threshold[Integer.valueOf(fdr_type)];
								}else{
									thres_judge=bi_threshold_EFM[Integer.valueOf(fdr_type)];
								}
								final double thres_judge_final=thres_judge;
							
								long endtime=System.currentTimeMillis(); 
								long cost=(endtime-begintime)/1000;
								System.out.println("Computation cost:"+cost+"s"+"\r\n"
						        				+"The project is completed"+"\r\n"+"\r\n");
								return;
						}
						else
						{
							System.err.println("The output file is not in text format...");
			
						}
					}
					else
					{
						System.err.println("The output file can't be established...");
					
					}
			}//k keyword
		}
			else 
			{
				// Reached for a null or unrecognised -t value: prints the accepted values and the
				// usage, then exits with status 0.
				System.err.println("Please choose the input format you want with '-t', \"--type\"..." +
						"Please input " +
						"\t\t\t\t\"t\"\"text\" or\r\n" +
						"\t\t\t\t\"p\"\"pdf\" or\r\n" +
						"\t\t\t\t\"i\"\"id\" or\r\n" +
						"\t\t\t\t\"il\"\"idlistt\" or\r\n" +
						"\t\t\t\t\"k\"\"keyword\".\r\n" +
						"as the parameter of ('t', \"type\")");
				printUsage();
				System.exit(0);
			}
			
	}
	else if(!up_load_type.equals("sentence")&&!up_load_type.equals("ncRNA")&&!up_load_type.equals("mRNA"))
	{
		// Upload accepts exactly "sentence", "ncRNA" or "mRNA", compared case-sensitively;
		// anything else prints the usage and exits.
		System.err.println("Please choose the right kind of what you want upload "+"\r\n"
  					+"with option: '-u', \"--upload\" and parameter: \"sentence\" or \"ncRNA\" or \"mRNA\""+"\r\n");
		printUsage();
		System.exit(0);
	}
	else if(input_path!=null)
	{
		// Without -i, nothing is uploaded and main simply ends. The input passes the same three
		// checks as a text input for scoring, including isformat.judge.
		if(new isfile(). exisfile(input_path)) 
		{
			if(new isfile(). existext(input_path)) 
			{
				if(new isformat().judge(input_path)) 
				{
					
						if(up_load_type.equals("sentence"))
						{
							Boolean judge;
							judge=true;
							// The sentences are prepared as scoring prepares them, and each prepared
							// sentence is added to the positive corpus.
							String prepared=new get_score_flow(input_path,0,"").prepare(user_info);
							// The path returned by prepare is joined to path, and column 1 of each
							// prepared line is appended unchanged to standard/RR_pos_train.txt.
							sentence_upload=append_column(path+prepared,path+"standard/RR_pos_train.txt","sentence");
							if(judge) {
								// The singular wording is used only for exactly one sentence; zero
								// and larger counts use the plural.
								if(sentence_upload==1) {
									System.out.println("\r\n"+"Add "+sentence_upload+ " positive sentence succeeded..."+"\r\n");
								}
								else {
									System.out.println("\r\n"+"Add "+sentence_upload+" positive sentences succeeded..."+"\r\n");
								}
									
							}
							else {
									System.out.println("add positive sentences failed..."+"\r\n"+"input format is wrong..."+"\r\n");
							}
						
						}
						else if(up_load_type.equals("ncRNA"))
						{
							// Column 1 of the user's own file is lower-cased and appended to
							// standard/rna_unique_prune.txt, with no preparation step.
							ncRNA_ipload=append_column(input_path,path+"standard/rna_unique_prune.txt","ncRNA");
							System.out.println("\r\n"+"Proceeding ncRNA names..."+"\r\n"+"add "+ncRNA_ipload+" ncRNA names succeeded..."+"\r\n"
									 +"\r\n");
						}
						else if(up_load_type.equals("mRNA"))
						{
							// Column 1 is lower-cased, stripped of every hyphen and appended to
							// standard/protein_unique_prune.txt.
							mRNA_ipload=append_column(input_path,path+"standard/protein_unique_prune.txt","mRNA");
							System.out.println("\r\n"+"Proceeding mRNA names..."+"\r\n"+"add "+mRNA_ipload+" mRNA names succeeded..."+"\r\n"
									+"\r\n");
						}
					
				}
				else
				{
					System.err.println("Wrong input format...");
				
				}
			}
			else
			{
				System.err.println("The input file is not in text format...");
			
			}
		}
		else
		{
			System.err.println("The input file was not found...");
		
		}
	}
}
}
