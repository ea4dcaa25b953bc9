import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

import shc.npos.segments.Segment;
import shc.npos.util.SegmentUtils;

/**
 * Reads an NPOS message from a file and, for an indicator and a column, prints the keys of all
 * segments, the first segment with that indicator and the column's first value.
 * Usage: java -cp "target/classes:target/dependency/*" example/SegmentExample.java MESSAGE INDICATOR COLUMN
 */
public class SegmentExample {

	public static void main(String[] args) throws Exception {
		// The file is decoded as UTF-8 whatever the platform charset is. All three arguments are
		// required.
		String json = new String(Files.readAllBytes(Paths.get(args[0])), StandardCharsets.UTF_8);
		String indicator = args[1];
		String column = args[2];

		System.out.println(SegmentUtils.printAllSegmentDescriptions(json));

		Segment segment = SegmentUtils.findFirstSegment(json, indicator);
		// An indicator that matches no segment gives null, so stop before looking up the column.
		if(segment == null) {
			System.out.println("No segment with indicator " + indicator);
			return;
		}
		System.out.println("First " + indicator + " segment: position " + segment.getPosition()
				+ ", indicator " + segment.getSegmentIndicator() + ", body " + segment.getSegmentBody());

		// The column is looked up again from the JSON, not from the segment printed above.
		System.out.println(column + " = " + SegmentUtils.findFirstColumnValue(json, indicator, column));
	}
}
