package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.CommonDataFixReg;
import com.valdanix.framework.core.data.repository.HibernateRepository;

/**
 * Repository for CommonDataFixReg, looked up by a date string and a module identity.
 */
public interface ICommonDataFixRegDao extends HibernateRepository<CommonDataFixReg, String> {

    public CommonDataFixReg getCommonDataFixRegByParams(String date, String moduleIdentity);
}
