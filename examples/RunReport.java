import java.io.InputStream;
import java.text.SimpleDateFormat;

import org.quataza.rbt.util.RbtConnect;

/**
 * Runs a saved RBT document through RbtConnect and prints what it got: the rows as XML, then the
 * size of the html, pdf and excel outputs.
 *
 * java -cp 001_rbt/target/rbt-core-1.0-SNAPSHOT.jar examples/RunReport.java
 *     URL USER PASSWORD GROUP OWNER DOCUMENT [TABLE.COLUMN TYPE VALUE]...
 *
 * TYPE is integer, string, double, date (yyyy-MM-dd) or timestamp (yyyy-MM-dd HH:mm:ss).
 */
public class RunReport {
	public static void main(String[] args) throws Exception {
		// Each pass builds a new RbtConnect with the same parameters and fetches one output: 0
		// data set, 1 html, 2 pdf, 3 excel.
		for (int output = 0; output < 4; output++) {
			// The URL is the first argument but is passed last.
			RbtConnect rbt = new RbtConnect(args[1], args[2], args[3], args[4], args[5], args[0]);
			// Parameters come in triples from index 6. A trailing incomplete triple is ignored.
			for (int i = 6; i + 2 < args.length; i += 3) {
				String column = args[i], type = args[i + 1], value = args[i + 2];
				if ("integer".equals(type)) rbt.addIntegerParameter(column, Integer.parseInt(value));
				else if ("double".equals(type)) rbt.addDoubleParameter(column, Double.parseDouble(value));
				else if ("date".equals(type)) rbt.addDateParameter(column, new SimpleDateFormat("yyyy-MM-dd").parse(value));
				else if ("timestamp".equals(type)) rbt.addTimestampParameter(column, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(value));
				else rbt.addStringParameter(column, value);
			}
			String[] names = {"data set", "html", "pdf", "excel"};
			try (InputStream in = output == 0 ? rbt.getDataSet() : output == 1 ? rbt.getHtml() : output == 2 ? rbt.getPdf() : rbt.getExcel()) {
				byte[] data = in.readAllBytes();
				// The data set bytes are decoded with the platform's default charset.
				System.out.println(names[output] + ": " + (output == 0 ? new String(data) : data.length + " bytes"));
			}
		}
	}
}
