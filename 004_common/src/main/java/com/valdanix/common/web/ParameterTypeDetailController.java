/*
 * Handles the POST that saves an edited parameter type. Before updateSave runs, the
 * @ModelAttribute method get loads the stored type by the request's id. Spring then binds the
 * submitted fields onto that loaded object, so fields the form does not send keep their stored
 * values. The outcome is returned as an OperateInfo success flag and message.
 */
package com.valdanix.common.web;

import com.valdanix.common.dataaccess.service.IParameterTypeService;
import com.valdanix.common.model.ParameterType;
import com.valdanix.framework.bean.OperateInfo;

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
 * 参数类型管理(ParameterTypeDetailController)
 *
 */
@Controller
@RequestMapping("/common/parameterType")
public class ParameterTypeDetailController{
	/**
	 * 日志对象
	 */

	private Logger log = LoggerFactory.getLogger(ParameterTypeDetailController.class);
	
	@Resource
	private IParameterTypeService parameterTypeService;
	

       
    /**
	 * 修改
	 * @param parameterType
	 * @param redirectAttributes
	 * @return
	 */
	@RequestMapping(value = "update",method=RequestMethod.POST)
	@ResponseBody
	public OperateInfo updateSave(@ModelAttribute("parameterType") ParameterType parameterType, RedirectAttributes redirectAttributes) {
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		try {
			// Receives the stored entity with the submitted fields bound over it, not a fresh
			// object.
			parameterTypeService.update(parameterType);
			oi.setOperateMessage("更新成功");
		} catch (Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("更新失败");
			// Failures are logged with their exception and reported as 更新失败 rather than rethrown.
			log.error(null, e);
		}
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}
	
	/**
	 * 查看时传入的id进行查询
	 * @param id id
	 * @return
	 */
	@ModelAttribute("parameterType")
	public ParameterType get(@RequestParam(value="id",required=false) String id) {
		// id is optional; without it no query is made and null is returned.
		if(id != null){
			return parameterTypeService.getById(id);
		}
		return null;
	}
	
	/**
	 * 自动进行日期字符串到date的转换
	 * @param binder Ioc容器传入
	 */
	@InitBinder
	public  void initBinder(WebDataBinder binder){
		//Date 类型转换
		SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Lenient parsing rolls out-of-range date fields over instead of rejecting them.
		dateFormat.setLenient(true);
		// Empty date strings bind as null.
		binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat, true));
	}


	public IParameterTypeService getParameterTypeService() {
		return parameterTypeService;
	}


	public void setParameterTypeService(IParameterTypeService parameterTypeService) {
		this.parameterTypeService = parameterTypeService;
	}
    
}
