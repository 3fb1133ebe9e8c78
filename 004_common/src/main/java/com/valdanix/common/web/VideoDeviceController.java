/*
 * Serves the web pages and AJAX endpoints for managing video device records: a list page backed by
 * a paged query, add, update and view forms, save, update, single and batch delete, uniqueness
 * checks for device code and name, name autocomplete, lookups by place code and bill id, token
 * refresh and a device tree as JSON. Before each handler runs, the @ModelAttribute method get
 * loads the stored device into the model when an id request parameter is present, so the device
 * argument of the save handlers is bound onto that stored record. Most write handlers catch
 * exceptions and answer with an OperateInfo carrying a success flag and a message. The form
 * handlers fill the model with an OperateInfo and its JSON text for the page to read.
 */
package com.valdanix.common.web;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.valdanix.common.dataaccess.service.IVideoChannelService;
import com.valdanix.common.dataaccess.service.IVideoDeviceService;
import com.valdanix.common.dataaccess.service.IVideoPlaceService;
import com.valdanix.common.dataaccess.service.tree.VideoDeviceTree;
import com.valdanix.common.model.VideoChannel;
import com.valdanix.common.model.VideoDevice;
import com.valdanix.common.model.VideoPlace;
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
import java.text.DateFormat;
import java.text.SimpleDateFormat;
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
import org.springframework.web.bind.annotation.ModelAttribute;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RequestParam;
import org.springframework.web.bind.annotation.ResponseBody;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * 视频设备信息控制器
 */
@Controller
@RequestMapping(value = "/common/videoDevice")
public class VideoDeviceController {
	private Logger log=LoggerFactory.getLogger(VideoDeviceController.class);
	// 页面URL 主页面
	private static final String LIST_TITLE = "视频设备";
	/**
	 * Page titles placed in the OperateInfo built by addForm, updateForm and viewForm.
	 */
	private static final String LIST_ADD_TITLE = "新增视频设备";
	private static final String LIST_UPDATE_TITLE = "修改视频设备";
	private static final String LIST_VIEW_TITLE = "查看视频设备";
	private static final String LIST_DELETE_TITLE = "删除视频设备";
	/**
	 * Route handled by queryForm, relative to the controller's base path; every form's callback
	 * carries it together with LIST_TITLE as the page to go back to.
	 */
	private static final String REQUEST_LIST_URL = "common/videoDevice/query";
	/**
	 * View name rendered by queryForm, whose model holds only an empty VideoDevice as the search
	 * form object.
	 */
	private static final String QUEST_LIST_URL = "common/videoDevice/videoDeviceList";// 列表;
	private static final String ADD_PAGE_URL = "common/videoDevice/videoDeviceAddForm";
	private static final String UPDATE_PAGE_URL = "common/videoDevice/videoDeviceUpdateForm";
	private static final String VIEW_PAGE_URL = "common/videoDevice/videoDeviceViewForm";


	/**
	 * Main data service; the CRUD handlers, the uniqueness check, the autocomplete query and the
	 * token update all go through it.
	 */
	@Resource
	private IVideoDeviceService videoDeviceService;

	/**
	 * Turns the device tree into checkbox-tree JSON in loadTree.
	 */
	@Resource
	private ITreeService treeService;
	
	/**
	 * Resolves the videoPlaceId request parameter into a VideoPlace in save and updateSave.
	 */
	@Resource
	private IVideoPlaceService videoPlaceService;

	/**
	 * Used only by getVideoDeviceNew.
	 */
	@Resource
	private IVideoChannelService videoChannelService;

	@RequestMapping(value = "query")
	public String queryForm(Model model) {
		model.addAttribute("videoDevice", new VideoDevice());
		return QUEST_LIST_URL;
	}
	
