/*
 * Unit tests for the vehicle field parsers, each checking getValue and isTypeValue on sample
 * strings that should pass or fail.
 */
package com.dornemex.openocr.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class ValueParserTest {

	@Test
	public void plate() {
		PlateValueParser parser = new PlateValueParser();
		assertEquals("京A12345", parser.getValue("京A12345"));
		// Plates with other leading region characters pass as well.
		assertTrue(parser.isTypeValue("藏A12345"));
		assertTrue(parser.isTypeValue("新B12345"));
		// The rejected plates each differ from a valid one in a single way: a Latin first
		// character, a digit in second place, or one character too few.
		assertFalse(parser.isTypeValue("XA12345"));
		assertFalse(parser.isTypeValue("京112345"));
		assertFalse(parser.isTypeValue("京A1234"));
		// null and empty input are refused without throwing: isTypeValue gives false and getValue
		// gives null.
		assertFalse(parser.isTypeValue(null));
		assertNull(parser.getValue(""));
	}

	@Test
	public void vin() {
		IdValueParser parser = new IdValueParser();
		assertEquals("LSVAU2180N2183294", parser.getValue("LSVAU2180N2183294"));
		// Same length as the accepted VIN, but its last character is the letter O.
		assertFalse(parser.isTypeValue("LSVAU2180N218329O"));
		assertTrue(parser.isTypeValue("5YJ3E1EA7KF123456"));
		assertTrue(parser.isTypeValue("MA3FJEB1S00123456"));
		// Sixteen characters, one fewer than the accepted samples.
		assertFalse(parser.isTypeValue("LSVAU2180N218329"));
	}

	@Test
	public void carType() {
		CarTypeValueParser parser = new CarTypeValueParser();
		// getValue maps a near-miss to a known type, 小型桥车 to 小型轿车, which differ in one character,
		// while an unrelated type gives null.
		assertEquals("小型轿车", parser.getValue("小型桥车"));
		assertNull(parser.getValue("大货车"));
		assertFalse(parser.isTypeValue(""));
	}

	@Test
	public void address() {
		AddressValueParser parser = new AddressValueParser();
		assertEquals("北京市海淀区中关村大街1号", parser.getValue("北京市海淀区中关村大街1号"));
		assertTrue(parser.isTypeValue("河北省石家庄市5号"));
		// The short fragment 北京市海淀 is rejected, while a province, city and house-number address
		// passes.
		assertFalse(parser.isTypeValue("北京市海淀"));
	}
}
