/*
 * Pins which strings isPhoneNumber accepts: eleven digits starting 13 or 19 pass, while null,
 * empty, ten or twelve digits, a 12 or 2 prefix, a letter, or a leading space fail.
 */
package me.jessyan.armscomponent.commonsdk.utils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PhoneUtilsTest {

    @Test
    public void acceptsElevenDigitMainlandMobiles() {
        assertTrue(PhoneUtils.isPhoneNumber("13800138000"));
        assertTrue(PhoneUtils.isPhoneNumber("19912345678"));
    }

    @Test
    public void refusesEmptyShortLongOrWrongPrefix() {
        assertFalse(PhoneUtils.isPhoneNumber(null));
        assertFalse(PhoneUtils.isPhoneNumber(""));
        assertFalse(PhoneUtils.isPhoneNumber("1380013800"));
        assertFalse(PhoneUtils.isPhoneNumber("138001380001"));
        assertFalse(PhoneUtils.isPhoneNumber("12800138000"));
        assertFalse(PhoneUtils.isPhoneNumber("23800138000"));
        assertFalse(PhoneUtils.isPhoneNumber("1380013800a"));
        // Input is not trimmed, so a leading space alone makes a valid number fail.
        assertFalse(PhoneUtils.isPhoneNumber(" 13800138000"));
    }
}