	/**
	 * 
	 * 方法：验证表单 功能：
	 * 
	 * @param param
	 *            待验证的字段名
	 */
	@RequestMapping(value = "checkForm/{param}")
	@ResponseBody
	public boolean checkForm(@PathVariable("param") String param) {
		// The value is read from the request parameter whose name is the path segment, so
		// checkForm/deviceCode reads the deviceCode parameter; id is sent when an existing record
		// is being edited.
		String value = SpringmvcUtils.getParameter(param);
		String id = SpringmvcUtils.getParameter("id");
		// A value is accepted when no device has it, or when the only device with it is the one
		// being edited. Example: editing id A with code X, a query returning [A] gives true, while
		// [B] or [A, B] gives false.
		if ("deviceCode".equals(param)) {
			// Empty values are never accepted.
			if (StringUtil.isNullOrEmpty(value)) {
				return false;
			}
			List<SearchFilter> searchFilter = Lists.newArrayList();
			searchFilter.add(new SearchFilter("videoDevice.deviceCode",SearchFilter.Operator.EQ, value));
			List<VideoDevice> list = videoDeviceService.findListByCondition(searchFilter,null);
			if (list == null || list.size() == 0) {
				return true;
			}
			if (!StringUtil.isNullOrEmpty(id) && list.size() == 1
					&& list.get(0).getId().equals(id)) {
				return true;
			}
		}
		// Same rule for the name field, using an equality filter on videoDevice.name.
		if ("name".equals(param)) {
			if (StringUtil.isNullOrEmpty(value)) {
				return false;
			}
			List<SearchFilter> searchFilter = Lists.newArrayList();
			searchFilter.add(new SearchFilter("videoDevice.name", SearchFilter.Operator.EQ, value));
			List<VideoDevice> list = videoDeviceService.findListByCondition(searchFilter, null);
			if (list == null || list.size() == 0) {
				return true;
			}
			if (!StringUtil.isNullOrEmpty(id) && list.size() == 1
					&& list.get(0).getId().equals(id)) {
				return true;
			}
		}
		// Reached for duplicates, for a single match with another id, and for any param other than
		// deviceCode or name.
		return false;
	}

	@RequestMapping(value = { "pageList", "" })
	@ResponseBody
	public DataStore<VideoDevice> pageList(HttpServletRequest request,
			HttpServletResponse response) {
		// 取得相关参数
		int page = NumberUtils
				.toInt(SpringmvcUtils.getParameter("page"), 1);
		// page defaults to 1 and rows to 20 when missing or not numeric, since NumberUtils.toInt
		// returns the fallback instead of throwing.
		int rows = NumberUtils.toInt(SpringmvcUtils.getParameter("rows"),
				20);
		// The remaining query filters are built by SearchFilter from the request itself.
		List<SearchFilter> searchFilter = SearchFilter
				.buildFromHttpRequest(request);
		String sort = SpringmvcUtils.getParameter("sort");
		String order = SpringmvcUtils.getParameter("order");
		Map<String, String> sortValueMap = null;
		// Sorting applies only when both sort and order are given; a sort column without a
		// direction leaves the map null.
		if (!StringUtil.isNullOrEmpty(sort)
				&& !StringUtil.isNullOrEmpty(order)) {
			sortValueMap = new HashMap<String, String>();
			sortValueMap.put(sort, order);
		}
		PageRequest pageReq = new PageRequest(page, rows, 0L);
		Page<VideoDevice> pageResult = videoDeviceService
				.findPageByCondition(pageReq, searchFilter, sortValueMap);
		DataStore<VideoDevice> ds = null;
		// A null page result becomes an empty DataStore rather than a null body.
		if (pageResult != null) {
			ds = new DataStore<VideoDevice>(
					pageResult.getTotalRecords(), pageResult
							.getResult());
		} else {
			ds = new DataStore<VideoDevice>();
		}
		return ds;

	}

