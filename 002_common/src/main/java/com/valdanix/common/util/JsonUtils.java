/*
 * Converts between Java objects, JSON text and plain Maps and Lists. Most conversions go through
 * one shared Jackson ObjectMapper, while jsonObjList and jsonStringToMap parse with org.json.
 * isJsonable gates the Jackson methods: null and boxed primitives are never treated as JSON, and a
 * String counts only if JsonValidator accepts it. Most methods catch errors, print the stack trace
 * and return null or an empty List or Map. jsonStringToMap and jsonToMap instead throw
 * JSONException. The org.json path recurses through jsonToList and jsonToMap, so nested arrays and
 * objects become Lists and Maps.
 */
package com.valdanix.common.util;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.JavaType;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.primitives.Primitives;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON工具类，使用Jackson实现
 *
 */
public class JsonUtils {

    /**
     * Static and shared by every method here. Unknown properties and nulls for primitive fields
     * are tolerated on input. Null fields and null map values are left out of output.
     */
    protected static ObjectMapper omMapper = new ObjectMapper().setLocale(Locale.getDefault())
            .setTimeZone(TimeZone.getDefault())
            //忽略null值的配置
            .disable(DeserializationFeature.FAIL_ON_NULL_FOR_PRIMITIVES)
            .disable(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES)

            .disable(SerializationFeature.FAIL_ON_EMPTY_BEANS)
            .configure(SerializationFeature.WRITE_NULL_MAP_VALUES, false)
            .setSerializationInclusion(JsonInclude.Include.NON_NULL);

    private JsonUtils() {
    }

    /**
     * 返回ObjectMapper实例
     *
     * @return ObjectMapper实例
     */
    public static ObjectMapper getOmMapper() {
        // Hands out the shared instance itself, so any configuration change a caller makes affects
        // every conversion in this class.
        return omMapper;
    }

    /**
     * 判断传递进来的Object是否可以JSON序列化
     */
    public static boolean isJsonable(Object obj) {

        if (obj == null) {
            return false;
        }

        // Boxed values such as Integer 5 or Boolean true are rejected here, which is why pojo2Json
        // writes them with String.valueOf.
        if (obj.getClass().isPrimitive() || Primitives.isWrapperType(obj.getClass())) {
            return false;
        }

        if (obj instanceof String) {

            String str = (String) obj;

            return new JsonValidator().validate(str);
        }

        // Any other object, such as a List, an array or a bean, is assumed to be serializable by
        // Jackson.
        return true;
    }

