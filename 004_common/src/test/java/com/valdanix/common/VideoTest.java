/*
 * Tests video places, devices and channels through form posts, and the monitor tree that combines
 * them. Places form a tree through parentId, devices hang under a place, and channels hang under a
 * device, up to the device's deviceNum. Helpers save a record, then find its id through the
 * pageList endpoint, so each code or name used must be unique. The last test calls the three limit
 * services directly and compares hard deletes with the soft delete of per-user limits.
 */
package com.valdanix.common;

import static org.assertj.core.api.Assertions.assertThat;
import static org.hamcrest.Matchers.containsString;
import static org.hamcrest.Matchers.not;
import static org.springframework.test.web.servlet.request.MockMvcRequestBuilders.get;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.content;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.jsonPath;
import static org.springframework.test.web.servlet.result.MockMvcResultMatchers.view;

import com.jayway.jsonpath.JsonPath;
import com.valdanix.common.dataaccess.service.IVideoCommonLimitService;
import com.valdanix.common.dataaccess.service.IVideoEveryLimitDetailService;
import com.valdanix.common.dataaccess.service.IVideoEveryLimitService;
import com.valdanix.common.model.VideoCommonLimit;
import com.valdanix.common.model.VideoEveryLimit;
import com.valdanix.common.model.VideoEveryLimitDetail;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.autoconfigure.web.servlet.AutoConfigureMockMvc;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.test.web.servlet.ResultActions;

/** Video places, devices, channels and the monitor, and the three video limit services. */
@SpringBootTest
@AutoConfigureMockMvc
class VideoTest extends MockMvcForms {

    /**
     * A fresh 8-character suffix for each test method keeps codes and names from clashing with
     * rows from other tests or earlier runs.
     */
    final String s = UUID.randomUUID().toString().substring(0, 8);

    ResultActions done(boolean success, String url, String... kv) throws Exception {
        return post(url, kv).andExpect(jsonPath("$.operateSuccess").value(success));
    }

    String body(String url, String... kv) throws Exception {
        return post(url, kv).andReturn().getResponse().getContentAsString();
    }

    /**
     * The id is taken from the first row of a pageList filtered with filter_EQ_<path>, so the
     * filter value must match only the new record.
     */
    String id(String area, String path, String value) throws Exception {
        return JsonPath.read(body("/common/" + area + "/pageList", "filter_EQ_" + path, value), "$.rows[0].id");
    }

    /**
     * Each place is named "N" plus its code and given order index 1, so autocomplete by "N" plus a
     * code prefix finds it.
     */
    String place(String code, String parentId) throws Exception {
        done(true, "/common/videoPlace/save", "code", code, "name", "N" + code, "parentId", parentId, "orderIndex", "1");
        return id("videoPlace", "videoPlace.code", code);
    }

    /**
     * The bill id is "B" plus the device code, and deviceNum caps how many channels the device may
     * hold. An empty placeId saves a device with no place.
     */
    String device(String code, String placeId, String num) throws Exception {
        done(true, "/common/videoDevice/save", "deviceCode", code, "name", "N" + code, "billId", "B" + code,
                "deviceNum", num, "videoPlaceId", placeId);
        return id("videoDevice", "videoDevice.deviceCode", code);
    }

    String channel(String deviceId, String name) throws Exception {
        done(true, "/common/videoChannel/save", "videoDevice.id", deviceId, "channelName", name, "orderIndex", "1");
        return id("videoChannel", "videoChannel.channelName", name);
    }

    /** The ids of the children of the node with this id, anywhere in a tree answer. */
    static List<String> children(String tree, String id) {
        return JsonPath.read(tree, "$..[?(@.id=='" + id + "')].children[*].id");
    }