	/**
	 * 
	 * 方法：视频设备添加表单 功能：
	 * 
	 * @param model
	 *            spring model 对象
	 * @return url 路径
	 */
	@RequestMapping(value = "add", method = RequestMethod.GET)
	public String addForm(Model model) {
		// The OperateInfo tells the form page its operation key, title and view, and its callback
		// names the list title and route to return to; the same object is also serialized to JSON
		// and stored as operateInfoJson for page script.
		OperateInfo operateInfo = new OperateInfo(Operate.ADD.getKey(),
				LIST_ADD_TITLE, ADD_PAGE_URL);
		OperateCallbackInfo operateCallbackInfo = new OperateCallbackInfo(
				LIST_TITLE, REQUEST_LIST_URL, null);
		operateInfo.setOperateCallbackInfo(operateCallbackInfo);
		JsonMapper newMapper = new JsonMapper();
		String json = newMapper.toJson(operateInfo);
		model.addAttribute("operateInfo", operateInfo);
		model.addAttribute("operateInfoJson", json);
		model.addAttribute("videoDevice", new VideoDevice());
		return ADD_PAGE_URL;
	}

	/**
	 * 
	 * 方法：保存视频设备信息 功能：
	 * 
	 * @param newvideoDevice
	 *            视频设备信息
	 * @param redirectAttributes
	 *            弹出信息model对象
	 * @return OperateInfo 对象
	 */
	@RequestMapping(value = "save", method = RequestMethod.POST)
	@ResponseBody
	public OperateInfo save(VideoDevice newvideoDevice,
			RedirectAttributes redirectAttributes) {
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		// videoPlaceId arrives as a separate parameter and is resolved to a VideoPlace before
		// saving; without it the place on the bound object is left untouched.
		String videoPlaceId=SpringmvcUtils.getParameter("videoPlaceId");
		try {
			if(!StringUtil.isNullOrEmpty(videoPlaceId)){
				VideoPlace videoPlace=videoPlaceService.getById(videoPlaceId);
				newvideoDevice.setVideoPlace(videoPlace);
			}
			videoDeviceService.save(newvideoDevice);
			oi.setOperateMessage("添加成功");
		} catch (Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("添加失败");
			log.error(null,e);
		}
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}

	/**
	 * 
	 * 方法：修改视频设备信息表单 功能：
	 * 
	 * @param id
	 *            视频设备 id
	 * @param model
	 *            spring model 对象
	 * @return url 路径
	 */
	@RequestMapping(value = "update/{id}", method = RequestMethod.GET)
	public String updateForm(@PathVariable("id") String id, Model model) {
		// Loads the stored device by the path id for the form to edit; the OperateInfo below is
		// built as in addForm but with the update title and view.
		model.addAttribute("videoDevice", videoDeviceService.getById(id));
		OperateInfo operateInfo = new OperateInfo(Operate.ADD.getKey(),
				LIST_UPDATE_TITLE, UPDATE_PAGE_URL);
		OperateCallbackInfo operateCallbackInfo = new OperateCallbackInfo(
				LIST_TITLE, REQUEST_LIST_URL, null);
		operateInfo.setOperateCallbackInfo(operateCallbackInfo);
		JsonMapper newMapper = new JsonMapper();
		String json = newMapper.toJson(operateInfo);
		model.addAttribute("operateInfo", operateInfo);
		model.addAttribute("operateInfoJson", json);
		return UPDATE_PAGE_URL;
	}

	/**
	 * 
	 * 方法：查看视频设备信息 功能：
	 * 
	 * @param id
	 *            视频设备 id
	 * @param model
	 *            spring model 对象
	 * @return url 路径
	 */
	@RequestMapping(value = "view/{id}", method = RequestMethod.GET)
	public String viewForm(@PathVariable("id") String id, Model model) {
		// Same model as updateForm, with the view title and view page.
		model.addAttribute("videoDevice", videoDeviceService.getById(id));
		OperateInfo operateInfo = new OperateInfo(Operate.ADD.getKey(),
				LIST_VIEW_TITLE, VIEW_PAGE_URL);
		OperateCallbackInfo operateCallbackInfo = new OperateCallbackInfo(
				LIST_TITLE, REQUEST_LIST_URL, null);
		operateInfo.setOperateCallbackInfo(operateCallbackInfo);
		JsonMapper newMapper = new JsonMapper();
		String json = newMapper.toJson(operateInfo);
		model.addAttribute("operateInfo", operateInfo);
		model.addAttribute("operateInfoJson", json);
		return VIEW_PAGE_URL;
	}

