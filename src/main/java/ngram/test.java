/*
 * Builds unigram and bigram counts from training sentences with OpenNLP's NGramModel and scores a
 * sentence as the geometric mean of its word-pair probabilities, using Good-Turing-style
 * discounting for rare bigrams and a backoff weight for unseen ones. inputDataToModel must run
 * before any scoring, because it fills both models and the four maps that get_discount, get_weight
 * and getPValue read. main shuffles the line indices and cuts them into ten folds. For each fold
 * it trains a fresh instance on positive lines, takes a threshold from the scores of the negative
 * training lines, and computes precision, recall and F-score on the held-out lines. Per-fold and
 * averaged results are appended to text files.
 */
package ngram;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import opennlp.tools.ngram.NGramGenerator;
import opennlp.tools.ngram.NGramModel;
import opennlp.tools.util.StringList;

public class test {


	/**
	 * Each bigram is stored as one StringList token holding both words joined by a space, so every
	 * lookup must build the same space-joined string.
	 */
	NGramModel bGramModel = new NGramModel();
	NGramModel uGramModel = new NGramModel();
	/**
	 * Count-of-counts table: maps a bigram frequency r to the number of distinct bigrams seen
	 * exactly r times.
	 */
	HashMap<Integer,Integer> dr =new HashMap<Integer,Integer>();
	/**
	 * Maps a first word to a space-separated list of the distinct words seen right after it.
	 */
	HashMap<String,String> sum_pml =new HashMap<String,String>();
	/**
	 * Per first word, the summed unigram relative frequency of all its followers; get_weight uses
	 * it as the backoff denominator mass.
	 */
	HashMap<String,Double> uni_str_pml =new HashMap<String,Double>();
	/**
	 * Per first word, the total probability given to its seen bigrams after discounting;
	 * get_weight uses it as the mass left for backoff.
	 */
	HashMap<String,Double> bi_str_katz =new HashMap<String,Double>();

	
	public  void inputDataToModel(List<String> list) throws IOException {
		
		for(String line:list) {
			// Splits on a single space, so two spaces in a row yield an empty token that is
			// counted as a word.
			List<String> words = Arrays.asList(line.split(" "));
			List<String> bigram = NGramGenerator.generate(words, 2, " ");
			List<String> uGram = NGramGenerator.generate(words, 1, " ");

			Iterator<String> it2 = bigram.iterator();
			while(it2.hasNext()) {
				bGramModel.add(new StringList(it2.next()));
			}
			Iterator<String> it1 = uGram.iterator();
			while(it1.hasNext()) {
				uGramModel.add(new StringList(it1.next()));
			}
		}
		System.out.println("load bgram: " + bGramModel.size());
		System.out.println("load ugram: " + uGramModel.size());
		
		// Iterates distinct bigrams, so each follower is appended to sum_pml once and each bigram
		// adds one to its count's bucket in dr.
		Set<String> bigramSet = bGramModel.toDictionary().asStringSet();
		Iterator<String> it = bigramSet.iterator();
		while (it.hasNext()) {
			String str = it.next();
			String[] ats=str.split("\\s+");
			if(this.sum_pml.containsKey(ats[0])) {
				this.sum_pml.put(ats[0],sum_pml.get(ats[0])+" "+ats[1]);
			}else {
				this.sum_pml.put(ats[0],ats[1]);
			}
			// For example, if "a b" and "c d" both occur 3 times, dr ends with 3 -> 2.
			int num=this.bGramModel.getCount(new StringList(str));
			
			if(dr.containsKey(num)) {
				dr.put(num, dr.get(num)+1);
			}else {
				dr.put(num,1);
			}

			
			
		}
		
		Set<String> unigramSet = uGramModel.toDictionary().asStringSet();
		Iterator<String> it_uni = unigramSet.iterator();
		while(it_uni.hasNext()) {
			String t_uni =it_uni.next();
			if(this.sum_pml.containsKey(t_uni)) {
				String[]  str_pml=this.sum_pml.get(t_uni).split(" ");
				double p=0;
				double katz_p=0;
				for(String sr:str_pml) {
					// numberOfGrams is the total count of all unigram occurrences, so each term is
					// a follower's relative frequency.
					p=p+(double)uGramModel.getCount(new StringList(sr))/uGramModel.numberOfGrams();
					int j=bGramModel.getCount(new StringList(t_uni+" "+sr));
					// Bigrams seen more than 5 times keep their plain maximum-likelihood value,
					// and those seen 1 to 5 times are scaled by Dr. This cutoff is fixed, while
					// getPValue takes it as r, and main passes 5 there.
					if(j>5) {
						katz_p=katz_p+(double)j/uGramModel.getCount(new StringList(t_uni));
					}else if(j<=5 && j>0) {
						double pml=(double)j/uGramModel.getCount(new StringList(t_uni));
						// Dr = (j+1)*N(j+1) / (j*N(j)). For example, j=2, N(2)=10 and N(3)=6 give
						// 3*6/(2*10)=0.9, so the bigram keeps 90% of its ML probability.
						double Dr=(double)(j+1)*get_discount(j+1)/((double)j*get_discount(j));
						katz_p=katz_p+Dr*pml;
					}
				}
				this.bi_str_katz.put(t_uni, katz_p);
				this.uni_str_pml.put(t_uni, p);
			}
		}
	}
	
