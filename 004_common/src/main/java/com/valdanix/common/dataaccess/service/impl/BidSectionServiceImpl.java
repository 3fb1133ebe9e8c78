/*
 * Exposes BidSection persistence as the Spring bean bidSectionService, and every method delegates
 * one-to-one to IBidSectionDao without adding checks or caching. The class-level @Transactional
 * puts save, update, saveOrUpdate and both deletes in a read-write transaction, and the getters
 * and find methods declare readOnly=true instead. Query filters may be given either as a property
 * map or as SearchFilter objects.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.valdanix.common.dataaccess.dao.IBidSectionDao;
import com.valdanix.common.dataaccess.service.IBidSectionService;
import com.valdanix.common.model.BidSection;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;

import java.util.Collection;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * BidSection服务实现类
 */
@Service("bidSectionService")
@Transactional
public class BidSectionServiceImpl implements IBidSectionService {

    /**
     * A write: the class-level transaction rolls back if the DAO throws an unchecked exception.
     */
    @Override
    public BidSection save(BidSection entity) {
        return bidSectionDao.save(entity); 
    }

    @Override
    public BidSection update(BidSection entity) {
        return bidSectionDao.update(entity); 
    }
    
    @Override
    public BidSection saveOrUpdate(BidSection entity) {
        return bidSectionDao.saveOrUpdate(entity); 
    }

    @Override
    public void delete(String id) {
        bidSectionDao.delete(id); 
    }
    
    /**
     * Entity-based removal, alongside delete(String) which removes by id.
     */
    @Override
    public void delete(BidSection entity) {
        bidSectionDao.delete(entity); 
    }


    @Override
    @Transactional(readOnly=true)
    public BidSection getById(String id){
        return bidSectionDao.getById(id);
    }

    @Override
    @Transactional(readOnly=true)
    public List<BidSection> getByIds(String[] ids){
        return bidSectionDao.getByIds(ids);
    }

    /**
     * Fetches every BidSection with no paging in a read-only transaction.
     */
    @Transactional(readOnly=true)
    public List<BidSection> findAll(){
        return bidSectionDao.findAll();
    }

    /**根据条件获取列表*/
    @Override
    @Transactional(readOnly=true)
    public List<BidSection> findListByCondition(Map<String, Object> filterPropertyMap,Map<String, String> sortValueMap){
        return bidSectionDao.findListByCondition(filterPropertyMap,sortValueMap);
    }
    
    /**根据条件分页获取*/
    @Override
    @Transactional(readOnly=true)
    public Page<BidSection> findPageByCondition(PageRequest pageRequest,Map<String, Object> filterPropertyMap,Map<String, String> sortValueMap){
        return bidSectionDao.findPageByCondition(pageRequest,filterPropertyMap,sortValueMap);
    }
    
    /**根据条件获取列表*/
    @Override
    @Transactional(readOnly=true)
    public List<BidSection> findListByCondition(Collection<SearchFilter> searchFilter,Map<String, String> sortValueMap) {
		// SearchFilter-based variant of the map overload above; filters and sort map go to the DAO
		// unchanged.
		return bidSectionDao.findListByCondition(searchFilter,sortValueMap);
	}
    
	/**根据条件分页获取*/
    @Override
    @Transactional(readOnly=true)
	public Page<BidSection> findPageByCondition(PageRequest pageRequest,Collection<SearchFilter> searchFilter,Map<String, String> sortValueMap) {
		return bidSectionDao.findPageByCondition(pageRequest, searchFilter,sortValueMap);
	}

	@Resource
    private IBidSectionDao bidSectionDao = null;

    public IBidSectionDao getBidSectionDao() {
        return bidSectionDao;
    }

    /**
     * Swaps the DAO used by all methods of this class.
     */
    public void setBidSectionDao(IBidSectionDao bidSectionDao) {
        this.bidSectionDao = bidSectionDao;
    }
}
