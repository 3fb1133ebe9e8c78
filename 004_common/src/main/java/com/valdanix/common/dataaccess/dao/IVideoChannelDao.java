/*
 * Declares queries for VideoChannel records with String ids: list and paged searches by a criteria
 * map or SearchFilter objects, plus a single-result lookup by place code and device billId.
 */
package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.VideoChannel;
import com.valdanix.framework.core.orm.IGenericDAO;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IVideoChannelDao extends IGenericDAO<VideoChannel, String> {

    List<VideoChannel> findListByCondition(Map<String, Object> conditions, Map<String, String> orders);

    Page<VideoChannel> findPageByCondition(PageRequest pageRequest, Map<String, Object> conditions, Map<String, String> orders);

    /**
     * Passing null as the first argument is ambiguous against the map overload and will not
     * compile without a cast.
     */
    List<VideoChannel> findListByCondition(Collection<SearchFilter> filters, Map<String, String> orders);

    Page<VideoChannel> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> filters, Map<String, String> orders);

    /**
     * Returns a single VideoChannel matched by its place code and its device's billId.
     */
    VideoChannel getByCondition(String videoPlaceCode, String billId);

}
