package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.CommonDataFixRegSignature;
import com.valdanix.framework.core.data.repository.HibernateRepository;

import java.util.List;

/**
 * Repository for CommonDataFixRegSignature entities with String ids.
 */
public interface ICommonDataFixRegSignatureDao extends HibernateRepository<CommonDataFixRegSignature, String> {

    public List<CommonDataFixRegSignature> getListByParams(String commonDataFixRegId);

    public CommonDataFixRegSignature getCommonDataFixRegSignatureByParams(String commonDataFixRegId,String taskCode ,String taskId);

    /**
     * Yields the date flags of a data type that have no signature for the task code.
     */
    public List<String> findNeedFixDate(String dataType, String taskId, String taskCode);
}
