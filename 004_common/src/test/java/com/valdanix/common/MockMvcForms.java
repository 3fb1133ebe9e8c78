/*
 * Base class for the MVC tests: it holds the injected MockMvc and sends a form POST whose
 * parameters are given as a flat name, value list. Every call asserts HTTP 200 before returning
 * the result for further checks.
 */
package com.valdanix.common;

import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.status;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.ResultActions;
import org.springframework.test.web.servlet.request.MockHttpServletRequestBuilder;
import org.springframework.test.web.servlet.request.MockMvcRequestBuilders;

/** The tests' form posts through MockMvc: name, value pairs, answered 200. */
abstract class MockMvcForms {

    @Autowired
    MockMvc mvc;

    ResultActions post(String url, String... kv) throws Exception {
        MockHttpServletRequestBuilder r = MockMvcRequestBuilders.post(url);
        // Stepping by two pairs kv[0] with kv[1], kv[2] with kv[3], and so on. An odd count makes
        // kv[i + 1] throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < kv.length; i += 2) {
            r.param(kv[i], kv[i + 1]);
        }
        return mvc.perform(r).andExpect(status().isOk());
    }
}
