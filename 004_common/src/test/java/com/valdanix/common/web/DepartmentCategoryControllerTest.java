/*
 * Drives the department category grid routes through MockMvc, sending rows as a JSON array for
 * batch update and ids as a JSON array for batch delete. The code and name checks go through the
 * checkForm path. Because the saved ids are not known in advance, each pass reads them back from
 * pageList. The last steps check that one failing row or null id turns the reply into a failure.
 */
package com.valdanix.common.web;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.post;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;

import com.jayway.jsonpath.JsonPath;

import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.http.MediaType;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class DepartmentCategoryControllerTest {

    @Autowired
    MockMvc mvc;

    /**
     * JUnit builds a new instance for each test, so every run gets a new suffix.
     */
    String s = UUID.randomUUID().toString().substring(0, 8);

    @Test
    void gridRowsAreBatchUpdatedListedCheckedAndDeleted() throws Exception {
        // The saved ids are read back from pageList, not taken from these ids.
        batchUpdate("[" + row("new-category-1", "A", 2) + "," + row("new-category-2", "B", 1) + "]");
        // no sort given: orderIndex ascending
        String json = mvc.perform(get("/common/department/category/pageList").param("filter_LIKE_departmentCategory.code", s))
                .andExpect(jsonPath("$.total").value(2)).andExpect(jsonPath("$.rows[0].code").value("B" + s))
                .andReturn().getResponse().getContentAsString();
        // B comes first because its orderIndex is 1, so b and a are taken in that order.
        String b = JsonPath.read(json, "$.rows[0].id"), a = JsonPath.read(json, "$.rows[1].id");
        // One batch both creates C and updates A in place, renaming A to nameX and moving it to
        // orderIndex 0.
        batchUpdate("[" + row("new-category-3", "C", 3) + "," + row(a, "A", 0).replace("nameA", "nameX") + "]");
        // Sorted by code descending, the rows come out as C, B, A, so the renamed A sits at index
        // 2.
        mvc.perform(get("/common/department/category/pageList").param("filter_LIKE_departmentCategory.code", s)
                .param("sort", "code").param("order", "desc")).andExpect(jsonPath("$.total").value(3))
                .andExpect(jsonPath("$.rows[0].code").value("C" + s)).andExpect(jsonPath("$.rows[2].name").value("nameX" + s));
        check("code?code=A" + s, "false");
        check("code?code=D" + s, "true");
        // A code counts as free when the id given is its own record.
        check("code?code=A" + s + "&id=" + a, "true");
        check("name?name=nameB" + s, "false");
        // An empty name answers false.
        check("name?name=", "false");
        mvc.perform(post("/common/department/category/batchDelete").contentType(MediaType.APPLICATION_JSON)
                .content("[\"" + a + "\",\"" + b + "\"]")).andExpect(jsonPath("$.operateSuccess").value(true));
        // After A and B are deleted, only C is left.
        mvc.perform(get("/common/department/category/pageList").param("filter_LIKE_departmentCategory.code", s))
                .andExpect(jsonPath("$.total").value(1)).andExpect(jsonPath("$.rows[0].code").value("C" + s));
        // an item that fails (here: no id) makes the reply a failure, while the others are still saved
        mvc.perform(post("/common/department/category/batchUpdate").contentType(MediaType.APPLICATION_JSON)
                .content("[{\"code\":\"E" + s + "\"}," + row("new-category-4", "F", 4) + "]")).andExpect(jsonPath("$.operateSuccess").value(false));
        // F is found even though the batch as a whole reported failure.
        mvc.perform(get("/common/department/category/pageList").param("filter_LIKE_departmentCategory.code", "F" + s))
                .andExpect(jsonPath("$.total").value(1));
        // A null id makes batch delete report failure.
        mvc.perform(post("/common/department/category/batchDelete").contentType(MediaType.APPLICATION_JSON).content("[null]"))
                .andExpect(jsonPath("$.operateSuccess").value(false));
    }

    /**
     * Builds one JSON row in which both code and name carry the suffix; the name is "name" + code
     * + s, which is why the replace at the call site can turn nameA into nameX.
     */
    private String row(String id, String code, int orderIndex) {
        return "{\"id\":\"" + id + "\",\"code\":\"" + code + s + "\",\"name\":\"name" + code + s + "\",\"orderIndex\":" + orderIndex + "}";
    }

    /**
     * Batch update that is expected to succeed.
     */
    private void batchUpdate(String rows) throws Exception {
        mvc.perform(post("/common/department/category/batchUpdate").contentType(MediaType.APPLICATION_JSON).content(rows))
                .andExpect(jsonPath("$.operateSuccess").value(true));
    }

    /**
     * Runs a checkForm query such as "code?code=..." and expects exactly the given true/false
     * body.
     */
    private void check(String query, String answer) throws Exception {
        mvc.perform(get("/common/department/category/checkForm/" + query)).andExpect(content().string(answer));
    }
}
