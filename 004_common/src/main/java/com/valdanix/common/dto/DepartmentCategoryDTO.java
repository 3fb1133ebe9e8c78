package com.valdanix.common.dto;

import com.valdanix.common.model.DepartmentCategory;

import java.util.ArrayList;

/**
 * DTOs of the department category grid: one row (GridItem) and the JSON body of batchUpdate.
 */
public class DepartmentCategoryDTO {

	/**
	 * One grid row. It carries only id, code, name and orderIndex, since the controller copies
	 * every readable property of it onto the entity.
	 */
	public static class GridItem {

		private String id;
		private String code;
		private String name;
		private Integer orderIndex;

		public GridItem() {
		}

		public GridItem transfer(DepartmentCategory category) {
			this.id = category.getId();
			this.code = category.getCode();
			this.name = category.getName();
			this.orderIndex = category.getOrderIndex();
			return this;
		}

		public String getId() {
			return id;
		}

		public void setId(String id) {
			this.id = id;
		}

		public String getCode() {
			return code;
		}

		public void setCode(String code) {
			this.code = code;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public Integer getOrderIndex() {
			return orderIndex;
		}

		public void setOrderIndex(Integer orderIndex) {
			this.orderIndex = orderIndex;
		}
	}

	/**
	 * The batchUpdate body: a JSON array of grid rows.
	 */
	public static class BatchUpdateList extends ArrayList<GridItem> {

		private static final long serialVersionUID = 1L;
	}
}
