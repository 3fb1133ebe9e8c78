/*
 * Repository for VideoCommonLimit records keyed by String ids, with no added methods.
 */
package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.VideoCommonLimit;
import com.valdanix.framework.core.data.repository.HibernateRepository;

public interface IVideoCommonLimitDao extends HibernateRepository<VideoCommonLimit, String> {

}
