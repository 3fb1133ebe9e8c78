package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.CommonDataFixRegDetail;
import com.valdanix.framework.core.data.repository.HibernateRepository;

/**
 * Repository for CommonDataFixRegDetail, looked up by commonDataFixRegId and a businessCode.
 */
public interface ICommonDataFixRegDetailDao extends HibernateRepository<CommonDataFixRegDetail, String> {

    public CommonDataFixRegDetail getCommonDataFixRegDetailByParams(String commonDataFixRegId, String businessCode);
}
