/*
 * Exposes BidSectionDetail persistence as the Spring bean bidSectionDetailService, where each
 * method forwards its arguments to IBidSectionDetailDao and returns the DAO's result as is. Writes
 * run in the read-write transaction declared on the class, and reads override it with
 * readOnly=true. The two findListByCondition and the two findPageByCondition overloads differ only
 * in whether filters arrive as a property map or as SearchFilter objects.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.valdanix.common.dataaccess.dao.IBidSectionDetailDao;
import com.valdanix.common.dataaccess.service.IBidSectionDetailService;
import com.valdanix.common.model.BidSectionDetail;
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
 * BidSectionDetail服务实现类
 */
@Service("bidSectionDetailService")
@Transactional
public class BidSectionDetailServiceImpl implements IBidSectionDetailService {

    /**
     * Any unchecked exception from the DAO rolls back the class-level write transaction.
     */
    @Override
    public BidSectionDetail save(BidSectionDetail entity) {
        return bidSectionDetailDao.save(entity); 
    }

    @Override
    public BidSectionDetail update(BidSectionDetail entity) {
        return bidSectionDetailDao.update(entity); 
    }
    
    @Override
    public BidSectionDetail saveOrUpdate(BidSectionDetail entity) {
        return bidSectionDetailDao.saveOrUpdate(entity); 
    }

    @Override
    public void delete(String id) {
        bidSectionDetailDao.delete(id); 
    }
    
    /**
     * Deletes by entity; the overload above deletes by id.
     */
    @Override
    public void delete(BidSectionDetail entity) {
        bidSectionDetailDao.delete(entity); 
    }


    @Override
    @Transactional(readOnly=true)
    public BidSectionDetail getById(String id){
        return bidSectionDetailDao.getById(id);
    }

    @Override
    @Transactional(readOnly=true)
    public List<BidSectionDetail> getByIds(String[] ids){
        return bidSectionDetailDao.getByIds(ids);
    }

    /**
     * Returns all rows unpaged inside a read-only transaction.
     */
    @Transactional(readOnly=true)
    public List<BidSectionDetail> findAll(){
        return bidSectionDetailDao.findAll();
    }

    /**根据条件获取列表*/
    @Override
    @Transactional(readOnly=true)
    public List<BidSectionDetail> findListByCondition(Map<String, Object> filterPropertyMap,Map<String, String> sortValueMap){
        return bidSectionDetailDao.findListByCondition(filterPropertyMap,sortValueMap);
    }
    
    /**根据条件分页获取*/
    @Override
    @Transactional(readOnly=true)
    public Page<BidSectionDetail> findPageByCondition(PageRequest pageRequest,Map<String, Object> filterPropertyMap,Map<String, String> sortValueMap){
        return bidSectionDetailDao.findPageByCondition(pageRequest,filterPropertyMap,sortValueMap);
    }
    
    /**根据条件获取列表*/
    @Override
    @Transactional(readOnly=true)
    public List<BidSectionDetail> findListByCondition(Collection<SearchFilter> searchFilter,Map<String, String> sortValueMap) {
		return bidSectionDetailDao.findListByCondition(searchFilter,sortValueMap);
	}
    
	/**根据条件分页获取*/
    @Override
    @Transactional(readOnly=true)
	public Page<BidSectionDetail> findPageByCondition(PageRequest pageRequest,Collection<SearchFilter> searchFilter,Map<String, String> sortValueMap) {
		// Passes the PageRequest through, so page number and size are interpreted by the DAO.
		return bidSectionDetailDao.findPageByCondition(pageRequest, searchFilter,sortValueMap);
	}

	@Resource
    private IBidSectionDetailDao bidSectionDetailDao = null;

}
