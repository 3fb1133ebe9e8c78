/*
 * Handles updates of a parameter type group by loading the stored group first and binding the
 * submitted fields onto it. The get method runs before each handler in this controller and, when
 * an id parameter is present, puts the loaded group into the model under parameterTypeGroup.
 * updateSave receives that same object with the request values applied, saves it, and reports the
 * outcome in an OperateInfo.
 */
package com.valdanix.common.web;

import com.valdanix.common.dataaccess.service.IParameterTypeGroupService;
import com.valdanix.common.model.ParameterTypeGroup;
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

@Controller
@RequestMapping("/common/parameterTypeGroup")
public class ParameterTypeGroupDetailController {
	
	
	private Logger log = LoggerFactory.getLogger(ParameterTypeGroupDetailController.class);
	@Resource
	private IParameterTypeGroupService parameterTypeGroupService;
	
	/**
	 * Fields absent from the request keep their stored values because binding starts from the
	 * loaded entity. Failures are logged with their stack trace and reported as an unsuccessful
	 * update.
	 */
	@RequestMapping(value = "update", method = RequestMethod.POST)
	@ResponseBody
	public OperateInfo updateSave(
			@ModelAttribute("parameterTypeGroup") ParameterTypeGroup parameterTypeGroup,
			RedirectAttributes redirectAttributes) {

		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;

		try {
			// 更新字段
			parameterTypeGroupService.update(parameterTypeGroup);
			oi.setOperateMessage("更新成功");
		} catch (Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("更新失败");
			log.error(null, e);
		}
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}

	@ModelAttribute("parameterTypeGroup")
	public ParameterTypeGroup get(@RequestParam(value = "id", required = false) String id) {
		// Without an id nothing is loaded and null is returned for the model attribute.
		if (id != null) {
			return parameterTypeGroupService.getById(id);
		} else {
			return null;
		}
	}
	
	
	/**
	 * 日期类型数据绑定
	 * @param binder
	 */
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		// Same date handling as the other controllers here: empty strings bind to null and lenient
		// parsing rolls out-of-range fields over into the next unit.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateFormat.setLenient(true);
		binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat, true));
	}
	/**
	 * @return the parameterTypeGroupService
	 */
	public IParameterTypeGroupService getParameterTypeGroupService() {
		return parameterTypeGroupService;
	}
	/**
	 * @param parameterTypeGroupService the parameterTypeGroupService to set
	 */
	public void setParameterTypeGroupService(IParameterTypeGroupService parameterTypeGroupService) {
		this.parameterTypeGroupService = parameterTypeGroupService;
	}
	
	
}
