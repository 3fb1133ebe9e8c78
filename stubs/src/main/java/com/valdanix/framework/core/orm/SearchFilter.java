/*
 * Replacement for the maker's framework library (com.valdanix.framework), which cannot be had:
 * written from this project's callers.
 */
package com.valdanix.framework.core.orm;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

/**
 * One condition on a property path (a bare property or alias.property).
 * From a request, a parameter named filter_OPERATOR_path with a non-empty value becomes one filter,
 * e.g. filter_LIKE_bidContract.code=A1 or filter_EQ_videoPlace.parentId=-1.
 */
public class SearchFilter {

    public enum Operator {
        EQ, LIKE
    }

    public static final String PREFIX = "filter_";

    private final String fieldName;
    private final Operator operator;
    private final Object value;

    public SearchFilter(String fieldName, Operator operator, Object value) {
        this.fieldName = fieldName;
        this.operator = operator;
        this.value = value;
    }

    public static List<SearchFilter> buildFromHttpRequest(HttpServletRequest request) {
        List<SearchFilter> filters = new ArrayList<>();
        Enumeration<String> names = request.getParameterNames();
        while (names.hasMoreElements()) {
            String name = names.nextElement();
            String value = request.getParameter(name);
            if (!name.startsWith(PREFIX) || value == null || value.trim().isEmpty()) {
                continue;
            }
            String rest = name.substring(PREFIX.length());
            int split = rest.indexOf('_');
            if (split < 0) {
                continue;
            }
            filters.add(new SearchFilter(rest.substring(split + 1), Operator.valueOf(rest.substring(0, split)), value.trim()));
        }
        return filters;
    }

    public String getFieldName() {
        return fieldName;
    }

    public Operator getOperator() {
        return operator;
    }

    public Object getValue() {
        return value;
    }
}
