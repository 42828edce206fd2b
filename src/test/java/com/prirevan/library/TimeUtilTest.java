/*
 * Checks TimeUtil's formatting, parsing and day arithmetic. Expected dates are built in the
 * default time zone, so the assertions hold in any zone. string2Date without a pattern accepts
 * several textual forms and gives null for unreadable or null input. Day bounds and isSameDate
 * follow local midnight.
 */
package com.prirevan.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class TimeUtilTest {
	/** The given wall-clock time in the default time zone; month is 1-based. */
	private static Date local(int year, int month, int day, int hour, int minute, int second, int millis) {
		// GregorianCalendar takes a 0-based month and no milliseconds. So local(2013, 3, 16, 6,
		// 51, 4, 911) passes month 2 (March) and adds the 911 ms to the epoch value.
		return new Date(new GregorianCalendar(year, month - 1, day, hour, minute, second).getTimeInMillis() + millis);
	}

	@Test
	public void date2StringFormatsAndGivesNullForNullInput() {
		assertEquals("2013-03-16 06:51:04.911", TimeUtil.date2String(local(2013, 3, 16, 6, 51, 4, 911), TimeUtil.YYYY_MM_DD_HH_MM_SS_SSS));
		assertNull(TimeUtil.date2String(null, TimeUtil.YYYY_MM_DD));
		// A null pattern also gives null rather than throwing.
		assertNull(TimeUtil.date2String(new Date(), null));
	}

	@Test
	public void string2DateWithPatternParsesOrGivesNull() {
		assertEquals(local(2013, 3, 16, 6, 51, 0, 0), TimeUtil.string2Date("2013-03-16 06:51", TimeUtil.YYYY_MM_DD_HH_MM));
		assertNull(TimeUtil.string2Date("not a date", TimeUtil.YYYY_MM_DD));
		assertNull(TimeUtil.string2Date(null, TimeUtil.YYYY_MM_DD));
	}

	@Test
	public void string2DateTriesEachForm() {
		assertEquals(local(2013, 3, 16, 6, 51, 4, 911), TimeUtil.string2Date("2013-03-16 06:51:04.911"));
		assertEquals(local(2013, 3, 16, 6, 51, 4, 0), TimeUtil.string2Date("2013/03/16 06:51:04"));
		assertEquals(local(2013, 3, 16, 6, 51, 0, 0), TimeUtil.string2Date("2013-03-16 06:51"));
		// For the "/Date(millis+offset)/" form, the result is exactly the millisecond count; the
		// "+0800" suffix does not shift it.
		assertEquals(new Date(1363416664911L), TimeUtil.string2Date("/Date(1363416664911+0800)/"));
		assertEquals(local(2013, 3, 16, 0, 0, 0, 0), TimeUtil.string2Date("2013-03-16"));
		// A year-month text parses to midnight on the first of that month.
		assertEquals(local(2013, 3, 1, 0, 0, 0, 0), TimeUtil.string2Date("2013-03"));
		// A GMT-zoned text gives a zone-independent instant: 1363416664000 is the "/Date" value
		// above less its 911 ms, so both name the same second.
		assertEquals(new Date(1363416664000L), TimeUtil.string2Date("16 Mar 2013 06:51:04 GMT"));
		assertNull(TimeUtil.string2Date("garbage"));
		assertNull(TimeUtil.string2Date(null));
	}

	@Test
	public void dayBoundsAreLocalMidnightAndLastMillisecond() {
		long time = local(2013, 3, 16, 6, 51, 4, 911).getTime();
		assertEquals(local(2013, 3, 16, 0, 0, 0, 0).getTime(), TimeUtil.getDateStartTime(time));
		// The end of the day is the last millisecond before the next local midnight, not the
		// midnight itself.
		assertEquals(local(2013, 3, 16, 23, 59, 59, 999).getTime(), TimeUtil.getDateEndTime(time));
	}

	@Test
	public void sameDateFollowsTheLocalDay() {
		long start = local(2013, 3, 16, 0, 0, 0, 0).getTime();
		long end = local(2013, 3, 16, 23, 59, 59, 999).getTime();
		assertTrue(TimeUtil.isSameDate(start, end));
		// end + 1 is the next day's midnight and start - 1 is the previous day's last millisecond,
		// so both pairs cross a day boundary.
		assertFalse(TimeUtil.isSameDate(end, end + 1));
		assertFalse(TimeUtil.isSameDate(start - 1, start));
		// Whatever number getDate gives for a day, the day after midnight gives one more.
		assertEquals(TimeUtil.getDate(start) + 1, TimeUtil.getDate(end + 1));
	}
}
