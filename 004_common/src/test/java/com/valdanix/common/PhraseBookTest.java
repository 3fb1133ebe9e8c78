/*
 * Starts the application on a real random port, so requests pass through Tomcat's query-string
 * decoding. Two Chinese phrases are saved with GET requests and then read back by user and
 * last-change time. The test checks that phrases come back only for their own user and only when
 * changed after the given time.
 */
package com.valdanix.common;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.hamcrest.MatcherAssert.assertThat;
import static org.hamcrest.Matchers.containsInAnyOrder;
import static org.hamcrest.Matchers.empty;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.jayway.jsonpath.JsonPath;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.web.server.LocalServerPort;

/**
 * A real server, so that the phrase's text goes through Tomcat's query-string decoding as a client
 * sends it.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT)
class PhraseBookTest {

    @LocalServerPort
    int port;

    final String s = UUID.randomUUID().toString().substring(0, 8);

    /**
     * The request goes through java.net.URL, and the body is decoded as UTF-8 before the JsonPath
     * expression is applied.
     */
    Object get(String query, String path) throws Exception {
        try (InputStream in = new URL("http://localhost:" + port + "/common/cyy/" + query).openStream()) {
            return JsonPath.read(new String(in.readAllBytes(), UTF_8), path);
        }
    }

    /**
     * mupdatetime is a millisecond timestamp, and the result lists the displayValue of each
     * returned phrase.
     */
    List<String> phrases(String user, long time) throws Exception {
        return (List<String>) get("getAllPharseBook?type=cyy" + s + "&userId=" + user + "&mupdatetime=" + time,
                "$.data.rows[*].displayValue");
    }

    @Test
    void phrasesComeBackToTheirUserOnlyWhenChangedAfterTheGivenTime() throws Exception {
        // The cut-off is 60 seconds before the saves, so both phrases count as changed after it
        // even with small clock differences.
        long before = System.currentTimeMillis() - 60000;
        for (String text : new String[] {"你好", "再见"}) {
            // URLEncoder percent-encodes the UTF-8 bytes of each phrase, which the server must
            // decode back to the same characters.
            String save = "savePhraseBook?type=cyy" + s + "&userId=u" + s + "&displayValue=" + URLEncoder.encode(text, UTF_8);
            assertEquals("OK", get(save, "$.msg"));
        }
        assertThat(phrases("u" + s, before), containsInAnyOrder("你好", "再见"));
        // A time 60 seconds in the future leaves no phrase changed after it, and another user sees
        // none of this user's phrases.
        assertThat(phrases("u" + s, System.currentTimeMillis() + 60000), empty());
        assertThat(phrases("other" + s, before), empty());
    }
}
