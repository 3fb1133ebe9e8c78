/*
 * Exposes BidContract persistence as the Spring bean bidContractService, where each method passes
 * its arguments straight to the injected IBidContractDao and returns the DAO's result unchanged.
 * The class-level @Transactional gives saves, updates and deletes a read-write transaction, while
 * lookups and queries override it with readOnly=true. Filtering, sorting and paging behave however
 * the DAO implements them.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.valdanix.common.dataaccess.dao.IBidContractDao;
import com.valdanix.common.dataaccess.service.IBidContractService;
import com.valdanix.common.model.BidContract;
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
 * BidContract服务实现类
 */
@Service("bidContractService")
@Transactional
public class BidContractServiceImpl implements IBidContractService {

    /**
     * Runs in the class-level read-write transaction, so an unchecked exception from the DAO makes
     * Spring roll the write back.
     */
    @Override
    public BidContract save(BidContract entity) {
        return bidContractDao.save(entity); 
    }

    @Override
    public BidContract update(BidContract entity) {
        return bidContractDao.update(entity); 
    }
    
    @Override
    public BidContract saveOrUpdate(BidContract entity) {
        return bidContractDao.saveOrUpdate(entity); 
    }

    @Override
    public void delete(String id) {
        bidContractDao.delete(id); 
    }
    
    /**
     * Removes an entity object, whereas delete(String) above removes by primary key; both run in a
     * write transaction.
     */
    @Override
    public void delete(BidContract entity) {
        bidContractDao.delete(entity); 
    }


    @Override
    @Transactional(readOnly=true)
    public BidContract getById(String id){
        return bidContractDao.getById(id);
    }

    @Override
    @Transactional(readOnly=true)
    public List<BidContract> getByIds(String[] ids){
        return bidContractDao.getByIds(ids);
    }

    /**
     * Loads every row with no paging, in a read-only transaction like the other queries.
     */
    @Transactional(readOnly=true)
    public List<BidContract> findAll(){
        return bidContractDao.findAll();
    }

    /**根据条件获取列表*/
    @Override
    @Transactional(readOnly=true)
    public List<BidContract> findListByCondition(Map<String, Object> filterPropertyMap,Map<String, String> sortValueMap){
        return bidContractDao.findListByCondition(filterPropertyMap,sortValueMap);
    }
    
    /**根据条件分页获取*/
    @Override
    @Transactional(readOnly=true)
    public Page<BidContract> findPageByCondition(PageRequest pageRequest,Map<String, Object> filterPropertyMap,Map<String, String> sortValueMap){
        return bidContractDao.findPageByCondition(pageRequest,filterPropertyMap,sortValueMap);
    }
    
    /**根据条件获取列表*/
    @Override
    @Transactional(readOnly=true)
    public List<BidContract> findListByCondition(Collection<SearchFilter> searchFilter,Map<String, String> sortValueMap) {
		// Takes SearchFilter objects instead of the property map used by the overload above;
		// either form reaches the DAO unchanged.
		return bidContractDao.findListByCondition(searchFilter,sortValueMap);
	}
    
	/**根据条件分页获取*/
    @Override
    @Transactional(readOnly=true)
	public Page<BidContract> findPageByCondition(PageRequest pageRequest,Collection<SearchFilter> searchFilter,Map<String, String> sortValueMap) {
		return bidContractDao.findPageByCondition(pageRequest, searchFilter,sortValueMap);
	}

	@Resource
    private IBidContractDao bidContractDao = null;

    public IBidContractDao getBidContractDao() {
        return bidContractDao;
    }

    /**
     * Replaces the DAO that every method in this class delegates to.
     */
    public void setBidContractDao(IBidContractDao bidContractDao) {
        this.bidContractDao = bidContractDao;
    }
}
