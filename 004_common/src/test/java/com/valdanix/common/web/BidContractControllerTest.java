/*
 * Drives the bid contract controller end to end through MockMvc: save, paged list, code checks,
 * autocomplete, update, view and both delete routes. An 8-character random suffix is put into
 * every code so that a LIKE filter on it sees only this test's rows. The services are used to read
 * back ids and to create the bid section each contract refers to.
 */
package com.valdanix.common.web;

import static org.hamcrest.Matchers.hasProperty;
import static org.hamcrest.Matchers.is;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.model;

import com.valdanix.common.dataaccess.service.IBidContractService;
import com.valdanix.common.dataaccess.service.IBidSectionService;
import com.valdanix.common.model.BidContract;
import com.valdanix.common.model.BidSection;

import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class BidContractControllerTest {

    @Autowired
    MockMvc mvc;
    @Autowired
    IBidSectionService sections;
    @Autowired
    IBidContractService contracts;

    @Test
    void contractsAreSavedListedCheckedUpdatedAndDeleted() throws Exception {
        // Every code contains s, so filter_LIKE on s returns just the two contracts made here.
        String s = UUID.randomUUID().toString().substring(0, 8);
        BidSection section = new BidSection();
        section.setName("sec" + s);
        sections.save(section);
        // The quote in "A'" is there to check that autocomplete escapes it.
        for (String code : new String[] { "A'" + s, "B" + s }) {
            // Contracts are posted as form parameters and linked to the section by its id.
            mvc.perform(post("/common/bidContract/save").param("code", code).param("sectionId", section.getId()))
                    .andExpect(jsonPath("$.operateSuccess").value(true));
        }
        // the user's sort comes before the default createTime desc
        mvc.perform(get("/common/bidContract/pageList").param("filter_LIKE_bidContract.code", s)
                .param("sort", "bidContract.code").param("order", "asc").param("rows", "1").param("page", "2"))
                .andExpect(jsonPath("$.total").value(2)).andExpect(jsonPath("$.rows[0].code").value("B" + s))
                .andExpect(jsonPath("$.rows[0].sectionName").value("sec" + s));
        // The controller routes return no ids, so they are looked up through the service with an
        // exact-code condition.
        String a = contracts.findListByCondition(Map.of("bidContract.code_equal", (Object) ("A'" + s)), null).get(0).getId();
        String b = contracts.findListByCondition(Map.of("bidContract.code_equal", (Object) ("B" + s)), null).get(0).getId();
        // For op=save, a code that is already taken answers false and a free code answers true.
        mvc.perform(post("/common/bidContract/checkCode").param("code", "A'" + s).param("op", "save")).andExpect(content().string("false"));
        mvc.perform(post("/common/bidContract/checkCode").param("code", "C" + s).param("op", "save")).andExpect(content().string("true"));
        // For op=update, a code counts as free when it belongs to the record with the given id,
        // and as taken when it belongs to another record.
        mvc.perform(post("/common/bidContract/checkCode").param("code", "A'" + s).param("op", "update").param("id", a)).andExpect(content().string("true"));
        mvc.perform(post("/common/bidContract/checkCode").param("code", "A'" + s).param("op", "update").param("id", b)).andExpect(content().string("false"));
        // The value is a single-quoted string, so the quote inside A' comes back escaped as \'.
        mvc.perform(post("/common/bidContract/ajaxAutocomplete").param("q", "A'" + s).param("limit", "5"))
                .andExpect(jsonPath("$.value").value("[{'id':'" + a + "','label':'A\\'" + s + "','value':'A\\'" + s + "'}]"));
        // After this update, A's code becomes C plus the suffix, which the view page then shows.
        mvc.perform(post("/common/bidContract/update").param("id", a).param("code", "C" + s).param("sectionId", section.getId()))
                .andExpect(jsonPath("$.operateSuccess").value(true));
        mvc.perform(get("/common/bidContract/view/" + a)).andExpect(model().attribute("bidContract", hasProperty("code", is("C" + s))));
        // The single delete removes A, leaving only B, and the bulk deletes route then removes B
        // by its id.
        mvc.perform(post("/common/bidContract/delete/" + a)).andExpect(jsonPath("$.operateSuccess").value(true));
        mvc.perform(get("/common/bidContract/pageList").param("filter_EQ_bidContract.code", "B" + s)).andExpect(jsonPath("$.total").value(1));
        mvc.perform(post("/common/bidContract/deletes").param("ids", b)).andExpect(jsonPath("$.operateSuccess").value(true));
        // No row with the suffix is left after both deletes.
        mvc.perform(get("/common/bidContract/pageList").param("filter_LIKE_bidContract.code", s)).andExpect(jsonPath("$.total").value(0));
    }
}
