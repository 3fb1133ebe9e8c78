/*
 * Serves the bid contract screens under /common/bidContract with Spring MVC. The GET handlers put
 * a BidContract and an OperateInfo (plus its JSON form) into the model for the add, update and
 * view pages. The other endpoints return JSON for paging, code checks, save, update, delete and
 * autocomplete. Save and update both call setParameter before persisting, so a sectionId request
 * parameter can attach a section loaded through the section service. Write endpoints catch
 * exceptions and report the outcome through OperateInfo, and initBinder sets how dates bind for
 * this controller's handlers.
 */
package com.valdanix.common.web;

import com.google.common.collect.Lists;
import com.valdanix.common.dataaccess.service.IBidContractService;
import com.valdanix.common.dataaccess.service.IBidSectionService;
import com.valdanix.common.dto.BidContractDTO;
import com.valdanix.common.model.BidContract;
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
import org.springframework.web.servlet.mvc.support.RedirectAttributes;

/**
 * 施工合同
 */
@Controller
@RequestMapping("/common/bidContract")
public class BidContractController {
	 private Logger log = LoggerFactory.getLogger(BidContractController.class);

	/**
	 * LIST_TITLE is the callback title shared by the add, update and view forms, and the other
	 * titles head each form.
	 */
	private static final String LIST_TITLE = "标段招标情况";
	private static final String LIST_ADD_TITLE = "新增标段招标情况";
	private static final String LIST_UPDATE_TITLE = "修改标段招标情况";
	private static final String LIST_VIEW_TITLE = "查看标段招标情况";
	private static final String LIST_DELETE_TITLE = "删除标段招标情况";

	/**
	 * REQUEST_LIST_URL is the callback target given to OperateCallbackInfo and matches the "query"
	 * mapping, while QUEST_LIST_URL is the view name that queryForm returns.
	 */
	private static final String REQUEST_LIST_URL = "common/bidContract/query";
	private static final String QUEST_LIST_URL = "common/bidContract/bidContractList";
	/**
	 * View names that the form handlers return and also pass into OperateInfo as the page URL.
	 */
	private static final String ADD_PAGE_URL = "common/bidContract/bidContractAddForm";
	private static final String UPDATE_PAGE_URL = "common/bidContract/bidContractUpdateForm";
	private static final String VIEW_PAGE_URL = "common/bidContract/bidContractViewForm";
	
	
	/**
	 * Injected by the container, and replaceable through the setters at the end of the class.
	 */
	@Resource
	private IBidContractService bidContractService;
	
	@Resource
	private IBidSectionService bidSectionService;
	
	/**
	 * 检查工程编号的唯一性
	 * 
	 * @param redirectAttributes
	 * @return
	 */
    @RequestMapping(value = "checkCode", method = RequestMethod.POST) 
    @ResponseBody
    public boolean checkCode(RedirectAttributes redirectAttributes) {
        // Starts true, so an op that is neither "update" nor "save" reports the code as free.
        boolean operateSuccess = true;
        // Read from the current request through SpringmvcUtils rather than from method parameters.
        String code = SpringmvcUtils.getParameter("code");
        String op = SpringmvcUtils.getParameter("op");
        String id = SpringmvcUtils.getParameter("id");
        try {  
            Map<String, Object> filterPropertyMap = new HashMap<String, Object> ();
            // The "_equal" suffix asks the service for an exact match on code.
            filterPropertyMap.put("bidContract.code_equal", code);
            List<BidContract> list = bidContractService.findListByCondition(filterPropertyMap, null);
            // A missing op makes this call throw, and the catch below then returns false.
            if(op.equals("update")) {
                // For update, the code is free only if no record has it or the single match is the
                // record being edited. A match with id 7 while editing id 7 passes, but a match
                // with id 8 fails.
                if(list.size() > 1) {
                    operateSuccess = false;
                } else if(list.size() == 1) {
                    if(!list.get(0).getId().equals(id)) {
                        operateSuccess = false;
                    }
                }
            } else if(op.equals("save")) {
                // For save, any existing record with the code makes it taken.
                if(list.size() > 0) {
                    operateSuccess = false;
                }
            }
        } catch (Exception e) {
            // Any failure answers false, so the client treats the code as unavailable.
            operateSuccess = false;
            e.printStackTrace();
        }
        return operateSuccess;
    }
	
