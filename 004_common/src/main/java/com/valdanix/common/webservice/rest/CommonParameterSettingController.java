/*
 * Exposes two phrase-book endpoints that read request parameters, pass them to the
 * parameter-setting service and print its string result as the response body. One adds a phrase
 * for a type and user; the other fetches a user's phrases of a type, passing the client's
 * mupdatetime along. Both return void and write the body themselves.
 */
package com.valdanix.common.webservice.rest;

import com.valdanix.common.dataaccess.service.ICommonParameterSettingRestService;
import com.valdanix.framework.core.utils.web.springmvc.SpringmvcUtils;

import java.io.PrintWriter;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.commons.lang.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

@Controller
@RequestMapping("/common/cyy")
public class CommonParameterSettingController {
	
	private Logger log = LoggerFactory.getLogger(CommonParameterSettingController.class);

	@Resource
	private ICommonParameterSettingRestService commonParameterSettingService;

	@RequestMapping(value = "savePhraseBook", method = { RequestMethod.POST, RequestMethod.GET })
	@ResponseBody
	public void savePhraseBook(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		String code = SpringmvcUtils.getParameter("type");
		String msg = SpringmvcUtils.getParameter("displayValue");
		// Takes the bytes of the characters as decoded in ISO-8859-1 and reads them again as
		// UTF-8, which recovers UTF-8 text the container decoded as ISO-8859-1.
		if(!StringUtils.isEmpty(msg)){
			msg= new String(msg.getBytes("ISO-8859-1"),"utf-8");
		}
		String userId = SpringmvcUtils.getParameter("userId");
		// Set before getWriter so the writer uses UTF-8.
		response.setContentType("text/json;charset=UTF-8");
		String result="";
		PrintWriter out = null;
		try {
			out = response.getWriter();
			// If the service throws, result stays the empty string and the status becomes 500.
			result=commonParameterSettingService.addcommoncyy(code, msg,userId);
		} catch (Exception e) {
			log.error(null, e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}finally{
			// Runs on both paths, so a failed call still sends a body, which is then empty.
			out.print(result);
			out.flush();
			out.close();
		}
	
	}
	@RequestMapping(value = "getAllPharseBook", method = { RequestMethod.POST, RequestMethod.GET })
	@ResponseBody
	public void getAllPharseBook(HttpServletRequest request,
			HttpServletResponse response) throws Exception {
		response.setContentType("text/json;charset=UTF-8");
		String mupdatetime = SpringmvcUtils.getParameter("mupdatetime");
		String userId = SpringmvcUtils.getParameter("userId");
		String type = SpringmvcUtils.getParameter("type");
		String result="";
		PrintWriter out = null;
		try {
			out = response.getWriter();
			// The service gets all three parameters as read from the request; a failure here is
			// handled the same way as in savePhraseBook.
			result=commonParameterSettingService.getallbook(userId, mupdatetime,type);
		} catch (Exception e) {
			log.error(null, e);
			response.setStatus(HttpServletResponse.SC_INTERNAL_SERVER_ERROR);
		}finally{
			out.print(result);
			out.flush();
			out.close();
		}
	
	}
	
}
