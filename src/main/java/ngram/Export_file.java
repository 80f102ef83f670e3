package ngram;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

/**
 * Writes the result table to the output file: one row a line, the columns separated by tabs.
 */
public class Export_file {
	public void export_jar(String path, int columns, int rows, Object[][] data) throws IOException {
		OutputStreamWriter fw = new OutputStreamWriter(new FileOutputStream(path), "UTF-8");
		for (int i = 0; i < rows; i++) {
			StringBuffer row = new StringBuffer("");
			for (int j = 0; j < columns; j++) {
				if (j > 0) {
					row.append("\t");
				}
				row.append(data[i][j]);
			}
			fw.write(row.toString());
			fw.write("\r\n");
		}
		fw.close();
	}
}
