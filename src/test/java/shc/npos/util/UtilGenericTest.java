/*
 * Checks UtilGeneric's clock helpers, timestamp parsing, zero-padding and its key, date, time and
 * source validators. A validator signals failure by throwing an Exception whose message starts
 * with a fixed text naming the bad field. assertThrowsStarting matches only that prefix, so any
 * trailing detail is ignored.
 */
package shc.npos.util;

import static org.junit.jupiter.api.Assertions.*;

import java.sql.Timestamp;
import java.text.ParseException;
import java.util.Calendar;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.function.Executable;

public class UtilGenericTest {

	/**
	 * Passes when the call throws any Exception whose message begins with prefix; on a mismatch,
	 * the full message is shown as the failure text.
	 */
	static void assertThrowsStarting(String prefix, Executable call) {
		Exception e = assertThrows(Exception.class, call);
		assertTrue(e.getMessage().startsWith(prefix), e.getMessage());
	}

	@Test
	public void currentDateAndTime() {
		long before = System.currentTimeMillis();
		long now = UtilGeneric.getTimeMilli();
		// Reading currentTimeMillis before and after the call shows that getTimeMilli returns the
		// current time in milliseconds.
		assertTrue(before <= now && now <= System.currentTimeMillis());
		assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)),
				UtilGeneric.createSimpleDateFormatString("yyyy"));
	}

	@Test
	public void convertStringToTS() throws Exception {
		// The accepted input has dashes and dots with six fraction digits, as in
		// 2026-01-02-03.04.05.000000; the space-and-colon form throws ParseException.
		assertEquals(Timestamp.valueOf("2026-01-02 03:04:05"), UtilGeneric.convertStringToTS("2026-01-02-03.04.05.000000"));
		assertThrows(ParseException.class, () -> UtilGeneric.convertStringToTS("2026-01-02 03:04:05"));
	}

	@Test
	public void stackTraceToString() {
		String trace = UtilGeneric.stackTraceToString(new IllegalStateException("boom"));
		assertTrue(trace.startsWith("java.lang.IllegalStateException: boom"));
		assertTrue(trace.contains("UtilGenericTest.stackTraceToString"));
	}

	@Test
	public void createLeadingFillCharsString() {
		assertEquals("00042", UtilGeneric.createLeadingFillCharsString("42", 5, "0"));
	}

	@Test
	public void validateOutletKey() throws Exception {
		assertTrue(UtilGeneric.validateOutletKey("1", "2", "3", "4", "5", "6"));
		// A zero Plus4 gives false, while an empty Plus4 throws, so zero and blank take different
		// paths.
		assertFalse(UtilGeneric.validateOutletKey("1", "2", "3", "4", "0", "6"));
		assertThrowsStarting("Key not valid:  Store = 1 Div = 2 Item = 3 Sku = 4 Plus4 =  Sequence = 6",
				() -> UtilGeneric.validateOutletKey("1", "2", "3", "4", "", "6"));
	}

	@Test
	public void validateKey() throws Exception {
		UtilGeneric.validateKey("1", "2", "3", "4");
		assertThrowsStarting("Key not valid:  Store = 1 Div = 0", () -> UtilGeneric.validateKey("1", "0", "3", "4"));
		// Each expected prefix runs through the failing field: Div for the zero, Item for the
		// blank.
		assertThrowsStarting("Key not valid:  Store = 1 Div = 2 Item = ", () -> UtilGeneric.validateKey("1", "2", "", "4"));
	}

	@Test
	public void validateDateAndTime() throws Exception {
		// A leap day and 23:59:59 pass, while an all-zero date, an empty date, 24:00:00 and an
		// empty time are rejected.
		UtilGeneric.validateDate("2024-02-29");
		UtilGeneric.validateTime("23:59:59");
		assertThrowsStarting("Transaction Date not valid: Transaction Date = 0000-00-00", () -> UtilGeneric.validateDate("0000-00-00"));
		assertThrowsStarting("Transaction Date not valid", () -> UtilGeneric.validateDate(""));
		assertThrowsStarting("Transaction Time not valid: Time = 24:00:00", () -> UtilGeneric.validateTime("24:00:00"));
		assertThrowsStarting("Transaction Time not valid", () -> UtilGeneric.validateTime(""));
	}

	@Test
	public void validateSource() throws Exception {
		UtilGeneric.validateSource("12");
		// The message for a zero source includes the wrapped exception's text after its own field
		// list.
		assertThrowsStarting("Source not valid:  Store = 0 Exception: java.lang.Exception: Source value cannot equal 0",
				() -> UtilGeneric.validateSource("0"));
		assertThrowsStarting("Source not valid:  Store = ", () -> UtilGeneric.validateSource(""));
	}
}
