/*
 * Transactional service for VideoDevice records that forwards each data call, unchanged, to one
 * injected IVideoDeviceDao. Writes run in the class-level read-write transaction, while lookups
 * are marked read-only. Condition queries come in two filter forms, a map of property paths to
 * values or a collection of SearchFilter objects, each paired with a sort map and, for pages, a
 * PageRequest.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.valdanix.common.dataaccess.dao.IVideoDeviceDao;
import com.valdanix.common.dataaccess.service.IVideoDeviceService;
import com.valdanix.common.model.VideoDevice;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("videoDeviceService")
@Transactional
public class VideoDeviceServiceImpl implements IVideoDeviceService {

    /**
     * The three write methods return the DAO's result as is; whether that is the argument itself
     * or another instance is decided by the DAO.
     */
    @Override
    public VideoDevice save(VideoDevice entity) {
        return videoDeviceDao.save(entity);
    }

    @Override
    public VideoDevice update(VideoDevice entity) {
        return videoDeviceDao.update(entity);
    }

    @Override
    public VideoDevice saveOrUpdate(VideoDevice entity) {
        return videoDeviceDao.saveOrUpdate(entity);
    }

    /**
     * Two delete overloads: this one passes only the id to the DAO, the next passes the entity
     * object itself.
     */
    @Override
    public void delete(String id) {
        videoDeviceDao.delete(id);
    }

    @Override
    public void delete(VideoDevice entity) {
        videoDeviceDao.delete(entity);
    }

    @Override
    @Transactional(readOnly = true)
    public VideoDevice getById(String id) {
        return videoDeviceDao.getById(id);
    }

    @Override
    @Transactional(readOnly = true)
    public List<VideoDevice> getByIds(String[] ids) {
        return videoDeviceDao.getByIds(ids);
    }

    /**
     * Loads every VideoDevice with no filter, sort or paging, so the size of the result grows with
     * the table.
     */
    @Transactional(readOnly = true)
    public List<VideoDevice> findAll() {
        return videoDeviceDao.findAll();
    }

    @Override
    @Transactional(readOnly = true)
    public List<VideoDevice> findListByCondition(
            Map<String, Object> filterPropertyMap,
            Map<String, String> sortValueMap) {
        return videoDeviceDao.findListByCondition(filterPropertyMap,
                sortValueMap);
    }

    @Override
    @Transactional(readOnly = true)
    public Page<VideoDevice> findPageByCondition(PageRequest pageRequest,
            Map<String, Object> filterPropertyMap,
            Map<String, String> sortValueMap) {
        return videoDeviceDao.findPageByCondition(pageRequest,
                filterPropertyMap, sortValueMap);
    }
    

    /**
     * Looks up a single device by the pair of a place code and a bill id; the matching rules, and
     * the result when no row or several rows match, are left to the DAO.
     */
    @Override
    @Transactional(readOnly = true)
    public VideoDevice getByCondition(String videoPlaceCode, String billId) {
        return videoDeviceDao.getByCondition(videoPlaceCode, billId);
    }


    /**
     * Same as the map-based list query above, but the conditions arrive as SearchFilter objects.
     */
    @Override
    @Transactional(readOnly = true)
    public List<VideoDevice> findListByCondition(
            Collection<SearchFilter> searchFilter,
            Map<String, String> sortValueMap) {
        return videoDeviceDao.findListByCondition(searchFilter, sortValueMap);
    }

    @Override
    @Transactional(readOnly = true)
    public Page<VideoDevice> findPageByCondition(PageRequest pageRequest,
            Collection<SearchFilter> searchFilter,
            Map<String, String> sortValueMap) {
        return videoDeviceDao.findPageByCondition(pageRequest, searchFilter, sortValueMap);
    }

    ///////////////////////////////////////////////////// Get and set //////////////////////////////////////////////////////////////////////////////////

    @Resource
    private IVideoDeviceDao videoDeviceDao = null;

    public IVideoDeviceDao getVideoDeviceDao() {
        return videoDeviceDao;
    }

    public void setVideoDeviceDao(IVideoDeviceDao videoDeviceDao) {
        this.videoDeviceDao = videoDeviceDao;
    }

}
