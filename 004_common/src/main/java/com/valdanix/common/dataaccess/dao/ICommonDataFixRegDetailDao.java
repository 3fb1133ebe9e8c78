package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.CommonDataFixRegDetail;
import com.valdanix.framework.core.data.repository.HibernateRepository;

/**
 * Repository for CommonDataFixRegDetail, looked up by commonDataFixId and a date string.
 */
public interface ICommonDataFixRegDetailDao extends HibernateRepository<CommonDataFixRegDetail, String> {

    public CommonDataFixRegDetail getCommonDataFixRegDetailByParams(String commonDataFixId, String date);
}
