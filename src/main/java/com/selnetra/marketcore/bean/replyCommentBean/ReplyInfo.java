/*
 * One reply inside a comment's reply list, holding the text, poster name and icon, create time,
 * reply_id and reply_user, all as Strings.
 */
package com.selnetra.marketcore.bean.replyCommentBean;

public class ReplyInfo {

	private String content;
	private String create_time;
	private String head_icon;
	private String name;
	/**
	 * Kept as a String, like the id in ReplyCommentDetailBean.ResBean.
	 */
	private String reply_id;
	/**
	 * A String here, as in ReplyCommentInfo.
	 */
	private String reply_user;

	public String getContent() {
		return content;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getHead_icon() {
		return head_icon;
	}

	public String getName() {
		return name;
	}

	public String getReply_id() {
		return reply_id;
	}

	public String getReply_user() {
		return reply_user;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setHead_icon(String head_icon) {
		this.head_icon = head_icon;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setReply_id(String reply_id) {
		this.reply_id = reply_id;
	}

	public void setReply_user(String reply_user) {
		this.reply_user = reply_user;
	}
}
