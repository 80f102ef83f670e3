/*
 * Builds the first pipeline input file: download writes tab-separated records of id and text into
 * a UTF-8 file at the given path, choosing the source by input_style. "1" fetches one PubMed
 * abstract through Abstract, "2" fetches each id listed in a file, "3" copies a local text file,
 * "4" converts a PDF folder through read_pdf_folder, and "5" copies an abstract file already
 * stored in the user's temple_file folder. Progress is shared with the window through the static
 * PRIF_Window fields sys_info, numerator and denominator, and is echoed to the console.
 * read_folder separately joins the .txt files of a folder into one writer.
 */
package ngram;

import Demo.PRIF_Window;

import Read_PDF.read_pdf_folder;

import com.itextpdf.text.DocumentException;

import jar.main_method;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.nio.charset.Charset;
import java.text.NumberFormat;

import scrawl.Abstract;

public class Run 
{
	/**
	 * Meaning depends on input_style: a single PMID for "1", a path to a file of PMIDs for "2", a
	 * text file path for "3", a PDF folder for "4"; for "5" it is only echoed in the status
	 * message.
	 */
	String input_info;   //input document's information
	/**
	 * Selects the branch in download; the expected values are the strings "1" to "5", and any
	 * other value writes no records.
	 */
	String input_style;	//input style
	
	public Run(String input_file_info,String id)
	{
		this.input_info = input_file_info;
		this.input_style = id;
	}
	
//input style, from different ids to download the text, and store in the project folder

	public String download(String path,String user_info) throws IOException
	{		
		int sum=0;
		String down_path = path;		//down to the project folder
		// Opened before the branch is chosen, so the file at path is created or emptied for every
		// style; closing it is left to the branches.
		OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(down_path),"UTF-8");   //write into the file		
				