	/**
	 * 跳转到"标段招标情况查"页面
	 * 
	 * @return
	 */
	@RequestMapping("query")
	public String queryForm(Model model) {
		// An empty entity gives the list page's form an object to bind against.
		model.addAttribute("bidContract", new BidContract());
		return QUEST_LIST_URL;
	}

	/**
	 * 分页
	 * 
	 * @param request
	 * @param response
	 * @return
	 */
	@RequestMapping(value = { "pageList", "" })
	@ResponseBody
	public DataStore<BidContractDTO> pageList(HttpServletRequest request,
			HttpServletResponse response) {
	    // --第几页
        int page = NumberUtils.toInt(SpringmvcUtils.getParameter("page"), 1);
        // --每页记录数
        int rows = NumberUtils.toInt(SpringmvcUtils.getParameter("rows"), 20);
        // --构建查询条件
        List<SearchFilter> searchFilter = SearchFilter.buildFromHttpRequest(request);
        // --排序条件
        String sort = SpringmvcUtils.getParameter("sort");
		String order = SpringmvcUtils.getParameter("order");
		// A LinkedHashMap keeps the client's sort first and the default second, e.g.
		// sort=code&order=asc gives {code=asc, createTime=desc}.
		Map<String, String> sortValueMap = new LinkedHashMap<>();
		// The client's sort applies only when both sort and order are non-empty, so sort alone is
		// ignored.
		if (!StringUtil.isNullOrEmpty(sort) && !StringUtil.isNullOrEmpty(order)) {
			sortValueMap.put(sort, order);
		}
		// Added after the client's pair, unless the client sorts on createTime itself.
		sortValueMap.putIfAbsent("createTime", "desc");
        // NumberUtils.toInt falls back to 1 and 20 when page or rows is missing or not an integer,
        // e.g. rows=abc gives 20.
        PageRequest pageReq = new PageRequest(page, rows, 0L);
        // --获取分页对象
        Page<BidContract> pageResult = bidContractService.findPageByCondition(pageReq, searchFilter, sortValueMap);
        DataStore<BidContractDTO> ds = null;
        // A null page result still yields a DataStore built by its no-argument constructor, not
        // null.
        if (pageResult != null) {
            List<BidContract> bidContracts = pageResult.getResult();
            List<BidContractDTO> bidContractDTOs = Lists.newArrayList();
            for (BidContract bidContract : bidContracts) {
            	// Each entity becomes a DTO through transfer, in the order the service returned
            	// them.
            	bidContractDTOs.add(new BidContractDTO().transfer(bidContract));
            }
            // The total comes from the page result rather than the list size, so the grid can show
            // the full record count while holding one page.
            ds = new DataStore<BidContractDTO>(pageResult.getTotalRecords(), bidContractDTOs);
            
        } else {
            ds = new DataStore<BidContractDTO>();
        }
        return ds;
	}

