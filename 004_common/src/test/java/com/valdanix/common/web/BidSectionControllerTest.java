/*
 * Drives the bid section controller through MockMvc: save, default and user-sorted paging, name
 * checks, autocomplete, the id/text list, update, view and delete. The first test reads the saved
 * ids back from the list JSON and reuses them in the later requests. The second test saves a
 * detail and finds it again through the service's SearchFilter query.
 */
package com.valdanix.common.web;

import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.is;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import com.jayway.jsonpath.JsonPath;
import com.valdanix.common.dataaccess.service.IBidSectionDetailService;
import com.valdanix.common.model.BidSectionDetail;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class BidSectionControllerTest {

    @Autowired
    MockMvc mvc;
    @Autowired
    IBidSectionDetailService details;

    @Test
    void sectionsAreSavedListedCheckedUpdatedAndDeleted() throws Exception {
        String s = UUID.randomUUID().toString().substring(0, 8);
        // The sections are saved with orderIndex 2 and then 1, so the default order has to put n1
        // first even though it was created later.
        for (String i : new String[] { "2", "1" }) {
            mvc.perform(post("/common/bidSection/save").param("name", "n" + i + s).param("code", s)
                    .param("categoryCode", "c").param("orderIndex", i)).andExpect(jsonPath("$.operateSuccess").value(true));
        }
        // default order: categoryCode, then orderIndex
        String json = mvc.perform(get("/common/bidSection/pageList").param("filter_EQ_bidSection.code", s))
                .andExpect(jsonPath("$.total").value(2)).andExpect(jsonPath("$.rows[0].name").value("n1" + s))
                .andReturn().getResponse().getContentAsString();
        // The ids are taken in the default order, so one belongs to n1 and two belongs to n2.
        String one = JsonPath.read(json, "$.rows[0].id"), two = JsonPath.read(json, "$.rows[1].id");
        // Sorting by name descending with one row per page puts n2 on the first page.
        mvc.perform(get("/common/bidSection/pageList").param("filter_LIKE_bidSection.name", s).param("sort", "name")
                .param("order", "desc").param("rows", "1")).andExpect(jsonPath("$.rows[0].name").value("n2" + s));
        // For op=save a name already in use answers false, while for op=update the owner's own
        // name answers true.
        mvc.perform(post("/common/bidSection/checkName").param("name", "n1" + s).param("op", "save")).andExpect(content().string("false"));
        mvc.perform(post("/common/bidSection/checkName").param("name", "n3" + s).param("op", "save")).andExpect(content().string("true"));
        mvc.perform(post("/common/bidSection/checkName").param("name", "n1" + s).param("op", "update").param("id", one)).andExpect(content().string("true"));
        // The reply lists only n1 because q matches its full name.
        mvc.perform(post("/common/bidSection/ajaxAutocomplete").param("q", "n1" + s).param("limit", "5"))
                .andExpect(jsonPath("$.value").value("[{'id':'" + one + "','label':'n1" + s + "','value':'n1" + s + "'}]"));
        // loadBidSection returns id/text pairs, and n2 has to appear among them.
        mvc.perform(get("/common/bidSection/loadBidSection")).andExpect(content().string(containsString("{\"id\":\"" + two + "\",\"text\":\"n2" + s + "\"}")));
        // This update renames n1 to n9, which the view page is then expected to show.
        mvc.perform(post("/common/bidSection/update").param("id", one).param("name", "n9" + s).param("code", s))
                .andExpect(jsonPath("$.operateSuccess").value(true));
        mvc.perform(get("/common/bidSection/view/" + one)).andExpect(model().attribute("bidSection", hasProperty("name", is("n9" + s))));
        mvc.perform(post("/common/bidSection/delete/" + one)).andExpect(jsonPath("$.operateSuccess").value(true));
        // After both deletes, no section with this code is left.
        mvc.perform(post("/common/bidSection/deletes").param("ids", two)).andExpect(jsonPath("$.operateSuccess").value(true));
        mvc.perform(get("/common/bidSection/pageList").param("filter_EQ_bidSection.code", s)).andExpect(jsonPath("$.total").value(0));
    }

    @Test
    void detailsSavedWithoutBeenDeletedAreFound() {
        // The whole UUID is used as the name, so the EQ filter matches only this detail.
        String s = UUID.randomUUID().toString();
        BidSectionDetail detail = new BidSectionDetail();
        detail.setName(s);
        details.save(detail);
        // The filter path is written as entity.property, the same form the controller tests pass
        // in their filter_ parameters.
        List<BidSectionDetail> found = details.findListByCondition(List.of(new SearchFilter("bidSectionDetail.name", SearchFilter.Operator.EQ, s)), null);
        assertEquals(detail.getId(), found.get(0).getId());
    }
}
