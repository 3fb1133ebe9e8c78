/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.util;

import java.beans.PropertyDescriptor;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.beans.BeanUtils;

/** Object helpers. */
public final class ObjectUtil {

    private ObjectUtil() {
    }

    /**
     * The readable properties of a bean that hold plain values (text, numbers, flags, dates,
     * enums).
     */
    public static Map<String, Object> attributesToMap(Object bean) {
        Map<String, Object> map = new LinkedHashMap<>();
        if (bean == null) {
            return map;
        }
        for (PropertyDescriptor pd : BeanUtils.getPropertyDescriptors(bean.getClass())) {
            Class<?> type = pd.getPropertyType();
            if (pd.getReadMethod() == null || type == null || !(BeanUtils.isSimpleValueType(type) || Date.class.isAssignableFrom(type))
                    || type == Class.class) {
                continue;
            }
            try {
                map.put(pd.getName(), pd.getReadMethod().invoke(bean));
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
        return map;
    }
}