	/**
	 * 
	 * 方法：删除视频设备信息 功能：
	 * 
	 * @param id
	 *            获取的 id 值
	 * @param redirectAttributes
	 *            弹出信息model对象
	 * @return OperateInfo 对象
	 */
	@RequestMapping(value = "delete/{id}", method = RequestMethod.POST)
	@ResponseBody
	public OperateInfo delete(@PathVariable("id") String id,
			RedirectAttributes redirectAttributes) {
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		try {
			videoDeviceService.delete(id);
			oi.setOperateMessage("删除成功");
		} catch (Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("删除失败");
			log.error(null,e);
		}
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}

	/**
	 * 
	 * 方法：批量删除视频设备信息 功能：
	 * 
	 * @param id
	 *            逗号分隔的 id 值
	 * @param redirectAttributes
	 *            弹出信息model对象
	 * @return OperateInfo 对象
	 */
	@RequestMapping(value = "deletes")
	@ResponseBody
	public OperateInfo deletes(@RequestParam(value = "ids") String id,
			RedirectAttributes redirectAttributes) {
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		// ids arrive as one comma-separated string, so "a,b,c" gives three deletes in that order
		// and an empty string gives one empty id. An exception stops the loop, so later ids are
		// not attempted and the whole batch is reported as failed.
		String[] ids = id.split(",");
		try {
			for (String s : ids) {
				videoDeviceService.delete(s);
			}
			oi.setOperateMessage("删除成功");
		} catch (Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("删除失败");
			log.error(null,e);
		}
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}

	/**
	 * 
	 * 方法：自动填充 功能：
	 * 
	 * @param q
	 *            自动填充前缀
	 * @param limit
	 *            返回条数
	 * @return 键为 value、值为候选列表字符串的 Map
	 */
	@RequestMapping(value = "ajaxAutocomplete", method = RequestMethod.POST)
	@ResponseBody
	public Map<String, String> ajaxAutocomplete(@RequestParam(value = "q") String q,
			@RequestParam(value = "limit") String limit) {

		// 取得相关参数
		int page = 1;
		// rows takes the rows parameter when numeric and otherwise limit; Integer.valueOf(limit)
		// is evaluated first either way, so a non-numeric limit throws before the fallback is
		// chosen.
		int rows = NumberUtils.toInt(SpringmvcUtils.getParameter("rows"),Integer.valueOf(limit));
		Map<String,Object> filterPropertyMap = new HashMap<String,Object>();
		// The cleaned query text gets a trailing % so it serves as a name prefix pattern; only the
		// first page is fetched.
		filterPropertyMap.put("videoDevice.name", StringUtil.clean(q) + "%");
		PageRequest pageReq = new PageRequest(page, rows, 0L);
		Page<VideoDevice> pageResult = videoDeviceService.findPageByCondition(pageReq, filterPropertyMap, null);
		List<VideoDevice> list = pageResult.getResult();
		StringBuffer json = new StringBuffer();
		json.append("[");
		for (VideoDevice videoDevice : list) {
			// Each device becomes one object literal with id, label and value in single quotes;
			// escapeEcmaScript escapes quotes and backslashes inside ids and names so they don't
			// end the literal early.
			json.append("{").append("'id':").append("'")
					.append(StringEscapeUtils.escapeEcmaScript(videoDevice.getId())).append("',").append(
							"'label':").append("'").append(
							StringEscapeUtils.escapeEcmaScript(videoDevice.getName())).append("',").append(
							"'value':").append("'").append(
							StringEscapeUtils.escapeEcmaScript(videoDevice.getName())).append("'").append("},");
		}
		// Drops the comma after the last object: two devices give {..},{.., which ends up as
		// {..},{..}; with no results the last character is [, nothing is removed and the result is
		// [].
		if(json.charAt(json.length()-1)==','){
			json.deleteCharAt(json.length()-1);
		}
		json.append("]");
		Map<String, String> map = new HashMap<String, String>();
		// The array travels as a string under the key value, not as a nested JSON structure.
		map.put("value", json.toString());
		return map;
	}

