/*
 * Serves the web screens and JSON endpoints for managing parameter types. These cover a query
 * page, paged list data, add, update and view forms, duplicate checks on code and name, single and
 * batch delete, name autocomplete and a group tree. Each form view comes from a constant and
 * carries an OperateInfo whose callback points back at the query page, passed both as an object
 * and as a JSON string. Saving attaches the new type to the ParameterTypeGroup named by the
 * request's parentId. Deletes first ask the parameter-setting service whether any setting still
 * references the type. Save and delete endpoints catch failures and answer with an OperateInfo
 * holding a success flag and a message rather than throwing.
 */
package com.valdanix.common.web;

import com.valdanix.common.dataaccess.service.IParameterSettingService;
import com.valdanix.common.dataaccess.service.IParameterTypeGroupService;
import com.valdanix.common.dataaccess.service.IParameterTypeService;
import com.valdanix.common.dataaccess.service.tree.ParameterTypeGroupTree;
import com.valdanix.common.model.ParameterSetting;
import com.valdanix.common.model.ParameterType;
import com.valdanix.common.model.ParameterTypeGroup;
import com.valdanix.framework.bean.DataStore;
import com.valdanix.framework.bean.Operate;
import com.valdanix.framework.bean.OperateCallbackInfo;
import com.valdanix.framework.bean.OperateInfo;
import com.valdanix.framework.common.tree.ITreeService;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;
import com.valdanix.framework.core.utils.mapper.JsonMapper;
import com.valdanix.framework.core.utils.web.springmvc.SpringmvcUtils;
import com.valdanix.framework.util.StringUtil;

import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang3.StringEscapeUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.propertyeditors.CustomDateEditor;
import org.springframework.stereotype.Controller;
import org.springframework.ui.Model;
import org.springframework.web.bind.WebDataBinder;
import org.springframework.web.bind.annotation.InitBinder;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * 参数类型管理(ParameterTypeController)
 *
 */
@Controller
@RequestMapping("/common/parameterType")
public class ParameterTypeController{
	/**
	 * 日志对象
	 */

	private Logger log = LoggerFactory.getLogger(ParameterTypeController.class);
	/**
	 * 对象名
	 */
	private static final String LIST_TITLE = "参数类型";
	/**
	 * 新增操作名
	 */
	private static final String LIST_ADD_TITLE = "新增" + LIST_TITLE;
	/**
	 * 更新操作名
	 */
	private static final String LIST_UPDATE_TITLE = "修改" + LIST_TITLE;
	/**
	 * 查看操作名
	 */
	private static final String LIST_VIEW_TITLE = "查看" + LIST_TITLE;
	/**
	 * 删除操作名
	 */
	private static final String LIST_DELETE_TITLE = "删除" + LIST_TITLE;
    /**
     * 查询表单forward:list
     */
    private static final String REQUEST_LIST_URL = "common/parameterType/query";
    /**
     * 查询结果列表页
     */
    private static final String QUEST_LIST_URL = "common/parameterType/parameterTypeList";
    
    /**
     * 新增表单forward:addForm
     */
    private static final String ADD_PAGE_URL = "common/parameterType/parameterTypeAddForm";
    /**
     * 修改表单forward:updateForm
     */
    private static final String UPDATE_PAGE_URL = "common/parameterType/parameterTypeUpdateForm";
    /**
     * 查看表单forward:viewForm
     */
    private static final String VIEW_PAGE_URL = "common/parameterType/parameterTypeViewForm";
    /**
     * Supplies the group that save attaches a new type to.
     */
    @Resource
    private IParameterTypeGroupService parameterTypeGroupService;
    
    @Resource
	private IParameterTypeService parameterTypeService;   
    /**
     * Used only to check for settings that reference a type before it is deleted.
     */
    @Resource
    private IParameterSettingService parameterSettingService;

	/**
	 * Turns the parameter type group tree into checkbox-tree JSON in loadTree.
	 */
	@Resource
	private ITreeService treeService;
	