	/**
	 * Returns N(r), or 1 when no bigram has count r, so the Dr denominator can never be zero.
	 */
	public int get_discount(int r) {
		int discount=1;
		if(this.dr.containsKey(r)) {
			discount=dr.get(r);
		}else discount=1;
		return discount;
	}
	
	/**
	 * Backoff weight (1 - seen-bigram mass) / (1 - follower unigram mass). For example, katz 0.8
	 * and pml 0.3 give 0.2/0.7 ≈ 0.286. A word that starts no bigram gets weight 1. Mass exactly 1
	 * is replaced by 0.001, so unseen pairs still get a nonzero weight.
	 */
	public double get_weight(String s) {
		double pml=0;
		if(this.sum_pml.containsKey(s)) {
			pml=uni_str_pml.get(s);
		}else pml=0;
		double katz=0;
		if(this.sum_pml.containsKey(s)) {
			katz=bi_str_katz.get(s);
			if(katz==1) katz=0.001;
		}else katz=0;
		double p=(1-katz)/(1-pml);
		return p;
	}
 
	/**
	 * Estimates P(afterWord | aheadWord). A bigram seen more than r times gets bNumber/uNumber;
	 * for example, 10 and 40 give 0.25. One seen 1 to r times is scaled by Dr. An unseen pair
	 * backs off to afterWord's unigram probability times get_weight(aheadWord), where an unseen
	 * afterWord counts as 1 occurrence.
	 */
	public double getPValue(String aheadWord, String afterWord, int r) {
		double p=0;
		
		String token = aheadWord+" "+afterWord;
		int bNumber = bGramModel.getCount(new StringList(token));
		int uNumber = uGramModel.getCount(new StringList(aheadWord));

		int after_uNumber=uGramModel.getCount(new StringList(afterWord));
		
		if(bNumber>r) {
			p=(double)bNumber/uNumber;
		}else if((bNumber>0)&&(bNumber<=r)) {
			double Dr=(double)(bNumber+1)*get_discount(bNumber+1)/((double)bNumber*get_discount(bNumber));
			p=Dr*bNumber/uNumber;
		}else if((after_uNumber>0)&&(uNumber>0)) {
			double Pml=(double)after_uNumber/uGramModel.numberOfGrams();
			// Any exception from get_weight is printed with the word pair and leaves p at 0.
			try {
				p=Pml*get_weight(aheadWord);
			} catch (Exception e) {
				
				System.out.println(aheadWord+"\t"+afterWord);
			}
		} else if((after_uNumber==0)&&(uNumber>0)) {
			double Pml=(double)1/uGramModel.numberOfGrams();
			p=Pml*get_weight(aheadWord);
		}else if((after_uNumber>0)&&(uNumber==0)) {
			double Pml=(double)after_uNumber/uGramModel.numberOfGrams();
			p=Pml*get_weight(aheadWord);
		}else if((after_uNumber==0)&&(uNumber==0)) {
			double Pml=(double)1/uGramModel.numberOfGrams();
			p=Pml*get_weight(aheadWord);
		}
		return p;
}
	int tmp=0;
	/**
	 * Despite the name, returns the product of pair probabilities raised to 1/n, where n counts
	 * words, not pairs. For example, pair probabilities 0.2 and 0.5 over three words give
	 * 0.1^(1/3) ≈ 0.464. A one-word sentence scores 1.
	 */
	public double getScentenceLnValue(String scentence, int r) {
		double sumLnPvalue = 1;tmp++;
		List<String> words =  Arrays.asList(scentence.split("\\s"));

		for (int i = 0; i <= words.size()-2; i++) {
				sumLnPvalue *= getPValue(words.get(i), words.get(i + 1), r);				
		}			
		return Math.pow(sumLnPvalue,(double)1/words.size());
	}
	
