package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.CommonDataFixReg;
import com.valdanix.framework.core.data.repository.HibernateRepository;

/**
 * Repository for CommonDataFixReg, looked up by a data type and a date flag.
 */
public interface ICommonDataFixRegDao extends HibernateRepository<CommonDataFixReg, String> {

    public CommonDataFixReg getCommonDataFixRegByParams(String dataType, String dateFlag);
}