	/**
     * 查询页面初始化
     * @param model
     * @return
     */
    @RequestMapping("query")
    public String queryForm(Model model) {
    	// An empty ParameterType gives the query form a bound object to render its fields from.
    	model.addAttribute("parameterType", new ParameterType());
        // The query screen renders the list page view, while REQUEST_LIST_URL is the URL of this
        // handler and serves as the callback target of the forms.
        return QUEST_LIST_URL;
    }
     
    /**
     * Answers true when the submitted value may be used. The path variable names both the request
     * parameter to read and the field to match exactly. An empty value, a param other than "code"
     * or "name", or a match that belongs to a different record all give false.
     */
    @RequestMapping(value="checkForm/{param}",method = RequestMethod.POST)
    @ResponseBody
    /**
     * 校验编码或名称是否重复.
     * 
     * @param param
     * @return
     */
    public boolean checkForm(@PathVariable("param") String param) {
    	// The path variable doubles as the request parameter name, so checkForm/code reads the
    	// "code" parameter.
    	String value = SpringmvcUtils.getParameter(param);
    	// id is filled when an existing type is being edited and empty when a new one is added.
    	String id = SpringmvcUtils.getParameter("id");
    	if("code".equals(param)){
    		if (StringUtil.isNullOrEmpty(value))
    			return false;
    		else{
    			List<SearchFilter> searchFilter = new ArrayList<SearchFilter>();
    			SearchFilter filter = new SearchFilter("parameterType.code", SearchFilter.Operator.EQ, value);
    			searchFilter.add(filter);
    			List<ParameterType> list = parameterTypeService.findListByCondition(searchFilter, null);
    			// No type has this value, so it is free.
    			if(list == null || list.size() == 0)
    				return true;
    			// Editing case: the only match is the record being edited, e.g. id "a1"
    			// resubmitting its unchanged code. Two or more matches, or a single match with
    			// another id, fall through to false.
    			if(!StringUtil.isNullOrEmpty(id) && list.size() == 1 && list.get(0).getId().equals(id))
    				return true;
    		}
    	}else if("name".equals(param)){
    		// Same rules as the code branch, applied to the name field.
    		if (StringUtil.isNullOrEmpty(value))
    			return false;
    		else{
    			List<SearchFilter> searchFilter = new ArrayList<SearchFilter>();
    			SearchFilter filter = new SearchFilter("parameterType.name", SearchFilter.Operator.EQ, value);
    			searchFilter.add(filter);
    			List<ParameterType> list = parameterTypeService.findListByCondition(searchFilter, null);
    			if(list == null || list.size() == 0)
    				return true;
    			if(!StringUtil.isNullOrEmpty(id) && list.size() == 1 && list.get(0).getId().equals(id))
    				return true;
    		}
    	}
    	return false;
    }
    
    /**
     * 查询条件转发函数(列表在界面上点击返回的)
     * @param request
     * @param response
     * @return
     */
    @RequestMapping(value={"pageList",""})
    @ResponseBody
    public DataStore<ParameterType> pageList(HttpServletRequest request,
			HttpServletResponse response) {
    	// page and rows fall back to 1 and 20 when missing or not numeric, because
    	// NumberUtils.toInt returns the default instead of throwing.
    	int page = NumberUtils.toInt(SpringmvcUtils.getParameter("page"),1);
		int rows = NumberUtils.toInt(SpringmvcUtils.getParameter("rows"),20);
		// Filters are built from the request's own parameters.
		List<SearchFilter> searchFilter = SearchFilter.buildFromHttpRequest(request);
		String sort = SpringmvcUtils.getParameter("sort");
		String order = SpringmvcUtils.getParameter("order");
		Map<String,String> sortValueMap = null;
		// Sorting is passed only when both the field and the direction are given; otherwise the
		// service receives a null map.
		if(!StringUtil.isNullOrEmpty(sort) && !StringUtil.isNullOrEmpty(order)){
			sortValueMap = new HashMap<String, String>();
			sortValueMap.put(sort, order);
		}
		PageRequest pageReq = new PageRequest(page, rows, 0);
		Page<ParameterType> pageResult = parameterTypeService.findPageByCondition(pageReq, searchFilter, sortValueMap);
		DataStore<ParameterType> ds = null;
		// A null page result still yields an empty DataStore, so the client never receives null.
		if(pageResult!=null)
			ds = new DataStore<ParameterType>(pageResult.getTotalRecords(), pageResult.getResult());
		else
			ds = new DataStore<ParameterType>();
		return ds;
    }
    
