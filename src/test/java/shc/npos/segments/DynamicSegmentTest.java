/*
 * Checks where a Segment gets its position, indicator and description: from the message key and
 * body when found by key, or from the constructor arguments when built directly.
 */
package shc.npos.segments;

import static org.junit.jupiter.api.Assertions.*;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import shc.npos.util.SegmentUtils;

public class DynamicSegmentTest {

	@Test
	public void foundSegmentReadsIndicatorAndDescriptionFromBody() {
		Segment segment = SegmentUtils.findByKey(
				"{\"1-HDR\":{\"segmentType\":\"HDR\",\"segmentDescription\":\"Header\"}}", "1-HDR");
		// Position 1 comes from the number before the dash in the key 1-HDR.
		assertEquals(1, segment.getPosition());
		assertEquals("HDR", segment.getSegmentIndicator());
		assertEquals("Header", segment.getSegmentDescription());
	}

	@Test
	public void givenIndicatorAndDescriptionAreKept() {
		Map<String, String> body = new HashMap<>();
		body.put("segmentType", "ITM");
		body.put("segmentDescription", "Item");
		// The body names ITM and Item, so the asserts show that the constructor's TND and Tender
		// win over the body's entries.
		Segment segment = new DynamicSegment("TND", "Tender", body);
		assertEquals(-1, segment.getPosition());
		assertEquals("TND", segment.getSegmentIndicator());
		assertEquals("Tender", segment.getSegmentDescription());
	}
}