    @Test
    void places() throws Exception {
        // The tree built here has top under -1, child and leaf under top, and grandchild under
        // child.
        String top = place("A" + s, "-1"), child = place("A" + s + "1", top), leaf = place("A" + s + "2", top);
        String grandchild = place("A" + s + "11", child);
        String u = "/common/videoPlace/";
        post(u + "checkForm/code", "code", "A" + s).andExpect(content().string("false"));
        post(u + "checkForm/code", "code", "A" + s, "id", top).andExpect(content().string("true"));
        // The name check is scoped to the parent: "NA" plus suffix plus 1 is taken under top, but
        // free under -1.
        post(u + "checkForm/name", "name", "NA" + s + "1", "parentId", top).andExpect(content().string("false"));
        post(u + "checkForm/name", "name", "NA" + s + "1", "parentId", "-1").andExpect(content().string("true"));
        post(u + "pageList", "filter_EQ_videoPlace.parentId", top).andExpect(jsonPath("$.total").value(2));
        // Saving the leaf with only a new name keeps its code, as the list check that follows
        // expects.
        done(true, u + "save/" + leaf, "id", leaf, "name", "Leaf" + s);
        post(u + "pageList", "filter_EQ_videoPlace.id", leaf).andExpect(jsonPath("$.rows[0].name").value("Leaf" + s))
                .andExpect(jsonPath("$.rows[0].code").value("A" + s + "2"));
        mvc.perform(get(u + "view/" + leaf)).andExpect(view().name("common/videoPlace/videoPlaceViewForm"));
        post(u + "ajaxAutocomplete", "q", "NA" + s, "limit", "10").andExpect(jsonPath("$.value", containsString(child)));
        String tree = body(u + "loadTree");
        assertThat(children(tree, "-1")).contains(top);
        assertThat(children(tree, top)).containsExactlyInAnyOrder(child, leaf);
        assertThat(children(tree, child)).containsExactly(grandchild);
        // only a leaf may be deleted; the cascade takes the whole subtree
        done(false, u + "delete/" + top);
        done(true, u + "delete/" + leaf);
        done(true, u + "cascadeDeleteChildren/" + top);
        post(u + "pageList", "filter_LIKE_videoPlace.code", "A" + s).andExpect(jsonPath("$.total").value(0));
    }

    @Test
    void devices() throws Exception {
        // d1 sits under the place and may hold 2 channels, while d2 has no place. This lets the
        // place filter and the tree show only d1.
        String place = place("C" + s, "-1"), d1 = device("D" + s + "1", place, "2"), d2 = device("D" + s + "2", "", "1");
        String u = "/common/videoDevice/";
        post(u + "checkForm/deviceCode", "deviceCode", "D" + s + "1").andExpect(content().string("false"));
        post(u + "checkForm/deviceCode", "deviceCode", "D" + s + "1", "id", d1).andExpect(content().string("true"));
        post(u + "pageList", "filter_EQ_videoPlace.code", "C" + s).andExpect(jsonPath("$.total").value(1));
        // a residue (ms) over the limit (hours) is cut to the limit; one under it stays
        done(true, u + "save/" + d1, "id", d1, "videoPlaceId", place, "limitResidue", "2", "residue", "3600000");
        post(u + "pageList", "filter_EQ_videoDevice.id", d1).andExpect(jsonPath("$.rows[0].residue").value(3600000));
        done(true, u + "save/" + d1, "id", d1, "videoPlaceId", place, "limitResidue", "2", "residue", "9000000");
        post(u + "pageList", "filter_EQ_videoDevice.id", d1).andExpect(jsonPath("$.rows[0].residue").value(7200000))
                .andExpect(jsonPath("$.rows[0].videoPlace.id").value(place));
        done(true, u + "updateToken", "id", d1, "token", "t" + s);
        // The device is found by its place code and bill id, which is "B" plus the device code "D"
        // plus suffix plus 1. The token just stored must come back with lastTokenTime filled in.
        post(u + "getVideoDevie", "videoPlaceCode", "C" + s, "billId", "BD" + s + "1")
                .andExpect(jsonPath("$.id").value(d1)).andExpect(jsonPath("$.token").value("t" + s))
                .andExpect(jsonPath("$.lastTokenTime").isNotEmpty());
        String ch = channel(d1, "Ch" + s);
        // This lookup, with the same place code and bill id, returns the device's channel, since
        // its id equals the channel id.
        post(u + "getVideoDeviceNew", "videoPlaceCode", "C" + s, "billId", "BD" + s + "1").andExpect(jsonPath("$.id").value(ch));
        post(u + "ajaxAutocomplete", "q", "ND" + s, "limit", "10").andExpect(jsonPath("$.value", containsString(d2)));
        assertThat(children(body(u + "loadTree"), place)).containsExactly(d1);
        // d3 is made only to test the batch delete. After deleting d2 and d3, only d1 is left
        // under the code prefix.
        String d3 = device("D" + s + "3", "", "1");
        done(true, u + "delete/" + d2);
        done(true, u + "deletes", "ids", d3);
        post(u + "pageList", "filter_LIKE_videoDevice.deviceCode", "D" + s).andExpect(jsonPath("$.total").value(1));
    }

