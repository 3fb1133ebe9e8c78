/*
 * Spring MVC controller for bid sections under /common/bidSection, serving both HTML views and
 * JSON replies. The query, add, update/{id} and view/{id} handlers fill the model and return a
 * view name. The add, update and view forms also get an OperateInfo, as an object and as JSON
 * text, whose callback leads back to the query mapping. The other handlers call IBidSectionService
 * to check, list, save, update or delete, and reply with data or with an OperateInfo holding a
 * success flag and message. The two list endpoints that build text by hand pass ids and names
 * through escapeJsString, and initBinder sets how Date fields are parsed during binding.
 */
package com.valdanix.common.web;

import com.valdanix.common.dataaccess.service.IBidSectionService;
import com.valdanix.common.model.BidSection;
import com.valdanix.framework.bean.DataStore;
import com.valdanix.framework.bean.Operate;
import com.valdanix.framework.bean.OperateCallbackInfo;
import com.valdanix.framework.bean.OperateInfo;
import com.valdanix.framework.core.orm.Page;
import com.valdanix.framework.core.orm.PageRequest;
import com.valdanix.framework.core.orm.SearchFilter;
import com.valdanix.framework.core.utils.mapper.JsonMapper;
import com.valdanix.framework.core.utils.web.springmvc.SpringmvcUtils;
import com.valdanix.framework.util.StringUtil;

import java.io.PrintWriter;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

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
 * 标段管理
 */
@Controller
@RequestMapping(value = "/common/bidSection")
public class BidSectionController {

	/**
	 * Failures are logged here by updateSave and loadBidSection; checkName prints the stack trace
	 * instead.
	 */
	private Logger log = LoggerFactory.getLogger(BidSectionController.class);
	/**
	 * LIST_TITLE goes into every OperateCallbackInfo; the add, update and view titles label the
	 * OperateInfo of the matching form.
	 */
	private final static String LIST_TITLE="标段";
	private final static String LIST_ADD_TITLE="新增标段";
	private final static String LIST_UPDATE_TITLE="修改标段";
	private final static String LIST_VIEW_TITLE="查看标段";
	private final static String LIST_DELETE_TITLE="删除标段";
	/**
	 * REQUEST_LIST_URL resolves to this controller's query mapping and is the callback target
	 * after a form; QUEST_LIST_URL is the view name queryForm returns.
	 */
	private final static String REQUEST_LIST_URL="common/bidSection/query";
	private final static String QUEST_LIST_URL="common/bidSection/bidSectionList";
    /**
     * View names returned by addForm, updateForm and viewForm; each is also stored as the page
     * address inside that form's OperateInfo.
     */
    private final static String ADD_PAGE_URL="common/bidSection/bidSectionAddForm";
    private final static String UPDATE_PAGE_URL="common/bidSection/bidSectionUpdateForm";
    private final static String VIEW_PAGE_URL="common/bidSection/bidSectionViewForm";
    
	@Resource
	private IBidSectionService bidSectionService;   

	 /**
	  * Returns true when the posted name may be used. With op=update and id=7, one match with id 7
	  * gives true, one match with id 9 gives false, and two or more matches give false. With
	  * op=save, any match gives false. Any other op value returns true without checking the list.
	  */
	 @RequestMapping(value="checkName",method=RequestMethod.POST)
    @ResponseBody
    public boolean checkName(RedirectAttributes redirectAttributes){
        boolean operateSuccess = true;
        String name = SpringmvcUtils.getParameter("name");
        String op = SpringmvcUtils.getParameter("op");
        String id = SpringmvcUtils.getParameter("id");
        try {
            Map<String,Object> filterPropertyMap = new HashMap<String,Object>();
            // Looks for records whose name equals the posted value exactly, using the service's
            // "property_matchkind" condition-key form.
            filterPropertyMap.put("bidSection.name_equal",name);
            List<BidSection> list = bidSectionService.findListByCondition(filterPropertyMap,null);
            // A missing op makes op.equals throw inside the try, so the catch below returns false.
            if(op.equals("update")){
                if(list.size()>1){
                    operateSuccess = false;
                }else if(list.size()==1&&!list.get(0).getId().equals(id)){
                    operateSuccess = false;
                }
            }else if(op.equals("save")){
                if(list.size()>0){
                    operateSuccess = false;
                }
            }
        } catch (Exception e) {
            operateSuccess = false;
            e.printStackTrace();
        }
        return operateSuccess;
    }

