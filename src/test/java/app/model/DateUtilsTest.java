package app.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class DateUtilsTest {
    @Test
    public void parsesServerTimesAndMarksOthersUnknown() {
        long start = DateUtils.parseDateTime("2026-01-01 00:00:00");
        long end = DateUtils.parseDateTime("2026-01-02 00:00:00");
        assertEquals(24L * 3600 * 1000, end - start);
        assertTrue(start > 0);
        assertEquals(-1, DateUtils.parseDateTime("2026/01/01"));
    }
}
