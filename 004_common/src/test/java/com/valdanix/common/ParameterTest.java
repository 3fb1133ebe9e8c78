/*
 * Tests the parameter module against a real database. Parameter type groups, types and settings
 * are created through form posts, then loaded, listed, updated, searched, shown as trees and
 * deleted. The last test calls the setting, other-setting and process-parameter services directly.
 * Ids are read back with JdbcTemplate, so a group must exist before its types, and a type before
 * its settings. Outcomes are checked through the JSON fields operateSuccess or operateMessage, or
 * through specific response fields.
 */
package com.valdanix.common;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.everyItem;
import static org.hamcrest.Matchers.hasItem;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.is;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.valdanix.common.dataaccess.service.IParameterSettingOtherService;
import com.valdanix.common.dataaccess.service.IParameterSettingService;
import com.valdanix.common.dataaccess.service.IProcessParameterService;
import com.valdanix.framework.core.orm.SearchFilter;

import java.text.SimpleDateFormat;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.ResultActions;

@SpringBootTest
@AutoConfigureMockMvc
class ParameterTest extends MockMvcForms {

    @Autowired
    JdbcTemplate jdbc;
    @Autowired
    IParameterSettingService settings;
    @Autowired
    IParameterSettingOtherService others;
    @Autowired
    IProcessParameterService processes;

    /**
     * JUnit makes a new instance for each test method, so each test gets its own random suffix.
     * Codes and names built from it do not clash with rows left by earlier runs against the same
     * database.
     */
    final String s = "_" + UUID.randomUUID().toString().substring(0, 8);

    /**
     * A Boolean outcome is compared with operateSuccess, and any other value with operateMessage.
     * For example, done(a, true) checks success, while done(a, "删除成功") checks the message text.
     */
    ResultActions done(ResultActions a, Object outcome) throws Exception {
        return a.andExpect(outcome instanceof Boolean ? jsonPath("$.operateSuccess").value(outcome)
                : jsonPath("$.operateMessage").value(outcome));
    }

    /**
     * The table and column are joined into the SQL, while the value is bound as a parameter.
     * Spring's queryForObject throws unless exactly one row matches, so the looked-up value must
     * be unique.
     */
    String id(String table, String column, String value) {
        return jdbc.queryForObject("select id from " + table + " where " + column + "=?", String.class, value);
    }

    /**
     * The group's code and name are both code plus suffix. Its id is then found by that code,
     * because the save response is only checked for success.
     */
    String group(String code, String parentId) throws Exception {
        done(post("/common/parameterTypeGroup/save", "code", code + s, "name", code + s, "parentId", parentId), true);
        return id("common_parametertypegroup", "code", code + s);
    }

    String type(String code, String groupId) throws Exception {
        done(post("/common/parameterType/save", "code", code + s, "name", code + s, "parentId", groupId), true);
        return id("common_parametertype", "code", code + s);
    }

    /**
     * The setting is found again by its display text, so each text must be unique within a test.
     */
    String setting(String typeId, String value, String text, String order) throws Exception {
        done(post("/common/parameterSetting/save", "value", value, "displayValue", text + s, "orderIndex", order,
                "parameterType.id", typeId), true);
        return id("common_parametersetting", "displayValue", text + s);
    }

    @Test
    void typeGroupsAreSavedLoadedShownWithTheirTypesUpdatedAndDeletedOnlyWhenEmpty() throws Exception {
        // g1 and g2 are top-level groups (parent -1), child sits under g1, and type t sits under
        // g2. This gives one group blocked by a subgroup and one blocked by a type.
        String g1 = group("g1", "-1"), g2 = group("g2", "-1"), child = group("c", g1), t = type("t", g2);
        post("/common/parameterTypeGroup/load/" + g1).andExpect(jsonPath("$.code").value("g1" + s))
                .andExpect(jsonPath("$.parentId").value("-1"));
        done(post("/common/parameterTypeGroup/update", "id", g2, "name", "renamed" + s), true);
        post("/common/parameterTypeGroup/load/" + g2).andExpect(jsonPath("$.name").value("renamed" + s))
                .andExpect(jsonPath("$.code").value("g2" + s));
        // The tree starts at a synthetic root with id -1. Groups hang below it, and parameter
        // types appear as children of their group beside any subgroups.
        post("/common/parameterTypeGroup/loadTree").andExpect(jsonPath("$[0].id").value("-1"))
                .andExpect(jsonPath("$[0].children[?(@.id=='" + g1 + "')].children[*].id", hasItem(child)))
                .andExpect(jsonPath("$[0].children[?(@.id=='" + g2 + "')].children[*].id", hasItem(t)));
        // g1 is refused because it still has a child group, and g2 because it still holds a
        // parameter type. Only the empty child may be deleted.
        done(post("/common/parameterTypeGroup/delete/" + g1), "删除失败,该节点不是叶子节点");
        done(post("/common/parameterTypeGroup/delete/" + g2), "删除失败,该节点下存在参数类型");
        done(post("/common/parameterTypeGroup/delete/" + child), true);
        // The delete is soft: the row stays, with beenDeleted set to 1.
        assertEquals(1, jdbc.queryForObject("select beenDeleted from common_parametertypegroup where id=?", Integer.class, child));
    }

