/*
 * Reads signature rows tied to a CommonDataFixReg through Hibernate criteria, always excluding
 * rows whose beenDeleted is not 0. It also runs one native SQL query that finds which date flags
 * of a data type still lack a signature for a given task code. The criteria methods share
 * defaultCriteria, while findNeedFixDate queries the registration and signature tables directly.
 */
package com.valdanix.common.dataaccess.dao.impl;

import com.google.common.collect.Lists;
import com.valdanix.common.dataaccess.dao.ICommonDataFixRegSignatureDao;
import com.valdanix.common.model.CommonDataFixRegSignature;
import com.valdanix.framework.core.data.repository.SimpleHibernateRepository;
import com.valdanix.framework.util.StringUtil;

import java.util.List;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.hibernate.Criteria;
import org.hibernate.Query;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.DetachedCriteria;
import org.hibernate.criterion.Restrictions;
import org.hibernate.transform.Transformers;
import org.springframework.stereotype.Repository;

@Repository("commonDataFixRegSignatureDao")
public class CommonDataFixRegSignatureDaoImpl extends SimpleHibernateRepository<CommonDataFixRegSignature, String> implements ICommonDataFixRegSignatureDao {
    
 //构建一个默认的criteria
    private DetachedCriteria defaultCriteria() {
        DetachedCriteria criteria = DetachedCriteria.forClass(getPersistentClass(), "commonDataFixRegSignature");
        criteria.add(Restrictions.eq("commonDataFixRegSignature.beenDeleted", 0));
        return criteria;
    }
    
    /**
     * Hands callers new criteria with beenDeleted = 0 already applied.
     */
    public DetachedCriteria getDetachedCriteria() {
        return defaultCriteria();
    }

    @SuppressWarnings("unchecked")
	@Override
	public List<CommonDataFixRegSignature> getListByParams(
			String commonDataFixRegId) {
		DetachedCriteria detachedCriteria = defaultCriteria();
        List<Criterion> criterions = Lists.newArrayList();
        criterions.add(Restrictions.eq("commonDataFixRegSignature.commonDataFixRegId", commonDataFixRegId));
        for (Criterion criterion : criterions) {
            detachedCriteria.add(criterion);
        }
        Criteria criteria = detachedCriteria.getExecutableCriteria(getSession());
        // Returns every non-deleted signature of the registration, and an empty list when there
        // are none.
        return criteria.list();
	}

	@Override
	public CommonDataFixRegSignature getCommonDataFixRegSignatureByParams(
			String commonDataFixRegId, String taskCode,String taskId) {
		DetachedCriteria detachedCriteria = defaultCriteria();
        List<Criterion> criterions = Lists.newArrayList();
        criterions.add(Restrictions.eq("commonDataFixRegSignature.commonDataFixRegId", commonDataFixRegId));
        // taskId and taskCode are optional and are only added when non-empty. With both empty, the
        // query matches on registration id alone, and uniqueResult throws if that id has more than
        // one signature.
        if(!StringUtil.isNullOrEmpty(taskId)){
        	criterions.add(Restrictions.eq("commonDataFixRegSignature.taskId", taskId));
        }
        if(!StringUtil.isNullOrEmpty(taskCode)){
        	 criterions.add(Restrictions.eq("commonDataFixRegSignature.taskCode", taskCode));
        }
        for (Criterion criterion : criterions) {
            detachedCriteria.add(criterion);
        }
        // uniqueResult returns null for no match.
        Criteria criteria = detachedCriteria.getExecutableCriteria(getSession());
        return (CommonDataFixRegSignature) criteria.uniqueResult();
	}

	@SuppressWarnings("unchecked")
	@Override
	public List<String> findNeedFixDate(String dataType,String taskId,String taskCode) {
		List<String> results = Lists.newArrayList();
		StringBuffer sql = new StringBuffer();
		// The task-code test sits in the join condition and the null check sits in WHERE. Together
		// they keep only registrations with no live signature for that task code. Moving the
		// task-code test into WHERE would drop every unsigned row.
		sql.append("SELECT df.f_date_flag AS dateFlag FROM common_datafixreg df LEFT JOIN common_datafixreg_sign dfs on dfs.f_common_data_fix_reg_id = df.id AND dfs.f_task_code = ? AND dfs.beenDeleted = 0");
		sql.append(" WHERE df.f_data_type = ? ");
		// Example: data-type rows with date flags A and B, where only B has a signature with the
		// given task code, return ["A"]. GROUP BY collapses duplicate flags, and the results come
		// back in ascending order.
		sql.append(" AND dfs.f_task_code IS NULL AND df.beenDeleted = 0 ");
		sql.append(" GROUP BY df.f_date_flag");
		sql.append(" ORDER BY df.f_date_flag ASC");
		 // The positional parameters follow the placeholders in order: taskCode for the join, then
		 // dataType for WHERE. Swapping them would bind each value to the wrong column.
		 Query query = super.createSQLQuery(sql.toString(), new Object[]{taskCode,dataType}).setResultTransformer(Transformers.ALIAS_TO_ENTITY_MAP); 
		List<Map<String,Object>> list = query.list();
		if(CollectionUtils.isNotEmpty(list)){
			for(Object object : list){
				Map<String, String> map = (Map<String,String>)object;
				// ALIAS_TO_ENTITY_MAP keys each row by the SQL alias, so the "dateFlag" lookup
				// must match the alias in the SELECT.
				results.add(map.get("dateFlag"));
			}
		}
		return results;
	}
}
