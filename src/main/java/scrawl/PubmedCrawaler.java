/*
 * Pages through a PubMed keyword search by POSTing page-change requests under the session cookie
 * that getCookie obtains, so getCookie must run first. On each results page a regex pulls out
 * every PMID, and Abstract fetches that article's title and abstract. The three getPid methods
 * share this loop and differ only in output. getPid_common writes id and abstract lines to a UTF-8
 * file and reports progress through PRIF_Window fields. getPid_download writes every field on its
 * own line, and getPid_scale returns the lines in memory.
 */
package scrawl;

import Demo.PRIF_Window;

import java.io.BufferedReader;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PubmedCrawaler {
	public final String baseUri = System.getProperty("pubmed.url", "https://www.ncbi.nlm.nih.gov/pubmed/");
	public String ownUri = "";
	public String keywords;
	public int pageCount;
	public HttpURLConnection conn;
	public String cookie;
	public int currThread;
	public int threadCounts;
	public ArrayList<String> titleResult;
	public String path;
	/**
	 * Sort value sent in the POST body; a label missing from the constructor's map leaves it null,
	 * which concatenates as "null".
	 */
	public String key_sort;
	/**
	 * Static, so it is shared by all instances; getPid_common adds one per page read.
	 */
	public static int count = 0;


	public PubmedCrawaler(String keywords, String sort) {
		HashMap<String, String> map = new HashMap<String, String>();
        map.put("Most Recent", "");
        map.put("Best Match", "[relevance]");
        map.put("Publication Date", "PublicationDate");
        map.put("First Author", "Author");
        map.put("Journal", "JournalName");
        map.put("Title", "Title");
        // "Most Recent" maps to an empty sort value.
        this.key_sort = map.get(sort);
		this.keywords = keywords;
		this.ownUri = baseUri + "?term=" + keywords;
		this.threadCounts=0;
		this.currThread = 0;
		this.titleResult = new ArrayList<>();
		titleResult.clear();
	}

	/**
	 * Collapses runs of spaces and encodes each space as %20, then connects only to read the
	 * Set-Cookie header.
	 */
	public void getCookie() throws Exception {
		ownUri = ownUri.replaceAll(" +", " ");
		ownUri = ownUri.replace(" ", "%20");
		URL url = new URL(ownUri);
		conn = (HttpURLConnection) url.openConnection();
		String content = "";
		String line = "";
		conn.connect();
		this.cookie = conn.getHeaderField("Set-Cookie");
		conn.disconnect();
	}

	/**
	 * Returns the number of articles fetched; any exception inside the loop ends it and returns 0
	 * instead.
	 */
	public int getPid_common(int pageCount, String path) throws Exception {
        this.path = path;
        this.pageCount = pageCount;
        int cc=0;
        int stop = 0;
        List<String> sentence = new ArrayList<String>();
			OutputStreamWriter fw = new OutputStreamWriter(
					new FileOutputStream(path), "UTF-8");
		try{
			// Pages are 1-based; a pageCount of 0 or less sends no request and returns 0.
			for (int page = 1; page <= pageCount; page++) {
				PRIF_Window.sys_info = "page :" + page + "--" + pageCount + "\r\n";
				NumberFormat numberFormat = NumberFormat.getInstance();
				numberFormat.setMaximumFractionDigits(2);
				// Progress as a percentage with at most two decimals, for example page 3 of 8
				// gives 37.5.
				String percentage = numberFormat.format((float) page / (float) pageCount * 100);
				System.out.print(percentage + "%" + " ");
				URL url = new URL(baseUri);
				conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setDoInput(true);
				conn.setRequestProperty("Cookie", this.cookie);
				// The page number selects which result page comes back; the query itself is bound
				// to the cookie's session, and LastQueryKey is always 1.
				String postData = "EntrezSystem2.PEntrez.DbConnector.Cmd=PageChanged&EntrezSystem2.PEntrez.DbConnector.LastQueryKey=" + 1 + "&EntrezSystem2.PEntrez.PubMed.Pubmed_ResultsPanel.Pubmed_DisplayBar.Sort="+ key_sort + "&"
						+ "EntrezSystem2.PEntrez.PubMed.Pubmed_ResultsPanel.Pubmed_DisplayBar.PageSize=&"
						+ "EntrezSystem2.PEntrez.PubMed.Pubmed_ResultsPanel.Pubmed_Pager.CurrPage=" + page;
				PrintWriter pw = new PrintWriter(conn.getOutputStream());
				pw.write(postData);
				pw.flush();
				pw.close();
				conn.connect();
				String content = "";
				String line = "";
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(conn.getInputStream(), "UTF-8"));
				while ((line = reader.readLine()) != null) {
					content = content + line + "\n";
				}
				// Captures the digits that follow the PMID label in the results list HTML.
				String regex = "PMID:</dt> <dd>(\\d+)";
				Pattern pat = Pattern.compile(regex);
				Matcher mc = pat.matcher(content);
				while (mc.find()) {
					cc++;
					this.threadCounts++;
					String pid = mc.group(1);
					Abstract at = new Abstract(pid);
                    String res = at.get();
					sentence.add(res);
					PRIF_Window.numerator = cc;
					String[] result = res.split("\t");
					// Writes the id and the third field, the abstract; the title is left out of
					// this file.
					fw.write(result[0].trim() + "\t" + " " + result[2].trim());
					fw.write("\r\n");
				}
				// Updates the static counter through the instance.
				this.count++;
			}
			fw.close();
			return sentence.size();
		}catch(Exception e){
		    stop = 0;
			return stop;
		}
	}

	/**
	 * Unlike getPid_common, exceptions propagate, and the response is read with the platform
	 * default charset.
	 */
	public int getPid_download(int pageCount, String path) throws Exception {
        this.path = path;
        this.pageCount = pageCount;
        List<String> sentence = new ArrayList<String>();
	    FileWriter fw = new FileWriter(path);
	    int sum = 0;
			for (int page = 1; page <= pageCount; page++) {
				PRIF_Window.sys_info = "document :" + page + "--" + pageCount + "\r\n";
				URL url = new URL(baseUri);
				conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setDoInput(true);
				conn.setRequestProperty("Cookie", this.cookie);
				String postData = "EntrezSystem2.PEntrez.DbConnector.Cmd=PageChanged&EntrezSystem2.PEntrez.DbConnector.LastQueryKey=" + 1 + "&EntrezSystem2.PEntrez.PubMed.Pubmed_ResultsPanel.Pubmed_DisplayBar.Sort="+ key_sort +"&"
						+ "EntrezSystem2.PEntrez.PubMed.Pubmed_ResultsPanel.Pubmed_DisplayBar.PageSize=&"
						+ "EntrezSystem2.PEntrez.PubMed.Pubmed_ResultsPanel.Pubmed_Pager.CurrPage=" + page;
				PrintWriter pw = new PrintWriter(conn.getOutputStream());
				pw.write(postData);
				pw.flush();
				pw.close();
				conn.connect();
				String content = "";
				String line = "";
				BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				while ((line = reader.readLine()) != null) {
					content = content + line + "\n";
				}
				String regex = "PMID:</dt> <dd>(\\d+)";
				Pattern pat = Pattern.compile(regex);
				Matcher mc = pat.matcher(content);
				while (mc.find()) {
					this.threadCounts++;
				    sum++;
					String pid = mc.group(1);
					Abstract at = new Abstract(pid);
					String res =  at.get();
					sentence.add(res);
					String []result = res.split("\t");
		            // A result "123\tT\tA" becomes three lines: 123, T and A.
		            for(String s:result){
		            fw.write(s.trim());
		            fw.write("\r\n");
		            }
				}
			}
			fw.close();
			PRIF_Window.sys_info = "the tatal page number of downloaded document :" + pageCount + "...\r\n";
			// Overwrites the previous message, so sys_info ends with the document count.
			PRIF_Window.sys_info = "the sum of downloaded document :" + sum + "...\r\n";
			return sentence.size();
	}

	/**
	 * Returns one "id\ttitle\tabstract" string per article across all pages, with no file output.
	 */
	public List<String> getPid_scale(int p) throws Exception {
		this.pageCount = p;
		List<String> sentence = new ArrayList<String>();
			for (int page = 1; page <= pageCount; page++) {
				URL url = new URL(baseUri);
				conn = (HttpURLConnection) url.openConnection();
				conn.setRequestMethod("POST");
				conn.setDoOutput(true);
				conn.setDoInput(true);
				conn.setRequestProperty("Cookie", this.cookie);
				String postData = "EntrezSystem2.PEntrez.DbConnector.Cmd=PageChanged&EntrezSystem2.PEntrez.DbConnector.LastQueryKey=" + 1 + "&EntrezSystem2.PEntrez.PubMed.Pubmed_ResultsPanel.Pubmed_DisplayBar.Sort="+ key_sort +"&"
						+ "EntrezSystem2.PEntrez.PubMed.Pubmed_ResultsPanel.Pubmed_DisplayBar.PageSize=&"
						+ "EntrezSystem2.PEntrez.PubMed.Pubmed_ResultsPanel.Pubmed_Pager.CurrPage=" + page;
				PrintWriter pw = new PrintWriter(conn.getOutputStream());
				pw.write(postData);
				pw.flush();
				pw.close();
				conn.connect();
				String content = "";
				String line = "";
				BufferedReader reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
				while ((line = reader.readLine()) != null) {
					content = content + line + "\n";
				}
				String regex = "PMID:</dt> <dd>(\\d+)";
				Pattern pat = Pattern.compile(regex);
				Matcher mc = pat.matcher(content);
				while (mc.find()) {
					this.threadCounts++;
					String pid = mc.group(1);
					Abstract at = new Abstract(pid);
					String res =  at.get();
					sentence.add(res);
				}

			}
			return sentence;
	}
}
