/*
 * Finds the first case-insensitive occurrence of "java" and prints it as written, here "jAva".
 */
package ngram;

import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ty {
	public static void main(String[] args) throws IOException {
		String str = "jAva JavA ABC";
		Pattern test = Pattern.compile("java", Pattern.CASE_INSENSITIVE);
		Matcher result = test.matcher(str);
		if (result.find()) {
			System.out.println(result.group());
		}

	}


}
