/*
 * Scores a two-document text file with app.jar's -t t job under different options; document 1 has
 * two sentences and document 2 has one. One Dist and its in.txt are set up once and shared, and
 * each test writes under its own output name. Rows come back as id_sentence, sentence, entities
 * and score.
 */
package jar;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/** Job 2: scoring a local text file (-t t), and the options it rests on. */
class ScoreTextIT {
    static Dist dist;

    @BeforeAll
    static void input() throws Exception {
        dist = new Dist();
        // Sentence 1 of document 1 names an RNA and its target, while sentence 2 names neither.
        // The score-order, -s and -f tests rely on this contrast.
        dist.write("in.txt", "1\tmiR-21 directly targets PTEN in liver cancer. The patients were followed for five years.\n"
                + "2\tHOTAIR sponges miR-331-3p and regulates HER2 expression.\n");
    }

    @Test
    void scoresEverySentenceOfEveryDocument() throws Exception {
        String printed = dist.run("-t", "t", "-i", "in.txt", "-o", "out.txt");
        assertTrue(printed.contains("The project is completed"), printed);
        List<String[]> rows = dist.table("out.txt");
        // Two sentences of document 1 plus one of document 2 make three rows.
        assertEquals(3, rows.size());
        assertEquals("1_1", rows.get(0)[0]);
        assertEquals("miR-21 directly targets PTEN in liver cancer.", rows.get(0)[1]);
        assertTrue(rows.get(0)[2].contains("miR-21;") && rows.get(0)[2].contains("PTEN;"), rows.get(0)[2]);
        assertEquals("1_2", rows.get(1)[0]);
        assertEquals("2_1", rows.get(2)[0]);
        assertTrue(rows.get(2)[2].contains("HOTAIR;"), rows.get(2)[2]);
        for (String[] row : rows) {
            assertEquals(4, row.length);
            // row[3] must parse as a positive number. table keeps empty trailing columns, so an
            // empty score gives four columns and then fails here.
            assertTrue(Double.parseDouble(row[3]) > 0);
        }
        // The sentence with names must score higher than the sentence about patients.
        assertTrue(Double.parseDouble(rows.get(0)[3]) > Double.parseDouble(rows.get(1)[3]));
    }

    @Test
    void helpPrintsTheOptions() throws Exception {
        String printed = dist.run("-h", "help");
        assertTrue(printed.contains("[-t,--type]") && printed.contains("[-u,--upload]"), printed);
    }

    @Test
    void sentenceNoKeepsOnlyRowsAboveTheThresholdOfTheFdr() throws Exception {
        dist.run("-t", "t", "-i", "in.txt", "-o", "all.txt", "-p", "5");
        // The same input is run twice with -p 5, and -s no is the only difference between the
        // runs.
        dist.run("-t", "t", "-i", "in.txt", "-o", "pos.txt", "-p", "5", "-s", "no");
        List<String> above = new ArrayList<>();
        for (String[] row : dist.table("all.txt")) {
            // Rows of the unfiltered run that score above 0.0104776060 must be exactly the rows
            // kept by -s no, in the same order. Here that is 1_1 and 2_1, which drops the sentence
            // without names.
            if (Double.parseDouble(row[3]) > 0.0104776060) {
                above.add(row[0]);
            }
        }
        List<String> kept = new ArrayList<>();
        for (String[] row : dist.table("pos.txt")) {
            kept.add(row[0]);
        }
        assertEquals(List.of("1_1", "2_1"), kept);
        assertEquals(above, kept);
    }

    @Test
    void entityNoBlanksTheEntityColumn() throws Exception {
        dist.run("-t", "t", "-i", "in.txt", "-o", "blank.txt", "-e", "no");
        List<String[]> rows = dist.table("blank.txt");
        assertEquals(3, rows.size());
        for (String[] row : rows) {
            // With -e no the entity column holds a single space, not an empty string.
            assertEquals(" ", row[2]);
        }
    }

    @Test
    void strictFilterScoresASentenceWithoutNamesZero() throws Exception {
        dist.run("-t", "t", "-i", "in.txt", "-o", "strict.txt", "-f", "yes");
        List<String[]> rows = dist.table("strict.txt");
        // With -f yes the sentence without names, row 1_2, scores exactly 0.0, while 1_1 keeps a
        // positive score.
        assertEquals("0.0", rows.get(1)[3]);
        assertTrue(Double.parseDouble(rows.get(0)[3]) > 0);
    }

    @Test
    void oneSentenceGivesOneRow() throws Exception {
        dist.write("one.txt", "7\tmiR-145 directly binds to SOX2.\n");
        dist.run("-t", "t", "-i", "one.txt", "-o", "one_out.txt");
        List<String[]> rows = dist.table("one_out.txt");
        assertEquals(1, rows.size());
        // A document with a single sentence still gets the _1 suffix.
        assertEquals("7_1", rows.get(0)[0]);
    }

    @Test
    void badInputAndOutputAreReported() throws Exception {
        // Three inputs are each rejected with their own message: a missing input file, a line
        // without a tab, and an output named .csv.
        assertTrue(dist.run("-t", "t", "-i", "missing.txt", "-o", "out.txt").contains("The input file was not found..."));
        dist.write("wrong.txt", "no tab on this line\n");
        assertTrue(dist.run("-t", "t", "-i", "wrong.txt", "-o", "out.txt").contains("Wrong input format..."));
        assertTrue(dist.run("-t", "t", "-i", "in.txt", "-o", "out.csv").contains("The output file is not in text format..."));
    }
}