    @Test
    void typesAreSavedCheckedListedUpdatedViewedFoundAndDeletedOnlyWithoutSettings() throws Exception {
        String g = group("g", "-1"), t1 = type("a", g), t2 = type("b", g);
        // The code check answers false for a code already in use, true when the id sent is the
        // record that owns the code, and true for an unused code.
        post("/common/parameterType/checkForm/code", "code", "a" + s).andExpect(content().string("false"));
        post("/common/parameterType/checkForm/code", "code", "a" + s, "id", t1).andExpect(content().string("true"));
        post("/common/parameterType/checkForm/code", "code", "free" + s).andExpect(content().string("true"));
        // Expects true, so the % is not treated as a wildcard that would match the existing name
        // "a" plus suffix.
        post("/common/parameterType/checkForm/name", "name", "a" + s + "%").andExpect(content().string("true"));
        // Request parameters of the form filter_EQ_<path> become equality filters on the listed
        // entity.
        post("/common/parameterType/pageList", "filter_EQ_parameterTypeGroup.id", g).andExpect(jsonPath("$.total").value(2))
                .andExpect(jsonPath("$.rows[*].parameterTypeGroup.id", everyItem(is(g))));
        // The apostrophe in the name tests quoting through the update, the view and the
        // autocomplete output.
        done(post("/common/parameterType/update", "id", t1, "name", "O'Hara" + s), true);
        mvc.perform(get("/common/parameterType/view/" + t1)).andExpect(view().name("common/parameterType/parameterTypeViewForm"))
                .andExpect(model().attribute("parameterType", hasProperty("name", is("O'Hara" + s))));
        // The autocomplete answer holds its items as one string in single-quoted form, with the
        // apostrophe escaped as \' in both label and value.
        post("/common/parameterType/ajaxAutocomplete", "q", "O'Hara" + s, "limit", "10").andExpect(
                jsonPath("$.value").value("[{'id':'" + t1 + "','label':'O\\'Hara" + s + "','value':'O\\'Hara" + s + "'}]"));
        // A setting under t1 blocks deleting t1, while the empty t2 is removed through the batch
        // delete. This leaves t1 as the only row in the group.
        setting(t1, "v", "in use", "1");
        done(post("/common/parameterType/delete/" + t1), "删除失败,该类型下存在值");
        done(post("/common/parameterType/deletes", "ids", t2), "删除成功");
        post("/common/parameterType/pageList", "filter_EQ_parameterTypeGroup.id", g).andExpect(jsonPath("$.rows[*].id", contains(t1)));
    }

    @Test
    void settingsAreSavedUnderATypeListedLoadedUpdatedFoundShownAndDeleted() throws Exception {
        String t = type("t", group("g", "-1"));
        // The order indexes are 2, 1 and 3, so a list sorted by orderIndex ascending gives p2, p1,
        // p3, as the next check expects.
        String p1 = setting(t, "v1", "one", "2"), p2 = setting(t, "v2", "two", "1"), p3 = setting(t, "v3", "three", "3");
        post("/common/parameterSetting/pageList", "filter_EQ_parameterType.id", t).andExpect(jsonPath("$.total").value(3))
                .andExpect(jsonPath("$.rows[*].id", contains(p2, p1, p3)));
        // Only the display text is sent. The load that follows expects value v1 and the type link
        // unchanged, so fields left out of an update keep their stored values.
        done(post("/common/parameterSetting/save/" + p1, "id", p1, "displayValue", "un'o" + s), true);
        post("/common/parameterSetting/load/" + p1).andExpect(jsonPath("$.displayValue").value("un'o" + s))
                .andExpect(jsonPath("$.value").value("v1")).andExpect(jsonPath("$.parameterType.id").value(t));
        // s is "_" plus 8 characters, so substring(0, 5) keeps the underscore and 4 characters. A
        // prefix of the display text is enough to find the setting.
        post("/common/parameterSetting/ajaxAutocomplete", "q", "un'o" + s.substring(0, 5), "limit", "10").andExpect(
                jsonPath("$.value").value("[{'id':'" + p1 + "','label':'un\\'o" + s + "','value':'un\\'o" + s + "'}]"));
        // Looked up by the type's code, the tree's root is the type itself and its children are
        // all three settings.
        post("/common/parameterSetting/loadParameterSettingCodeTree", "code", "t" + s).andExpect(jsonPath("$[0].id").value(t))
                .andExpect(jsonPath("$[0].children[*].id", containsInAnyOrder(p1, p2, p3)));
        // The texts come back in orderIndex order: two (1), the renamed one (2), three (3).
        mvc.perform(get("/common/parameterSetting/loadAllType/t" + s))
                .andExpect(jsonPath("$[*].text", contains("two" + s, "un'o" + s, "three" + s)));
        done(post("/common/parameterSetting/delete/" + p1), true);
        done(post("/common/parameterSetting/deletes", "ids", p2 + "," + p3), true);
        mvc.perform(get("/common/parameterSetting/loadAllType/t" + s)).andExpect(jsonPath("$.length()").value(0));
    }

