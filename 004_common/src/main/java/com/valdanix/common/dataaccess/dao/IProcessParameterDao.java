/*
 * Repository for ProcessParameter records keyed by String ids, declaring no methods of its own.
 */
package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.ProcessParameter;
import com.valdanix.framework.core.data.repository.HibernateRepository;

public interface IProcessParameterDao extends HibernateRepository<ProcessParameter, String> {

}
