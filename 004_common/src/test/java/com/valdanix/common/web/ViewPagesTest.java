/*
 * Saves a bid contract over real HTTP, finds its id through pageList, then checks that the view,
 * update and query pages render it in their HTML.
 */
package com.valdanix.common.web;

import static org.assertj.core.api.Assertions.assertThat;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.util.LinkedMultiValueMap;

/**
 * The JSP views render through the real server (MockMvc does not render JSPs).
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class ViewPagesTest {

    @Autowired
    TestRestTemplate rest;

    @Test
    void savedBidContractShowsInItsViewAndUpdatePages() {
        String code = "view-" + UUID.randomUUID();
        LinkedMultiValueMap<String, String> form = new LinkedMultiValueMap<>();
        form.add("code", code);
        // A MultiValueMap body is sent form-encoded, and the JSON reply is read as a Map.
        assertThat(rest.postForObject("/common/bidContract/save", form, Map.class)).containsEntry("operateSuccess", true);
        // The filter goes in the query string of a POST, and the first row gives the id.
        List<?> rows = (List<?>) rest.postForObject("/common/bidContract/pageList?filter_EQ_bidContract.code=" + code, null,
                Map.class).get("rows");
        String id = (String) ((Map<?, ?>) rows.get(0)).get("id");

        // The view page shows the code in a table cell.
        assertThat(rest.getForObject("/common/bidContract/view/" + id, String.class)).contains("<td>" + code + "</td>");
        // The update form has to carry the id as a hidden field and the code in a text field.
        assertThat(rest.getForObject("/common/bidContract/update/" + id, String.class))
                .contains("name=\"id\" type=\"hidden\" value=\"" + id + "\"", "name=\"code\" type=\"text\" value=\"" + code + "\"");
        // The query page has to contain the grid table and load grid.js.
        assertThat(rest.getForObject("/common/bidContract/query", String.class)).contains("<table id=\"grid\"", "grid.js");
    }
}
