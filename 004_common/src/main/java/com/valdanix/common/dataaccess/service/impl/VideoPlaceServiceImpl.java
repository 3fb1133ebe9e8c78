/*
 * Transactional service for VideoPlace records, which link into a tree through each place's
 * parentId. Most methods forward unchanged to one injected IVideoPlaceDao, with lookups marked
 * read-only. Two recursive helpers walk the tree: getAllChildrenId goes downward with one child
 * query per node, and getAllParentId goes upward by loading each parent. deleteAllById uses the
 * downward walk to remove a place together with all its descendants in one transaction.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.valdanix.common.dataaccess.dao.IVideoPlaceDao;
import com.valdanix.common.dataaccess.service.IVideoPlaceService;
import com.valdanix.common.model.VideoPlace;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service("videoPlaceService")
@Transactional
public class VideoPlaceServiceImpl implements IVideoPlaceService {

    @Override
    public VideoPlace save(VideoPlace entity) {
        return videoPlaceDao.save(entity);
    }

    @Override
    public VideoPlace update(VideoPlace entity) {
        return videoPlaceDao.update(entity);
    }
    
    @Override
    public VideoPlace saveOrUpdate(VideoPlace entity) {
        return videoPlaceDao.saveOrUpdate(entity);
    }
    
    @Override
    public void delete(String id) {
        videoPlaceDao.delete(id);
    }

    @Override
    public void delete(VideoPlace entity) {
        videoPlaceDao.delete(entity);
    }

    /**
     * Gathers the whole subtree first, then deletes. For A with children B and D, where B has
     * child C, the ids are [B, C, D]; they go in one deleteByIds call, and A itself is deleted
     * after them.
     */
    @Transactional
    @Override
    public void deleteAllById(String id){
    	List<String> childrenIds = getAllChildrenId(id);
    	// getAllChildrenId returns null, not an empty list, for a place without children, so both
    	// checks are needed; such a place skips the batch delete.
    	if(childrenIds!=null&&childrenIds.size()!=0)
    		videoPlaceDao.deleteByIds(childrenIds.toArray(new String[childrenIds.size()]));
    	videoPlaceDao.delete(id);
    }
    
    @Override
    @Transactional(readOnly = true)
    public VideoPlace getById(String id) {
        return videoPlaceDao.getById(id);
    }

    @Override
    @Transactional(readOnly = true)
    public List<VideoPlace> getByIds(String[] ids) {
        return videoPlaceDao.getByIds(ids);
    }

    @Transactional(readOnly = true)
    public List<VideoPlace> findAll() {
        return videoPlaceDao.findAll();
    }

    @Override
    @Transactional(readOnly = true)
    public List<VideoPlace> findListByCondition(
            Map<String, Object> filterPropertyMap,
            Map<String, String> sortValueMap) {
        return videoPlaceDao.findListByCondition(filterPropertyMap,
                sortValueMap);
    }

    @Override
    @Transactional(readOnly = true)
    public Page<VideoPlace> findPageByCondition(PageRequest pageRequest,
            Map<String, Object> filterPropertyMap,
            Map<String, String> sortValueMap) {
        return videoPlaceDao.findPageByCondition(pageRequest,
                filterPropertyMap, sortValueMap);
    }
    
    
    /**
     * Depth-first: each child's id is followed at once by the ids of all its descendants, with one
     * query per visited place, so a subtree of n places costs n queries. The given id itself is
     * not included, and the result is null when it has no children.
     */
    @Transactional(readOnly = true)
    public List<String> getAllChildrenId(String id){
    	List<String> results = null;
		Map<String, Object> filterPropertyMap = new HashMap<String, Object>();
		// Selects the direct children only; the recursion below reaches the deeper levels.
		filterPropertyMap.put("videoPlace.parentId", id);
		List<VideoPlace> list = videoPlaceDao.findListByCondition(filterPropertyMap, null);
		if(list!=null&&list.size()!=0){
			results = new ArrayList<String>();
			for(VideoPlace videoPlace:list){
				results.add(videoPlace.getId());
				List<String> childrens = getAllChildrenId(videoPlace.getId());
				if(childrens!=null)
					results.addAll(childrens);
			}
		}
		return results;
    }

    
    /**
     * Returns ancestor ids, nearest first, without the place's own id. Take C with parent B and B
     * with parent A, where A's parentId finds no row: A gives an empty list, B gives [A], and C
     * gives [B, A]. An id that finds no row gives null.
     */
    @Transactional(readOnly = true)
	public List<String> getAllParentId(String id){
		List<String> results = null;
		VideoPlace videoPlace = videoPlaceDao.getById(id);
		if(videoPlace!=null){
			results = new ArrayList<String>();
			List<String> parentIds = getAllParentId(videoPlace.getParentId());
			// A parent id is added only when its own lookup found a row, which the non-null result
			// signals; this keeps a dangling top-level parentId out of the list.
			if(parentIds!=null){
				results.add(videoPlace.getParentId());
				results.addAll(parentIds);
			}
		}
		return results;
	}
    
    
    @Override
    @Transactional(readOnly = true)
    public List<VideoPlace> findListByCondition(
            Collection<SearchFilter> searchFilter,
            Map<String, String> sortValueMap) {
        return videoPlaceDao.findListByCondition(searchFilter, sortValueMap);
    }

    @Override
    @Transactional(readOnly = true)
    public Page<VideoPlace> findPageByCondition(PageRequest pageRequest,
            Collection<SearchFilter> searchFilter,
            Map<String, String> sortValueMap) {
        return videoPlaceDao.findPageByCondition(pageRequest, searchFilter, sortValueMap);
    }

    ///////////////////////////////////////////////////// Get and set //////////////////////////////////////////////////////////////////////////////////

    @Resource
    private IVideoPlaceDao videoPlaceDao = null;

    public IVideoPlaceDao getVideoPlaceDao() {
        return videoPlaceDao;
    }

    /**
     * Replaces the DAO used by every method here, including the recursive walks.
     */
    public void setVideoPlaceDao(IVideoPlaceDao videoPlaceDao) {
        this.videoPlaceDao = videoPlaceDao;
    }

}
