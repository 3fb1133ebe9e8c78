package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.CommonDataFixRegSignature;
import com.valdanix.framework.core.data.repository.HibernateRepository;

import java.util.List;

/**
 * Repository for CommonDataFixRegSignature entities with String ids.
 */
public interface ICommonDataFixRegSignatureDao extends HibernateRepository<CommonDataFixRegSignature, String> {

    public List<CommonDataFixRegSignature> getListByParams(String date);

    public CommonDataFixRegSignature getCommonDataFixRegSignatureByParams(String commonDataFixRegDetailId,String bizIdentity ,String status);

    /**
     * Yields plain strings filtered by status, moduleIdentity and classIdentity.
     */
    public List<String> findNeedFixDate(String status, String moduleIdentity, String classIdentity);
}
