/*
 * Plain holder for one news entry's text fields, all public strings with no logic.
 */
package com.jl.accountbook.base;

public class SinaNewsBean {
    public String brief;
    public String source;
    public String adtype;
    public String p_url;
    public String long_title;//长标题
    public String title;
    public String url;
    public String category;
    public String order;
    public String createdatetime;
}
