/*
 * STAND-IN for the external lemmatizer program that scrawl.lemma runs as
 * lib/biolemmatizer-core-1.2-jar-with-dependencies.jar (not served by any registry).
 * Not part of the program. The build packs it into target/lib/ under that name.
 *
 *   java -jar lib/biolemmatizer-core-1.2-jar-with-dependencies.jar -l -i IN -o OUT
 *
 * IN holds "token TAB POS" lines with a blank line after each sentence; OUT gets the lemma as a
 * third column, written by the program's own lemmatizer step, ngram.biolemma.
 */

import java.io.IOException;

import ngram.biolemma;

public class BiolemmatizerStandIn {
    public static void main(String[] args) throws IOException {
        String in = null;
        String out = null;
        for (int i = 0; i < args.length - 1; i++) {
            if (args[i].equals("-i")) {
                in = args[i + 1];
            } else if (args[i].equals("-o")) {
                out = args[i + 1];
            }
        }
        new biolemma(in, out);
    }
}