    /**
     * 新增页面初始化
     * @param model
     * @return
     */
    @RequestMapping(value="add",method=RequestMethod.GET)
    public String addForm(@RequestParam("parentId") String parentId,Model model) {
    	// Describes the add operation to the form; the callback sends the client back to the query
    	// page after saving.
    	OperateInfo operateInfo = new OperateInfo(Operate.ADD.getKey(),LIST_ADD_TITLE, ADD_PAGE_URL);
		// 回调
		OperateCallbackInfo operateCallbackInfo = new OperateCallbackInfo(LIST_TITLE, REQUEST_LIST_URL, null);
		operateInfo.setOperateCallbackInfo(operateCallbackInfo);
		JsonMapper newMapper = new JsonMapper();
		// The same OperateInfo goes into the model both as an object and as a JSON string.
		String json = newMapper.toJson(operateInfo);
		
		model.addAttribute("operateInfo", operateInfo);
		model.addAttribute("operateInfoJson", json);
    	model.addAttribute("parameterType", new ParameterType());
    	// parentId is carried into the form so that save can read it back and attach the new type
    	// to that group.
    	model.addAttribute("parentId", parentId);
        return ADD_PAGE_URL;
    }
    
    /**
     * 创建方法
     * @param newparameterType
     * @param redirectAttributes
     * @return
     */
    @RequestMapping(value="save", method=RequestMethod.POST)
    @ResponseBody
    public OperateInfo save(ParameterType newparameterType,RedirectAttributes redirectAttributes){
    	OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		// parentId is read from the raw request rather than from the bound object.
		String parentId = SpringmvcUtils.getParameter("parentId");
    	try {
    		// The group lookup and the save share one try block, so a failure in either step gives
    		// operateSuccess false with the message 添加失败.
    		ParameterTypeGroup ptg = parameterTypeGroupService.getById(parentId);
		    newparameterType.setParameterTypeGroup(ptg);
			parameterTypeService.save(newparameterType);
			oi.setOperateMessage("添加成功");
		}catch(Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("添加失败");
		}
    	oi.setOperateSuccess(operateSuccess);
		return oi;
    }
    
    /**
     * 修改操作，根据id查询出对象并跳转到修改页面
     * @param model
     * @param id
     * @return
     */
    @RequestMapping(value="update/{id}",method=RequestMethod.GET)
    public String updateForm(@PathVariable("id") String id,Model model) {
    	// Loads the stored type by its path id; the POST that saves the edit is handled by
    	// ParameterTypeDetailController.
    	model.addAttribute("parameterType", parameterTypeService.getById(id));
    	
    	OperateInfo operateInfo = new OperateInfo(Operate.ADD.getKey(),LIST_UPDATE_TITLE, UPDATE_PAGE_URL);
		// 回调
		OperateCallbackInfo operateCallbackInfo = new OperateCallbackInfo(LIST_TITLE, REQUEST_LIST_URL, null);
		operateInfo.setOperateCallbackInfo(operateCallbackInfo);
		JsonMapper newMapper = new JsonMapper();
		String json = newMapper.toJson(operateInfo);
		
		model.addAttribute("operateInfo", operateInfo);
		model.addAttribute("operateInfoJson", json);
        return UPDATE_PAGE_URL;
    }
    
