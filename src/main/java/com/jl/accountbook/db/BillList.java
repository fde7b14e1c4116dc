/*
 * Row model for the BillList table; BillList_Table maps each public field to the same-named
 * column.
 */
package com.jl.accountbook.db;

import com.raizlabs.android.dbflow.structure.BaseModel;

public class BillList extends BaseModel {
 public long id;
 public Integer bindex;//bill的index

 public String biconname;

 public Boolean isdelete;

 public String bname;
 public Integer btype;
}