	/**
	 * Same score as getScentenceLnValue, but returns 0 when the sentence contains neither marker
	 * string.
	 */
	public double getScentence(String scentence, int r) {
		double sumLnPvalue = 1;tmp++;
		List<String> words =  Arrays.asList(scentence.split("\\s"));
		int rna_n=scentence.split("RNA_NAME").length-1;
		int protein_n=scentence.split("PROTEIN_NAME").length-1;
		if(!scentence.contains("RNA_NAME")&&!scentence.contains("PROTEIN_NAME")) {
			sumLnPvalue=0;
			return sumLnPvalue;
		}
	    for (int i = 0; i <= words.size()-2; i++) {
	    		sumLnPvalue *= getPValue(words.get(i), words.get(i + 1), r);
	    			
	    }
	    return Math.pow(sumLnPvalue,(double)1/words.size());
	}
	
	/**
	 * Sorts the scores ascending and returns the element at size - ceil(t*size). For example, 100
	 * scores and t=0.05 give index 95, so five scores are at or above it. t must be above 0 and at
	 * most 1 and the list non-empty, or the index falls outside the list.
	 */
	public double get_Threshold(List<String> list, test ng, int r, double t) throws IOException {
		List<Double> Thre=new ArrayList<Double>();
		
		
		for (String line: list) {
			double lnValue = ng.getScentenceLnValue(line, r);
			Thre.add(lnValue);
		}
		Collections.sort(Thre);
		double n=t*Thre.size();
		double nn=Math.ceil(n);
		int index=Thre.size()-(int)nn;
		return Thre.get(index);

	}

	/**
	 * Evaluates a single fold. Positives scoring at or above t are true positives, negatives below
	 * t are true negatives, and each misclassified line is logged with its score. Returns
	 * [precision, recall, F, t]. For example, 80 of 100 positives above and 90 of 100 negatives
	 * below give precision 80/90 ≈ 0.889, recall 0.8 and F ≈ 0.842.
	 */
	public List<Double> fold_10_CV(List<String> pos, List<String> neg, double t, test ng, int r) throws IOException {
		List<Double> results=new ArrayList<Double>();
		List<String> testLines = new ArrayList<String>();
		List<Double> pos_p=new ArrayList<Double>();
		int tmp_pos=0;
		for (String line: pos) {
			double lnValue = ng.getScentenceLnValue(line, r);
			writer("test_posvalue:"+lnValue);
				if(lnValue>=t) {
					tmp_pos++;
				}else {
					String h=line+"\t"+lnValue;
					writer_fn(h);
				}
			
			pos_p.add(lnValue);

		}
		List<Double> neg_p=new ArrayList<Double>();
		int tmp_neg=0;
		for (String line: neg) {
			double lnValue = ng.getScentenceLnValue(line, r);
			writer("test_negpvalue:"+lnValue);
				if(lnValue<t) {
					tmp_neg++;
				}else {
					String h=line+"\t"+lnValue;
					writer_fp(h);
				}
			
			neg_p.add(lnValue);

		}

		writer("pos_test:"+tmp_pos);
		writer("neg_test:"+tmp_neg);
		writer("sum_test"+pos_p.size());
		writer("sum_test"+neg_p.size());

		// The denominator is true positives plus false positives (negatives minus true negatives).
		// With no predicted positives this is 0.0/0 in floating point, which gives NaN instead of
		// throwing.
		double precision=(double)tmp_pos/(tmp_pos+ neg_p.size()-tmp_neg);
		double recall=(double)tmp_pos/pos_p.size();
		double f_score=2*precision*recall/(precision+recall);
		writer("threshold:"+t);
		writer("precision: "+precision);
		writer("recall: "+recall);
		writer("f_score: "+f_score);
		results.add(precision);
		results.add(recall);
		results.add(f_score);
		results.add(t);
		testLines.add("pos_test:"+tmp_pos);
		testLines.add("neg_test:"+tmp_neg);
		return results;
	}
	
