/*
 * Turns tab-separated sentence records into lemmatized sentences in two passes through temporary
 * files. The first pass tokenizes column 1 with OpenNLP and tags parts of speech, writing one
 * "word\ttag" line per token and a blank line after each sentence. It then runs BioLemmatizer on
 * that file. The second pass rejoins each sentence's lemmas between <BS> and </BS>, restoring
 * columns 0 and 2 from the record kept in memory.
 */
package scrawl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import opennlp.tools.postag.POSModel;
import opennlp.tools.postag.POSTaggerME;
import opennlp.tools.tokenize.SimpleTokenizer;

public class lemma {
	public static void main(String[] args) throws IOException {
		BufferedReader br = new BufferedReader(new FileReader(new File("G:\\Javaspace\\UI_Demo\\temple_file\\temple_5.txt")));
		FileWriter fw = new FileWriter("temple_file/temple_5_1.txt");  //为了保留标注形式作为模型特征输入的
		File posModeFile = new File("standard/en-pos-maxent.bin");
	    FileInputStream posModeStream = new FileInputStream(posModeFile);
	    POSModel model = new POSModel(posModeStream);
	    POSTaggerME tagger = new POSTaggerME(model);
	    String line = "";
	    List<String> sentence_info =  new ArrayList<String>();
	    while((line=br.readLine())!=null){
	    	// Column 1 is the sentence; columns 0 and 2 are kept in sentence_info for the second
	    	// pass.
	    	String s =  line.split("\t")[1];
	    	sentence_info.add(line.split("\t")[0]+"\t"+line.split("\t")[2]);
	    	// Underscores are dropped from the placeholders so the tokenizer keeps each one as a
	    	// single token; they are restored at the join below.
	    	s = s.replace("RNA_NAME", "RNANAME");
	    	s = s.replace("PROTEIN_NAME", "PROTEINNAME");
	    	String[] words = SimpleTokenizer.INSTANCE.tokenize(s);
		    String result[] = tagger.tag(words);  //use the pretrained model to get POS 
		    for(int i= 0 ;i < words.length;i++){
		    	fw.write(words[i]+"\t"+result[i]);
		    	fw.write("\r\n");
		    }
		    // The blank line ends a sentence; the second loop counts these to index sentence_info.
		    fw.write("\r\n");
	    }
	    fw.close();
	    br.close();
	    lemma p = new lemma();
        p.lemmationize();
        BufferedReader br1 = new BufferedReader(new FileReader(new File("temple_file/temple_5_2.txt")));
        FileWriter fw1 = new FileWriter("temple_file/temple_6.txt");
        String line1 = "";
        String ally = "";
        int index = -1;
        while((line1 = br1.readLine())!=null){
        	// Each blank line closes the current sentence; lemmas read after the last blank line
        	// are not written.
        	if(line1.equals("")){
        		index+=1;
        		String info = sentence_info.get(index);
        		ally = ally.replace("RNANAME", "RNA_NAME");
            	ally = ally.replace("PROTEINNAME", "PROTEIN_NAME");
        		// ally begins with a space, so the output is "col0\t<BS> w1 w2 </BS>\tcol2".
        		ally=info.split("\t")[0]+"\t"+"<BS>"+ally+" "+"</BS>"+"\t"+info.split("\t")[1];
        	    fw1.write(ally);
        	    fw1.write("\r\n");
        		ally = "";
        		continue;
        	}else{
        		try{
        		// The third tab field of the lemmatizer output is taken as the lemma; a line
        		// without it is printed with its sentence index and skipped.
        		ally = ally+" "+line1.split("\t")[2];}catch(Exception e){
        			System.out.println(index+":"+line1);
        		}
        	}   
        }
        br1.close();
        fw1.close();
       
	}

	public void lemmationize() throws IOException{ //lemmatize the tagged words with BioLemmatizer
		String cmd = "";
		// Runs BioLemmatizer as a separate JVM with relative paths, so it depends on the working
		// directory.
		cmd = "java -Xmx1G -jar lib/biolemmatizer-core-1.2-jar-with-dependencies.jar  -l -i  temple_file/temple_5_1.txt -o temple_file/temple_5_2.txt";
		Process p = Runtime.getRuntime().exec(cmd);
		InputStream ins = p.getInputStream();
		BufferedReader br = new BufferedReader(new InputStreamReader(ins));
		String brs = "";
		String msg = "";
		while ((brs = br.readLine()) != null) {
			msg = msg + brs + "\r\n";
		}
	}
}
