/*
 * Validates a 17-character vehicle identification string by character rules only: the first
 * character must be in firstManuList and every character must be in allList. getValue returns the
 * input text when isTypeValue accepts it, otherwise null; both lists are filled once in the
 * constructor and only read afterwards.
 */
package com.dornemex.openocr.vehicle;

import com.dornemex.openocr.AbstractValueParser;
import com.dornemex.openocr.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆车架号解析器.
 */
public class IdValueParser extends AbstractValueParser<String> {
	/**
	 * Digits plus uppercase letters without I, O and Q, so lowercase input fails the per-character
	 * check.
	 */
	private List<String> allList = new ArrayList<String>();
	/**
	 * Holds the same characters as allList except 0, so a string starting with 0 is rejected
	 * before the full scan.
	 */
	private List<String> firstManuList = new ArrayList<String>();

	/**
	 * 构造方法，初始化车架号所有支持的数字、大写字母；
	 * 除去 I, O, Q这3个字母外，所有的字母、数字都是车架号中被使用的字符；
	 * 同时初始化生产厂代码第一位支持的字符；
	 */
	public IdValueParser() {
		super();
		allList.add("0");
		allList.add("1");
		allList.add("2");
		allList.add("3");
		allList.add("4");
		allList.add("5");
		allList.add("6");
		allList.add("7");
		allList.add("8");
		allList.add("9");
		allList.add("A");
		allList.add("B");
		allList.add("C");
		allList.add("D");
		allList.add("E");
		allList.add("F");
		allList.add("G");
		allList.add("H");
		allList.add("J");
		allList.add("K");
		allList.add("L");
		allList.add("M");
		allList.add("N");
		allList.add("P");
		allList.add("R");
		allList.add("S");
		allList.add("T");
		allList.add("U");
		allList.add("V");
		allList.add("W");
		allList.add("X");
		allList.add("Y");
		allList.add("Z");

		firstManuList.add("1");// 美国
		firstManuList.add("2");// 加拿大
		firstManuList.add("3");// 墨西哥
		firstManuList.add("4");// 美国
		firstManuList.add("6");// 澳大利亚
		firstManuList.add("9");// 巴西
		firstManuList.add("W");// 德国
		firstManuList.add("T");
		firstManuList.add("J");// 日本
		firstManuList.add("S");// 英国
		firstManuList.add("K");// 韩国
		firstManuList.add("L");// 中国
		firstManuList.add("V");// 法国
		firstManuList.add("R");
		firstManuList.add("Y");// 瑞典，芬兰
		firstManuList.add("Z");// 意大利
		firstManuList.add("5");// 美国
		firstManuList.add("7");// 新西兰
		firstManuList.add("8");// 阿根廷，智利
		firstManuList.add("A");// 非洲
		firstManuList.add("B");
		firstManuList.add("C");
		firstManuList.add("D");
		firstManuList.add("E");
		firstManuList.add("F");
		firstManuList.add("G");
		firstManuList.add("H");
		firstManuList.add("M");// 印度，泰国
		firstManuList.add("N");// 土耳其，伊朗
		firstManuList.add("P");// 马来西亚，菲律宾
		firstManuList.add("U");// 丹麦，罗马尼亚
		firstManuList.add("X");// 俄罗斯，荷兰
	}

	@Override
	public String getValue(Object value) {
		// Returns the original text as given, with no trimming or case change.
		if (isTypeValue(value)) {
			return value.toString();
		}
		return null;
	}

	@Override
	public boolean isTypeValue(Object value) {
		if (TextUtils.isEmpty(value))
			return false;

		String tmp = value.toString();
		// 是否符合车架号位数
		if (tmp.length() != 17)
			return false;

		String first = tmp.substring(0, 1);// 第一位代表车辆生产商
		if (!firstManuList.contains(first))
			return false;
		// Each piece is compared as a one-character string; for example 1HGCM82633A004352 passes,
		// while an I, O or Q anywhere fails. No check-digit calculation is done.
		for (String one : tmp.split("")) {
			if (!allList.contains(one))
				return false;
		}
		return true;
	}
}
