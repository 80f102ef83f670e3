/*
 * Entry points that build a PubMed search term, optionally prefixed with a publication-date range,
 * and hand it to PubmedCrawaler. They always call getCookie before any paging method. Two helpers
 * read the search page's "Items:" header to get the total article count and the page count,
 * assuming 20 items per page. On any exception these helpers return 0.
 */
package scrawl;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;

public class Test {
	//get pid, title and abstract of the papers on the given number of result pages, with the optional date condition
	public List<String> start(String term,int pages,String sort,String start_t,String end_t) throws Exception {
		String time1 = start_t;
		String time2 = end_t;
		
        String search_word;
        // The date filter is added only when a start date is given; the end date is used as
        // passed. For example, start 2010/01/01 and end 2012/12/31 give ((“2010/01/01”[Date -
        // Publication] : “2012/12/31”[Date - Publication])) AND term.
        if(time1!=null&&!"".equals(time1)){
        String time = "((\""+time1+"\"[Date - Publication] : \""+time2+"\"[Date - Publication]))";
        search_word = time +" AND "+ term;
        }else{
        search_word = term;
        }
	    int page = pages;
	    String rank = sort;
		PubmedCrawaler pc = new PubmedCrawaler(search_word,rank);
		pc.getCookie();
		List<String> scale = pc.getPid_scale(page);
		return scale;
	}

	public int get_pagecount(String search_word) throws IOException {  //get the total number of pages by querying the words
		int page = 1;
		try{
		String baseUri = System.getProperty("pubmed.url", "https://www.ncbi.nlm.nih.gov/pubmed/")+"?term=";
	    String ownUri = baseUri + search_word;
		ownUri = ownUri.replaceAll(" +", " ");
		ownUri = ownUri.replace(" ", "%20");
		URL url = new URL(ownUri);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		conn.connect();
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(conn.getInputStream()));
		String content = "";
		String line = "";
		while ((line = reader.readLine()) != null) {
			content = content + line;
		}
		// The header appears only when results span more than one page; for example, 45 items give
		// ceil(2.25) = 3 pages.
		if(content.contains("Items: 1 to 20 of")){
	      int sum = new Integer(content.split("Items: 1 to 20 of")[1].split("</h")[0].trim()); 
	      page = new Double(Math.ceil(sum/20.0)).intValue();	
		}else{page=1;}
		
		return page;
		}catch(Exception e){
			return 0;
		}
	}
	
	public int get_pubmedcount(String search_word) throws IOException {  //get the total number of papers by querying the words
		int pubmedcount = 1;
		try{
		String baseUri = System.getProperty("pubmed.url", "https://www.ncbi.nlm.nih.gov/pubmed/")+"?term=";
	    String ownUri = baseUri + search_word;
		ownUri = ownUri.replaceAll(" +", " ");
		ownUri = ownUri.replace(" ", "%20");
		URL url = new URL(ownUri);
		HttpURLConnection conn = (HttpURLConnection) url.openConnection();
		BufferedReader reader = new BufferedReader(
				new InputStreamReader(conn.getInputStream()));
		String content = "";
		String line = "";
		int sum =0;
		while ((line = reader.readLine()) != null) {
			content = content + line;
		}
		if(content.contains("Items: 1 to 20 of")){
	    sum = new Integer(content.split("Items: 1 to 20 of")[1].split("</h")[0].trim()); 
		pubmedcount = sum;
		}else{
		// For results on a single page, the count is read between "Items:" and the closing h3 tag;
		// a page with neither form throws and returns 0.
		sum = new Integer(content.split("Items:")[1].split("</h3>")[0].trim());
		pubmedcount = sum;	
		}		
		return pubmedcount;
		}catch(Exception e){
			return 0;
		}
	}
	
	
	//下载脚本
	public int download(String term,String file,int p,String sort,String start_t,String end_t) throws Exception {
		String time1 = start_t;
		String time2 = end_t;
		
        String search_word;
        if(time1!=null&&!"".equals(time1)){
        String time = "((\""+time1+"\"[Date - Publication] : \""+time2+"\"[Date - Publication]))";
        search_word = time +" AND "+ term;
        }else{
        search_word = term;
        }
	    int page = p;
	    String down_file = file;
	    String rank = sort;
		PubmedCrawaler pc = new PubmedCrawaler(search_word,rank);
		pc.getCookie();
		
		// The file gets an id and abstract per article.
		int sum = pc.getPid_common(page, down_file);
	    return sum;
	}
	
	public int download_ncbi(String term,String file,int p,String sort,String start_t,String end_t) throws Exception {
	    String time1 = start_t;
		String time2 = end_t;
		
        String search_word;
        if(time1!=null&&!"".equals(time1)){
        String time = "((\""+time1+"\"[Date - Publication] : \""+time2+"\"[Date - Publication]))";
        search_word = time +" AND "+ term;
        }else{
        search_word = term;
        }
	    int page = p;
	    String down_file = file;
	    String rank = sort;
	    PubmedCrawaler pc = new PubmedCrawaler(search_word,rank);
		pc.getCookie();
		// The file gets id, title and abstract on separate lines per article.
		int sum = pc.getPid_download(page, down_file);
	    return sum;
	}
	
	
}
