/*
 * Recognises address text by keyword presence: isTypeValue accepts a string of at least five
 * characters that contains 省, 市 and 号, or 市, 区 and 号, and getValue returns that string unchanged
 * when accepted, otherwise null.
 */
package com.dornemex.openocr.vehicle;

import com.dornemex.openocr.AbstractValueParser;
import com.dornemex.openocr.util.TextUtils;

/**
 * 地址解析器.
 * 文本中同时包含"省、市、号"或"市、区、号"时视为地址.
 */
public class AddressValueParser extends AbstractValueParser<String> {
	private static final String NAME_PROVINCE = "省";

	private static final String NAME_CITY = "市";

	private static final String NAME_AREA = "区";

	private static final String NAME_NUMBER = "号";

	@Override
	public String getValue(Object value) {
		if (isTypeValue(value)) {
			return value.toString();
		}
		return null;
	}

	@Override
	public boolean isTypeValue(Object value) {
		if (TextUtils.isEmpty(value)) {
			return false;
		}
		String tmp = value.toString();
		if (tmp.length() < 5) {
			return false;
		}
		// Only presence is tested, not order or position; for example 北京市朝阳区1号 passes through the
		// second group even though it also lacks 省.
		if ((tmp.indexOf(NAME_PROVINCE) >= 0 && tmp.indexOf(NAME_CITY) >= 0 && tmp.indexOf(NAME_NUMBER) >= 0)
				|| (tmp.indexOf(NAME_CITY) >= 0 && tmp.indexOf(NAME_AREA) >= 0 && tmp.indexOf(NAME_NUMBER) >= 0)) {
			return true;
		}
		return false;
	}
}
