/*
 * Records that data of a given type was fixed on a given day, as one CommonDataFixReg header per
 * data type and calendar day with one CommonDataFixRegDetail per business code beneath it.
 * saveOrUpdate finds or creates the header, then finds or creates the detail, and when the header
 * already existed it also deletes each CommonDataFixRegSignature linked to it. All three DAOs work
 * inside the one class-level transaction, so an unchecked exception part way rolls back header,
 * detail and signature changes together.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.valdanix.common.dataaccess.dao.ICommonDataFixRegDao;
import com.valdanix.common.dataaccess.dao.ICommonDataFixRegDetailDao;
import com.valdanix.common.dataaccess.dao.ICommonDataFixRegSignatureDao;
import com.valdanix.common.dataaccess.service.ICommonDataFixRegService;
import com.valdanix.common.model.CommonDataFixReg;
import com.valdanix.common.model.CommonDataFixRegDetail;
import com.valdanix.common.model.CommonDataFixRegSignature;
import com.valdanix.framework.core.data.repository.HibernateRepository;
import com.valdanix.framework.core.data.service.SimplePagingAndSortingService;
import com.valdanix.framework.util.DateUtil;
import com.valdanix.framework.uuid.UUIDGenerator;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.apache.commons.collections.CollectionUtils;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * CommonDataFixReg服务实现类
 */
@Service("commonDataFixRegService")
@Transactional
public class CommonDataFixRegServiceImpl extends SimplePagingAndSortingService<CommonDataFixReg, String> implements ICommonDataFixRegService {
	@Resource
	private ICommonDataFixRegDao commonDataFixRegDao;
	@Resource
	private ICommonDataFixRegDetailDao commonDataFixRegDetailDao;
	@Resource 
	private ICommonDataFixRegSignatureDao commonDataFixRegSignatureDao;
	/**
	 * 分页中具体去实现HibernateRepository的实现，这里就是返回其子类的实现，动态绑定
	 */
	public HibernateRepository<CommonDataFixReg, String> getDaoImpl() {
		return commonDataFixRegDao;
	}

	@Override
	public void saveOrUpdate(String dataType, String reason, String businessId, String businessCode, Date fixTime, String params) throws Exception {
		// Cuts fixTime down to its day, so fixes at 09:00 and 17:30 on the same day share one
		// dateFlag and one header.
		String dateFlag = DateUtil.format(fixTime, "yyyy-MM-dd");
		CommonDataFixReg commonDataFixReg = commonDataFixRegDao.getCommonDataFixRegByParams(dataType,dateFlag);
		// First fix of this type on this day: the header gets its UUID here because the detail
		// needs that id before either is saved; reason is stored only now, so later calls on the
		// same day keep the first reason.
		if(commonDataFixReg==null){
			commonDataFixReg = new CommonDataFixReg();
			commonDataFixReg.setId(UUIDGenerator.getUUID());
			commonDataFixReg.setDataType(dataType);
			commonDataFixReg.setDateFlag(dateFlag);
			commonDataFixReg.setReason(reason);
			//保存详情
			CommonDataFixRegDetail commonDataFixRegDetail = new CommonDataFixRegDetail();
			commonDataFixRegDetail.setBusinessCode(businessCode);
			commonDataFixRegDetail.setBusinessId(businessId);
			commonDataFixRegDetail.setCommonDataFixRegId(commonDataFixReg.getId());
			commonDataFixRegDetail.setFixTimeFrom(fixTime);
			commonDataFixRegDetail.setFixTimeTo(fixTime);
			// The header is saved before the detail that refers to it through commonDataFixRegId.
			commonDataFixRegDao.save(commonDataFixReg);
			commonDataFixRegDetailDao.save(commonDataFixRegDetail);
		}else{
			String commonDataFixRegId = commonDataFixReg.getId();
			// Details are matched by header id and businessCode; businessId plays no part in the
			// lookup.
			CommonDataFixRegDetail commonDataFixRegDetail = commonDataFixRegDetailDao.getCommonDataFixRegDetailByParams(commonDataFixRegId, businessCode);
			// A business code not yet seen under this header starts with fixTimeFrom equal to
			// fixTimeTo.
			if(commonDataFixRegDetail==null){
				commonDataFixRegDetail = new CommonDataFixRegDetail();
				commonDataFixRegDetail.setBusinessCode(businessCode);
				commonDataFixRegDetail.setBusinessId(businessId);
				commonDataFixRegDetail.setCommonDataFixRegId(commonDataFixRegId);
				commonDataFixRegDetail.setFixTimeFrom(fixTime);
				commonDataFixRegDetail.setFixTimeTo(fixTime);
				commonDataFixRegDetailDao.save(commonDataFixRegDetail);
			}else{
				// Repeat fix for the same code: fixTimeFrom keeps its first value and fixTimeTo
				// takes this call's time, so calls at 09:00 then 17:30 give a window from 09:00 to
				// 17:30; businessId is overwritten with the latest value.
				commonDataFixRegDetail.setBusinessCode(businessCode);
				commonDataFixRegDetail.setBusinessId(businessId);
				commonDataFixRegDetail.setFixTimeTo(fixTime);
				commonDataFixRegDetailDao.update(commonDataFixRegDetail);
			}
			//更新完成后，需要将该报数据所有的修复task对应数据都删除
			List<CommonDataFixRegSignature> commonDataFixRegSignatures = commonDataFixRegSignatureDao.getListByParams(commonDataFixRegId);
			// Reached only when the header already existed, since a header created in this call
			// has no signatures yet; rows are deleted one at a time through the DAO.
			if(CollectionUtils.isNotEmpty(commonDataFixRegSignatures)){
				for(CommonDataFixRegSignature commonDataFixRegSignature:commonDataFixRegSignatures){
					commonDataFixRegSignatureDao.delete(commonDataFixRegSignature);
				}
			}
		}
	}
	
	

}
