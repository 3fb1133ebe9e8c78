/*
 * Declares queries for VideoDevice records with String ids: list and paged searches by map or
 * SearchFilter criteria, and a single-record lookup by place code and billId.
 */
package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.VideoDevice;
import com.valdanix.framework.core.orm.IGenericDAO;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

public interface IVideoDeviceDao extends IGenericDAO<VideoDevice, String> {

    /**
     * Interface methods are implicitly public, so the modifier here changes nothing compared with
     * the methods declared without it below.
     */
    public List<VideoDevice> findListByCondition(Map<String, Object> conditions, Map<String, String> orders);

    public Page<VideoDevice> findPageByCondition(PageRequest pageRequest, Map<String, Object> conditions, Map<String, String> orders);

    /**
     * Returns a single VideoDevice matched by its place code and billId.
     */
    public VideoDevice getByCondition(String videoPlaceCode, String billId);

    List<VideoDevice> findListByCondition(Collection<SearchFilter> filters, Map<String, String> orders);

    Page<VideoDevice> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> filters, Map<String, String> orders);
}