	/**
	 * 
	 * 方法：更新视频设备信息 功能：
	 * 
	 * @param videoDevice
	 *            视频设备信息
	 * @param redirectAttributes
	 *            弹出信息model对象
	 * @return OperateInfo 对象
	 */
	@RequestMapping(value = "save/{id}", method = RequestMethod.POST)
	@ResponseBody
	public OperateInfo updateSave(@ModelAttribute("videoDevice") VideoDevice videoDevice,
			RedirectAttributes redirectAttributes) {
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		String videoPlaceId=SpringmvcUtils.getParameter("videoPlaceId");
		try {
			// Unlike save, a missing videoPlaceId clears the place, so the form can detach a
			// device from its place.
			if(!StringUtil.isNullOrEmpty(videoPlaceId)){
				VideoPlace videoPlace=videoPlaceService.getById(videoPlaceId);
				videoDevice.setVideoPlace(videoPlace);
			}else{
				videoDevice.setVideoPlace(null);
			}
			// Residue is capped only when both numbers are present. The limit is scaled by
			// 1000*60*60 = 3,600,000, the milliseconds in an hour, so a limit of 2 gives a cap of
			// 7,200,000 and a residue of 9,000,000 is stored as 7,200,000.
			if(videoDevice.getLimitResidue()!=null){
				if(videoDevice.getResidue()!=null){
					//如果检测到的留存视频大于限制留存视频，则以限制留存视频信息为准
					if(videoDevice.getResidue()>videoDevice.getLimitResidue()*1000L*60L*60L){
						videoDevice.setResidue(videoDevice.getLimitResidue()*1000L*60L*60L);
					}
				}
			}
			// When the request carries an id parameter, this object is the stored device that get
			// put in the model with request fields bound over it, so fields absent from the form
			// keep their stored values.
			videoDeviceService.update(videoDevice);
			oi.setOperateMessage("更新成功");
		} catch (Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("更新失败");
			log.error(null,e);
		}
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}
	
	/**
	 * 根据视频点位代码和编号获取视频设备信息
	 * 
	 * @param videoPlaceCode
	 *            视频点位代码
	 * @param billId
	 *            编号
	 * @param redirectAttributes
	 *            重定向属性
	 * @return 视频设备信息，查询出错时为空对象
	 */
	@RequestMapping(value = "getVideoDevie", method = RequestMethod.POST)
	@ResponseBody
	public VideoDevice getVideoDevie(@RequestParam(value = "videoPlaceCode") String videoPlaceCode,
			@RequestParam(value = "billId") String billId,
			RedirectAttributes redirectAttributes)  throws Exception{
		// Starts from an empty device so a lookup that throws still answers with an empty object
		// rather than an error.
		VideoDevice videoDevice = new VideoDevice();
		try {
			videoDevice = videoDeviceService.getByCondition(videoPlaceCode,
					billId);
		} catch (Exception e) {
			log.error(null,e);
		}
		return videoDevice;
	}

	/**
	 * 
	 * 方法：加载视频树信息
	 * 
	 * @param request
	 * @param response
	 * @return
	 * @throws IOException
	 */
	@RequestMapping(value = "loadTree", method = RequestMethod.POST)
	public ModelAndView loadTree(HttpServletRequest request,
			HttpServletResponse response) throws IOException {
		// The content type is set before getWriter so the UTF-8 charset applies to the writer.
		response.setContentType("application/json;charset=UTF-8");
		PrintWriter out = null;
		try {
			out = response.getWriter();
			Map<String, Object> map = Maps.newHashMap();
			// The tree is a shared instance, rebuilt from an empty filter map on every call and
			// then serialized as a checkbox tree.
			VideoDeviceTree videoDeviceTree = VideoDeviceTree.getInstance();
			videoDeviceTree.reloadVideoTree(map);
			out.write(treeService.generateJsonCheckboxTree(videoDeviceTree,
					false));
			out.flush();
		} catch (Exception e) {
			log.error(e.getMessage(), e);
			// On failure the error is logged and the status becomes 500.
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		} finally {
			if (out != null) {
				out.close();
			}
		}
		// Returning null after writing the response tells Spring MVC the request is handled, so no
		// view is resolved.
		return null;
	}

