/*
 * Searches an npos message: a JSON object whose keys hold a numeric position before the first
 * hyphen and end with a segment indicator, and whose values are flat string maps. String overloads
 * parse the JSON with Gson on each call, and the position searches among them delegate to the Map
 * overloads, so a caller can parse once with toMap and search many times. Matches are wrapped in
 * DynamicSegment with the key's position and its value map, and column lookups read one entry from
 * that body.
 */
package shc.npos.util;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.lang3.StringUtils;

import shc.npos.segments.DynamicSegment;
import shc.npos.segments.Segment;

public class SegmentUtils {

	
	/**
	 * Tells Gson to build a map of key to string map instead of raw objects; every parse here uses
	 * it.
	 */
	public static final Type TYPE = new TypeToken<Map<String, Map<String, String>>>() {
	}.getType();

	// orders keys by the numeric position prefix of the key
	private static final Comparator<String> SEGMENT_POSITION_COMPARATOR = new Comparator<String>() {
		@Override
		public int compare(String s1, String s2) {
			// Positions are parsed on each comparison, so a key without a numeric prefix makes
			// sorting throw NumberFormatException.
			int pos1 = getPositionFromKey(s1);
			int pos2 = getPositionFromKey(s2);
			
			// Never returns 0, so keys that share a position all stay in the TreeSet instead of
			// collapsing into one.
			return pos1 > pos2 ? 1 : -1;
		}
	};
	
	
	/**Search the nposMessage for a segment whose key ends with the segmentIndicatorToFind parameter. Returns first match.**/
	public static Segment findFirstSegment(String json, String segmentIndicatorToFind) {

		Map <String, Map<String, String>> nposMap = new Gson().fromJson(json, TYPE);
		// Natural ordering sorts keys as strings, not by position, so "10-X" comes before "2-X"
		// and the first match is the lexicographically first.
		Set<String> markers = new TreeSet<>(nposMap.keySet());
		
		// get next segment and check its indicator by comparing it with indicator
		// passed as parameter
		for (String key : markers) {
			// Matching is by suffix only, so an indicator that is the tail of a longer one also
			// matches.
			if (StringUtils.endsWith(key, segmentIndicatorToFind)) {
				return new DynamicSegment(getPositionFromKey(key), nposMap.get(key));
			}
		}
		
		return null; 
	}
	
	
	/**
	 * Pass the result to the Map overloads to avoid re-parsing the JSON on every search.
	 */
	public static Map<String,Map<String,String>> toMap(String nposMessage){
		return new Gson().fromJson(nposMessage, TYPE);
	}
	
	public static String findFirstColumnValue(String json, String segmentIndicator, String columnName) {
		Collection<Segment> list = findAllSegments(json, segmentIndicator);

		// A matching segment that lacks the column is skipped, so a later one can still supply the
		// value.
		for (Segment segment : list) {

			Map<String, String> segmentBody = segment.getSegmentBody();
			if(segmentBody.containsKey(columnName)) {
				return segmentBody.get(columnName);
			}
		}
		
		return null;
	}
	
	public static String findColumnValueAfterPosition(String json, String segmentIndicator, String columnName, int position) {
		// Only the nearest later segment is checked; if it lacks the column the result is null
		// even when a further segment has it.
		Segment segment = findSegmentAfterPosition(json, segmentIndicator, position);
		if(segment == null) {
			return null;
		}
		Map<String, String> segmentBody = segment.getSegmentBody();
		if(segmentBody.containsKey(columnName)) {
			return segmentBody.get(columnName);
		}
		return null;
	}
	
	public static String findColumnValueAfterPosition(Map<String,Map<String, String>> map, String segmentIndicator, String columnName, int position) {
		Segment segment = findSegmentAfterPosition(map, segmentIndicator, position);
		if(segment == null) {
			return null;
		}
		Map<String, String> segmentBody = segment.getSegmentBody();
		if(segmentBody.containsKey(columnName)) {
			return segmentBody.get(columnName);
		}
		return null;
	}
	
	public static String findColumnValueBeforePosition(String json, String segmentIndicator, String columnName, int position) {
		Segment  segment = findSegmentBeforePosition(json, segmentIndicator, position);
		if(segment == null) {
			return null;
		}
		Map<String, String> segmentBody = segment.getSegmentBody();
		if(segmentBody.containsKey(columnName)) {
			return segmentBody.get(columnName);
		}
		return null;
	}
	
