/*
 * Holds a title and a message text as a plain mutable pair, with no validation or defaults.
 */
package com.fennevio.ia.scim.ftress.adapter;

public class Template {
	private String title;
	private String msg;


	public String getTitle()
	{
		return title;
	}

	public void setTitle(String title)
	{
		this.title = title;
	}

	public String getMsg()
	{
		return msg;
	}

	public void setMsg(String msg)
	{
		this.msg = msg;
	}
}