	/**
	 * 添加
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "add", method = RequestMethod.GET)
	public String addForm(Model model) {

		// Bundles the operate key, the form title and the page URL. The callback leads back to the
		// list query with the list title.
		OperateInfo operateInfo = new OperateInfo(Operate.ADD.getKey(),
				LIST_ADD_TITLE, ADD_PAGE_URL);
		OperateCallbackInfo operateCallbackInfo = new OperateCallbackInfo(
				LIST_TITLE, REQUEST_LIST_URL, null);
		operateInfo.setOperateCallbackInfo(operateCallbackInfo);

		// The same OperateInfo goes into the model both as an object and as a JSON string, so the
		// view can use it in markup and in script.
		JsonMapper newMapper = new JsonMapper();
		String json = newMapper.toJson(operateInfo);

		model.addAttribute("operateInfo", operateInfo);
		model.addAttribute("operateInfoJson", json);
		model.addAttribute("bidContract", new BidContract());

		return ADD_PAGE_URL;
	}

	/**
	 * 保存
	 * @param bidContract
	 * @param redirectAttributes
	 * @return
	 */
	@RequestMapping(value = "save", method = RequestMethod.POST)
	@ResponseBody
	public OperateInfo save(BidContract bidContract, RedirectAttributes redirectAttributes) {
		// The response always carries a message and a success flag, whatever happens.
		OperateInfo oi = new OperateInfo();

		boolean operateSuccess = true;
		try {
			// The section must be resolved before saving so that it is persisted with the
			// contract.
			setParameter(bidContract);
			bidContractService.save(bidContract);
			oi.setOperateMessage("添加成功");
		} catch (Exception e) {
			// The exception is not logged or returned here, and the client sees only "添加失败".
			operateSuccess = false;
			oi.setOperateMessage("添加失败");
		}
		oi.setOperateSuccess(operateSuccess);

		return oi;
	}
	/**
	 * 更新 
	 * @param bidContract
	 * @param request 
	 * @param redirectAttributes
	 * @return
	 */
	@RequestMapping(value = "update", method = RequestMethod.POST)
	@ResponseBody
	public OperateInfo updateSave(@ModelAttribute("bidContract")BidContract bidContract,
	        HttpServletRequest request, RedirectAttributes redirectAttributes) {
	    // The bidContract model attribute is bound from the request fields before this handler
	    // runs.
	    OperateInfo oi = new OperateInfo();
        boolean operateSuccess = true;
        try {
            setParameter(bidContract);
            bidContractService.update(bidContract);
            oi.setOperateMessage("更新成功");
        } catch (Exception e) {
            operateSuccess = false;
            oi.setOperateMessage("更新失败");
            // The logger is used here so the cause of a failed update is recorded.
            log.error(null, e);
        }
        oi.setOperateSuccess(operateSuccess);
        
        return oi;
	}

