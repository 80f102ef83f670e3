/*
 * Checks the three upload kinds of app.jar (-u or --upload with sentence, ncRNA or mRNA). Each
 * test uses a fresh Dist because uploads change the data files under standard/, which Dist copies
 * rather than links. Name uploads are checked end to end: a name is scored before and after its
 * upload.
 */
package jar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

/** Jobs 8-10: uploads of positive sentences, ncRNA names and mRNA names. */
class UploadIT {
    @Test
    void sentenceUploadAddsThePreparedSentencesToTheCorpus() throws Exception {
        Dist dist = new Dist();
        // Counts the corpus lines before the upload, and the two new sentences must follow
        // directly after them.
        int before = dist.read("standard/RR_pos_train.txt").split("\n").length;
        dist.write("up.txt", "1\tmiR-9 silences PTEN in ovarian tumours. Let-7 represses KRAS.\n");
        assertTrue(dist.run("-u", "sentence", "-i", "up.txt").contains("Add 2 positive sentences succeeded..."));
        String[] corpus = dist.read("standard/RR_pos_train.txt").split("\r?\n");
        assertEquals(before + 2, corpus.length);
        // Each sentence is stored prepared: names become RNA_NAME and PROTEIN_NAME, words are
        // lemmatized, the full stop is dropped and <BS> markers are added.
        assertEquals("<BS> RNA_NAME silence PROTEIN_NAME in ovarian tumour </BS>", corpus[before]);
        assertEquals("<BS> RNA_NAME repress PROTEIN_NAME </BS>", corpus[before + 1]);
    }

    @Test
    void anUploadedNcRnaNameIsFoundWhenScoring() throws Exception {
        Dist dist = new Dist();
        dist.write("score.txt", "1\tLINC00673 sponges miR-150 in pancreatic cancer.\n");
        dist.run("-t", "t", "-i", "score.txt", "-o", "before.txt");
        // Confirms the name is not found before the upload, so the later match can only come from
        // the upload.
        assertFalse(dist.table("before.txt").get(0)[2].contains("LINC00673"));
        dist.write("names.txt", "1\tLINC00673\n");
        assertTrue(dist.run("-u", "ncRNA", "-i", "names.txt").contains("add 1 ncRNA names succeeded..."));
        dist.run("-t", "t", "-i", "score.txt", "-o", "after.txt");
        assertTrue(dist.table("after.txt").get(0)[2].contains("LINC00673;"), dist.read("after.txt"));
    }

    @Test
    void anUploadedMRnaNameIsFoundWhenScoring() throws Exception {
        Dist dist = new Dist();
        dist.write("names.txt", "1\tNF-KB1\n2\tTRIM25\n");
        assertTrue(dist.run("--upload", "mRNA", "-i", "names.txt").contains("add 2 mRNA names succeeded..."));
        // Names are stored lowercase with the hyphen removed, each on its own CRLF-terminated line
        // at the end of the list.
        assertTrue(dist.read("standard/protein_unique_prune.txt").endsWith("nfkb1\r\ntrim25\r\n"));
        dist.write("score.txt", "1\tmiR-9 directly targets NFKB1 in ovarian cancer.\n");
        dist.run("-t", "t", "-i", "score.txt", "-o", "after.txt");
        // NFKB1, written without a hyphen, now matches the uploaded name.
        assertTrue(dist.table("after.txt").get(0)[2].contains("NFKB1;"), dist.read("after.txt"));
    }

    @Test
    void anUnknownKindIsReported() throws Exception {
        // protein is not one of the accepted upload kinds.
        assertTrue(new Dist().run("-u", "protein", "-i", "names.txt").contains("Please choose the right kind of what you want upload"));
    }
}
