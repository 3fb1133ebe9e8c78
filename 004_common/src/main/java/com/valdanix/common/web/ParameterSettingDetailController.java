/*
 * Handles updates to an existing parameter setting. Before the save handler runs, the
 * ModelAttribute method loads the stored entity by the id request parameter, and Spring then binds
 * the posted fields onto that loaded object, so fields that are not posted keep their stored
 * values. The bound entity goes to the service's update, and the result comes back as an
 * OperateInfo.
 */
package com.valdanix.common.web;

import com.valdanix.common.dataaccess.service.IParameterSettingService;
import com.valdanix.common.model.ParameterSetting;
import com.valdanix.framework.bean.OperateInfo;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.annotation.Resource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * 参数设置维护详细页面
 * 
 **/
@Controller
@RequestMapping(value = "/common/parameterSetting")
public class ParameterSettingDetailController {

	private Logger log = LoggerFactory.getLogger(ParameterSettingDetailController.class);

	@Resource
	private IParameterSettingService parameterSettingService;

	/**
	 * The entity is loaded from the request parameter named id; the path segment in save/{id} is
	 * never read.
	 */
	@RequestMapping(value = "save/{id}", method = RequestMethod.POST)
	@ResponseBody
	public OperateInfo updateSave(@ModelAttribute(value = "parameterSetting") ParameterSetting parameterSetting,
			RedirectAttributes redirectAttributes) {
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		try {
			// Any exception during the update is logged and reported as a failure message, not
			// rethrown.
			parameterSettingService.update(parameterSetting);
			oi.setOperateMessage("更新成功");
		} catch (Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("更新失败");
			log.error(null, e);
		}
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}

	/**
	 * Runs before each handler in this controller and supplies the object that request fields are
	 * bound onto.
	 */
	@ModelAttribute(value = "parameterSetting")
	public ParameterSetting get(@RequestParam(value = "id", required = false) String id) {
		if (id != null) {
			return parameterSettingService.getById(id);
		}
		return null;
	}
	
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		// Uses the same date pattern and blank-to-null rule as the list controller, so both accept
		// the same date text.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateFormat.setLenient(true);
		binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat, true));
	}

	public IParameterSettingService getParameterSettingService() {
		return parameterSettingService;
	}

	public void setParameterSettingService(IParameterSettingService parameterSettingService) {
		this.parameterSettingService = parameterSettingService;
	}
}