    /**
     * 查看操作，根据id查询出对象并跳转到查看页面
     * @param model
     * @return
     */
    @RequestMapping(value="view/{id}",method=RequestMethod.GET)
    public String viewForm(@PathVariable("id") String id,Model model) {
    	// Loads the stored type by its path id for the read-only view.
    	model.addAttribute("parameterType", parameterTypeService.getById(id));
    	OperateInfo operateInfo = new OperateInfo(Operate.ADD.getKey(),LIST_VIEW_TITLE, VIEW_PAGE_URL);
		// 回调
		OperateCallbackInfo operateCallbackInfo = new OperateCallbackInfo(LIST_TITLE, REQUEST_LIST_URL, null);
		operateInfo.setOperateCallbackInfo(operateCallbackInfo);
		JsonMapper newMapper = new JsonMapper();
		String json = newMapper.toJson(operateInfo);
		
		model.addAttribute("operateInfo", operateInfo);
		model.addAttribute("operateInfoJson", json);
        return VIEW_PAGE_URL;
    }
    /**
     * Deletes one type only when no ParameterSetting references it. Otherwise the reply reports
     * failure, saying that values exist under the type. Errors from the lookup or the delete are
     * printed and turned into a failure reply.
     */
    @RequestMapping(value="delete/{id}",method=RequestMethod.POST)
    @ResponseBody
    public OperateInfo delete(@PathVariable("id") String id,RedirectAttributes redirectAttributes){
    	OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
    	try {
    		// Matches settings whose parameterType.id equals the path id.
    		Map<String,Object> filterPropertyMap = new HashMap<String,Object>();
			filterPropertyMap.put("parameterType.id", id);
			List<ParameterSetting> list = parameterSettingService.findListByCondition(filterPropertyMap, null);
			
	    	if(list == null || list.size() == 0){
	    		parameterTypeService.delete(id);
				oi.setOperateMessage("删除成功");
	    	}else{
				operateSuccess = false;
				oi.setOperateMessage("删除失败,该类型下存在值");
	    	}
    	}catch(Exception e) {
			e.printStackTrace();
			operateSuccess = false;
			oi.setOperateMessage("删除失败");
    	}
    	oi.setOperateSuccess(operateSuccess);
		return oi;
    }
    
    /**
     * Batch form of delete. It takes a comma-separated ids parameter, e.g. "1,2,3".
     */
    @RequestMapping(value="deletes")
    @ResponseBody
	public OperateInfo deletes(@RequestParam("ids") String id, RedirectAttributes redirectAttributes) {
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		// Each id is checked and deleted on its own. Ids that have settings are skipped while the
		// others are still deleted, and the reply then reports failure.
		String[] ids = id.split(",");
		try {
			for(String s : ids){
	    		Map<String,Object> filterPropertyMap = new HashMap<String,Object>();
				filterPropertyMap.put("parameterType.id", s);
				List<ParameterSetting> list = parameterSettingService.findListByCondition(filterPropertyMap, null);
				
		    	if(list == null || list.size() == 0){
		    		parameterTypeService.delete(s);
		    	}else{
		    		operateSuccess = false;
		    	}
	    	}
			// Success only when every id was deleted. For "1,2,3" where 2 has settings, ids 1 and
			// 3 are deleted and the reply reports failure.
			if(operateSuccess)
				oi.setOperateMessage("删除成功");
			else
				oi.setOperateMessage("删除失败,该类型下存在值");
		} catch (Exception e) {
			e.printStackTrace();
			// An exception ends the loop, so ids before the failing one stay deleted and later
			// ones are never tried.
			operateSuccess = false;
			oi.setOperateMessage("删除失败");
		}
		oi.setOperateSuccess(operateSuccess);

		return oi;
	}
    
