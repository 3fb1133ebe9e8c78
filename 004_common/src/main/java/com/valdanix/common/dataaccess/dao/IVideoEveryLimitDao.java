/*
 * Repository for VideoEveryLimit records keyed by String ids, with no added methods.
 */
package com.valdanix.common.dataaccess.dao;

import com.valdanix.common.model.VideoEveryLimit;
import com.valdanix.framework.core.data.repository.HibernateRepository;

public interface IVideoEveryLimitDao extends HibernateRepository<VideoEveryLimit, String> {

}
