/*
 * Transactional service for video channels that forwards every call to the injected DAO. Writes
 * use the class-level read-write transaction and reads are marked read-only. Filter, sort and
 * paging arguments reach the DAO unchanged. getByCondition adds a lookup by video place code and
 * bill id, and its matching rule lives in the DAO.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.valdanix.common.dataaccess.dao.IVideoChannelDao;
import com.valdanix.common.dataaccess.service.IVideoChannelService;
import com.valdanix.common.model.VideoChannel;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("videoChannelService")
@Transactional
public class VideoChannelServiceImpl implements IVideoChannelService{

	@Override
	public VideoChannel save(VideoChannel entity) {
		return videoChannelDao.save(entity);
	}


	@Override
	public VideoChannel update(VideoChannel entity) {
		return videoChannelDao.update(entity);
	}


	/**
	 * The DAO decides whether the entity is inserted or updated.
	 */
	@Override
	public VideoChannel saveOrUpdate(VideoChannel entity) {
		return videoChannelDao.saveOrUpdate(entity);
	}


	/**
	 * Deletion by id and deletion by entity are separate DAO calls; no existence check is made
	 * here.
	 */
	@Override
	public void delete(String id) {
		videoChannelDao.delete(id);
	}


	@Override
	public void delete(VideoChannel entity) {
		videoChannelDao.delete(entity);
	}


	@Override
	@Transactional(readOnly = true)
	public VideoChannel getById(String id) {
		return videoChannelDao.getById(id);
	}


	@Override
	@Transactional(readOnly = true)
	public List<VideoChannel> getByIds(String[] ids) {
		return videoChannelDao.getByIds(ids);
	}


	@Transactional(readOnly = true)
	public List<VideoChannel> findAll() {
		return videoChannelDao.findAll();
	}


	@Override
	@Transactional(readOnly = true)
	public List<VideoChannel> findListByCondition(Map<String, Object> filterPropertyMap,
			Map<String, String> sortValueMap) {
		return videoChannelDao.findListByCondition(filterPropertyMap, sortValueMap);
	}


	@Override
	@Transactional(readOnly = true)
	public Page<VideoChannel> findPageByCondition(PageRequest pageRequest, Map<String, Object> filterPropertyMap,
			Map<String, String> sortValueMap) {
		return videoChannelDao.findPageByCondition(pageRequest, filterPropertyMap, sortValueMap);
	}


	/**
	 * Overload taking SearchFilter objects instead of a property map; both forms are read-only.
	 */
	@Override
	@Transactional(readOnly = true)
	public List<VideoChannel> findListByCondition(Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap) {
		return videoChannelDao.findListByCondition(searchFilter, sortValueMap);
	}


	@Override
	@Transactional(readOnly = true)
	public Page<VideoChannel> findPageByCondition(PageRequest pageRequest, Collection<SearchFilter> searchFilter,
			Map<String, String> sortValueMap) {
		return videoChannelDao.findPageByCondition(pageRequest, searchFilter, sortValueMap);
	}
	
	/**
	 * Passes both arguments straight to the DAO and returns its single result.
	 */
	@Override
    @Transactional(readOnly = true)
    public VideoChannel getByCondition(String videoPlaceCode,String billId){
	       return videoChannelDao.getByCondition(videoPlaceCode, billId);
    }

	@Resource
	private IVideoChannelDao videoChannelDao = null;

	public IVideoChannelDao getVideoChannelDao() {
		return videoChannelDao;
	}

	public void setVideoChannelDao(IVideoChannelDao videoChannelDao) {
		this.videoChannelDao = videoChannelDao;
	}



}
