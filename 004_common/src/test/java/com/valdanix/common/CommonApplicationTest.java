/*
 * Boots the whole application with a mock servlet layer and checks that two option-list endpoints
 * answer 200 with the expected JSON. The test fails if the context cannot start, so it also checks
 * that the application starts.
 */
package com.valdanix.common;

import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.MockMvc;

@SpringBootTest
@AutoConfigureMockMvc
class CommonApplicationTest {

    @Autowired
    MockMvc mvc;

    @Test
    void startsAndServesTheOptionLists() throws Exception {
        // The device-model list must hold exactly 10 entries, with HK7200 first, so adding or
        // reordering models breaks this check.
        mvc.perform(get("/common/baseCommon/loadVideoDeviceModel")).andExpect(status().isOk())
                .andExpect(jsonPath("$.length()").value(10)).andExpect(jsonPath("$[0].id").value("HK7200"));
        mvc.perform(get("/common/baseCommon/loadLinkMode")).andExpect(status().isOk())
                .andExpect(jsonPath("$[0].id").value("TCP"));
    }
}
