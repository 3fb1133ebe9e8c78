/*
 * Turns BusinessDataEnum values into one "|"-separated string of their names and parses such a
 * string back into a set.
 */
package com.valdanix.common.protocol.util;

import com.google.common.base.Joiner;
import com.google.common.base.Splitter;
import com.google.common.collect.Sets;
import com.valdanix.common.protocol.BusinessDataEnum;

import java.util.List;
import java.util.Set;

public class BusinessDataEnumUtil {
	private static final String BUSINESS_DATA_TYPE_JOINER = "|";

    public static String joinType(BusinessDataEnum... businessDataTypes) {
        // Null or empty input yields null rather than an empty string, and null elements are
        // skipped, so X, null, Y gives "X|Y".
        if ((businessDataTypes == null) || (businessDataTypes.length == 0)) {
            return null;
        }
        return Joiner.on(BUSINESS_DATA_TYPE_JOINER).skipNulls().join(businessDataTypes);
    }

    public static Iterable<BusinessDataEnum> splitType(String businessDataTypes) {
    	// Empty pieces are dropped and spaces trimmed, so " X||Y " yields X and Y. An unknown name
    	// makes valueOf throw, and repeated names collapse in the set.
    	List<String> list = Splitter.on(BUSINESS_DATA_TYPE_JOINER).omitEmptyStrings().trimResults().splitToList(businessDataTypes);
    	Set<BusinessDataEnum> set = Sets.newHashSet();
    	for(String s: list) {
    		set.add(BusinessDataEnum.valueOf(s));
    	}
    	return set;
    }
}
