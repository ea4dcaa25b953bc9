/*
 * Runs SegmentUtils over one four-segment message whose keys are a position, a dash and an
 * indicator, and checks lookups by indicator, by key and by position relative to a given one. Each
 * lookup runs on either the raw JSON or the map from toMap, so both forms are covered. 3-TAX has
 * no segmentType. As a string, 10-ITM sorts before 2-ITM, but by position it comes after, which
 * tells string-order results apart from position-order results.
 */
package shc.npos.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import shc.npos.segments.Segment;

public class SegmentUtilsTest {

	/**
	 * Only 2-ITM has qty, and the two ITM prices differ (1.00 and 2.00), so each assert can tell
	 * which ITM segment answered.
	 */
	static final String JSON = "{\"1-HDR\":{\"segmentType\":\"HDR\",\"store\":\"0123\"},"
			+ "\"2-ITM\":{\"segmentType\":\"ITM\",\"price\":\"1.00\",\"qty\":\"2\"},"
			+ "\"3-TAX\":{\"rate\":\"7\"},"
			+ "\"10-ITM\":{\"segmentType\":\"ITM\",\"price\":\"2.00\"}}";

	@Test
	public void toMapReadsEachSegmentBody() {
		Map<String, Map<String, String>> map = SegmentUtils.toMap(JSON);
		// Map keys keep the order they have in the message text, not string order, so 10-ITM stays
		// last.
		assertEquals(Arrays.asList("1-HDR", "2-ITM", "3-TAX", "10-ITM"), new ArrayList<>(map.keySet()));
		assertEquals("7", map.get("3-TAX").get("rate"));
	}

	@Test
	public void findFirstSegmentTakesKeysInStringOrder() {
		// "10-ITM" sorts before "2-ITM" as a string
		assertEquals(10, SegmentUtils.findFirstSegment(JSON, "ITM").getPosition());
		assertNull(SegmentUtils.findFirstSegment(JSON, "XYZ"));
	}

	@Test
	public void findAllSegmentsKeepsMessageOrder() {
		List<Integer> positions = new ArrayList<>();
		for (Segment segment : SegmentUtils.findAllSegments(JSON, "ITM")) {
			positions.add(segment.getPosition());
		}
		assertEquals(Arrays.asList(2, 10), positions);
	}

	@Test
	public void findByKeyGivesBodyOrNullBody() {
		Segment segment = SegmentUtils.findByKey(JSON, "3-TAX");
		assertEquals(3, segment.getPosition());
		assertEquals("7", segment.getSegmentBody().get("rate"));
		// A key that is absent from the message still yields a Segment rather than null, but with
		// a null body.
		assertNull(SegmentUtils.findByKey(JSON, "4-TAX").getSegmentBody());
	}

	@Test
	public void findSegmentBeforeAndAfterPositionAreStrict() {
		Map<String, Map<String, String>> map = SegmentUtils.toMap(JSON);
		// Before and after are strict: at position 10, 10-ITM itself is excluded, so before 10
		// gives 2-ITM, and nothing lies before 2 or after 10.
		assertEquals(2, SegmentUtils.findSegmentBeforePosition(JSON, "ITM", 10).getPosition());
		assertEquals(10, SegmentUtils.findSegmentAfterPosition(map, "ITM", 2).getPosition());
		assertNull(SegmentUtils.findSegmentBeforePosition(map, "ITM", 2));
		assertNull(SegmentUtils.findSegmentAfterPosition(JSON, "ITM", 10));
	}

	@Test
	public void findColumnValues() {
		Map<String, Map<String, String>> map = SegmentUtils.toMap(JSON);
		assertEquals("1.00", SegmentUtils.findFirstColumnValue(JSON, "ITM", "price"));
		assertNull(SegmentUtils.findFirstColumnValue(JSON, "ITM", "rate"));
		assertEquals("1.00", SegmentUtils.findColumnValueBeforePosition(map, "ITM", "price", 10));
		assertEquals("2.00", SegmentUtils.findColumnValueAfterPosition(JSON, "ITM", "price", 2));
	}

	@Test
	public void columnValueByPositionComesFromNearestSegmentOnly() {
		Map<String, Map<String, String>> map = SegmentUtils.toMap(JSON);
		// nearest ITM before 11 is 10-ITM, which has no qty, though 2-ITM has
		assertNull(SegmentUtils.findColumnValueBeforePosition(JSON, "ITM", "qty", 11));
		assertEquals("1.00", SegmentUtils.findColumnValueAfterPosition(map, "ITM", "price", 1));
		// No ITM segment comes after 10, so the column value is null rather than an error.
		assertNull(SegmentUtils.findColumnValueAfterPosition(map, "ITM", "price", 10));
		assertNull(SegmentUtils.findColumnValueBeforePosition(JSON, "ITM", "price", 2));
	}

	@Test
	public void segmentDescriptionsListEveryKey() {
		assertEquals(Arrays.asList("1-HDR", "2-ITM", "3-TAX", "10-ITM"),
				new ArrayList<>(SegmentUtils.getAllSegmentDescriptions(JSON)));
		assertEquals("-- descriptions start--\n1-HDR\n2-ITM\n3-TAX\n10-ITM\n-- descriptions end--",
				SegmentUtils.printAllSegmentDescriptions(JSON));
	}

	@Test
	public void getPositionFromKey() {
		assertEquals(10, SegmentUtils.getPositionFromKey("10-ITM"));
		// A key without a numeric prefix throws instead of giving a default position.
		assertThrows(NumberFormatException.class, () -> SegmentUtils.getPositionFromKey("ITM"));
	}
}