	/**
	 * 标段查询页面
	 * @param model
	 * @return
	 */
	@RequestMapping("query")
	public String queryForm(Model model) {
		// An empty BidSection gives the list view a bound object for its search form.
		model.addAttribute("bidSection", new BidSection());
		return QUEST_LIST_URL;
	}

	/**
	 * Ajax请求分页数据
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value={"pageList",""})
	@ResponseBody
	public DataStore<BidSection> pageList(HttpServletRequest request, HttpServletResponse response) {
		// 页码
		int page = NumberUtils.toInt(SpringmvcUtils.getParameter("page"), 1);
		// 每页行数
		int rows = NumberUtils.toInt(SpringmvcUtils.getParameter("rows"), 20);
		// Spring接受不是对象参数
		List<SearchFilter> searchFilter = SearchFilter.buildFromHttpRequest(request);
		// 获得排序的参数，并组装到sortValueMap Map<String, String>
		String sort = SpringmvcUtils.getParameter("sort");
		// With no sort or no order in the request, rows are sorted by categoryCode and then by
		// orderIndex. The LinkedHashMap keeps that order. Otherwise a single key is used, e.g.
		// sort=name&order=desc gives {name: desc}.
		String order = SpringmvcUtils.getParameter("order");
		Map<String, String> sortValueMap = null;
		if (StringUtil.isNullOrEmpty(sort) || StringUtil.isNullOrEmpty(order)) {
			sortValueMap = new LinkedHashMap<String, String>();
			sortValueMap.put("bidSection.categoryCode", "asc");
			sortValueMap.put("bidSection.orderIndex", "asc");
		} else {
			sortValueMap = new LinkedHashMap<String, String>();
			sortValueMap.put(sort, order);
		}
		// page and rows fall back to 1 and 20 when the parameter is missing or not a number,
		// because NumberUtils.toInt returns the default instead of throwing.
		PageRequest pageReq = new PageRequest(page, rows, 0);
		Page<BidSection> pageResult = bidSectionService.findPageByCondition(pageReq,searchFilter, sortValueMap);
		DataStore<BidSection> ds = null;
		// A null page from the service becomes an empty DataStore, so the grid never receives
		// null.
		if (pageResult != null)
			ds = new DataStore<BidSection>(pageResult.getTotalRecords(), pageResult.getResult());
		else
			ds = new DataStore<BidSection>();
		return ds;
	}
	
	
	

	/** 
	* <p>Description:标段新增页面  </p>
	* @param model
	* @return
	*/
	@RequestMapping(value = "add", method = RequestMethod.GET)
	public String addForm(Model model) {
		// The operate info is built with the ADD key, this form's title and page, and a callback
		// to the list page. It goes into the model twice: as an object for the view, and as JSON
		// text.
		OperateInfo operateInfo = new OperateInfo(Operate.ADD.getKey(), LIST_ADD_TITLE, ADD_PAGE_URL);
	    OperateCallbackInfo operateCallbackInfo = new OperateCallbackInfo(LIST_TITLE,REQUEST_LIST_URL,null);
	    operateInfo.setOperateCallbackInfo(operateCallbackInfo);
	    JsonMapper newMapper = new JsonMapper();
	    String json = newMapper.toJson(operateInfo);
	    model.addAttribute("operateInfo", operateInfo);
	    model.addAttribute("operateInfoJson", json);
		model.addAttribute("bidSection", new BidSection());
		return ADD_PAGE_URL;
	}
	/** 
	* <p>Description:新增标段  </p>
	* @param newbidSection
	* @param redirectAttributes
	* @return
	*/
	@RequestMapping(value = "save", method = RequestMethod.POST)
	@ResponseBody
	public   OperateInfo save(BidSection newbidSection,RedirectAttributes redirectAttributes) {
	      // Request parameters are bound into newbidSection before this runs. A failed save only
	      // changes the message and flag; the exception is not logged.
	      OperateInfo oi = new OperateInfo();
	        boolean operateSuccess = true;
	        try {
				 
				bidSectionService.save(newbidSection);
				
				oi.setOperateMessage("添加成功");
			} catch (Exception e) {
				 operateSuccess = false;
				 oi.setOperateMessage("添加失败");
			}
	        oi.setOperateSuccess(operateSuccess);
			return  oi;
	}
    @RequestMapping(value = "update", method = RequestMethod.POST)
    @ResponseBody
    public OperateInfo updateSave(@ModelAttribute("bidSection") BidSection bidSection,
                                              HttpServletRequest request,RedirectAttributes redirectAttributes) {
        OperateInfo oi = new OperateInfo();
        boolean operateSuccess = true;
        try {
            bidSectionService.update(bidSection);
            oi.setOperateMessage("更新成功");
        } catch (Exception e) {
            operateSuccess = false;
            oi.setOperateMessage("更新失败");
            log.error(null, e);
        }
        oi.setOperateSuccess(operateSuccess);
        return oi;
    }
    @RequestMapping(value = "update/{id}", method = RequestMethod.GET)
    public String updateForm(@PathVariable("id") String id, Model model) {
        // The record is put in the model exactly as getById returns it, and the operate info is
        // then built the same way as in addForm.
        model.addAttribute("bidSection", bidSectionService.getById(id));
        OperateInfo operateInfo = new OperateInfo(Operate.ADD.getKey(), LIST_UPDATE_TITLE, UPDATE_PAGE_URL);
	    OperateCallbackInfo operateCallbackInfo = new OperateCallbackInfo(LIST_TITLE,REQUEST_LIST_URL,null);
	    operateInfo.setOperateCallbackInfo(operateCallbackInfo);
	    JsonMapper newMapper = new JsonMapper();
	    String json = newMapper.toJson(operateInfo);
	    model.addAttribute("operateInfo", operateInfo);
	    model.addAttribute("operateInfoJson", json);
        return UPDATE_PAGE_URL;
    }
    @RequestMapping(value = "view/{id}", method = RequestMethod.GET)
    public String viewForm(@PathVariable("id") String id, Model model) {
        // Same model setup as updateForm, but the view name and title are the read-only ones.
        model.addAttribute("bidSection", bidSectionService.getById(id));
    	OperateInfo operateInfo = new OperateInfo(Operate.ADD.getKey(), LIST_VIEW_TITLE, VIEW_PAGE_URL);
	    OperateCallbackInfo operateCallbackInfo = new OperateCallbackInfo(LIST_TITLE,REQUEST_LIST_URL,null);
	    operateInfo.setOperateCallbackInfo(operateCallbackInfo);
	    JsonMapper newMapper = new JsonMapper();
	    String json = newMapper.toJson(operateInfo);
	    model.addAttribute("operateInfo", operateInfo);
	    model.addAttribute("operateInfoJson", json);
        return VIEW_PAGE_URL;
    }
	
	
	/**
	 * 标段删除
	 * @param id
	 * @param redirectAttributes
	 * @return
	 */
    @RequestMapping(value = "delete/{id}", method = RequestMethod.POST)
    @ResponseBody
    public OperateInfo delete(@PathVariable("id") String id, RedirectAttributes redirectAttributes) {
        // Errors from the service are caught and turned into a failure reply; they are not logged.
        OperateInfo oi = new OperateInfo();
        boolean operateSuccess = true;
        try {
            bidSectionService.delete(id);
            oi.setOperateMessage("删除成功");
        } catch (Exception e) {
            operateSuccess = false;
            oi.setOperateMessage("删除失败");
        }
        oi.setOperateSuccess(operateSuccess);
        return oi;
    }
    @RequestMapping("deletes")
    @ResponseBody
    public OperateInfo deletes(@RequestParam("ids") String id, RedirectAttributes redirectAttributes) {
        OperateInfo oi = new OperateInfo();
        boolean operateSuccess = true;
        // ids are split on commas, so "3,5" deletes 3 and then 5. "3,5," gives the same two ids,
        // because split drops trailing empty strings. An empty parameter yields one empty id.
        String []ids = id.split(",");
        try {
        	// The loop sits inside a single try, so the first failing delete stops the rest.
        	// Deletes made before it are not undone here.
        	for(String s:ids){
        		bidSectionService.delete(s);
        	}
            oi.setOperateMessage("删除成功");
        } catch (Exception e) {
            operateSuccess = false;
            oi.setOperateMessage("删除失败");
        }
        oi.setOperateSuccess(operateSuccess);
        return oi;
    }
    
    
    
