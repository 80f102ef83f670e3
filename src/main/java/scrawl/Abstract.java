/*
 * Fetches one PubMed article page by its id and cuts the title and abstract out of the raw HTML
 * with plain string splits. It returns one tab-separated line: id, title, abstract. The
 * constructor builds the page URL from the pubmed.url system property and the id. get does the
 * network read and the parsing, and keeps the title and abstract in fields as well.
 */
package scrawl;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;

//get the abstract and the title of every paper by its pid
public class Abstract {
	public HttpURLConnection conn;
	public  final String baseUrl = System.getProperty("pubmed.url", "https://www.ncbi.nlm.nih.gov/pubmed/");
	public String ownUrl;
	public String title;
	public String abstract_pub;
	public String pid;

	public Abstract(String pid) {
		this.pid = pid;
		this.ownUrl = baseUrl + pid;
	}

	public String get() {
		try {
		URL uri = new URL(ownUrl);
			conn = (HttpURLConnection) uri.openConnection();
			conn.setReadTimeout(6000);
			conn.setConnectTimeout(6000);
			String content = "";
			String line = "";
			BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream(),"utf-8"));
			while((line=reader.readLine())!=null){
				content = content + line+"\n";
			}
			// Keeps the text between the first h1 tags; a page without them throws here and lands
			// in the catch below.
			this.title =  content.split("<h1>")[1].split("</h1>")[0];
			this.title =  title.replaceAll("<.*?>"," ");
			
			String [] abstract_arr = content.split("<h1>")[1].split("</h1>")[1].split(">Abstract</h")[1].split("</AbstractText>"); 
			ArrayList<String> list = new ArrayList<String>(Arrays.asList(abstract_arr));  
			int size = list.size();
			// Drops the piece after the last closing AbstractText tag.
			if(size>1){
				list.remove(size-1);
			}
			
			this.abstract_pub = list.toString();
			this.abstract_pub = abstract_pub.replaceAll("<.*?>"," ");
			// Only the text between the first and second '>' is kept.
			if(abstract_pub.contains(">")){
				this.abstract_pub =  this.abstract_pub.split(">")[1];
				}
			
			abstract_pub =  abstract_pub.replaceAll("\\s+"," ");
			abstract_pub = abstract_pub.substring(0,abstract_pub.length()-1);
			abstract_pub = abstract_pub.replace(".,", ".");
			abstract_pub = abstract_pub.split("PMID:")[0];
			
			
			String outcome = this.pid+"\t"+this.title+"\t"+this.abstract_pub.trim();
			
			return outcome;
			
		}catch(Exception e){
			String title = "null";
			this.abstract_pub = "null";
			String outcome = this.pid+"\t"+title+"\t"+this.abstract_pub.trim();
			return outcome;
		}
	}


}
