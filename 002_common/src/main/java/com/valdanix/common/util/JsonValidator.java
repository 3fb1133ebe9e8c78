/*
 * Reports whether a string parses as JSON by running it through one shared Jackson mapper,
 * returning false instead of throwing.
 */
package com.valdanix.common.util;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.common.base.Strings;

/**
 * Tells whether a string is one complete JSON text.
 */
public class JsonValidator {

    /**
     * FAIL_ON_TRAILING_TOKENS makes text after the first value fail, e.g. "{} {}".
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
            .enable(DeserializationFeature.FAIL_ON_TRAILING_TOKENS);

    public boolean validate(String input) {
        if (Strings.isNullOrEmpty(input) || input.trim().isEmpty()) {
            return false;
        }
        try {
            MAPPER.readTree(input);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
