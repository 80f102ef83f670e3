/*
 * Holds an empty main entry point that does nothing when run.
 */
package ngram;

import java.io.IOException;

public class flow {
 
	
	public static void main(String[] args) throws IOException  {
	}

}
