/*
 * Declares a class whose entry method takes a file path and has an empty body.
 */
package ngram;

import java.io.IOException;

public class Lemmationize {
    public void main(String file) throws IOException {
    }
}
