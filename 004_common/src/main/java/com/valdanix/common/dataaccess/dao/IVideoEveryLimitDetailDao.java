/*
 * Repository for VideoEveryLimitDetail records keyed by String ids, declaring nothing beyond
 * HibernateRepository.
 */
package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.VideoEveryLimitDetail;
import com.valdanix.framework.core.data.repository.HibernateRepository;

public interface IVideoEveryLimitDetailDao extends HibernateRepository<VideoEveryLimitDetail, String> {

}
