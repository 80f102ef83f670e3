/*
 * STAND-IN for the PubMed web site, for machines without network. Not part of the program.
 *
 * A small HTTP server on 127.0.0.1 that searches the records file beside it
 * (pmid TAB year TAB title TAB abstract) and answers with the markup that scrawl.Test,
 * scrawl.PubmedCrawaler and scrawl.Abstract read. Point the program at it with
 * -Dpubmed.url=http://127.0.0.1:PORT/pubmed/
 *
 *   java stubs/PubmedStandIn.java PORT [RECORDS]     (RECORDS: stubs/pubmed_records.tsv)
 *
 * GET  /pubmed/?term=Q  the count of the records holding every word of Q, and a cookie naming Q
 * POST /pubmed/         with that cookie and ...CurrPage=P: page P of the PMIDs, 20 a page
 * GET  /pubmed/ID       the record's title and abstract, or 404
 * A plain socket server, since the JDK's HttpServer refuses the quotes of PubMed's date queries.
 */

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PubmedStandIn {
    static final int PAGE_SIZE = 20;
    static final Pattern DATES = Pattern.compile(
            "^\\(\\(\"(\\d+)\"\\[Date - Publication\\] : \"(\\d+)\"\\[Date - Publication\\]\\)\\) AND (.*)$");
    static final List<String[]> records = new ArrayList<>();

    public static void main(String[] args) throws IOException {
        String file = args.length > 1 ? args[1] : "stubs/pubmed_records.tsv";
        for (String line : Files.readAllLines(Paths.get(file), StandardCharsets.UTF_8)) {
            if (!line.isBlank()) {
                records.add(line.split("\t"));
            }
        }
        records.sort(Comparator.comparing((String[] r) -> Integer.parseInt(r[1]))
                .thenComparing(r -> Long.parseLong(r[0])).reversed());
        ServerSocket server = new ServerSocket(Integer.parseInt(args[0]), 50, InetAddress.getLoopbackAddress());
        System.out.println("PubMed stand-in on http://127.0.0.1:" + server.getLocalPort() + "/pubmed/");
        while (true) {
            try (Socket socket = server.accept()) {
                answer(socket);
            } catch (IOException e) {
                System.err.println(e);
            }
        }
    }

    static void answer(Socket socket) throws IOException {
        InputStream in = socket.getInputStream();
        String[] request = readLine(in).split(" ");
        String cookie = "";
        int length = 0;
        for (String header = readLine(in); !header.isEmpty(); header = readLine(in)) {
            String name = header.substring(0, header.indexOf(':')).trim().toLowerCase(Locale.ROOT);
            String value = header.substring(header.indexOf(':') + 1).trim();
            if (name.equals("cookie")) {
                cookie = value;
            } else if (name.equals("content-length")) {
                length = Integer.parseInt(value);
            }
        }
        String body = new String(in.readNBytes(length), StandardCharsets.UTF_8);
        String target = request[1];
        int query = target.indexOf("?term=");
        String id = target.substring(target.lastIndexOf('/') + 1);
        if (request[0].equals("POST")) {
            Matcher page = Pattern.compile("CurrPage=(\\d+)").matcher(body);
            String term = cookie.startsWith("term=") ? URLDecoder.decode(cookie.substring(5), StandardCharsets.UTF_8) : "";
            reply(socket, 200, "", page(search(term), page.find() ? Integer.parseInt(page.group(1)) : 1));
        } else if (query >= 0) {
            String term = URLDecoder.decode(target.substring(query + 6), StandardCharsets.UTF_8);
            int count = search(term).size();
            String items = count > PAGE_SIZE ? "Items: 1 to " + PAGE_SIZE + " of " + count : "Items: " + count;
            reply(socket, 200, "Set-Cookie: term=" + URLEncoder.encode(term, StandardCharsets.UTF_8) + "\r\n",
                    "<html><body><h3 class=\"result_count\">" + items + "</h3></body></html>\n");
        } else {
            for (String[] record : records) {
                if (record[0].equals(id)) {
                    // The article page here holds only the title and an AbstractText element,
                    // unlike PubMed's page, which also carries authors, journal details and more.
                    reply(socket, 200, "", "<html><body>\n<h1>" + record[2] + "</h1>\n<div><h3>Abstract</h3><AbstractText>"
                            + record[3] + "</AbstractText></div>\n</body></html>\n");
                    return;
                }
            }
            reply(socket, 404, "", "<html><body><h1>Not found</h1></body></html>\n");
        }
    }

    /** The records, newest first, whose title or abstract holds every word of the term. */
    static List<String[]> search(String term) {
        int from = Integer.MIN_VALUE;
        int to = Integer.MAX_VALUE;
        Matcher dates = DATES.matcher(term.trim());
        if (dates.matches()) {
            from = Integer.parseInt(dates.group(1));
            to = Integer.parseInt(dates.group(2));
            term = dates.group(3);
        }
        List<String[]> found = new ArrayList<>();
        for (String[] record : records) {
            int year = Integer.parseInt(record[1]);
            String text = (record[2] + " " + record[3]).toLowerCase(Locale.ROOT);
            boolean all = !term.isBlank() && year >= from && year <= to;
            for (String word : term.trim().split("\\s+")) {
                // A record matches only when each word appears as a plain substring of the
                // lowercased title and abstract, unlike PubMed, which also searches fields such as
                // authors and MeSH terms.
                all = all && text.contains(word.toLowerCase(Locale.ROOT));
            }
            if (all) {
                found.add(record);
            }
        }
        return found;
    }

    static String page(List<String[]> found, int page) {
        StringBuilder html = new StringBuilder("<html><body>\n");
        for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
            html.append("<div class=\"rprt\"><dl><dt>PMID:</dt> <dd>").append(found.get(i)[0]).append("</dd></dl></div>\n");
        }
        return html.append("</body></html>\n").toString();
    }

    static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream line = new ByteArrayOutputStream();
        for (int b = in.read(); b != -1 && b != '\n'; b = in.read()) {
            if (b != '\r') {
                line.write(b);
            }
        }
        return line.toString(StandardCharsets.UTF_8);
    }

    static void reply(Socket socket, int status, String headers, String text) throws IOException {
        byte[] body = text.getBytes(StandardCharsets.UTF_8);
        OutputStream out = socket.getOutputStream();
        out.write(("HTTP/1.1 " + status + (status == 200 ? " OK" : " Not Found") + "\r\n" + headers
                + "Content-Type: text/html; charset=utf-8\r\nContent-Length: " + body.length
                + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.UTF_8));
        out.write(body);
        out.flush();
    }
}