	public static String findColumnValueBeforePosition(Map<String,Map<String, String>> map, String segmentIndicator, String columnName, int position) {
		Segment  segment = findSegmentBeforePosition(map, segmentIndicator, position);
		if(segment == null) {
			return null;
		}
		Map<String, String> segmentBody = segment.getSegmentBody();
		if(segmentBody.containsKey(columnName)) {
			return segmentBody.get(columnName);
		}
		return null;
	}
	
	public static Segment findSegmentBeforePosition(String json, String segmentIndicator, int position) {
		
		Map <String, Map<String, String>> nposMap = new Gson().fromJson(json, TYPE);
		return findSegmentBeforePosition(nposMap, segmentIndicator, position);
		
	}

	public static Segment findSegmentAfterPosition(String json, String segmentIndicator, int position) {

		Map <String, Map<String, String>> nposMap = new Gson().fromJson(json, TYPE);
		return findSegmentAfterPosition(nposMap, segmentIndicator, position);
		
	}
	
	public static Segment findSegmentBeforePosition(Map<String,Map<String,String>> nposMap, String segmentIndicator, int position) {

		TreeSet<String> sortedSet = new TreeSet<String>(SEGMENT_POSITION_COMPARATOR);
		sortedSet.addAll(nposMap.keySet());

		
		// get next segment and check its indicator by comparing it with indicator
		// passed as parameter
		for (String key : sortedSet.descendingSet()) {
			// Walking down from the highest position with a strictly-smaller test gives the
			// nearest earlier match: with keys 1-AA, 3-BB, 5-AA, indicator AA and position 4, it
			// skips 5-AA and 3-BB and returns 1-AA.
			if ((getPositionFromKey(key) < position) && StringUtils.endsWith(key, segmentIndicator)) {
				return new DynamicSegment(getPositionFromKey(key), nposMap.get(key));
			}
		}
		
		return null; 
		
	}

	
	public static Segment findSegmentAfterPosition(Map<String,Map<String,String>> nposMap, String segmentIndicator, int position) {

		TreeSet<String> sortedSet = new TreeSet<String>(SEGMENT_POSITION_COMPARATOR);
		sortedSet.addAll(nposMap.keySet());

		
		// get next segment and check its indicator by comparing it with indicator
		// passed as parameter
		for (String key : sortedSet) {
			// Walking up with a strictly-greater test gives the nearest later match: with keys
			// 1-AA, 3-BB, 5-AA, indicator AA and position 1, it returns 5-AA.
			if ((getPositionFromKey(key) > position) && StringUtils.endsWith(key, segmentIndicator)) {
				return new DynamicSegment(getPositionFromKey(key), nposMap.get(key));
			}
		}
		
		return null; 
		
	}
	
	
	public static Collection<Segment> findAllSegments(String json, String segmentIndicatorToFind) {
		
		Collection<Segment> list = new ArrayList<>();
		Map <String, Map<String, String>> nposMap = new Gson().fromJson(json, TYPE);
		// Keys are not sorted here; no match yields an empty list rather than null.
		Set<String> markers = nposMap.keySet();
		
		for (String key : markers) {
			if (StringUtils.endsWith(key, segmentIndicatorToFind)) {
				list.add(new DynamicSegment(getPositionFromKey(key), nposMap.get(key)));
			}
		}
		
		return list; 
	}

	
	public static Segment findByKey(String json, String key) {
		
		// Needs the exact key; an absent key gives a segment with a null body, and a key without a
		// numeric prefix throws.
		return new DynamicSegment(getPositionFromKey(key), ((Map<String, Map<String, String>>) new Gson().fromJson(json, TYPE))
				.get(key));
	}

	
	/**
	 * Get all segment keys in a collection.
	 * @param json the nposMessage in json format
	 * @return the keys of all segments
	 */
	public static Collection<String> getAllSegmentDescriptions(String json) {
		
		Collection<String> list = new ArrayList<>();
		Map<String, Map<String, String>> nposMap = new Gson().fromJson(json, TYPE);

		for (String key : nposMap.keySet()) {
			list.add(key);
		}

		return list;

	}
	
	public static String printAllSegmentDescriptions(String json) {
		Collection<String> list = getAllSegmentDescriptions(json);
		
		// Output is a start marker line, one key per line, then an end marker with no trailing
		// newline.
		StringBuffer buffer = new StringBuffer("-- descriptions start--").append('\n');
		
		for (String desc : list) {
			buffer.append(desc).append('\n');
		}
		
		buffer.append("-- descriptions end--");
		
		return buffer.toString();
	}
	
	public static int getPositionFromKey(String key) {
		// Text before the first hyphen is the position, e.g. "12-ABC" gives 12; a key with no
		// hyphen is parsed whole.
		return Integer.valueOf(key.split("-")[0]);
	}

}
