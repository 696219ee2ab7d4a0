/*
 * Recognises a seven-character licence plate by its first two characters: the first must be one of
 * the 31 province abbreviation keys in provinceMap and the second one of the 24 uppercase letters
 * in areaList. getValue returns the input text when isTypeValue accepts it, otherwise null.
 */
package com.dornemex.openocr.vehicle;

import com.dornemex.openocr.AbstractValueParser;
import com.dornemex.openocr.util.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 车牌号解析器.
 */
public class PlateValueParser extends AbstractValueParser<String> {
	/**
	 * Keyed by single-character abbreviation; isTypeValue relies only on whether a key is present.
	 */
	private Map<String, String> provinceMap = new HashMap<String, String>(32);
	private List<String> areaList = new ArrayList<String>(32);

	public PlateValueParser() {
		super();
		provinceMap.put("京", "北京");
		provinceMap.put("津", "天津");
		provinceMap.put("冀", "河北");
		provinceMap.put("晋", "山西");
		provinceMap.put("辽", "辽宁");
		provinceMap.put("吉", "吉林");
		provinceMap.put("沪", "上海");
		provinceMap.put("苏", "江苏");
		provinceMap.put("浙", "浙江");
		provinceMap.put("皖", "安徽");
		provinceMap.put("闽", "福建");
		provinceMap.put("琼", "海南");
		provinceMap.put("赣", "江西");
		provinceMap.put("鲁", "山东");
		provinceMap.put("豫", "河南");
		provinceMap.put("鄂", "湖北");
		provinceMap.put("湘", "湖南");
		provinceMap.put("粤", "广东");
		provinceMap.put("渝", "重庆");
		provinceMap.put("川", "四川");
		provinceMap.put("贵", "贵州");
		provinceMap.put("云", "云南");
		provinceMap.put("陕", "陕西");
		provinceMap.put("甘", "甘肃");
		provinceMap.put("蒙", "内蒙古");
		provinceMap.put("黑", "黑龙江");
		provinceMap.put("桂", "广西");
		provinceMap.put("青", "青海");
		provinceMap.put("宁", "宁夏");
		provinceMap.put("藏", "西藏");
		provinceMap.put("新", "新疆");
		areaList.add("A");
		areaList.add("B");
		areaList.add("C");
		areaList.add("D");
		areaList.add("E");
		areaList.add("F");
		areaList.add("G");
		areaList.add("H");
		areaList.add("J");
		areaList.add("K");
		areaList.add("L");
		areaList.add("M");
		areaList.add("N");
		areaList.add("P");
		areaList.add("Q");
		areaList.add("R");
		areaList.add("S");
		areaList.add("T");
		areaList.add("U");
		areaList.add("V");
		areaList.add("W");
		areaList.add("X");
		areaList.add("Y");
		areaList.add("Z");
	}

	@Override
	public String getValue(Object value) {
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
		if (tmp.length() != 7) {
			return false;
		}
		// A null lookup means the first character is not a known abbreviation, so 京A12345 passes
		// this step while XA12345 fails.
		if (provinceMap.get(tmp.substring(0, 1)) == null) {
			return false;
		}
		if (!areaList.contains(tmp.substring(1, 2))) {
			return false;
		}
		// The remaining five characters are accepted without any check.
		return true;
	}

}