	/**
	 * 根据视频点位代码和编号获取视频通道信息
	 * 
	 * @param videoPlaceCode
	 *            视频点位代码
	 * @param billId
	 *            编号
	 * @param redirectAttributes
	 *            重定向属性
	 * @return 视频通道信息，查询出错时为空对象
	 */
	@RequestMapping(value = "getVideoDeviceNew", method = RequestMethod.POST)
	@ResponseBody
	public VideoChannel getVideoDeviceNew(@RequestParam(value = "videoPlaceCode") String videoPlaceCode,
			@RequestParam(value = "billId") String billId,
			RedirectAttributes redirectAttributes) throws Exception{
		// Same empty-object fallback as getVideoDevie, but the lookup goes to the channel service
		// and yields a VideoChannel.
		VideoChannel videoChannel = new VideoChannel();
		try {
			videoChannel = videoChannelService.getByCondition(videoPlaceCode, billId);
		} catch (Exception e) {
			log.error(null,e);
		}
		return videoChannel;
	}
	
	/**
	 * 
	 * 方法：更新视频设备token 功能：
	 * 
	 * @param id
	 *            视频设备 id
	 * @param token
	 *            新的 token
	 * @return OperateInfo 对象
	 */
	@RequestMapping(value = "updateToken", method = RequestMethod.POST)
	@ResponseBody
	public OperateInfo updateToken(@RequestParam(value = "id") String id, @RequestParam(value = "token") String token,
			RedirectAttributes redirectAttributes) {
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		// The lookup runs outside the try, so an exception from it propagates instead of producing
		// a failed OperateInfo; each call stamps the last token time with the server's current
		// time.
		VideoDevice videoDevice = videoDeviceService.getById(id);
		try {
			videoDevice.setToken(token);
			videoDevice.setLastTokenTime(new Date());
			videoDeviceService.update(videoDevice);
			oi.setOperateMessage("更新成功");
		} catch (Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("更新失败");
			log.error(null,e);
		}
		oi.setOperateSuccess(operateSuccess);
		return oi;
	}
	
	/**
	 * 
	 * 方法：视频设备信息更新前载体 功能：
	 * 
	 * @param id
	 *            为空时代表添加载体
	 * @param model
	 *            Spring MVC Model
	 */
	@ModelAttribute
	public void get(@RequestParam(value = "id",required=false) String id, Model model) {
		// With an id request parameter the stored device is put under the name videoDevice, which
		// is also the model name the device arguments of save and updateSave resolve to, so
		// binding fills that record; without one nothing is added and Spring creates a new
		// instance.
		if (id != null) {
			model.addAttribute("videoDevice", videoDeviceService.getById(id));
		}
	}

	/**
	 * 初始化Date字段的JavaBean属性编辑器
	 * 
	 * @param binder
	 */
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		// Dates bind in yyyy-MM-dd HH:mm:ss. Lenient parsing rolls out-of-range fields over, so
		// month 13 becomes January of the next year, and allowEmpty true turns an empty field into
		// null instead of a binding error.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		dateFormat.setLenient(true);
		binder.registerCustomEditor(Date.class, new CustomDateEditor(
				dateFormat, true));
	}


	/**
	 * Accessors for the injected services, so they can also be set by hand outside the container.
	 */
	public IVideoPlaceService getVideoPlaceService() {
		return videoPlaceService;
	}

	public void setVideoPlaceService(IVideoPlaceService videoPlaceService) {
		this.videoPlaceService = videoPlaceService;
	}
	
	public IVideoDeviceService getVideoDeviceService() {
		return videoDeviceService;
	}

	public void setVideoDeviceService(IVideoDeviceService videoDeviceService) {
		this.videoDeviceService = videoDeviceService;
	}

	public ITreeService getTreeService() {
		return treeService;
	}

	public void setTreeService(ITreeService treeService) {
		this.treeService = treeService;
	}
	

}
