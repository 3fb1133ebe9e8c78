/*
 * Pins down JsonUtils by round trips: POJOs to JSON and back, JSON to lists, maps and nested plain
 * Java structures, and what each method does with text that is not JSON. Item is a small
 * self-nesting bean built by the item helper.
 */
package com.valdanix.common.util;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.junit.jupiter.api.Test;

class JsonUtilsTest {

    /**
     * child lets one Item contain another; the tests build two levels with the inner child left
     * null.
     */
    public static class Item {
        public String name;
        public int count;
        public List<String> tags;
        public Item child;
    }

    private static Item item(String name, int count, Item child) {
        Item i = new Item();
        i.name = name;
        i.count = count;
        i.tags = List.of("a", "b");
        i.child = child;
        return i;
    }

    @Test
    void pojoToJsonAndBack() {
        String json = JsonUtils.pojo2Json(item("top", 2, item("kid", 1, null)));
        // The inner item's null child must be left out of the JSON entirely, not written as a null
        // value.
        assertFalse(json.contains("null"), json);
        Item back = JsonUtils.json2Pojo(json, Item.class);
        assertEquals("top", back.name);
        assertEquals(2, back.count);
        assertEquals(List.of("a", "b"), back.tags);
        assertEquals("kid", back.child.name);
        assertNull(back.child.child);
        // The map of the child must likewise omit the null child key, and count comes back as the
        // Integer 1.
        assertEquals(Map.of("name", "kid", "count", 1, "tags", List.of("a", "b")), JsonUtils.pojo2Map(back.child));
        // A plain number serializes to its JSON text, and pojo2Map also accepts a JSON string
        // instead of an object.
        assertEquals("5", JsonUtils.pojo2Json(5));
        assertEquals(Map.of("a", 1), JsonUtils.pojo2Map("{\"a\":1}"));
    }

    @Test
    void listsAndMaps() {
        // The second element's unknown key extra must be ignored rather than failing the whole
        // list.
        List<Item> items = JsonUtils.json2List("[{\"name\":\"x\",\"count\":3},{\"name\":\"y\",\"extra\":1}]", Item.class);
        assertEquals(2, items.size());
        assertEquals(3, items.get(0).count);
        assertEquals("y", items.get(1).name);

        Map<?, ?> map = JsonUtils.json2Map("{\"a\":1,\"b\":{\"c\":[1,2]}}");
        assertEquals(1, map.get("a"));
        assertEquals(Map.of("c", List.of(1, 2)), map.get("b"));
    }

    @Test
    void jsonObjListUnwrapsNestedArraysAndObjects() {
        // The expected value is built from plain List and Map, so arrays and objects must come
        // back as java.util types at every depth.
        List<?> list = JsonUtils.jsonObjList("[{\"a\":[1,{\"b\":\"x\"}],\"o\":{\"k\":true}},[2,[3]],\"s\"]");
        assertEquals(List.of(
                Map.of("a", List.of(1, Map.of("b", "x")), "o", Map.of("k", true)),
                List.of(2, List.of(3)),
                "s"), list);
        assertEquals(Map.of("n", 7, "l", List.of("p")), JsonUtils.jsonStringToMap("{\"n\":7,\"l\":[\"p\"]}"));
    }

    @Test
    void notJson() {
        String bad = "{not json";
        // Each method fails differently on bad text: json2Pojo to String returns the text
        // unchanged, the list and map readers return empty collections, and only jsonStringToMap
        // throws, with org.json's JSONException.
        assertFalse(JsonUtils.isJsonable(bad));
        assertEquals(bad, JsonUtils.json2Pojo(bad, String.class));
        assertTrue(JsonUtils.json2List(bad, Item.class).isEmpty());
        assertTrue(JsonUtils.json2Map(bad).isEmpty());
        assertTrue(JsonUtils.jsonObjList(bad).isEmpty());
        assertThrows(JSONException.class, () -> JsonUtils.jsonStringToMap(bad));
    }
}
