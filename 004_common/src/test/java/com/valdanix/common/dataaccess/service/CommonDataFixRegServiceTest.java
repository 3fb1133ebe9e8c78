/*
 * Checks how data-fix registrations and their signatures interact through the two services, and
 * reads the registration tables directly over JDBC. Each saved change lands under one header per
 * data type and day, with one detail per business code. A signature made under a given signer
 * marks that day as fixed for that signer only, until a later change on the same day clears it.
 */
package com.valdanix.common.dataaccess.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.jdbc.core.JdbcTemplate;

@SpringBootTest
class CommonDataFixRegServiceTest {

    @Autowired
    ICommonDataFixRegService registrations;
    @Autowired
    ICommonDataFixRegSignatureService signatures;
    @Autowired
    JdbcTemplate jdbc;

    @Test
    void oneHeaderPerDayOneDetailPerCodeAndSignaturesMarkFixedDays() throws Exception {
        // A random 20-character type keeps this run's rows apart from any other data in the shared
        // tables.
        String type = UUID.randomUUID().toString().substring(0, 20);
        SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Two changes for c1 and one for c2 fall on 2020-01-01, and one more for c1 falls on
        // 2020-01-02.
        registrations.saveOrUpdate(type, "r", "b1", "c1", f.parse("2020-01-01 08:00"), null);
        registrations.saveOrUpdate(type, "r", "b1", "c1", f.parse("2020-01-01 09:00"), null);
        registrations.saveOrUpdate(type, "r", "b2", "c2", f.parse("2020-01-01 10:00"), null);
        registrations.saveOrUpdate(type, "r", "b1", "c1", f.parse("2020-01-02 08:00"), null);
        // Both 2020-01-01 changes have to share this single header, since the day flag is the date
        // part alone.
        List<String> headers = jdbc.queryForList("select id from common_datafixreg where f_data_type = ? and f_date_flag = ?", String.class, type, "2020-01-01");
        assertEquals(1, headers.size());
        // The second c1 change at 09:00 moves the detail's end time forward, so 08:00 no longer
        // shows.
        assertEquals("2020-01-01 09:00", f.format(jdbc.queryForObject("select f_fix_time_to from common_datafixreg_detal"
                + " where f_common_data_fix_reg_id = ? and f_business_code = ?", java.util.Date.class, headers.get(0), "c1")));
        assertEquals(2, jdbc.queryForObject("select count(*) from common_datafixreg_detal where f_common_data_fix_reg_id = ?", Integer.class, headers.get(0)));
        // Both days still need fixing because nothing has been signed yet.
        assertEquals(List.of("2020-01-01", "2020-01-02"), signatures.findNeedFixDate(type, null, "t", null));
        signatures.saveOrUpdate(type, "2020-01-01", "id1", "t", null);
        // Signing the same day twice must not fail or add a second mark.
        signatures.saveOrUpdate(type, "2020-01-01", "id1", "t", null);
        assertEquals(List.of("2020-01-02"), signatures.findNeedFixDate(type, null, "t", null));
        // Signatures are kept per the third argument, so signer "other" still sees both days.
        assertEquals(List.of("2020-01-01", "2020-01-02"), signatures.findNeedFixDate(type, null, "other", null));
        // a new change on a signed day drops its signatures
        registrations.saveOrUpdate(type, "r", "b3", "c3", f.parse("2020-01-01 11:00"), null);
        assertEquals(List.of("2020-01-01", "2020-01-02"), signatures.findNeedFixDate(type, null, "t", null));
        // Signing a day with no registration header throws.
        assertThrows(Exception.class, () -> signatures.saveOrUpdate(type, "2020-01-03", "id1", "t", null));
    }
}