    /**
     * Returns up to limit types whose name matches the query as a prefix. The entries are packed
     * into one array string stored under the key "value".
     */
    @RequestMapping(value="ajaxAutocomplete",method = RequestMethod.POST)
	@ResponseBody
	public Map<String,String> ajaxAutocomplete(@RequestParam("q") String q,@RequestParam("limit") String limit){
    	int page = 1;
		// A rows parameter overrides limit. limit itself must be numeric, since Integer.valueOf
		// throws on anything else.
		int rows = NumberUtils.toInt(SpringmvcUtils.getParameter("rows"),Integer.valueOf(limit));
		Map<String,Object> filterPropertyMap = new HashMap<String,Object>();
		// The trailing % makes the cleaned query a prefix pattern, e.g. q "ab" becomes "ab%".
		filterPropertyMap.put("parameterType.name", StringUtil.clean(q) + "%");
		
		PageRequest pageReq = new PageRequest(page, rows, 0);
		Page<ParameterType> pageResult = parameterTypeService.findPageByCondition(pageReq, filterPropertyMap, null);
		
		List<ParameterType> list = pageResult.getResult();
		StringBuffer json = new StringBuffer();
		json.append("[");
		for (ParameterType parameterType : list) {
			// Each entry holds the id and uses the name as both label and value. Keys and values
			// are single-quoted, and escapeEcmaScript escapes quotes inside names so they cannot
			// end the string.
			json.append("{").append("'id':").append("'").append(StringEscapeUtils.escapeEcmaScript(parameterType.getId())).append("',")
							.append("'label':").append("'").append(StringEscapeUtils.escapeEcmaScript(parameterType.getName())).append("',")
							.append("'value':").append("'").append(StringEscapeUtils.escapeEcmaScript(parameterType.getName())).append("'")
							.append("},");
		}
		
		// Drops the comma after the last entry. With no results the last character is "[", nothing
		// is removed, and the output becomes "[]".
		if (json.charAt(json.length() - 1) == ',') {
			json.deleteCharAt(json.length() - 1);
		}
		json.append("]");
		Map<String,String> map = new HashMap<String,String>();
		map.put("value",json.toString());  
		return map;
	}
    
    @RequestMapping(value="loadTree",method=RequestMethod.POST)
	public ModelAndView loadTree(HttpServletRequest request,HttpServletResponse response) throws IOException {
		response.setContentType("application/json;charset=UTF-8");
		PrintWriter out = null;
		try{
			out = response.getWriter();
			// The tree comes from getInstance and is reloaded on every request before rendering,
			// so the JSON reflects current groups and types.
			ParameterTypeGroupTree parameterTypeTree = ParameterTypeGroupTree.getInstance();
			parameterTypeTree.reloadParameterTypeTree(null);//先刷新树
			out.write(treeService.generateJsonCheckboxTree(parameterTypeTree,false));
			out.flush();
		}catch(Exception e){
			log.error(e.getMessage(), e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
			// The JSON is written straight to the response, so null is returned to skip view
			// rendering. On an error the client receives a 500 with an empty body.
			return null;
		}finally{
			// Runs after both success and error, so the writer is closed either way.
			if(out != null)
				out.close();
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
		// Lenient parsing rolls out-of-range fields over, e.g. month 13 becomes January of the
		// following year.
		dateFormat.setLenient(true);
		// The true flag lets an empty string bind as a null Date instead of failing.
		binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat, true));
	}
    /**
     * Accessors for the injected services, allowing them to be set outside annotation injection.
     */
    public IParameterSettingService getParameterSettingService() {
		return parameterSettingService;
	}

	public void setParameterSettingService(
			IParameterSettingService parameterSettingService) {
		this.parameterSettingService = parameterSettingService;
	}
    public IParameterTypeGroupService getParameterTypeGroupService() {
		return parameterTypeGroupService;
	}
	public void setParameterTypeGroupService(
			IParameterTypeGroupService parameterTypeGroupService) {
		this.parameterTypeGroupService = parameterTypeGroupService;
	}
	public IParameterTypeService getParameterTypeService() {
		return parameterTypeService;
	}
	public void setParameterTypeService(IParameterTypeService parameterTypeService) {
		this.parameterTypeService = parameterTypeService;
	}
	public ITreeService getTreeService() {
		return treeService;
	}
	public void setTreeService(ITreeService treeService) {
		this.treeService = treeService;
	}
}