	/**
	 * 更新
	 * 
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "update/{id}", method = RequestMethod.GET)
	public String updateForm(@PathVariable("id") String id, Model model) {

		// Loads the stored record to fill the update form, and the OperateInfo below carries the
		// update title and page.
		model.addAttribute("bidContract", bidContractService.getById(id));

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
	 * 查看
	 * 
	 * @param model
	 * @return
	 */
	@RequestMapping(value = "view/{id}", method = RequestMethod.GET)
	public String viewForm(@PathVariable("id") String id, Model model) {

		// Loads the stored record for the read-only view, with the view title and page in
		// OperateInfo.
		model.addAttribute("bidContract", bidContractService.getById(id));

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
	 * 删除
	 * 
	 * @param id
	 * @param redirectAttributes
	 * @return
	 */
	@RequestMapping(value = "delete/{id}", method = RequestMethod.POST)
	@ResponseBody
	public OperateInfo delete(@PathVariable("id") String id,
			RedirectAttributes redirectAttributes) {
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		try {
			// A failure in the service turns into "删除失败" with the flag false.
			bidContractService.delete(id);
			oi.setOperateMessage("删除成功");
		} catch (Exception e) {
			operateSuccess = false;
			oi.setOperateMessage("删除失败");
		}
		oi.setOperateSuccess(operateSuccess);

		return oi;
	}

	/**
	 * 批量删除
	 * 
	 * @param id
	 * @param redirectAttributes
	 * @return
	 */
	@RequestMapping("deletes")
	@ResponseBody
	public OperateInfo deletes(@RequestParam("ids") String id,
			RedirectAttributes redirectAttributes) {
		OperateInfo oi = new OperateInfo();
		boolean operateSuccess = true;
		// Splits the ids on commas, e.g. "a,b,c" gives three deletes in that order. An empty
		// string still gives one empty id.
		String[] ids = id.split(",");
		try {
			// The loop stops at the first failing id, so later ids are not attempted and the whole
			// call reports failure.
			for (String s : ids) {
				bidContractService.delete(s);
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
	 * Replaces the section only when a non-empty sectionId is sent. Otherwise the bound section is
	 * left as it is.
	 */
	private void setParameter(BidContract bidContract) {

		String sectionId = SpringmvcUtils.getParameter("sectionId");
		if (!StringUtil.isNullOrEmpty(sectionId)) {
			bidContract.setSection(bidSectionService.getById(sectionId));
		}
	}
	
	
	/**
	 * autocomplete返回编号列表数组
	 * 
	 * @param q
	 * @param limit
	 * @return
	 */
	@RequestMapping(value = "ajaxAutocomplete", method = RequestMethod.POST)
	@ResponseBody
	public Map<String, String> ajaxAutocomplete(@RequestParam("q")String q,@RequestParam("limit")String limit) {
		// Autocomplete always reads the first page.
		int page = 1;
		// Integer.valueOf(limit) runs first, so a non-numeric limit throws before the rows
		// fallback. A numeric rows parameter overrides limit, e.g. limit=10 with rows=5 gives 5.
		int rows = NumberUtils.toInt(SpringmvcUtils.getParameter("rows"), Integer.valueOf(limit));
		Map<String, Object> filterPropertyMap = new HashMap<String, Object>();
		// The "_like" suffix asks for a partial match on code, using the cleaned q.
		filterPropertyMap.put("bidContract.code_like", StringUtil.clean(q));

        PageRequest pageReq = new PageRequest(page, rows, 0L);
        // Uses the map-filter variant with no sort map.
        Page<BidContract> pageResult = bidContractService.findPageByCondition(pageReq, filterPropertyMap, null);
        List<BidContract> list = pageResult.getResult();
        // Builds a single-quoted array as one string, e.g. two records give
        // [{'id':'1','label':'A01','value':'A01'},{'id':'2','label':'A02','value':'A02'}]; the
        // code appears as both label and value, escaped for a script string (O'1 gives O\'1).
        StringBuffer json = new StringBuffer();
        json.append("[");
        for (BidContract bidContract : list) {
            json.append("{").append("'id':").append("'")
                    .append(StringEscapeUtils.escapeEcmaScript(bidContract.getId())).append("',")
                    .append("'label':").append("'")
                    .append(StringEscapeUtils.escapeEcmaScript(bidContract.getCode())).append("',")
                    .append("'value':").append("'")
                    .append(StringEscapeUtils.escapeEcmaScript(bidContract.getCode())).append("'").append("},");
        }
        // Drops the trailing comma left by the last record. An empty list leaves "[" as the last
        // char, so the result is "[]".
        if (json.charAt(json.length() - 1) == ',') {
            json.deleteCharAt(json.length() - 1);
        }
        json.append("]");
        Map<String, String> map = new HashMap<String,String>();
        // The array is returned as a string under "value", so the client must parse it itself.
        map.put("value", json.toString());
		return map;
	}

	/**
     * 注册日期参数的绑定格式
     * 
     * @param binder
     */
    @InitBinder
    public void initBinder(WebDataBinder binder) {
        // A new formatter per binder call keeps SimpleDateFormat, which is not thread-safe, out of
        // shared state.
        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Lenient parsing lets out-of-range fields roll over instead of failing.
        dateFormat.setLenient(true);
        // Passing true lets blank date text bind as null instead of raising a binding error.
        binder.registerCustomEditor(Date.class, new CustomDateEditor(
            dateFormat, true));
    }

	/**
	 * These accessors let the injected services be read or replaced outside field injection.
	 */
	public IBidContractService getBidContractService() {
		return bidContractService;
	}

	public void setBidContractService(IBidContractService bidContractService) {
		this.bidContractService = bidContractService;
	}

	public IBidSectionService getBidSectionService() {
		return bidSectionService;
	}

	public void setBidSectionService(IBidSectionService bidSectionService) {
		this.bidSectionService = bidSectionService;
	}
}
