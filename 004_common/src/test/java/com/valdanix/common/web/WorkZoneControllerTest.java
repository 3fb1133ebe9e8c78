/*
 * Drives the work zone controller through MockMvc: zone types, saving one zone of each type,
 * sorted paging, the face-only list, update, autocomplete and delete. It then checks the name
 * lookup on the zone and type services. A second test inserts restaurant bindings over JDBC and
 * checks how their company ids are read back.
 */
package com.valdanix.common.web;

import static org.hamcrest.Matchers.contains;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;
import com.valdanix.common.dataaccess.service.IWorkZoneService;
import com.valdanix.common.dataaccess.service.IWorkZoneTypeService;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class WorkZoneControllerTest {

    @Autowired
    MockMvc mvc;
    @Autowired
    IWorkZoneService zones;
    @Autowired
    IWorkZoneTypeService types;
    @Autowired
    JdbcTemplate jdbc;

    @Test
    void zonesOfEachTypeAreSavedListedUpdatedAndDeleted() throws Exception {
        String s = UUID.randomUUID().toString().substring(0, 8);
        // The zone types have to come back in exactly this order: point, line, face.
        mvc.perform(get("/common/WorkZoneController/loadWorkZoneType")).andExpect(jsonPath("$[*].id").value(contains("point", "line", "face")));
        // Each zone is named after its type plus the suffix and shares the code s, so one EQ
        // filter finds all three.
        for (String type : new String[] { "face", "line", "point" }) {
            mvc.perform(post("/common/WorkZoneController/save").param("name", type + s).param("code", s)
                    .param("params", "1,2").param("zoneType", type)).andExpect(content().string("success"));
        }
        // the user's sort comes before the default lastChangeTime desc
        String json = mvc.perform(get("/common/WorkZoneController/pageList").param("filter_EQ_workZone.code", s)
                .param("sort", "name").param("order", "asc").param("rows", "2"))
                .andExpect(jsonPath("$.total").value(3)).andExpect(jsonPath("$.rows[0].name").value("face" + s))
                .andExpect(jsonPath("$.rows[1].workZoneType.code").value("line")).andReturn().getResponse().getContentAsString();
        // face and line follow the sorted order of that page.
        String face = JsonPath.read(json, "$.rows[0].id"), line = JsonPath.read(json, "$.rows[1].id");
        // Only face zones are listed, so the line zone's id must not appear.
        mvc.perform(get("/common/WorkZoneController/loadAllWorkZoneFace")).andExpect(content().string(
                containsString("{\"id\":\"" + face + "\",\"text\":\"face" + s + "\"}"))).andExpect(content().string(not(containsString(line))));
        // The quote in the new name is there to check escaping in autocomplete.
        mvc.perform(post("/common/WorkZoneController/update").param("id", line).param("name", "la'ne" + s).param("code", s))
                .andExpect(content().string("success"));
        mvc.perform(post("/common/WorkZoneController/ajaxAutocomplete").param("q", "la'ne" + s).param("limit", "5"))
                .andExpect(jsonPath("$.value").value("[{'id':'" + line + "','label':'la\\'ne" + s + "','value':'la\\'ne" + s + "'}]"));
        // Deleting a known id answers success in the message field, and an unknown id answers
        // failed.
        mvc.perform(get("/common/WorkZoneController/delete").param("id", line)).andExpect(jsonPath("$.message").value("success"));
        mvc.perform(get("/common/WorkZoneController/delete").param("id", "none" + s)).andExpect(jsonPath("$.message").value("failed"));
        // After the line zone is deleted, two of the three zones remain.
        mvc.perform(get("/common/WorkZoneController/pageList").param("filter_EQ_workZone.code", s)).andExpect(jsonPath("$.total").value(2));
        // A zoneType that does not exist makes save answer false.
        mvc.perform(post("/common/WorkZoneController/save").param("name", s).param("zoneType", "none")).andExpect(content().string("false"));
        // exsits looks zones up by name, so the renamed and deleted line zone is not found.
        assertTrue(zones.exsits("face" + s));
        assertFalse(zones.exsits("la'ne" + s));
    }

    @Test
    void typeCodesAndBoundRestaurants() {
        String s = UUID.randomUUID().toString();
        // exsits here checks type codes: face is known and a random UUID is not.
        assertTrue(types.exsits("face"));
        assertFalse(types.exsits(s));
        // Two bindings share company s, yet s must be returned only once.
        jdbc.update("insert into cc_restaurant_workzone (company_id, workzone_id) values (?, ?), (?, ?)", s, "z1", s, "z2");
        assertEquals(1, zones.getBindResturantIds().stream().filter(s::equals).count());
    }
}
