/*
 * Read access to one parsed segment: type indicator, description, field map, follow-on info and a
 * settable position.
 */
package shc.npos.segments;

import java.util.Map;

public interface Segment {

	public String getSegmentIndicator();
	public String getSegmentDescription();
	public Map<String,String> getSegmentBody();
	public String getNextSegmentInfo();
	public int getPosition();
	public void setPosition(int position);
}