    @Test
    void theParameterServicesReadWriteCountAndFind() throws Exception {
        String type = "cfg" + s, seq = "seq" + s;
        // A key that was never written reads as null. The two writes to n that follow must update
        // one row, because the later count of rows for this type is 3 (n, f, d), not 4.
        assertNull(settings.getDBConfig(type, "n"));
        settings.updateDBConfig(type, "n", "12");
        settings.updateDBConfig(type, "n", "13");
        settings.updateDBConfig(type, "f", "1.5");
        Date day = new SimpleDateFormat("yyyy-MM-dd").parse("2024-02-29");
        settings.updateDBConfigDay(type, "d", day);
        assertEquals(3, settings.findListByParameterTypes(new String[] {type}).size());
        // The typed getters parse the stored string and fall back to the given default only when
        // the key is missing, as "missing" returning "x" shows.
        assertEquals("13", settings.getDBConfigStr(type, "n", "x"));
        assertEquals("x", settings.getDBConfigStr(type, "missing", "x"));
        assertEquals(13, settings.getDBConfigInt(type, "n", 0));
        assertEquals(1.5f, settings.getDBConfigFloat(type, "f", 0f));
        assertEquals(day, settings.getDBConfigDay(type, "d", null));

        settings.updateDBConfig(type, seq, "42");
        // The call returns the stored number zero-padded to 5 digits and then increments it. 42
        // gives 00042 and leaves 43, then the prefixed call gives P00043 and leaves 44. Adding -2
        // brings the value back to 42.
        assertEquals("00042", settings.getAutoGenerateCode(type, seq, 5));
        assertEquals("P00043", settings.getAutoGenerateCode(type, seq, 5, "P"));
        assertNull(settings.getAutoGenerateCode(type, "missing", 5, "P"));
        settings.alterAutoGenCodeNum(type, seq, -2);
        assertEquals("42", settings.getDBConfigStr(type, seq, null));
        // concurrent calls each get a code of their own
        ExecutorService pool = Executors.newFixedThreadPool(4);
        Set<String> codes = new HashSet<>();
        for (Future<String> code : pool.invokeAll(Collections.nCopies(20, (Callable<String>) () -> settings.getAutoGenerateCode(type, seq, 5)))) {
            codes.add(code.get());
        }
        pool.shutdown();
        assertEquals(20, codes.size());
        assertEquals("62", settings.getDBConfigStr(type, seq, null));
        assertNull(settings.getAutoGenerateCode(type, "missing", 5));

        String id = settings.getDBConfig(type, seq).getId();
        // Looking up by the key name seq returns that setting's id, and the map from findAllToMap
        // is keyed by id.
        assertEquals(List.of(id), settings.getParameterIdsByValues(List.of(seq)));
        assertTrue(settings.findAllToMap().containsKey(id));

        List<SearchFilter> filter = List.of(new SearchFilter("parameterCode", SearchFilter.Operator.EQ, "o" + s));
        // The second identical initData call must not add a row, because only one row exists
        // afterwards for the type "o" plus suffix.
        others.initData(filter, "o" + s, "name", "unit");
        others.initData(filter, "o" + s, "name", "unit");
        assertEquals(1, others.findListByParameterType("o" + s).size());

        // The process parameter row is inserted with plain SQL. The lookup must match both the
        // process definition id and the activity id, and an activity with no row gives null.
        jdbc.update("insert into common_processparameter (id, processDefinitionId, activityId) values (?, ?, ?)", "pp" + s, "pd" + s, "a1");
        assertEquals("pp" + s, processes.findProcessParameter("pd" + s, "a1").getId());
        assertNull(processes.findProcessParameter("pd" + s, "a2"));
    }
}