    /**
     * 简单Java对象(POJO)转JSON
     *
     * @param pojo 可以是普通的List和数组
     */
    public static String pojo2Json(Object pojo) {

        // Null input or a Jackson failure gives null; non-jsonable values go through
        // String.valueOf, so 5 becomes "5". A String is already JSON text and is returned as it is.
        if (pojo == null) {
            return null;
        }

        try {
            if (isJsonable(pojo)) {
                return pojo instanceof String ? (String) pojo : omMapper.writeValueAsString(pojo);
            } else {
                return String.valueOf(pojo);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * JSON转换为对象
     *
     * @param json  原始的JSON数据
     * @param clazz Java对象类型
     */
    public static <T> T json2Pojo(String json, Class<T> clazz) {

        // Null or empty input gives null, as does any Jackson failure. Text that is not JSON is
        // returned as it is when clazz can hold a String, else null.
        if (Strings.isNullOrEmpty(json)) {
            return null;
        }

        try {
            if (!isJsonable(json)) {
                return clazz.isInstance(json) ? (T) json : null;
            }

            return omMapper.readValue(json, clazz);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * JSON转换为类型为clazz的List对象
     *
     * @param json  原始的JSON序列化列表
     * @param clazz List中元素的类型
     */
    public static <T> List<T> json2List(String json, Class<T> clazz) {

        try {

            // A null or non-JSON string gives an empty list rather than null.
            if (isJsonable(json)) {
                // Builds ArrayList<clazz>, so "[{\"a\":1}]" with Foo.class yields Foo elements
                // instead of Maps.
                JavaType javaType = getCollectionType(ArrayList.class, clazz);
                return omMapper.readValue(json, javaType);
            } else {
                return Lists.newArrayList();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached when Jackson fails to parse, for example on JSON that is not an array.
        return Lists.newArrayList();
    }

    /**
     * 任意对象(POJO)转Map
     */
    public static Map pojo2Map(Object pojo) {

        try {

            if (isJsonable(pojo)) {

                // Round-trips through JSON text: a bean with a=1 and b=null gives {a=1}, since
                // nulls are dropped on output. A List serializes to an array, fails to parse as a
                // Map, and gives an empty map.
                return json2Map(pojo2Json(pojo));
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return Maps.newHashMap();
    }

    /**
     * JSON转Map
     */
    public static Map json2Map(String json) {

        try {

            // The result is an untyped Map, and any exception gives a new empty HashMap.
            return omMapper.readValue(json, Map.class);
        } catch (Exception e) {

            e.printStackTrace();
        }

        return Maps.newHashMap();
    }

    /**
     * JSON数组字符串转Map列表
     *
     * @param jsonArrStr JSON数组字符串
     */

    public static List<Map<String, Object>> jsonObjList(String jsonArrStr) {
        // Pre-set to an empty list so that a parse failure returns it instead of null.
        List<Map<String, Object>> jsonList = Lists.newArrayList();
        try {
            JSONArray jsonArr = new JSONArray(jsonArrStr);
            // The unchecked cast is not enforced at runtime, so "[1,{\"a\":2}]" yields [1, {a=2}]
            // with a non-Map element.
            jsonList = (List<Map<String, Object>>) jsonToList(jsonArr);
        } catch (JSONException e) {

            System.out.println("Json字符串转换异常！");

            e.printStackTrace();
        }

        return jsonList;
    }


    private static List<?> jsonToList(JSONArray jsonArr)
            throws JSONException {
        List<Object> jsonToMapList = Lists.newArrayList();
        Object object;
        for (int i = 0; i < jsonArr.length(); i++) {
            object = jsonArr.get(i);
            // Recurses so that nested arrays become Lists and objects become Maps. Numbers,
            // strings and booleans are added unchanged.
            if (object instanceof JSONArray) {
                jsonToMapList.add(jsonToList((JSONArray) object));
            } else if (object instanceof JSONObject) {
                jsonToMapList.add(jsonToMap((JSONObject) object));
            } else {
                jsonToMapList.add(object);
            }
        }

        return jsonToMapList;
    }

    public static Map<String, Object> jsonStringToMap(String jsonStr) throws JSONException {

        // Unlike the Jackson-based methods, malformed input throws JSONException to the caller.
        JSONObject object = new JSONObject(jsonStr);

        return jsonToMap(object);
    }

    public static Map<String, Object> jsonToMap(JSONObject jsonObj)
            throws JSONException {

        // A HashMap, so the key order of the source object is not kept.
        Map<String, Object> jsonMap = Maps.newHashMap();

        Iterator<String> jsonKeys = jsonObj.keys();

        String jsonKey;

        Object jsonValObj;

        while (jsonKeys.hasNext()) {
            jsonKey = jsonKeys.next();
            jsonValObj = jsonObj.get(jsonKey);
            // Same recursion as jsonToList, so arrays nested inside objects convert all the way
            // down.
            if (jsonValObj instanceof JSONArray) {
                jsonMap.put(jsonKey, jsonToList((JSONArray) jsonValObj));
            } else if (jsonValObj instanceof JSONObject) {
                jsonMap.put(jsonKey, jsonToMap((JSONObject) jsonValObj));
            } else {
                jsonMap.put(jsonKey, jsonValObj);
            }
        }

        return jsonMap;
    }

    /**
     * 构造带泛型参数的集合类型，避免泛型擦除导致元素类型丢失
     */
    private static JavaType getCollectionType(Class<?> collectionClass,
                                              Class<?>... elementClasses) {
        // For example, (ArrayList.class, Foo.class) yields the JavaType for ArrayList<Foo>.
        return omMapper.getTypeFactory().constructParametricType(
                collectionClass, elementClasses);
    }


}