    /**
     * Returns matches for name fragment q as one text value. The client gets a map whose "value"
     * entry holds the list text, not a parsed array.
     */
    @RequestMapping(value = { "ajaxAutocomplete" }, method = RequestMethod.POST)
	@ResponseBody
	public Map<String,String> ajaxAutocomplete(@RequestParam("q") String q,@RequestParam("limit") String limit){
		int  page=1;
		// rows comes from the "rows" parameter when it is numeric, else from limit.
		// Integer.valueOf(limit) is evaluated in every case, so a non-numeric limit throws
		// NumberFormatException even when rows is given.
		int  rows=NumberUtils.toInt((SpringmvcUtils.getParameter("rows")),Integer.valueOf(limit));
		Map<String,Object> filterPropertyMap = new HashMap<String,Object>();
		filterPropertyMap.put("bidSection.name_like",StringUtil.clean(q));
		PageRequest pageReq = new PageRequest(page, rows, 0);
		Page<BidSection> pageResult = bidSectionService.findPageByCondition(pageReq, filterPropertyMap, null);
		List<BidSection> list = pageResult.getResult();
		StringBuffer json = new StringBuffer();
		json.append("[");
		for(BidSection bidSection:list){
			 json.append("{").append("'id':").append("'").append(escapeJsString(bidSection.getId())).append("',")
			 				 .append("'label':").append("'").append(escapeJsString(bidSection.getName())).append("',")
			 				 .append("'value':").append("'").append(escapeJsString(bidSection.getName())).append("'")
			 				 .append("},");
		}
		// Removes the trailing comma left by the last item. With no matches the last char is '[',
		// so the result is "[]".
		if (json.charAt(json.length() - 1) == ',') {
			json.deleteCharAt(json.length() - 1);
		}
		json.append("]");
    	Map<String,String>map=new HashMap<String,String>();
    	map.put("value", json.toString());

    	return map;
    	
    }
    /**   
    * <p>Description:加载标段列表的json数据 </p>    
    */
    @RequestMapping("loadBidSection")
    public ModelAndView loadBidSection(HttpServletRequest request,
            HttpServletResponse response) throws Exception {
        // Writes JSON straight to the response and returns null, so Spring renders no view. An
        // empty condition map asks the service for bid sections without any filter.
        response.setContentType("application/json;charset=UTF-8");
        PrintWriter out = null;
        try {
            out = response.getWriter();
            Map<String, Object> filterPropertyMap = new HashMap<String, Object>();
            List<BidSection> bidSections = bidSectionService.findListByCondition(filterPropertyMap, null);
            StringBuilder json = new StringBuilder();
            json.append("[");
            if(bidSections!=null&&bidSections.size()!=0){
              for(BidSection bidSection : bidSections){
                  json.append("{");
                  json.append("\"id\":\"").append(escapeJsString(bidSection.getId())).append("\",");
                  json.append("\"text\":\"").append(escapeJsString(bidSection.getName())).append("\"");
                  json.append("},");
              }
            }
            // A comma exists only if at least one item was appended, and the last item always ends
            // with one. Two records therefore give [{"id":"1","text":"A"},{"id":"2","text":"B"}].
            if (json.lastIndexOf(",") != -1) 
            {
               json.deleteCharAt(json.length() - 1);
            }
            json.append("]"); 
            out.write(json.toString());
            out.flush();
        } catch (Exception e) {
            // Errors are logged and not rethrown. The finally block closes the writer whether or
            // not the write succeeded.
            log.error(null, e);
        } finally {
            if(out != null)
            out.close();
        }
        return null;
    }
	