	/**
	 * Each call opens the log in append mode, writes one CRLF-terminated line and closes it, so
	 * output piles up across calls and runs.
	 */
	public void writer(String content) throws IOException {
		FileWriter fw1;
		fw1 = new FileWriter("D:/dictory.txt",true);
		fw1.write(content);
		fw1.write("\r\n");
		fw1.close();
	}
	public void writer_fn(String content) throws IOException {
		FileWriter fw1;
		fw1 = new FileWriter("D:/fn.txt",true);
		fw1.write(content);
		fw1.write("\r\n");
		fw1.close();
	}
	public void writer_fp(String content) throws IOException {
		FileWriter fw1;
		fw1 = new FileWriter("D:/fp.txt",true);
		fw1.write(content);
		fw1.write("\r\n");
		fw1.close();
	}
	/**
	 * Builds a random permutation of 0..n-1 by rejection. temp holds value i at index i, and draws
	 * already taken are skipped, so the draws slow down as the list fills.
	 */
	public int[] get_random(int n) {
		int[] ary=new int[n];
		
		ArrayList<Integer> temp=new ArrayList<Integer>();
		ArrayList<Integer> list=new ArrayList<Integer>();
		for(int i=0;i<n;i++)//初始化列表
		 temp.add(i);
		int index=0;
		while(list.size()!=n){
		 int value=temp.get((int)(Math.random()*n));
		 if(list.contains(value))
		  continue;
		 ary[index]=value;
		 list.add(value);
		 index++;
		}
		return ary;

	}

	/**
	 * Cuts ary into consecutive chunks of subSize, with a shorter last chunk. For example, 10
	 * values with subSize 3 give chunks of 3, 3, 3 and 1. Each element of the result is an int[].
	 */
	public Object[] splitAry(int[] ary, int subSize) {  

        int count = ary.length % subSize == 0 ? ary.length / subSize : ary.length / subSize + 1;  

        

        List<List<Integer>> subAryList = new ArrayList<List<Integer>>();  

  

        for (int i = 0; i < count; i++) {  

            int index = i * subSize;  

            List<Integer> list = new ArrayList<Integer>();  

            int j = 0;  

            while (j < subSize && index < ary.length) {  

                list.add(ary[index++]);  

                j++;  

            }  

            subAryList.add(list);  

        }  

  

        Object[] subAry = new Object[subAryList.size()];  

  

        for(int i = 0; i < subAryList.size(); i++){  

            List<Integer> subList = subAryList.get(i);  

  

            int[] subAryItem = new int[subList.size()];  

            for(int j = 0; j < subList.size(); j++){  

                subAryItem[j] = subList.get(j).intValue();  

            }  

            subAry[i] = subAryItem;  

        }  

  

        return subAry;  

    } 
	
	/**
	 * Fills the first max slots with new empty lists, so s must have at least max slots.
	 */
	public List<String>[] create_list_arry(List<String>[] s,int max){
		for(int i=0;i<max;i++) {
			s[i]=new ArrayList<String>();
		}
		return s;
	}
		
