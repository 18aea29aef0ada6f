/*
 * Plain holder of one daily report's author, time parts, score and comment strings.
 */
package com.daldetor.lvling.page.Bean;

// 日报及点评
public class DailyManageBean {
	public String user_name, time_md, time_hm, week, add_time, scoring, comment_content;
}