	/**
	 * Escapes a value for use inside a JavaScript string literal. null becomes the text "null"
	 * through String.valueOf.
	 */
	private static String escapeJsString(Object value) {
		String s = String.valueOf(value);
		StringBuilder sb = new StringBuilder(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			// Backslash, double quote, newline, CR and tab get short escapes.
			case '\\': sb.append("\\\\"); break;
			case '"': sb.append("\\\""); break;
			case '\n': sb.append("\\n"); break;
			case '\r': sb.append("\\r"); break;
			case '\t': sb.append("\\t"); break;
			default:
				if (c < 0x20 || c == '\'' || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}

	//日期转换编辑器
	@InitBinder
	public void initBinder(WebDataBinder binder) {
		// Every Date field bound in this controller is parsed with this pattern.
		DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// Lenient parsing rolls out-of-range fields over into the next unit instead of rejecting
		// them.
		dateFormat.setLenient(true);
		// The true flag makes an empty field bind as null instead of raising a parse error.
		binder.registerCustomEditor(Date.class, new CustomDateEditor(dateFormat, true));
	}

	/**
	 * Accessors let the service be set without field injection.
	 */
	public IBidSectionService getBidSectionService() {
		return bidSectionService;
	}

	public void setBidSectionService(IBidSectionService bidSectionService) {
		this.bidSectionService = bidSectionService;
	}
	
	
	
	
	
}