		//input based on pubmed id
		 if(input_style.equals("1"))
		 {			
			// PRIF_Window.sys_info holds one message that each assignment replaces, so the window
			// only sees the latest text; the console copy repeats it without the project line.
			PRIF_Window.sys_info = "Project "+PRIF_Window.project_index+"\r\n"+
								"Step 1\r\n"+
								"---Input Data---------------------\r\n"+
								"Single PMID:"+input_info+"\r\n"+"\r\n"+
								"Connect to NCBI...\r\n";
			System.out.println("Step 1\r\n"+
					"---Input Data---------------------\r\n"+
					"Single PMID:"+input_info+"\r\n"+"\r\n"+
					"Connect to NCBI...\r\n");
			try 
			{
				// A two-second pause before the fetch; an interrupt is only printed and the
				// download goes on, as with every pause in this method.
				Thread.sleep(2000);
			} 
			catch (InterruptedException e1)
			{
				e1.printStackTrace();
			}
					
			Abstract at = new Abstract(input_info);
			String res = at.get();
			// Abstract.get returns tab-separated fields; this branch writes field 0 as the id and
			// field 2 as the text, so a result with fewer than three fields throws before anything
			// is written.
			String[] r = res.split("\t");
			
			fw.write(r[0].trim()+"\t"+" "+r[2].trim());
			fw.write("\r\n");			 			
    		fw.close();	
    		
    		int fail=0;
			// The record is written even when the text is the literal string "null"; only the
			// counters tell success from failure.
			if(r[2].equals("null"))
			{
				fail ++;
			}
			else
			{
				sum ++;
			}
    		
			//write the message to the ui window
            PRIF_Window.sys_info = fail+" document failed...\r\n"+
                	"The step--input data completed ...\r\n";
            System.out.println(fail+" document failed...\r\n"+"The step--input data completed ...\r\n");
       }
		 // input multi pubmed id
		 else if(input_style.equals("2"))
		 {			
			PRIF_Window.sys_info = "Project "+PRIF_Window.project_index+"\r\n"+
								"Step 1\r\n"+
								"---Input Data---------------------\r\n"+
								"PMID list: "+input_info+"\r\n"+"\r\n"+
								"Connect to NCBI...\r\n";
			System.out.println("Step 1\r\n"+
					"---Input Data---------------------\r\n"+
					"PMID list: "+input_info+"\r\n"+"\r\n"+
					"Connect to NCBI...\r\n");
			try 
			{
				Thread.sleep(2000);
			} 
			catch (InterruptedException e1) 
			{
				e1.printStackTrace();
			}
			//count the input document number
			BufferedReader count_num = new BufferedReader(new InputStreamReader(new FileInputStream(input_info), Charset.forName("UTF-8")));   //define UTF-8 code
            String line_num = "";
            int sum_total=0;
			PRIF_Window.denominator =0;
            while((line_num=count_num.readLine())!=null)      
            {
            	PRIF_Window.denominator ++;			//count the number
            	sum_total++;
            }
            count_num.close();
			// Every line counts toward the total, blank ones included, and ten is added on top;
			// numerator below only counts non-blank lines, so it never reaches denominator. For a
			// file of 8 lines the window gets 18.
			PRIF_Window.denominator=10+PRIF_Window.denominator;
			//read pubmed list file for download
			BufferedReader br = new BufferedReader(new InputStreamReader(new FileInputStream(input_info), Charset.forName("UTF-8")));   //define UTF-8 code
            String line = "";
			PRIF_Window.numerator =0;
			int fail =0;
			String regxSpace = "\\s*";
			int succeed = 0;
            while ((line=br.readLine())!=null)      
            { 
            	// matches needs the whole line to fit, so empty and whitespace-only lines are
            	// skipped without a fetch.
            	if(!line.matches(regxSpace))
            	{
            		PRIF_Window.numerator ++;
            		succeed ++;
            		//show the percentage
					NumberFormat numberFormat = NumberFormat.getInstance();
					numberFormat.setMaximumFractionDigits(2);
					// Progress is the number of non-blank lines seen over all lines: the 3rd id of
					// 8 lines prints 37.5%. If the file has blank lines the last value stays below
					// 100.
					String percentage = numberFormat.format((float) succeed / (float) sum_total * 100);			
					System.out.print(percentage+"%"+" ");
        			Abstract at = new Abstract(line);
        			String res = at.get();									//download document from ncbi
					String[] r = res.split("\t");
					String ma = "^null";
					// matches anchors at both ends, so "^null" is true only for a text that is
					// exactly "null"; "null result" counts as a success.
					if(r[2].matches(ma))
						fail++;
					else
						sum++;
    			
        			// Unlike style 1, fields 1 and 2 are joined with a space, giving id, tab,
        			// field 1, space, field 2.
        			fw.write(r[0].trim()+"\t"+r[1].trim()+" "+r[2].trim());
        			//write \r\n, wrap the writing 
                    fw.write("\r\n");
                    // The running count is refreshed after every id, with singular wording only
                    // for exactly one download.
                    if(sum == 1)
                    {
                    	PRIF_Window.sys_info = sum+" document has downloaded...\r\n";
                    }
                    else
                    {
                        PRIF_Window.sys_info = sum+" documents have downloaded...\r\n";
                    }
            	}    
            }
            br.close();   
            fw.close();
            try 
            {
				Thread.sleep(2000);
			} 
            catch (InterruptedException e)
            {
				e.printStackTrace();
			}
            //write the message on the ui window
            if(sum == 1)
            {
               	PRIF_Window.sys_info = "\r\n"+sum+" document has downloaded...\r\n"
	              	    +fail+" failed to download...\r\n"+
	                	"The step--input data completed ...\r\n"+"Next...\r\n";
            }
            else
            {
            	PRIF_Window.sys_info = "\r\n"+sum+" documents have downloaded...\r\n"
                    	+fail+" failed to download...\r\n"+
                    	"The step--input data completed ...\r\n"+"Next...\r\n";
            }
            try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
            // The console summary uses the plural wording whatever the count.
            System.out.println("\r\n\r\n"+sum+" documents have downloaded...\r\n"
                    +fail+" failed to download...\r\n"+
                "The step--input data completed ...\r\n"+"Next...\r\n");
        }
		 // input single text file
		 else if(input_style.equals("3"))
		 {
			 PRIF_Window.numerator = 0;
			 PRIF_Window.denominator =0;
			//count the document number
			BufferedReader br_count = new BufferedReader(new FileReader(new File(input_info)));
            String line_count="";
            while ((line_count=br_count.readLine())!=null)        
            { 
            	// Counts every line, blank ones too; an empty or one-line file takes the singular
            	// wording below.
            	PRIF_Window.denominator ++;
            }
            br_count.close();
            
            if(PRIF_Window.denominator<=1)
            {
            	PRIF_Window.sys_info = "Project "+PRIF_Window.project_index+"\r\n"+
                				"Step 1\r\n"+
                				"---Input Data---------------------\r\n"+
                				"single text: "+input_info+"\r\n"+"\r\n"+
                				"Reading input document...\r\n"+"Next...\r\n"+"\r\n"+
                				PRIF_Window.denominator+" document have been input\r\n"; 
                System.out.println("Step 1\r\n"+
        				"---Input Data---------------------\r\n"+
        				"single text: "+input_info+"\r\n"+"\r\n"+
        				"Reading input document...\r\n"+"Next...\r\n"+"\r\n"+
        				PRIF_Window.denominator+" document have been input\r\n"); 
            }
            else
            {
            	PRIF_Window.sys_info = "Project "+PRIF_Window.project_index+"\r\n"+
                				"Step 1\r\n"+
                				"---Input Data---------------------\r\n"+
                				"single text: "+input_info+"\r\n"+"\r\n"+
                				"Reading input document...\r\n"+"Next...\r\n"+"\r\n"+
                				PRIF_Window.denominator+" documents have been input\r\n"; 
                System.out.println("Step 1\r\n"+
        				"---Input Data---------------------\r\n"+
        				"single text: "+input_info+"\r\n"+"\r\n"+
        				"Reading input document...\r\n"+"Next...\r\n"+"\r\n"+
        				PRIF_Window.denominator+" documents have been input\r\n"); 
            }
            try {
				Thread.sleep(2000);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
            //read the file
            BufferedReader br = new BufferedReader(new FileReader(new File(input_info)));
            String line = "";
            // An empty file makes readLine return null, and the trim below then throws a
            // NullPointerException.
            line = br.readLine();
            //if the document have pmid
            if(line.trim().split("\t").length==2)
            {
                fw.write(line.trim());
                fw.write("\r\n");
                //while the line of document is not null
                while((line = br.readLine()) != null)
                {
                	if(!line.equals(""))
                	{
                		// numerator counts the non-empty lines after the first, while denominator
                		// counted every line, the first included.
                		PRIF_Window.numerator ++;
                		fw.write(line.trim());
                		fw.write("\r\n");
                	}
                }                
                fw.close();
            }
            else
            {
                // All lines fold into one record with id 1: lines "Aspirin lowers" and "risk."
                // give "1\tAspirin lowers risk."; only the later lines are trimmed.
                fw.write("1"+"\t"+line);
                while((line = br.readLine()) != null)
                {
                	if(!line.equals(""))
                	{
                		PRIF_Window.numerator ++;
                		fw.write(" "+line.trim());
                	}
                }                
                fw.write("\r\n");
                fw.close();
            }            
            try 
            {
				Thread.sleep(2000);
			} 
            catch (InterruptedException e)
            {
				e.printStackTrace();
			}
            //write the message to the ui window
            PRIF_Window.sys_info = "The step--input data completed ...\r\n"+"Next...\r\n";
		 }
		//input the single or combined abstract information
		 else if(input_style.equals("5"))
		 {
			 	PRIF_Window.sys_info = "Project "+PRIF_Window.project_index+"\r\n"+"Step 1\r\n"+
             				"---Input Data---------------------\r\n"+"Keyword: "+input_info+"\r\n"+"\r\n"+
             				"Connect to NCBI..."+"\r\n";
				// Style 5 expects pubmed_abstract.txt to exist already in the user's temple_file
				// folder and copies it line by line unchanged.
				BufferedReader br = new BufferedReader(new FileReader(new File(main_method.path+"temple_file/"+user_info+"/pubmed_abstract.txt")));
	            String line = "";
	            //read the combination
	            while((line = br.readLine()) != null)
	            {
	               fw.write(line);				//directly write into the pubmed_abstracts.txt
	               fw.write("\r\n");
	            }
	            fw.close();
	            //write to the ui window
	            PRIF_Window.sys_info = "The step--input data completed ...\r\n"+"Next...\r\n";
	            System.out.println("The step--input data completed ...\r\n"+"Next...\r\n");
		 }
		//input the pdf text and then change the pdf to text
		 else if(input_style.equals("4"))
		 {
			 try 
			 {	
				 PRIF_Window.denominator =0;
				 PRIF_Window.numerator = 0;
				 // read_pdf_folder does the conversion in its constructor, writing pdf_input.txt
				 // and pdf_temple.txt in the user's folder; the count shown next is read from
				 // PRIF_Window.denominator after it returns.
				 new read_pdf_folder(input_info,main_method.path+"temple_file/"+user_info+"/pdf_input.txt",main_method.path+"temple_file/"+user_info+"/pdf_temple.txt");
				   if(PRIF_Window.denominator<=1)
		            {
		            	PRIF_Window.sys_info = "Project "+PRIF_Window.project_index+"\r\n"+
		                				"Step 1\r\n"+
		                				"---Input Data---------------------\r\n"+
		                				"PDF directory: "+input_info+"\r\n"+"\r\n"+
		                				"Reading input document...\r\n"+"Next...\r\n"+"\r\n"+
		                				PRIF_Window.denominator+" PDF have been input\r\n"+
		                				"Next.."; 
		                System.out.println("Step 1\r\n"+
		                				"---Input Data---------------------\r\n"+
		                				"PDF directory: "+input_info+"\r\n"+"\r\n"+
		                				"Reading input document...\r\n"+"Next...\r\n"+"\r\n"+
		                				PRIF_Window.denominator+" PDF have been input\r\n"+
		                				"Next.."); 
		            }
		            else
		            {
		            	PRIF_Window.sys_info = "Project "+PRIF_Window.project_index+"\r\n"+
		                				"Step 1\r\n"+
		                				"---Input Data---------------------\r\n"+
		                				"PDF directory: "+input_info+"\r\n"+"\r\n"+
		                				"Reading input document...\r\n"+"Next...\r\n"+"\r\n"+
		                				PRIF_Window.denominator+" PDFs have been input\r\n"+
		                				"Next.."; 
		                System.out.println("Step 1\r\n"+
		                				"---Input Data---------------------\r\n"+
		                				"PDF directory: "+input_info+"\r\n"+"\r\n"+
		                				"Reading input document...\r\n"+"Next...\r\n"+"\r\n"+
		                				PRIF_Window.denominator+" PDFs have been input\r\n"+
		                				"Next.."); 
		            }
				try 
		        {
					Thread.sleep(2000);
				} 
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
				//read the PDF combined file
				BufferedReader br = new BufferedReader(new FileReader(new File(main_method.path+"temple_file/"+user_info+"/pdf_input.txt")));
	            String line = "";
	            line = br.readLine();
	            //if the document have pmid
	            if(line.trim().split("\t").length==2)
	            {
	            	fw.write(line.trim());
	            	fw.write("\r\n");
	            	//while the line of document is not null
	            	while((line = br.readLine()) != null)
	            	{
	            		if(!line.equals(""))
	                	{
	                		fw.write(line.trim());
	                		fw.write("\r\n");
	                	}
	            	}                
	            	fw.close();
	            	br.close();
	            	File file1 = new File("temple_file/pdf_input.txt");
	            	file1.delete();
	            	File file2 = new File("temple_file/pdf_temple.txt");
	            	file2.delete();
	            }
				}catch (DocumentException e) {
				e.printStackTrace();
				}
	            //write to the ui window
	            PRIF_Window.sys_info = "The step--input data completed ...\r\n"+"Next...\r\n";
		 }
		// sum is only incremented in styles 1 and 2, so the other styles return the path with a
		// count of 0.
		return down_path+"\t"+sum;
	}
	
	
	
	/**
	 * Appends the lines of each .txt file in a folder to writer, each ended with \r\n, then closes
	 * writer, so the caller must not use it afterwards. File order follows listFiles, which
	 * promises none, and subfolders are skipped. A path that is not a folder makes listFiles
	 * return null and the loop throws.
	 */
	public void read_folder(String folder_Path,OutputStreamWriter writer) throws IOException
	{
		String path = folder_Path;
		File file = new File(path);
		File[] files = file.listFiles(); 
		//read each file's name
		for(int i=0;i<files.length;i++)
		{
			if(files[i].isFile()) //determine whether it is a file
			{
				String file_name = files[i].getName();
				//define the judge to judge whether it is text file
				String judge = file_name.substring(file_name.length()-3,file_name.length()).toLowerCase();
				if(judge.equals("txt"))
				{
					System.out.println(file_name);
	                BufferedReader br = new BufferedReader(new FileReader(files[i]));//read in the text file
	                String line = "";
	                line = br.readLine();
	                while(line!=null)
	                {
	                    writer.write(line);
	                    writer.write("\r\n");
	                    line = br.readLine();
	                }
	                br.close();
				}
			}
		}
		writer.close();
	}
}
