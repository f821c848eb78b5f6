/*
 * Checks the StringUtils helpers behind sign-in. explode splits a reply at "|" and gives null when
 * there is no bar. checkRegex rejects an address without a dotted domain or one with a space.
 * termsSpliter cuts a hint before its parenthesis. splitDate turns "yyyy-MM-dd" into "dd/MM/yyyy"
 * and returns other text unchanged. splitDateString gives "" for a dotted date.
 * splitManagerPosition puts a line break in place of " / ".
 */
package com.quadeto.caetano.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the sign-in replies and form checks rest on (registration, login, recovery). */
@RunWith(RobolectricTestRunner.class)
public class StringUtilsTest {

    @Test
    public void repliesSplitOnTheBarAndAFailureStaysWhole() {
        assertArrayEquals(new String[]{"OK", "Welcome"}, StringUtils.explode("OK|Welcome"));
        // A trailing bar still yields two parts, the second of them empty, so a caller can index
        // [1] without a bounds check.
        assertArrayEquals(new String[]{"OK", ""}, StringUtils.explode("OK|"));
        assertNull(StringUtils.explode("Wrong password, try again."));
    }

    @Test
    public void emailCheckAndHints() {
        assertTrue(StringUtils.checkRegex("fan@club.example"));
        assertFalse(StringUtils.checkRegex("fan@club"));
        assertFalse(StringUtils.checkRegex("fan club@club.example"));
        assertEquals("E-mail*", StringUtils.termsSpliter("E-mail* (obrigatório)"));
        assertEquals("Senha", StringUtils.termsSpliter("Senha"));
        assertEquals("02/05/2024", StringUtils.splitDate("2024-05-02"));
        assertEquals("ontem", StringUtils.splitDate("ontem"));
        assertEquals("", StringUtils.splitDateString("14.03.1995"));
        assertEquals("Médica\nFisiologista", StringUtils.splitManagerPosition("Médica / Fisiologista"));
    }
}
