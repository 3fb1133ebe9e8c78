/*
 * Repository for ParameterSettingOther records keyed by String ids, adding nothing to
 * HibernateRepository.
 */
package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.ParameterSettingOther;
import com.valdanix.framework.core.data.repository.HibernateRepository;

public interface IParameterSettingOtherDao extends HibernateRepository<ParameterSettingOther, String> {

}