	/**
	 * The same shuffled index selects from both inputs, so both files need at least sum lines and
	 * each fold holds matching positive and negative indices.
	 */
	public static void main(String[] args) throws IOException {
		int sum=13240;
		// With sum divisible by 10, splitAry yields exactly ten chunks covering every index.
		int each=sum/10;
		int r_num=5;
		double p_fdr=0.05;
		System.out.println(p_fdr);
		BufferedReader br = new BufferedReader(new FileReader(new File("D:/RR_LTY.txt")));
		List<String> sentence_pos=new ArrayList<String>();
		String line = br.readLine();
		while (line != null){
			sentence_pos.add(line);
			line = br.readLine();
		}
		br.close();
		BufferedReader br1 = new BufferedReader(new FileReader(new File("D:/13240_2.txt")));
		List<String> sentence_neg=new ArrayList<String>();
		String line1 = br1.readLine();
		while (line1!= null){
			sentence_neg.add(line1);
			line1 = br1.readLine();
		}
		br1.close();
		// Raw List arrays are used because Java cannot create arrays of a generic type.
		List<String>[] postrain=new List[10];
		for(int i=0;i<10;i++) {
			postrain[i]=new ArrayList<String>();
		}
		List<String>[] postest=new List[10];
		for(int i=0;i<10;i++) {
			postest[i]=new ArrayList<String>();
		}
		List<String>[] negtrain=new List[10];
		for(int i=0;i<10;i++) {
			negtrain[i]=new ArrayList<String>();
		}
		List<String>[] negtest=new List[10];
		for(int i=0;i<10;i++) {
			negtest[i]=new ArrayList<String>();
		}
		test r=new test();
		int[] ary=r.get_random(sum);
		Object[] subAry = r.splitAry(ary, each);
		for (int i = 0; i < 10; i++) {  

            Object obj = subAry[i];  
            int[] aryItem = (int[])obj;
            Set<Integer> set_all = new HashSet<Integer>(); 
            Set<Integer> set_part = new HashSet<Integer>();
            for(int value : ary){
	           set_all.add(value); 
	        }
	        for(int value : aryItem){
	           set_part.add(value); 
	        }
	        // Training indices are all indices minus this fold's. HashSet order replaces the
	        // shuffle order, which the counts and the sorted threshold do not depend on.
	        set_all.removeAll(set_part);
	        for(int nine:set_all) {
	        	postrain[i].add(sentence_pos.get(nine));
	        	negtrain[i].add(sentence_neg.get(nine));
	        }
	        for(int one:set_part) {
	        	postest[i].add(sentence_pos.get(one));
	        	negtest[i].add(sentence_neg.get(one));
	        }
		}

		double num[][]=new double[10][4];
		for(int task=0;task<10;task++){
		// A fresh instance per fold keeps one fold's counts and maps out of the next.
		test t=new test();
		System.out.println(postrain[task].size());
		System.out.println(negtrain[task].size());
		
		t.inputDataToModel(postrain[task]);
		
		// The threshold comes from negative training scores, so about p_fdr of those negatives
		// score at or above it.
		double threshold =t.get_Threshold(negtrain[task], t, r_num, p_fdr);
		
		List<Double> p=t.fold_10_CV(postest[task], negtest[task], threshold, t, r_num);
		
		// Copies the four values in the order fold_10_CV returns them: precision, recall, F-score
		// and threshold.
		int i=0;
		for(double pp:p){
			num[task][i]=pp;
			i++;
		}
		System.out.println("("+task+") precision:"+p);
		}
		double precision=0;
		for(int i=0;i<10;i++){
			precision+=num[i][0];
			r.writer("precision"+(i+1)+": "+num[i][0]);
		}
		double recall=0;
		for(int i=0;i<10;i++){
			recall+=num[i][1];
			r.writer("recall"+(i+1)+": "+num[i][1]);
		}
		double f_score=0;
		for(int i=0;i<10;i++){
			f_score+=num[i][2];
			r.writer("f_score"+(i+1)+": "+num[i][2]);
		}
		// yuzhi sums the per-fold thresholds from column 3.
		double yuzhi=0;
		for(int i=0;i<10;i++){
			yuzhi+=num[i][3];
			r.writer("yuzhi"+(i+1)+": "+num[i][3]);
		}
		r.writer("accuracy_aver: "+precision/10);
		r.writer("recall_aver: "+recall/10);
		r.writer("f_score_aver: "+f_score/10);
		r.writer("yuzhi_aver: "+yuzhi/10);
		
		System.out.println("accuracy_aver: "+precision/10);
		System.out.println("recall_aver: "+recall/10);
		System.out.println("f_score_aver: "+f_score/10);
		System.out.println("yuzhi_aver: "+yuzhi/10);

	}


}
