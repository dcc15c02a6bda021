/*
 * Holds paging values for a list request: page size, total, and the current, previous and next
 * page numbers. Nothing checks that these values agree with each other.
 */
package com.selnetra.marketcore.bean.pageInfo;

public class PageInfo {
	private int page_size;
	private int page_total;
	private int page_previous;
	private int page;
	private int page_next;

	/**
	 * Fluent initializer that sets all five fields in argument order and returns this, so it can
	 * be chained after new PageInfo(). Note that page comes fourth, between page_previous and
	 * page_next.
	 */
	public PageInfo PageInfoWidth(int page_size, int page_total,
			int page_previous, int page, int page_next) {
		this.page_size = page_size;
		this.page_total = page_total;
		this.page_previous = page_previous;
		this.page = page;
		this.page_next = page_next;
		return this;
	}

	public int getPage() {
		return page;
	}

	public int getPage_next() {
		return page_next;
	}

	public int getPage_previous() {
		return page_previous;
	}

	public int getPage_size() {
		return page_size;
	}

	public int getPage_total() {
		return page_total;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public void setPage_next(int page_next) {
		this.page_next = page_next;
	}

	public void setPage_previous(int page_previous) {
		this.page_previous = page_previous;
	}

	public void setPage_size(int page_size) {
		this.page_size = page_size;
	}

	public void setPage_total(int page_total) {
		this.page_total = page_total;
	}

}
