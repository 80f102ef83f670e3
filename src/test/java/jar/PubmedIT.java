/*
 * Runs the PubMed jobs of app.jar against a local HTTP server that is started once for the class
 * from stubs/PubmedStandIn.java and serves the records in stubs/pubmed_records.tsv. startStandIn
 * reads the server's first printed line to learn its URL and passes it to every app.jar run
 * through -Dpubmed.url. One Dist is shared by all the tests, and each test writes its own output
 * file. The scrawl.Test case runs inside this JVM, so it sets the same system property here.
 * Output rows are keyed PMID_sentence, with the sentence in column 1, the entities, each ending in
 * a semicolon, in column 2 and the score in column 3.
 */
package jar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Jobs 4-7: the PubMed inputs (-t i, -t il, -t k) and scrawl.Test, against the stand-in PubMed. */
class PubmedIT {
    static Process standIn;
    static String url;
    static Dist dist;

    @BeforeAll
    static void startStandIn() throws Exception {
        // Port 0 lets the system pick a free port, and the server prints the port it bound as its
        // first line.
        standIn = new ProcessBuilder(Paths.get(System.getProperty("java.home"), "bin", "java").toString(),
                "stubs/PubmedStandIn.java", "0", "stubs/pubmed_records.tsv").redirectErrorStream(true).start();
        // Blocks until the server prints its first line, which it does only after binding, so the
        // server is listening before any test runs.
        String first = new BufferedReader(new InputStreamReader(standIn.getInputStream())).readLine();
        // Keeps the text from "http" on, which is the base URL ending in /pubmed/.
        url = first.substring(first.indexOf("http"));
        dist = new Dist();
        // Every later dist.run passes this option to the child JVM, so each job talks to the local
        // server.
        dist.jvmOptions.add("-Dpubmed.url=" + url);
    }

    @AfterAll
    static void stopStandIn() {
        // The server loops forever, so it only ends here.
        standIn.destroy();
    }

    @Test
    void scoresTheAbstractOfOnePmid() throws Exception {
        dist.run("-t", "i", "-i", "20160016", "-o", "id.txt");
        List<String[]> rows = dist.table("id.txt");
        // The record yields exactly two sentence rows, numbered _1 and _2 after the PMID.
        assertEquals(2, rows.size());
        assertEquals("20160016_1", rows.get(0)[0]);
        assertEquals("The long noncoding RNA MALAT1 is upregulated in endometrial cancer.", rows.get(0)[1]);
        assertEquals("20160016_2", rows.get(1)[0]);
        assertTrue(rows.get(1)[2].contains("MALAT1;"), rows.get(1)[2]);
    }

    @Test
    void scoresTheKnownPmidsOfAList() throws Exception {
        // 99999999 is not in the records file, so its page answers 404. The job reports it as
        // failed and still writes the rows of 20180021.
        dist.write("ids.txt", "20180021\n99999999\n");
        String printed = dist.run("-t", "il", "-i", "ids.txt", "-o", "list.txt");
        assertTrue(printed.contains("1 failed to download"), printed);
        String[] known = dist.table("list.txt").get(0);
        assertEquals("20180021_1", known[0]);
        assertTrue(known[1].contains("MEG3 inhibits tumor growth"), known[1]);
        // Column 3 is the score, and parseDouble throws if it is not a number.
        assertTrue(Double.parseDouble(known[3]) > 0);
    }

    @Test
    void scoresEveryAbstractOfAKeywordSearchOverTwoPages() throws Exception {
        String printed = dist.run("-t", "k", "-i", "microRNA", "-o", "keyword.txt");
        // 22 matches are more than the 20 PMIDs on one page, so the job has to fetch page 2 by
        // POST to get them all.
        assertTrue(printed.contains("articles retrieved: 22") && printed.contains("successfully downloaded: 22"), printed);
        Set<String> documents = new TreeSet<>();
        for (String[] row : dist.table("keyword.txt")) {
            // Keeps the PMID before the underscore, so all the sentences of one abstract count as
            // one document.
            documents.add(row[0].split("_")[0]);
            Double.parseDouble(row[3]);
        }
        assertEquals(22, documents.size());
        assertTrue(documents.contains("20110001") && documents.contains("20180022"), documents.toString());
    }

    @Test
    void searchesAndDownloadsForACaller() throws Exception {
        // scrawl.Test runs in this JVM rather than in a child process, so the URL goes in as a
        // system property.
        System.setProperty("pubmed.url", url);
        // The assertions expect the years 2010 to 2015 to narrow the matches to two, newest first.
        List<String> found = new scrawl.Test().start("miR-21", 1, "Most Recent", "2010", "2015");
        assertEquals(2, found.size());
        assertTrue(found.get(0).startsWith("20150014\tmiR-21 and PDCD4\tThe oncogenic microRNA"), found.get(0));
        assertTrue(found.get(1).startsWith("20110001\t"), found.get(1));
        String file = dist.dir.resolve("download.txt").toString();
        // Returns the number downloaded. The file gets the PMID, the title and the abstract on its
        // first three lines.
        assertEquals(1, new scrawl.Test().download_ncbi("CDR1as", file, 1, "Most Recent", "", ""));
        List<String> lines = Files.readAllLines(Paths.get(file));
        assertEquals("20190023", lines.get(0));
        assertEquals("CDR1as and miR-7", lines.get(1));
        assertTrue(lines.get(2).startsWith("The circular RNA CDR1as harbors"), lines.get(2));
    }

    @Test
    void aPmidThatIsNotANumberIsReported() throws Exception {
        assertTrue(dist.run("-t", "i", "-i", "PMC123", "-o", "bad.txt").contains("PMID is incorrect..."));
    }
}
