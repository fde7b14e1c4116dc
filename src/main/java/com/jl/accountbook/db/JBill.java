/*
 * Row model for the JBill table; JBill_Table maps each public field to the same-named column.
 */
package com.jl.accountbook.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.util.Date;

public class JBill extends BaseModel {

    public long id;

    public Date bdate;

    public String bdes;

    public String biconname;

    public Float bmoney;

    public String bname;

    public Integer btype;
}
