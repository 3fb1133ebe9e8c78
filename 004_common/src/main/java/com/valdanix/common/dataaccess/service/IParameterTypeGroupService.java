/*
 * Marker contract for ParameterTypeGroup that adds nothing beyond the generic String-keyed
 * operations of IGenericService.
 */
package com.valdanix.common.dataaccess.service;

import com.valdanix.common.model.ParameterTypeGroup;
import com.valdanix.framework.core.orm.IGenericService;

public interface IParameterTypeGroupService extends IGenericService<ParameterTypeGroup, String> {

}
