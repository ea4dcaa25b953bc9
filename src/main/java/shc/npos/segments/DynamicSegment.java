package shc.npos.segments;

import java.util.Map;

//position is the numeric prefix of the segment's key in the json object map
public class DynamicSegment implements Segment {

	/**
	 * Null until set or first read; getSegmentIndicator then fills it from the body's
	 * "segmentType" entry and keeps it.
	 */
	String segmentIndicator;
	String description;
	Map<String, String> body;
	String nextSegmentInfo;
	/**
	 * -1 means no position was given, which is the case when the indicator/description constructor is
	 * used.
	 */
	int position=-1;
	
	public DynamicSegment(int position, Map<String, String> body) {
		super();
		this.position = position;
		this.body = body;
	}
	
	public DynamicSegment(String segmentIndicator, String description, Map<String, String> body) {
		super();
		this.segmentIndicator = segmentIndicator;
		this.body = body;
		this.description = description;
	}

	@Override
	public String getSegmentIndicator() {
		if(segmentIndicator == null) {
			segmentIndicator = body.get("segmentType");
		}
		
		return segmentIndicator;
	}

	@Override
	public String getSegmentDescription() {
		// Same lazy rule as the indicator, reading the body's "segmentDescription" entry.
		if(description == null) {
			description = body.get("segmentDescription");
		}
		return description;
	}

	@Override
	public Map<String, String> getSegmentBody() {
		return body;
	}

	public void setNextSegmentInfo(String nextSegmentInfo) {
		this.nextSegmentInfo = nextSegmentInfo;
	}

	@Override
	public String getNextSegmentInfo() {
		return nextSegmentInfo;
	}

	@Override
	public int getPosition() {
		return position;
	}

	@Override
	public void setPosition(int position) {
		this.position = position;
	}
	
	
}
