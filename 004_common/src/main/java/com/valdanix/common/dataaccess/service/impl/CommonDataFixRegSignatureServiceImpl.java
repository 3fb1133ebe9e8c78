/*
 * Tracks which task has handled the fix registration of a data type and day, as
 * CommonDataFixRegSignature rows keyed by registration id, task code and task id. saveOrUpdate
 * needs the CommonDataFixReg header to exist already and then inserts or refreshes the task's row
 * with the current time. findNeedFixDate returns the date list the signature DAO computes for a
 * type and task. CommonDataFixRegServiceImpl deletes these rows when a day's fix is registered
 * again.
 */
package com.valdanix.common.dataaccess.service.impl;

import com.valdanix.common.dataaccess.dao.ICommonDataFixRegDao;
import com.valdanix.common.dataaccess.dao.ICommonDataFixRegSignatureDao;
import com.valdanix.common.dataaccess.service.ICommonDataFixRegSignatureService;
import com.valdanix.common.model.CommonDataFixReg;
import com.valdanix.common.model.CommonDataFixRegSignature;
import com.valdanix.framework.core.data.repository.HibernateRepository;
import com.valdanix.framework.core.data.service.SimplePagingAndSortingService;

import java.util.Date;
import java.util.List;

import javax.annotation.Resource;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * CommonDataFixRegSignature服务实现类
 */
@Service("commonDataFixRegSignatureService")
@Transactional
public class CommonDataFixRegSignatureServiceImpl extends SimplePagingAndSortingService<CommonDataFixRegSignature, String> implements ICommonDataFixRegSignatureService {
	@Resource
	private ICommonDataFixRegDao commonDataFixRegDao;
	@Resource
	private ICommonDataFixRegSignatureDao commonDataFixRegSignatureDao;
	/**
	 * 分页中具体去实现HibernateRepository的实现，这里就是返回其子类的实现，动态绑定
	 */
	public HibernateRepository<CommonDataFixRegSignature, String> getDaoImpl() {
		return commonDataFixRegSignatureDao;
	}

	@Override
	@Transactional(readOnly=true)
	public List<String> findNeedFixDate(String dataType, String taskId,String taskCode, String params) throws Exception {
		// Read-only; the strings returned come from the DAO query on dataType, taskId and
		// taskCode.
		return commonDataFixRegSignatureDao.findNeedFixDate(dataType,taskId,taskCode);
	}

	@Override
	public void saveOrUpdate(String dataType, String dateFlag, String taskId, String taskCode,String params) throws Exception {
		// dateFlag is matched exactly as given, so it must already use the header's day format.
		CommonDataFixReg commonDataFixReg = commonDataFixRegDao.getCommonDataFixRegByParams(dataType,dateFlag);
		if(commonDataFixReg==null){
			// Thrown before any write, so nothing is saved for an unknown type and day.
			throw new Exception("not exist dataType = "+dataType+",dateFlag="+dateFlag);
		}
		String commonDataFixRegId = commonDataFixReg.getId();
		// Looked up by header id, taskCode and taskId, so this method keeps at most one row per
		// task under a header.
		CommonDataFixRegSignature commonDataFixRegSignature = commonDataFixRegSignatureDao.getCommonDataFixRegSignatureByParams(commonDataFixRegId, taskCode, taskId);
		if(commonDataFixRegSignature==null){
			commonDataFixRegSignature = new CommonDataFixRegSignature();
			commonDataFixRegSignature.setCommonDataFixRegId(commonDataFixRegId);
			commonDataFixRegSignature.setFixTime(new Date());
			commonDataFixRegSignature.setTaskCode(taskCode);
			commonDataFixRegSignature.setTaskId(taskId);
			commonDataFixRegSignatureDao.save(commonDataFixRegSignature);
		}else{
			// An existing row gets its fixTime moved to now, so it holds the time of the latest
			// run.
			commonDataFixRegSignature.setFixTime(new Date());
			commonDataFixRegSignature.setTaskCode(taskCode);
			commonDataFixRegSignature.setTaskId(taskId);
			commonDataFixRegSignatureDao.update(commonDataFixRegSignature);
		}
	}



}