    @Test
    void channelsUpToTheDeviceNumber() throws Exception {
        // deviceNum 2 means the two channels created here fill the device.
        String place = place("E" + s, "-1"), dev = device("F" + s, place, "2");
        String c1 = channel(dev, "Ca" + s), c2 = channel(dev, "Cb" + s);
        String u = "/common/videoChannel/";
        // A third channel is refused with the device-full message, and a channel with no device is
        // refused too. The list still shows exactly two channels.
        done(false, u + "save", "videoDevice.id", dev, "channelName", "Cc" + s)
                .andExpect(jsonPath("$.operateMessage").value("该设备通道已满"));
        done(false, u + "save", "channelName", "Cn" + s);
        post(u + "pageList", "filter_EQ_videoDevice.id", dev).andExpect(jsonPath("$.total").value(2));
        done(true, u + "save/" + c1, "id", c1, "channelName", "Cz" + s, "memo", "m");
        // The load answer gives the device as a flat videoDeviceId field.
        post(u + "load/" + c1).andExpect(jsonPath("$.channelName").value("Cz" + s)).andExpect(jsonPath("$.videoDeviceId").value(dev));
        // s.substring(0, 4) is the first 4 characters of the suffix, so a prefix of the new
        // channel name is enough to find it.
        post(u + "ajaxAutocomplete", "q", "Cz" + s.substring(0, 4), "limit", "10").andExpect(jsonPath("$.value", containsString(c1)));
        String tree = body(u + "loadTree");
        assertThat(children(tree, place)).containsExactly(dev);
        assertThat(children(tree, dev)).containsExactlyInAnyOrder(c1, c2);
        // Deleting c2 frees a slot, so the channel helper's own success check proves a new channel
        // is accepted again.
        done(true, u + "delete/" + c2);
        channel(dev, "Cd" + s);
    }

    @Test
    void monitorTree() throws Exception {
        String top = place("M" + s, "-1"), sub = place("M" + s + "1", top), other = place("X" + s, "-1");
        String d1 = device("G" + s, sub, "4"), d2 = device("H" + s, top, "4"), ch = channel(d1, "Mc" + s);
        // Each of the three monitor pages, hk, hb and dh, has its own view under
        // common/videoMonitor.
        for (String v : new String[] { "hk", "hb", "dh" }) {
            mvc.perform(get("/common/videoMonitor/" + v + "_query")).andExpect(view().name("common/videoMonitor/" + v + "/videoMonitor"));
        }
        String u = "/common/videoMonitor/loadVideoTree", tree = body(u);
        // The unfiltered tree mixes places, devices and channels. top holds the place sub and the
        // device d2, sub holds d1, and d1 holds its channel.
        assertThat(children(tree, "-1")).contains(top, other);
        assertThat(children(tree, top)).containsExactlyInAnyOrder(sub, d2);
        assertThat(children(tree, sub)).containsExactly(d1);
        assertThat(children(tree, d1)).containsExactly(ch);
        // Filtering by the top place's code keeps only that place at the root, together with its
        // whole subtree.
        tree = body(u, "videoPlaceCode", "M" + s);
        assertThat(children(tree, "-1")).containsExactly(top);
        assertThat(children(tree, sub)).containsExactly(d1);
        // Filtering by device code keeps d1's channel and leaves out d2, while filtering by name
        // "NH" plus suffix keeps d2 and leaves out d1.
        post(u, "videoDeviceCode", "G" + s).andExpect(content().string(containsString(ch)))
                .andExpect(content().string(not(containsString(d2))));
        post(u, "name", "NH" + s).andExpect(content().string(containsString(d2)))
                .andExpect(content().string(not(containsString(d1))));
    }

    @Autowired
    IVideoCommonLimitService commonLimits;
    @Autowired
    IVideoEveryLimitService everyLimits;
    @Autowired
    IVideoEveryLimitDetailService limitDetails;

    @Test
    void limitServices() {
        VideoCommonLimit common = new VideoCommonLimit();
        common.setEveryDayTime(2f);
        String id = commonLimits.save(common).getId();
        // A common limit is deleted for good, so getById afterwards returns null.
        assertThat(commonLimits.getById(id).getEveryDayTime()).isEqualTo(2f);
        commonLimits.delete(commonLimits.getById(id));
        assertThat(commonLimits.getById(id)).isNull();

        VideoEveryLimit every = new VideoEveryLimit();
        every.setUserId("u" + s);
        everyLimits.save(every);
        // The property key carries the entity prefix videoEveryLimit, in the same way the
        // page-list filters do.
        Map<String, Object> user = Collections.singletonMap("videoEveryLimit.userId", "u" + s);
        List<VideoEveryLimit> found = everyLimits.findListByProperty(user, null);
        assertThat(found).hasSize(1);
        everyLimits.delete(found.get(0));
        // Per-user limits are soft-deleted: the row can still be read, with beenDeleted set to 1,
        // but the property search no longer returns it.
        assertThat(everyLimits.getById(found.get(0).getId()).getBeenDeleted()).isEqualTo(1);
        assertThat(everyLimits.findListByProperty(user, null)).isEmpty();

        // An empty limit detail can be saved, and its delete is hard, like the common limit's.
        String detail = limitDetails.save(new VideoEveryLimitDetail()).getId();
        assertThat(limitDetails.getById(detail)).isNotNull();
        limitDetails.delete(limitDetails.getById(detail));
        assertThat(limitDetails.getById(detail)).isNull();
    }
}
