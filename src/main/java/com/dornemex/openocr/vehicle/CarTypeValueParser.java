/*
 * Maps OCR text to the closest entry in a fixed list of nine vehicle type names, scoring each with
 * TableConfigUtils.getSimpleSimilarScore and accepting the best only when it reaches 0.7.
 * isTypeValue delegates to getValue, so both run the full scoring loop.
 */
package com.dornemex.openocr.vehicle;

import com.dornemex.openocr.AbstractValueParser;
import com.dornemex.openocr.util.TableConfigUtils;
import com.dornemex.openocr.util.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 车辆类型解析器.
 */
public class CarTypeValueParser extends AbstractValueParser<String> {
	/** 驾驶证车辆类型标准集. */
	private List<String> standardTypeSet = new ArrayList<String>(12);
	
	public CarTypeValueParser()
	{
		standardTypeSet.add("微型轿车");
		standardTypeSet.add("小型轿车");
		standardTypeSet.add("中型轿车");
		standardTypeSet.add("大型轿车");
		standardTypeSet.add("小型普通客车");
		standardTypeSet.add("小型越野客车");
		standardTypeSet.add("小型专用客车");
		standardTypeSet.add("微型普通客车");
		standardTypeSet.add("微型越野客车");
	}
	
	
	@Override
	public String getValue(Object value) {
		if(TextUtils.isEmpty(value))
			return null;
		
		String tmp = value.toString();
		double maxScore = 0,score = 0;
		int index = 0;
		for(int i = 0 ; i < standardTypeSet.size(); i++)
		{
			// The strict greater-than keeps the earliest entry on a tie; if no score exceeds zero,
			// index stays 0 but the threshold check below still returns null.
			score = TableConfigUtils.getSimpleSimilarScore(standardTypeSet.get(i), tmp);
			if(score > maxScore){
				maxScore = score;
				index = i;
			}
		}
		if(maxScore >= 0.7){
			logger.debug("maxScore = " + maxScore +", index = "+index);
			return standardTypeSet.get(index);
		}
		
		return null;
	}

	@Override
	public boolean isTypeValue(Object value) {
		return getValue(value) != null;
	}

}
